/*
 * Shows an ad detail dialog. In portrait it is a sheet at the bottom, 360dp tall; in landscape it
 * is a 360dp-wide panel on the right. It has three tabs: a web page below a short info header, a
 * permission list below an info panel, and a scrolling description text. The constructor builds
 * the whole view tree once through createContentView, which calls the other create methods and
 * keeps the tab labels, indicators and three content views in fields. After that, updateTabs only
 * switches colours and visibility among those views. Callers open the dialog with showTab, which
 * picks a tab before showing, and every show and dismiss is passed to a DialogStateListener and
 * reported through AdActionUtils.
 */
package com.vivo.ad.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vivo.ad.adapter.InfoListAdapter;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdDetailInfo;
import com.vivo.ad.model.AdItemInfo;
import com.vivo.ic.webview.NestedScrollWebView;
import com.vivo.ic.webview.WebViewScrollView;
import androidx.annotation.NonNull;
import com.vivo.mobilead.util.ActivityUtils;
import com.vivo.mobilead.util.AdActionUtils;
import com.vivo.mobilead.util.ColorUtils2;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.IdGenerator;
import com.vivo.mobilead.util.ImageUtils;
import com.vivo.mobilead.util.ShowCallback;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.web.AdWebViewClient;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

/**
 * The class is its own OnShowListener and OnDismissListener, registered in the constructor. So
 * every show and dismiss, whether from the arrow button, the back key or a touch outside, runs
 * onShow and onDismiss below.
 */
public class AdDialog extends Dialog implements DialogInterface.OnShowListener, DialogInterface.OnDismissListener {

    private Context context;
    private float cornerRadius; // 圆角半径
    /**
     * Holds eight radii in GradientDrawable order, an x and y pair for top-left, top-right,
     * bottom-right and bottom-left. The constructor fills them by orientation, and both the window
     * background and the content container use the same array.
     */
    private float[] corners;
    private LinearLayout headerLayout;
    /**
     * Holds the web tab: createInfoHeader's row with the web view below it. Its header-visible
     * flag is set by showTab and by the scroll listener in updateTabs; its web-on-top flag is set
     * by the web view's over-scroll listener.
     */
    private WebViewScrollView scrollView;
    private NestedScrollWebView webView;
    /**
     * Content view of tab 1. It is typed as View because updateTabs only changes its visibility.
     */
    private View listView;
    private TextView descText;
    private ScrollView textScrollView;
    private AdConfig adData;
    private TextView tabOne;
    private TextView tabTwo;
    private TextView tabThree;
    /**
     * Placement id, sent with adData in every show and dismiss report.
     */
    private String posId;
    private View indicatorOne;
    private View indicatorTwo;
    private View indicatorThree;
    private DialogStateListener listener;

    /**
     * Lets the owner react to dismiss and show. Each callback runs before the matching
     * AdActionUtils report.
     */
    public interface DialogStateListener {
        void dismiss();
        void onShow();
    }

    public void setListener(DialogStateListener listener) {
        this.listener = listener;
    }

    /**
     * Theme id 0 lets Dialog resolve the context's default dialog theme.
     */
    public AdDialog(@NonNull Context context, AdConfig data, String providePosId) {
        this(context, 0, data, providePosId);
    }

    private AdDialog(@NonNull Context context, int themeResId, AdConfig data, String providePosId) {
        super(context, themeResId);
        // Converts dp to px: on a density-3 screen, 20dp gives a 60px corner radius.
        this.cornerRadius = DensityUtils.dp2px(getContext(), 20);
        this.context = context;
        this.adData = data;
        this.posId = providePosId;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The order of steps matters here. requestWindowFeature must run before setContentView,
        // because a window rejects feature requests once content is added. The edits made to lp
        // only take effect at setAttributes, after the content view exists.
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getDecorView().setFitsSystemWindows(true);

        WindowManager.LayoutParams lp = window.getAttributes();

        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        lp.gravity = Gravity.BOTTOM;
        // Portrait gives a full-width sheet 360dp tall whose first four radii are set, rounding
        // only the top-left and top-right corners. Landscape switches gravity to RIGHT and gives a
        // 360dp-wide, full-height panel rounded at the top-left and bottom-left, the corners
        // facing into the screen.
        if (DensityUtils.getOrientation(context) == Configuration.ORIENTATION_PORTRAIT) {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = DensityUtils.dp2px(context, 360);
            // 圆角处理（左上、右上）
            corners = new float[] {cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0};
        } else {
            lp.gravity = Gravity.RIGHT;
            lp.width = DensityUtils.dip2px(getContext(), 360);
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            // 圆角处理（左上、左下）
            corners = new float[] {cornerRadius, cornerRadius, 0, 0, 0, 0, cornerRadius, cornerRadius};
            // In landscape the navigation and status bars are also hidden in sticky immersive
            // mode, so the full-height panel can lay out under them. A swipe shows the bars only
            // for a while.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        // 创建圆角背景
        Drawable background = createBackground(0, corners);

        // 设置背景和自定义视图
       window.setBackgroundDrawable(background);
        // adData must be non-null from here on, because createListView and createContentView call
        // getReportInfo on it directly.
        setContentView(createContentView());

        window.setAttributes(lp);
        setOnDismissListener(this);
        setOnShowListener(this);
        // A touch outside or the back key cancels the dialog, which dismisses it and so still
        // reaches onDismiss and the dismiss report.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    /**
     * Builds a new panel on every call. Its first text line joins the name, the video url and the
     * expire time divided by 1024, with strings from the decoders between them; the second line is
     * the content. If there is no adData or report info, both lines stay empty. It is called
     * twice, for the list header and for the text tab, because one view cannot have two parents.
     */
    private View createInfoPanel(){
        int margin = DensityUtils.dp2px(getContext(), 20);
        int marginBot = DensityUtils.dp2px(getContext(), 8);
        LinearLayout container = new LinearLayout(getContext());
        // AbsListView params suit this panel's use as a ListView header. When it is added to
        // descLayout instead, that LinearLayout converts the params in addView.
        container.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));

        // 创建一个垂直布局容器
        LinearLayout layout = new LinearLayout(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are 20dp on the left, top and right and 8dp at the bottom, so the panel sits
        // slightly closer to the rows below it.
        layoutParams.setMargins(margin, margin, margin, marginBot);
        layout.setLayoutParams(layoutParams);
        layout.setOrientation(LinearLayout.VERTICAL);

        // 创建两个 TextView
        TextView textView1 = new TextView(getContext());
        TextView textView2 = new TextView(getContext());

        styleText(textView1);
        styleText(textView2);

        if (adData != null && adData.getReportInfo() != null) {
            AdItemInfo reportInfo = adData.getReportInfo();
            textView1.setText(reportInfo.getName() + StringDecoder.decode(new byte[]{}, 126) + reportInfo.getVideoUrl()
                    + StringDecoder2.decode(new byte[]{}, 229) + reportInfo.getExpireTime() / 1024
                    + StringDecoder.decode(new byte[]{}, 163));
            textView2.setText(reportInfo.getContent());
        }


        // 将 TextView 添加到布局中
        layout.addView(textView1);
        layout.addView(textView2);

        // 将布局添加到容器中
        container.addView(layout);
        return container;
    }

    /**
     * Shared styling for every info line: 11dp text and a colour string run through
     * Color.parseColor. parseColor throws IllegalArgumentException if the decoded string is not a
     * colour.
     */
    private void styleText(TextView text) {
        text.setTextColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 88)));
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
    }

    /**
     * Builds the same two lines as createInfoPanel, but inside a 50dp-high row that sits above the
     * web view. The row is stored in headerLayout, which the scroll listener in updateTabs checks
     * for visibility, so each call replaces the row that listener watches.
     */
    private View createInfoHeader(){
        headerLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams recLayParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                DensityUtils.dp2px(getContext(), 50)
        );
        headerLayout.setLayoutParams(recLayParams);
        headerLayout.setGravity(Gravity.CENTER_VERTICAL);


        LinearLayout layout = new LinearLayout(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only an 8dp top margin is set here, since the enclosing scroll view already has the side
        // margins.
        layoutParams.setMargins(0, DensityUtils.dp2px(getContext(), 8), 0, 0);
        layout.setLayoutParams(layoutParams);
        layout.setOrientation(LinearLayout.VERTICAL);

        TextView textView1 = new TextView(getContext());
        TextView textView2 = new TextView(getContext());

        styleText(textView1);
        styleText(textView2);

        if (adData != null && adData.getReportInfo() != null) {
            AdItemInfo reportInfo = adData.getReportInfo();
            textView1.setText(reportInfo.getName() + StringDecoder2.decode(new byte[]{}, 63) + reportInfo.getVideoUrl()
                    + StringDecoder.decode(new byte[]{}, 226) + reportInfo.getExpireTime() / 1024
                    + StringDecoder2.decode(new byte[]{}, 169));
            textView2.setText(reportInfo.getContent());
        }

        layout.addView(textView1);
        layout.addView(textView2);

        headerLayout.addView(layout);

        return headerLayout;
    }

    // 0：网页，1：列表，2：文本
    private void updateTabs(int index) {
        // Any index other than 1 or 2 falls through to the web branch, so showTab(5) acts like
        // showTab(0). Each branch sets one content view VISIBLE and the other two GONE, so the
        // hidden views take no height in the vertical container. It also shows one indicator,
        // recoloured, and hides the others. Every field used here is set by createContentView,
        // which the constructor always runs.
        if (index == 1) {
            tabTwo.setTextColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 201)));
            tabOne.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 174)));
            tabThree.setTextColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 182)));

            listView.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            textScrollView.setVisibility(View.GONE);

            indicatorTwo.setVisibility(View.VISIBLE);
            indicatorTwo.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 22)));
            indicatorOne.setVisibility(View.INVISIBLE);
            indicatorThree.setVisibility(View.INVISIBLE);

        } else if(index ==2){
            tabThree.setTextColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 173)));
            tabOne.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 237)));
            tabTwo.setTextColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 10)));

            textScrollView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);

            indicatorThree.setVisibility(View.VISIBLE);
            indicatorThree.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 87)));
            indicatorOne.setVisibility(View.INVISIBLE);
            indicatorTwo.setVisibility(View.INVISIBLE);

        }else {
            tabOne.setTextColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 92)));
            tabTwo.setTextColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 72)));
            tabThree.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 4)));

            listView.setVisibility(View.GONE);
            textScrollView.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);

            indicatorOne.setVisibility(View.VISIBLE);
            indicatorOne.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 14)));
            indicatorTwo.setVisibility(View.INVISIBLE);
            indicatorThree.setVisibility(View.INVISIBLE);

            // Registered each time the web tab is chosen. The listener keeps the scroll view told
            // whether the header row above the web view is still on screen.
            scrollView.setOnScrollChangeListener(new WebViewScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // 1. 计算 ScrollView 的可视范围
                    Rect scrollViewBounds = new Rect();
                    scrollView.getHitRect(scrollViewBounds);
                    // getLocalVisibleRect fills the rect with headerLayout's own visible part and
                    // returns whether any of it shows. For example, once the view has scrolled
                    // more than the row's 50dp height, false is passed on.
                    scrollView.setIsRecLayoutShow(headerLayout.getLocalVisibleRect(scrollViewBounds));
                }
            });
        }
    }

    /**
     * Makes a ListView with an info panel as its header and InfoListAdapter rows built from the
     * report's permissions. If there is no report info, the adapter gets null.
     */
    private View createListView() {
        ListView listView = new ListView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, DensityUtils.dp2px(getContext(), 20), DensityUtils.dp2px(getContext(), 10));

        listView.addHeaderView(createInfoPanel());
        InfoListAdapter adapter = new InfoListAdapter(adData.getReportInfo() != null ? adData.getReportInfo().getPermissions() : null, getContext());

        // These AbsListView params are replaced at the later setLayoutParams call. The params that
        // apply are the LinearLayout ones, with a 20dp right margin and a 10dp bottom margin,
        // which match the vertical container the list goes into.
        listView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT
        ));

        // With no dividers and a transparent selector, rows sit flush and show no highlight when
        // tapped.
        listView.setDividerHeight(0);
        listView.setSelector(android.R.color.transparent);
        listView.setAdapter(adapter);
        listView.setLayoutParams(layoutParams);

        return listView;
    }

    /**
     * The posted runnable and the over-scroll listener read the scrollView field. So scrollView
     * must exist before this runs, which createContentView ensures by creating it first.
     */
    private NestedScrollWebView createWebView() {

        NestedScrollWebView webView = new NestedScrollWebView(getContext());

        WebSettings settings = webView.getSettings();
        if (settings != null) {
            // Wide viewport plus overview mode make the page fit the view's width, and built-in
            // zoom controls allow pinch zoom.
            settings.setUseWideViewPort(true);
            settings.setBuiltInZoomControls(true);
            settings.setLoadWithOverviewMode(true);
        }
        webView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        // webViewClient
        webView.setWebViewClient(new AdWebViewClient(getContext(), webView, webView, false, false, adData));
        // Runs after the view is attached. It replaces the WRAP_CONTENT height with a fixed 800dp,
        // then asks the scroll view to scroll to y 800px and straight back to 0.
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (webView == null) {
                    return;
                }
                ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
                layoutParams.height = DensityUtils.dp2px(getContext(), 800); // 设置目标高度
                webView.setLayoutParams(layoutParams);
                scrollView.smoothScrollTo(0, 800);
                scrollView.smoothScrollTo(0, 0);
            }
        });

        // Passes whether the web content sits at its top to the scroll view, which stores it
        // through setIsWebViewOnTop.
        webView.setOnOverScrollListener(new NestedScrollWebView.OnOverScrollListener() {
            @Override
            public void onOverScrolled(NestedScrollWebView webView, boolean isTop) {
                scrollView.setIsWebViewOnTop(isTop); // 更新 ScrollView 的状态
            }
        });

        // The page address comes from the report info's source name. Without report info nothing
        // is loaded and the web view stays blank.
        if (adData != null && adData.getReportInfo() != null) {
            webView.loadUrl(adData.getReportInfo().getSourceName());
        }


        return webView;
    }

    /**
     * Builds a vertical container: first the tab header row, then the web scroll view, the list
     * and the text scroll view, all stacked. All three stay visible until updateTabs picks one.
     * The tab and indicator fields must be set before the click listeners at the end can be used.
     */
    private View createContentView() {
        LinearLayout container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // 创建一个背景 Drawable

        container.setBackgroundDrawable(createBackground(Color.parseColor(StringDecoder.decode(new byte[]{}, 91)), corners));

        RelativeLayout header = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams recntLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // Converts the margins to px once. On a density-3 screen, 23.33dp becomes about 70px above
        // and below each tab label.
        int l = DensityUtils.dp2px(getContext(), 20);
        int t = DensityUtils.dp2px(getContext(), 23.33f);
        int r = DensityUtils.dp2px(getContext(), 26);
        int b = DensityUtils.dp2px(getContext(), 23.33f);

        tabOne = new TextView(getContext());
        tabOne.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        tabOne.setText(StringDecoder.decode(new byte[]{}, 157));
        // Ids are needed for the RIGHT_OF rules that chain the tabs. tabOne gets its id from
        // View.generateViewId and the others from IdGenerator.generate, so the two sources must
        // not return the same id.
        tabOne.setId(View.generateViewId());
        tabOne.setTextColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 214)));

        RelativeLayout.LayoutParams lay1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        lay1.leftMargin = l;
        lay1.topMargin = t;
        lay1.bottomMargin = b;
        lay1.addRule(RelativeLayout.ALIGN_PARENT_START);
        header.addView(tabOne, lay1);

        tabTwo = new TextView(getContext());
        tabTwo.setText(StringDecoder.decode(new byte[]{}, 39));
        tabTwo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        tabTwo.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 251)));
        tabTwo.setId(IdGenerator.generate());

        RelativeLayout.LayoutParams lay2 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        lay2.leftMargin = l;
        lay2.topMargin = t;
        lay2.bottomMargin = b;
        // Each tab starts 20dp to the right of the one before it, so the three labels run left to
        // right.
        lay2.addRule(RelativeLayout.RIGHT_OF, tabOne.getId());
        header.addView(tabTwo, lay2);

        tabThree = new TextView(getContext());
        tabThree.setText(StringDecoder.decode(new byte[]{}, 43));
        tabThree.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        tabThree.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 116)));
        tabThree.setId(IdGenerator.generate());

        RelativeLayout.LayoutParams lay3 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        lay3.leftMargin = l;
        lay3.topMargin = t;
        lay3.bottomMargin = b;
        lay3.addRule(RelativeLayout.RIGHT_OF, tabTwo.getId());
        header.addView(tabThree, lay3);

        // Close arrow: a 25dp square at the right edge, centred vertically, with a 26dp right
        // margin. Clicking it dismisses the dialog.
        ImageView jiantou = new ImageView(getContext());
        jiantou.setBackground(ImageUtils.loadDrawable(getContext(), StringDecoder2.decode(new byte[]{}, 218)));

        RelativeLayout.LayoutParams layImg = new RelativeLayout.LayoutParams(
                DensityUtils.dip2px(getContext(), 25),
                DensityUtils.dip2px(getContext(), 25)
        );
        layImg.addRule(RelativeLayout.ALIGN_PARENT_RIGHT); // 将图片视图的右边对齐到父 RelativeLayout 的右边
        layImg.addRule(RelativeLayout.CENTER_VERTICAL);    // 垂直居中对齐
        layImg.rightMargin = r;
        header.addView(jiantou, layImg);

        // The header gets an id so the underline and the three indicators can use BELOW rules to
        // sit under it.
        header.setId(IdGenerator.generate());

        RelativeLayout headerFull = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams recLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        headerFull.addView(header, recntLayoutParams);


        // A 1dp full-width line under the tabs. The indicators are added after it in the same row,
        // so they draw on top of it.
        View underline = new View(getContext());
        underline.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 23)));
        RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(getContext(), 1)
        );
        lineParams.addRule(RelativeLayout.BELOW, header.getId());
        headerFull.addView(underline, lineParams);

        indicatorOne = new View(getContext());
        indicatorOne.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 118)));
        RelativeLayout.LayoutParams iOneParams = new RelativeLayout.LayoutParams(
                DensityUtils.dp2px(getContext(), 55),
                DensityUtils.dp2px(getContext(), 1)
        );
        iOneParams.addRule(RelativeLayout.BELOW, header.getId());
        // Indicator offsets are fixed at 20, 108 and 190dp, each 55dp wide, rather than measured
        // from the tab labels. So they do not follow the labels if the text width changes.
        iOneParams.leftMargin = DensityUtils.dp2px(getContext(), 20);
        headerFull.addView(indicatorOne, iOneParams);

        indicatorTwo = new View(getContext());
        indicatorTwo.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 71)));
        RelativeLayout.LayoutParams iTwoParams = new RelativeLayout.LayoutParams(
                DensityUtils.dp2px(getContext(), 55),
                DensityUtils.dp2px(getContext(), 1)
        );
        iTwoParams.addRule(RelativeLayout.BELOW, header.getId());
        iTwoParams.leftMargin = DensityUtils.dp2px(getContext(), 108);
        headerFull.addView(indicatorTwo, iTwoParams);

        indicatorThree = new View(getContext());
        indicatorThree.setBackgroundColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 45)));

        RelativeLayout.LayoutParams iThreeParams = new RelativeLayout.LayoutParams(
                DensityUtils.dp2px(getContext(), 55),
                DensityUtils.dp2px(getContext(), 1)
        );
        iThreeParams.addRule(RelativeLayout.BELOW, header.getId());
        iThreeParams.leftMargin = DensityUtils.dp2px(getContext(), 190);
        headerFull.addView(indicatorThree, iThreeParams);
        // 将头部视图添加到容器中
        container.addView(headerFull, recLayoutParams);

        // Scroll view for the web tab, with a 20dp left margin and an 8dp right margin.
        scrollView = new WebViewScrollView(getContext());
        LinearLayout.LayoutParams scrollLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        scrollLayoutParams.setMargins(DensityUtils.dp2px(getContext(), 20), 0,
                DensityUtils.dp2px(getContext(), 8), 0);
        // 添加 WebView 到 ScrollView

        //创建自定义 wevView
        webView = createWebView();
        // 创建 ListView
        listView = createListView();

        // Inside the scroll view, the header row comes first and the web view follows, so the
        // header scrolls away as the page moves up.
        LinearLayout scrollContainer = new LinearLayout(context);
        scrollContainer.setFocusableInTouchMode(true);  // 确保可以获取焦点
        scrollContainer.setFocusable(true);

        LinearLayout.LayoutParams scrollContainerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        scrollContainer.setOrientation(LinearLayout.VERTICAL);
        scrollContainer.addView(createInfoHeader());

        scrollContainer.addView(webView);
        scrollView.addView(scrollContainer, scrollContainerParams);

        container.addView(scrollView, scrollLayoutParams);
        container.addView(listView);
        // Text tab: another fresh info panel with the description under it in 15dp text, both
        // inside a plain ScrollView.
        textScrollView = new ScrollView(context);
        LinearLayout descLayout = new LinearLayout(context);
        descLayout.setOrientation(LinearLayout.VERTICAL);

        descLayout.addView(createInfoPanel());

        descText = new TextView(context);
        descText.setTextColor(ColorUtils2.parseColor(StringDecoder.decode(new byte[]{}, 193)));
        descText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        AdDetailInfo reportInfo = adData.getReportInfo();
        // If there is no report info, or its description is null, descText stays empty.
        if (reportInfo != null) {
            String description = reportInfo.getDescription();
            descText.setText(description);
        }

        LinearLayout.LayoutParams descLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // A 20dp right padding on the scroll view and a 20dp left margin on the text balance the
        // description's side spacing.
        textScrollView.setPadding(0, 0, DensityUtils.dip2px(context, 20), 0);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = DensityUtils.dp2px(getContext(), 20);
        descLayout.addView(descText, lp);
        textScrollView.addView(descLayout);
        container.addView(textScrollView,new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        // 添加监听器
        tabOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab indices are 0 for the web page, 1 for the list and 2 for the text, matching
                // the branches in updateTabs.
                updateTabs(0);
            }
        });

        tabTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateTabs(1);
            }
        });

        tabThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateTabs(2);
            }
        });

        jiantou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() runs onDismiss, which informs the listener and sends the dismiss
                // report.
                dismiss();
            }
        });
        return container;
    }

    /**
     * Builds a solid shape with the given corner radii. The constructor passes colour 0, which is
     * fully transparent, so only the container's coloured shape with the same corners shows
     * through the window.
     */
    public Drawable createBackground(int color, float[] corners) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadii(corners);
        return gradientDrawable;
    }

    /**
     * Does nothing if the dialog is already showing. Otherwise it marks the header as visible,
     * selects the tab, and hands the actual show to ActivityUtils.postShow with the context. Any
     * Throwable is only logged, so a failed show leaves the dialog hidden and the caller gets no
     * error.
     */
    public void showTab(int tabIndex) {
        try {
            if (!isShowing()) {
                scrollView.setIsRecLayoutShow(true);
                this.updateTabs(tabIndex);
                ActivityUtils.postShow(new ShowCallback() {
                    @Override
                    public void show() {
                        // Calls Dialog.show from inside the anonymous callback, which triggers
                        // onShow.
                        AdDialog.super.show();
                    }
                }, context);
            }
        } catch (Throwable e) {
            VADLog.print(e);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener is optional, so it is null-checked. The dismiss report is sent whether or
        // not a listener is set.
        if(listener != null){
            listener.dismiss();
        }
        AdActionUtils.reportDismiss(adData, posId);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // As in onDismiss, the show report is sent even when no listener is set.
        if(listener != null){
            listener.onShow();
        }
        AdActionUtils.reportShow(adData, posId);
    }
}
