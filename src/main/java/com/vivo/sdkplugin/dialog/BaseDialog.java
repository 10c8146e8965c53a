/*
 * Builds the shared pop-up shell for the SDK dialogs: a Dialog that ignores outside touches, whose
 * content is a DialogLayout, with helpers that fill its title, body and two buttons. The
 * constructor runs a fixed sequence (store the context, build the layout through the overridable
 * initContentView, bind the child views, clear a decor background), so subclasses can swap the
 * layout before views are bound.
 */
package com.vivo.sdkplugin.dialog;

import app.crypto.strings.StringDecryptor;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

public class BaseDialog extends Dialog {

    /**
     * Set by subclasses on a first tap and cleared by resetActionTaken; it starts false for each
     * new dialog.
     */
    public boolean actionTaken = false;
    public Context context;
    public DialogLayout contentView;
    private TextView contentTextView;
    private TextView leftButton;
    private TextView rightButton;
    private TextView titleView;

    public BaseDialog(Context context) {
        super(context);
        // Assigned before initContentView so overrides, which run inside this constructor before
        // any subclass field is set, can already use it.
        this.context = context;
        setCanceledOnTouchOutside(false);
        initContentView();
        // Must follow initContentView because it reads contentView; if an override leaves it null,
        // every view field stays null.
        bindViews();
        clearDecorBackground();
    }

    private void bindViews() {
        if (contentView != null) {
            titleView = contentView.getTitleTextView();
            contentTextView = contentView.getContentView();
            leftButton = contentView.getLeftButton();
            rightButton = contentView.getRightButton();
        }
    }

    private void clearDecorBackground() {
        try {
            // getIdentifier with null type and package needs a fully qualified resource name; if
            // none matches, findViewById yields null and the exception from the next line is
            // swallowed below.
            View view =
                    findViewById(
                            getContext()
                                    .getResources()
                                    .getIdentifier(
                                            StringDecryptor.decryptString(new byte[] {}, 21),
                                            null,
                                            null));
            view.setBackgroundColor(0);
        } catch (Exception e) {
            // best effort: the view may not be present
        }
    }

    public View getContentTextView() {
        return contentTextView;
    }

    public Context getHostContext() {
        return context;
    }

    /** support html tag style */
    public void setContentText(String contentText) {
        if (contentTextView != null) {
            contentTextView.setText(Html.fromHtml(contentText));
        }
    }

    public void setTitleText(String titleText) {
        if (titleView != null) {
            titleView.setText(Html.fromHtml(titleText));
        }
    }

    /**
     * Returns the button so callers can chain a click listener onto it.
     */
    public TextView setLeftButtonText(String leftText) {
        leftButton.setText(leftText);
        return leftButton;
    }

    public TextView setRightButtonText(String rightText) {
        rightButton.setText(rightText);
        return rightButton;
    }

    public void initContentView() {
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        DialogLayout layout = new DialogLayout(context);
        setContentView(layout, layout.getDefaultLayoutParams());
        contentView = layout;
    }

    public void resetActionTaken() {
        actionTaken = false;
    }
}
