/*
 * Shows a rounded dialog that lists the reasons a user can give for disliking an ad, including
 * nested sub-reasons. Builder checks the context and the ad's reason list before it constructs the
 * dialog. The dialog builds its views in setupViews and fills the AdItemAdapter when show calls
 * popBreadcrumb. Tapping a node with children pushes a level onto breadcrumbs and inserts a header
 * with a back control, and the back control pops one level. Tapping a leaf goes to handleReason,
 * which reports the choice, may open a feedback AdDialog, notifies the OnDislikeListener and
 * dismisses.
 */
package com.vivo.ad.dislike;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.ad.dialog.AdDialog;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdMenuNode;
import com.vivo.mobilead.listener.ShowListenerWrapper;
import com.vivo.mobilead.listener.DismissListenerWrapper;
import androidx.annotation.NonNull;
import com.vivo.mobilead.util.AdReportUtil;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DrawableUtil;
import com.vivo.mobilead.util.ViewIdUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DislikeDialog extends Dialog {

    private Context context;
    /**
     * Passed to the listener in onDislike; when it is true and no level is open, popBreadcrumb
     * shows the root list in compact mode. handleReason overwrites it according to the chosen
     * reason.
     */
    private boolean dismissOnEmpty;
    private AdConfig adModel;
    private String sourceTag;
    private OnDislikeListener listener;
    private boolean fullScreen;
    /**
     * Root of the content view. It holds either the list alone, or the header at index 0 followed
     * by the list, so a child count of 2 means a sub-level header is showing.
     */
    private DislikeContainer container;
    private ListView listView;
    private AdItemAdapter adapter;
    private View headerView;
    private TextView titleView;
    /**
     * Stack of open levels with the newest last; each entry is a one-key map from the parent
     * reason's desc to its child reasons.
     */
    private ArrayList<HashMap<String, ArrayList<AdMenuNode>>> breadcrumbs;
    private AdDialog.DialogStateListener reportListener;

    public DislikeDialog(@NonNull Context context, boolean fullScreen) {
        super(context);
        this.fullScreen = false;
        breadcrumbs = new ArrayList<>();
        this.context = context;
        this.fullScreen = fullScreen;

        // The views are built during construction, so fullScreen must already be set when
        // setupViews reads it.
        setupViews();
    }

    private void setupViews() {
        setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
        // Window features must be requested before the setContentView call at the end of this
        // method, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the rounded corners of the white content
            // drawable show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (fullScreen) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }

        GradientDrawable contentBackground = new GradientDrawable();
        contentBackground.setShape(GradientDrawable.RECTANGLE);
        contentBackground.setColor(Color.WHITE);
        contentBackground.setCornerRadius(DensityUtils.dp2px(context, 10));

        container = new DislikeContainer(context, DensityUtils.dp2px(context, 334));
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackground(contentBackground);

        adapter = new AdItemAdapter(context);

        listView = new ListView(context);
        listView.setBackground(contentBackground);
        listView.setSelector(android.R.color.transparent);
        listView.setDividerHeight(0);
        listView.setAdapter(adapter);
        // A leaf reason is handled at once, while a reason with children opens a sub-level and
        // keeps the dialog open.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                AdMenuNode reason = adapter.getItem(i);
                if (reason != null) {
                    if (reason.getChildren() == null || reason.getChildren().size() == 0) {
                        handleReason(reason);
                    } else {
                        addLevel(reason.getDesc(), reason.getChildren());
                    }
                }
            }
        });
        container.addView(listView, new LinearLayout.LayoutParams(-1, -2));
        // The dialog content is fixed at 320 dp wide and wraps its height.
        setContentView(container, new ViewGroup.LayoutParams(DensityUtils.dp2px(context, 320), -2));
    }

    public void setAdInfo(AdConfig model, String sourceTag, boolean childAd) {
        this.adModel = model;
        this.sourceTag = sourceTag;
        this.dismissOnEmpty = childAd;
    }

    public void setOnDislikeListener(OnDislikeListener listener) {
        this.listener = listener;
    }

    /**
     * Pushes a sub-level and shows its reasons in detailed mode. It does nothing if the title is
     * empty or there are no reasons, so no level is pushed without a title for the header. The
     * header is built once and inserted at the top only if it is not already in the container, so
     * deeper levels only change its title.
     */
    private void addLevel(String title, ArrayList<AdMenuNode> reasons) {
        if (reasons != null && reasons.size() != 0 && !TextUtils.isEmpty(title)) {
            HashMap<String, ArrayList<AdMenuNode>> info = new HashMap<>();
            info.put(title, reasons);
            breadcrumbs.add(info);
            if (headerView == null) {
                headerView = createHeaderView();
            }
            if (breadcrumbs.size() > 0 && container.indexOfChild(headerView) < 0) {
                container.addView(headerView, 0, new LinearLayout.LayoutParams(-1, -2));
            }
            // titleView is created by createHeaderView, which has already run by this point.
            titleView.setText(title);
            adapter.showDetailedItems(reasons);
        }
    }

    @Override
    public void show() {
        // Does nothing if the dialog is already showing or the context is not an unfinished
        // Activity, so a non-Activity context never shows. popBreadcrumb runs first so the list
        // contents are set before the window appears. Any exception thrown while showing is
        // swallowed.
        try {
            if (isShowing()) return;
            if (context == null || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
                return;
            }
            popBreadcrumb();
            super.show();
        } catch (Exception e) {
        }
    }

    /**
     * Goes back one level. When the header is showing, it drops the newest breadcrumb: if none
     * remain, it removes the header and shows the ad's top-level list, otherwise it shows the
     * title and reasons of the level now on top. For example, with levels A and B open, it pops B
     * and shows A. When the header is not showing, it just reloads the top-level list.
     */
    private void popBreadcrumb() {
        if (headerView != null && container.getChildCount() == 2) {
            // 回退
            int index = breadcrumbs.size();
            if (index > 0) {
                breadcrumbs.remove(index - 1);
                index--;
            }
            if (index == 0) {
                container.removeView(headerView);
                adapter.showDetailedItems(adModel.getExtraList());
            } else {
                HashMap<String, ArrayList<AdMenuNode>> info = breadcrumbs.get(index - 1);
                // Each map holds a single entry, so the loop reads that entry and stops.
                for (Map.Entry<String, ArrayList<AdMenuNode>> object : info.entrySet()) {
                    titleView.setText(object.getKey());
                    adapter.showDetailedItems(object.getValue());
                    break;
                }
            }
        } else {
            adapter.showDetailedItems(adModel.getExtraList());
        }
        // At the root, a set flag switches the top-level list to compact rows.
        if (breadcrumbs.size() == 0 && dismissOnEmpty) {
            adapter.showCompactItems(adModel.getExtraList());
        }
    }

    /**
     * Handles a leaf reason by comparing its type with two fixed values. The first shows a toast
     * and reports a reason click. The second closes this dialog and opens the feedback dialog. Any
     * other type shows a toast, reports a dislike and marks the ad model blocked. Only this last
     * branch sets dismissOnEmpty to true, and the listener receives that value.
     */
    private void handleReason(AdMenuNode reason) {
        if (TextUtils.equals(XorDecoder.decode(new byte[]{}, 83), reason.getType())) {
            showToast();
            dismissOnEmpty = false;
            AdReportUtil.reportReasonClick(adModel, String.valueOf(reason.getType()), sourceTag);
        } else if (TextUtils.equals(StringDecryptor.decryptString(new byte[]{}, 129), reason.getType())) {
            dismiss();
            dismissOnEmpty = false;
            sendFeedbackReport();
        } else {
            dismissOnEmpty = true;
            showToast();
            AdReportUtil.reportDislike(adModel, String.valueOf(reason.getType()), sourceTag);
            adModel.setBlocked(true);
        }
        if (listener != null) {
            listener.onDislike(reason.getType(), dismissOnEmpty);
        }
        // The feedback branch has already dismissed the dialog, so this check avoids dismissing it
        // a second time.
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Reports the feedback click, then opens an AdDialog on its first tab with the report listener
     * passed in through the Builder.
     */
    private void sendFeedbackReport() {
        AdReportUtil.reportFeedbackClick(adModel, sourceTag);
        AdDialog dialog = new AdDialog(context, adModel, sourceTag);
        dialog.setListener(reportListener);
        dialog.showTab(0);
    }

    /**
     * The toast is shown only for an Activity that is not finishing; otherwise it is skipped
     * without notice.
     */
    private void showToast() {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        Toast toast = Toast.makeText(context, XorDecoder.decode(new byte[]{}, 74), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Builds the sub-level header: a back control on the left that pops one level, the level title
     * filling the rest of the row, and a divider under the title. It also stores the title view in
     * titleView, which addLevel and popBreadcrumb update.
     */
    private View createHeaderView() {
        RelativeLayout root = new RelativeLayout(context);
        root.setPadding(0, 0, DensityUtils.dp2px(context, 20.33f), 0);
        int bw = DensityUtils.dip2px(context, 10);

        RelativeLayout backLayout = new RelativeLayout(context);
        backLayout.setId(ViewIdUtil.generateViewId());
        // The back area is padded beyond the arrow, so its tap target is larger than the 7.67 by
        // 13.27 dp image.
        backLayout.setPadding(DensityUtils.dp2px(context, 20.33f), bw, bw, bw);
        ImageView backArrow = new ImageView(context);
        backArrow.setImageDrawable(DrawableUtil.loadDrawable(context, XorDecoder.decode(new byte[]{}, 205)));
        backLayout.addView(backArrow, new RelativeLayout.LayoutParams(DensityUtils.dp2px(context, 7.67f), DensityUtils.dp2px(context, 13.27f)));
        RelativeLayout.LayoutParams backLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
        backLayoutParams.addRule(RelativeLayout.ALIGN_LEFT);
        backLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        root.addView(backLayout, backLayoutParams);

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBreadcrumb();
            }
        });

        titleView = new TextView(context);
        titleView.setId(ViewIdUtil.generateViewId());
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(DensityUtils.dp2px(context, 5), DensityUtils.dp2px(context, 15.33f), DensityUtils.dp2px(context, 5), DensityUtils.dp2px(context, 16.67f));
        RelativeLayout.LayoutParams titleViewParams = new RelativeLayout.LayoutParams(-1, -2);
        titleViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        titleViewParams.addRule(RelativeLayout.RIGHT_OF, backLayout.getId());
        titleViewParams.rightMargin = DensityUtils.dip2px(context, 17.67f);
        root.addView(titleView, titleViewParams);

        ImageView divider = new ImageView(context);
        divider.setImageDrawable(new ColorDrawable(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 120))));
        RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(-1, DensityUtils.dp2px(context, 0.5f));
        dividerParams.addRule(RelativeLayout.BELOW, titleView.getId());
        dividerParams.leftMargin = DensityUtils.dp2px(context, 20.33f);
        root.addView(divider, dividerParams);

        return root;
    }

    private void setReportListener(AdDialog.DialogStateListener listener) {
        this.reportListener = listener;
    }

    /**
     * Collects the dialog's inputs; no dialog is created until showDialog, which builds a new
     * DislikeDialog each time it is called.
     */
    public static class Builder {

        private Context context;
        private AdConfig adModel;
        private String sourceTag;
        private DialogInterface.OnShowListener showListener;
        private DialogInterface.OnDismissListener dismissListener;
        private OnDislikeListener listener;
        private AdDialog.DialogStateListener reportListener;
        private boolean dismissOnEmpty;
        private boolean fullScreen = false;

        public Builder(Context context) {
            this.context = context;
        }


        public Builder setAdModel(AdConfig adModel) {
            this.adModel = adModel;
            return this;
        }

        public Builder setSourceTag(String sourceTag) {
            this.sourceTag = sourceTag;
            return this;
        }

        public Builder setDismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public Builder setShowListener(DialogInterface.OnShowListener listener) {
            this.showListener = listener;
            return this;
        }

        public Builder setFullScreen(boolean fullScreen) {
            this.fullScreen = fullScreen;
            return this;
        }

        public Builder setListener(OnDislikeListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setReportListener(AdDialog.DialogStateListener listener) {
            this.reportListener = listener;
            return this;
        }


        /**
         * Returns without a dialog if the context is missing, the Activity is finishing, or the ad
         * model has no reason list, so the Builder never shows an empty list.
         */
        public void showDialog() {
            if (context == null || ((context instanceof Activity) && ((Activity) context).isFinishing())) {
                return;
            }
            if (adModel == null || adModel.getExtraList() == null || adModel.getExtraList().size() == 0) {
                return;
            }
            DislikeDialog dialog = new DislikeDialog(context, fullScreen);
            dialog.setAdInfo(adModel, sourceTag, dismissOnEmpty);
            // The caller's listeners are wrapped in wrapper classes rather than set on the dialog
            // directly.
            dialog.setOnDismissListener(new DismissListenerWrapper<>(dismissListener));
            dialog.setOnShowListener(new ShowListenerWrapper<>(showListener));
            dialog.setOnDislikeListener(listener);
            dialog.setReportListener(reportListener);
            dialog.show();
        }
    }

    /**
     * Receives the chosen reason's type and the dismissOnEmpty value set by handleReason.
     */
    public interface OnDislikeListener {
        void onDislike(String reasonId, boolean disliked);
    }
}
