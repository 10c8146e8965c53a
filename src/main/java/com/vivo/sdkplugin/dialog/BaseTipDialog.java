/*
 * Base for the tip dialogs. The constructor builds a DialogLayout, takes the title, body and two
 * button views from it, then clears a header background. Subclasses only fill in text and
 * listeners. The public clicked flag lets subclasses ignore repeated taps until resetClicked()
 * clears it.
 */
package com.vivo.sdkplugin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import app.crypto.codec.StringDecoder2;

public class BaseTipDialog extends Dialog {
    public boolean clicked;
    public Context context;
    public DialogLayout contentLayout;
    private TextView contentView;
    private TextView leftButton;
    private TextView rightButton;
    private TextView titleView;

    public BaseTipDialog(Context context) {
        super(context);
        this.clicked = false;
        // Assigned before initContentView() because overrides of that method read this.context
        // while this constructor is still running.
        this.context = context;
        setCanceledOnTouchOutside(false);
        // Order matters: the layout must exist before bindViews() reads its views, and an override
        // of initContentView() decides which layout those views come from.
        initContentView();
        bindViews();
        clearHeaderBackground();
    }

    private void bindViews() {
        DialogLayout dialogLayout = this.contentLayout;
        // With no layout, all four view fields stay null, and the title and content setters then
        // do nothing.
        if (dialogLayout != null) {
            this.titleView = dialogLayout.getTitleTextView();
            this.contentView = this.contentLayout.getContentView();
            this.leftButton = this.contentLayout.getLeftButton();
            this.rightButton = this.contentLayout.getRightButton();
        }
    }

    private void clearHeaderBackground() {
        // Any failure to resolve the resource or find the view is swallowed, so the dialog is
        // still built.
        try {
            findViewById(getContext().getResources().getIdentifier(StringDecoder2.decodeAndDecrypt(new byte[0], 164), null, null)).setBackgroundColor(0);
        } catch (Exception unused) {
        }
    }

    public View getContentView() {
        return this.contentView;
    }

    public Context getHostContext() {
        return this.context;
    }

    public void initContentView() {
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        DialogLayout dialogLayout = new DialogLayout(this.context);
        setContentView(dialogLayout, dialogLayout.getDefaultLayoutParams());
        this.contentLayout = dialogLayout;
    }

    public void resetClicked() {
        this.clicked = false;
    }

    public void setContentText(String text) {
        TextView textView = this.contentView;
        if (textView != null) {
            // Text is parsed as HTML, so tags in it are rendered rather than shown.
            textView.setText(Html.fromHtml(text));
        }
    }

    public TextView setLeftButtonText(String text) {
        this.leftButton.setText(text);
        return this.leftButton;
    }

    public TextView setRightButtonText(String text) {
        this.rightButton.setText(text);
        return this.rightButton;
    }

    public void setTitleText(String text) {
        TextView textView = this.titleView;
        if (textView != null) {
            textView.setText(Html.fromHtml(text));
        }
    }
}
