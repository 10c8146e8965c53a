/*
 * Lays out an app ad card as a centered vertical stack: icon, title, description, a hidden tip
 * line, a score row (stars, score, category, size), the action button and a bottom info bar.
 * bindData fills every part from an AdConfig. showTipText and showDefaultTip later replace the
 * description with a tip line. Touches are tracked in two ways. dispatchTouchEvent stores the
 * ACTION_UP coordinates that onClick packs into an AdClickInfo for the background listener.
 * onTouchEvent fills a TouchInfo that answers the ClickStatusCallback queries. Once after each
 * attach, the first pre-draw pass runs AdViewCheckUtil on the title, button and card.
 */
package com.vivo.mobilead.unified.base.view.adcard;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.endcard.StarRatingView;
import com.vivo.ad.model.AdDetail;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdTag;
import com.vivo.ad.dialog.AdDialog;
import com.vivo.mobilead.cache.DiskCache;
import com.vivo.mobilead.listener.ClickStatusCallback;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.click.ClickType;
import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import androidx.annotation.NonNull;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.popup.AdInfoHorizontalView;
import com.vivo.mobilead.unified.base.view.click.AdButtonView;
import com.vivo.mobilead.unified.base.view.click.AdClickContextView;
import com.vivo.mobilead.util.AdReportUtils;
import com.vivo.mobilead.util.AdTypeUtils;
import com.vivo.mobilead.util.AdBackgroundUtils;
import com.vivo.mobilead.util.AdViewCheckUtil;
import com.vivo.mobilead.util.CommonUtil;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DrawableUtil;
import com.vivo.mobilead.util.AppUtils;
import com.vivo.mobilead.util.StringUtil;
import com.vivo.mobilead.util.AdConfigUtils;
import com.vivo.mobilead.util.image.loader.ImageLoader;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;
import java.util.List;

public class AppCardView extends RelativeLayout implements View.OnClickListener, S1View, ClickStatusCallback {

  /**
   * Receives both icon clicks and taps on the card body through onClick.
   */
  private AdWidgetClickListener bgClickListener;//点击监听器，点击回调
  private LinearLayout linearLayout;
  private AdClickContextView iconView;//图标view
  private TextView titleView;//标题
  private TextView descView;//描述
  private TextView tipView;//提示
  private LinearLayout scoreLayout;//评分linearLayout
  private StarRatingView ratingView;//评分小星星view
  private TextView scoreView;//评分
  private TextView categoryView;
  private TextView sizeView;
  private AdButtonView buttonView;//按钮view
  private Context context;
  private LinearLayout.LayoutParams titleParams;
  private LinearLayout.LayoutParams descParams;
  private LinearLayout.LayoutParams scoreParams;
  private AdInfoHorizontalView bottomView;
  private AdConfig adModel;
  /**
   * The four coordinates are refreshed on every ACTION_UP. rawX and x hold the raw X and raw Y,
   * while localX and y hold the view-local X and Y. onClick passes them to AdClickInfo.create in
   * the order rawX, x, localX, y.
   */
  private int localX = 0;
  private int y = 0;
  private int rawX = 0;
  private int x = 0;
  private String presetText1 = StringDecryptor.decryptString(new byte[]{}, 18);
  private String presetText2 = StringDecryptor.decryptString(new byte[]{}, 36);
  private String presetText3 = StringDecryptor.decryptString(new byte[]{}, 182);
  /**
   * Read only inside bindData, so setScene must be called before binding.
   */
  private int scene;
  private final TouchInfo touchInfo = new TouchInfo();
  /**
   * The Y of the last ACTION_DOWN, compared on ACTION_UP to reject drags.
   */
  private float downY;
  private String sourceTag;

  /**
   * showTipText colours the text around the first occurrence of this token.
   */
  private String highlightToken = XorDecoder.decode(new byte[]{}, 111);
  /**
   * Kept so the pre-draw check sees the same title that bindData displayed.
   */
  private String titleText = "";

  public AppCardView(Context context) {
    this(context, null);
  }

  public AppCardView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Both shorter constructors end here, so the whole view tree exists before any setter or
   * bindData call.
   */
  public AppCardView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews(context);
  }

  private void initViews(Context context) {
    // Stored for the orientation check in bindData.
    this.context = context;

    linearLayout = new LinearLayout(context);
    linearLayout.setOrientation(LinearLayout.VERTICAL);
    linearLayout.setGravity(Gravity.CENTER);

    // 图标view
    iconView = new AdClickContextView(context, DensityUtils.dip2px(context, 16));
    // The icon is a fixed 65.33 dp square.
    LinearLayout.LayoutParams iconParams =
        new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 65.33f),
            DensityUtils.dip2px(context, 65.33f));
    iconView.setLayoutParams(iconParams);
    linearLayout.addView(iconView);

    // 标题
    titleView = new TextView(context);
    titleParams =
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
    titleParams.topMargin = DensityUtils.dip2px(context, 12);
    titleView.setLayoutParams(titleParams);

    // The title is capped at 181 dp and cut to one ellipsized line.
    titleView.setMaxWidth(DensityUtils.dip2px(context, 181));
    titleView.setEllipsize(TextUtils.TruncateAt.END);
    titleView.setSingleLine();
    titleView.setIncludeFontPadding(false);
    titleView.setTypeface(Typeface.create(XorDecoder.decode(new byte[]{}, 51), Typeface.NORMAL));
    titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
    titleView.setTextColor(Color.BLACK);
    linearLayout.addView(titleView);

    // 描述
    descView = new TextView(context);
    descParams =
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
    descParams.topMargin = DensityUtils.dip2px(context, 4);
    descParams.bottomMargin = DensityUtils.dip2px(context, 4);
    descView.setLayoutParams(descParams);
    descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context, 12));
    descView.setMaxLines(2);
    // Orientation is read once at construction: 480 dp in landscape, 300 dp otherwise; a later
    // rotation does not change it.
    descView.setMaxWidth(DensityUtils.dip2px(context,
        AdConfigUtils.isLandscape(getContext()) ? 480 : 300));
    descView.setGravity(Gravity.CENTER);
    descView.setIncludeFontPadding(false);
    descView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 73)));
    linearLayout.addView(descView);

    tipView = new TextView(getContext());
    LinearLayout.LayoutParams tipParams =
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
    tipParams.gravity = Gravity.CENTER;
    tipParams.topMargin = DensityUtils.dip2px(getContext(), 8);
    tipParams.bottomMargin = DensityUtils.dip2px(getContext(), 8);
    tipView.setLayoutParams(tipParams);
    tipView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
    tipView.setLines(1);
    tipView.setEllipsize(TextUtils.TruncateAt.END);
    tipView.setTypeface(Typeface.DEFAULT_BOLD);
    tipView.setPadding(DensityUtils.dip2px(getContext(), 10), 0,
        DensityUtils.dip2px(getContext(), 10), 0);
    // Starts hidden; the tip methods show it and hide descView, so the two take turns in the same
    // slot.
    tipView.setVisibility(GONE);
    linearLayout.addView(tipView, tipParams);

    // 评分容器
    scoreLayout = new LinearLayout(context);
    scoreLayout.setOrientation(LinearLayout.HORIZONTAL);
    scoreLayout.setGravity(Gravity.CENTER_VERTICAL);
    scoreParams =
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
    scoreLayout.setLayoutParams(scoreParams);
    linearLayout.addView(scoreLayout, scoreParams);

    ratingView = new StarRatingView(context);
    LinearLayout.LayoutParams scoreTextParams =
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
    scoreTextParams.setMargins(DensityUtils.dip2px(getContext(), 3), 0, 0, 0);
    scoreView = new TextView(getContext());
    scoreView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 9)));
    scoreView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
    scoreLayout.addView(ratingView);
    scoreLayout.addView(scoreView, scoreTextParams);

    // 分割线1
    View lineView1 = new View(context);
    // 分割线2
    View lineView2 = new View(context);
    // One params object is shared by both dividers (1 x 8 dp, 5 dp side margins), so a change to
    // it affects both.
    LinearLayout.LayoutParams dividerParams =
        new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 1),
            DensityUtils.dip2px(context, 8));
    dividerParams.leftMargin = DensityUtils.dip2px(context, 5);
    dividerParams.rightMargin = DensityUtils.dip2px(context, 5);
    lineView1.setLayoutParams(dividerParams);
    lineView1.setBackgroundColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 60)));
    lineView2.setLayoutParams(dividerParams);
    lineView2.setBackgroundColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 6)));

    categoryView = new TextView(context);
    categoryView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
    categoryView.setTextColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 245)));
    Drawable drawable =
        DrawableUtil.getDrawable(context, StringDecryptor.decryptString(new byte[]{}, 142));
    // The category icon is drawn only if the resource exists; its minimum width and intrinsic
    // height are passed through dip2px as if they were dp values.
    if (drawable != null) {
      drawable.setBounds(0, 0,
          DensityUtils.dip2px(context, (float) drawable.getMinimumWidth()),
          DensityUtils.dip2px(context, (float) drawable.getIntrinsicHeight()));
      categoryView.setCompoundDrawables(drawable, null, null, null);
      categoryView.setCompoundDrawablePadding(DensityUtils.dip2px(context, 5));
    }
    // The score row reads: stars, score text, divider, category, divider, size.
    scoreLayout.addView(lineView1);
    scoreLayout.addView(categoryView);

    sizeView = new TextView(context);
    sizeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
    sizeView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 71)));
    scoreLayout.addView(lineView2);
    scoreLayout.addView(sizeView);

    // 按钮
    buttonView = new AdButtonView(context);
    buttonView.initStyle();
    buttonView.setScrollClcikEnable(false);
    LinearLayout.LayoutParams buttonParams =
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
    buttonParams.topMargin = DensityUtils.dip2px(getContext(), 27.67f);
    buttonParams.bottomMargin = DensityUtils.dip2px(getContext(), 12);
    linearLayout.addView(buttonView, buttonParams);
    bottomView = new AdInfoHorizontalView(context);
    linearLayout.addView(bottomView);

    // The stack fills the width, wraps its height and is centered in the card.
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT);
    layoutParams.addRule(CENTER_IN_PARENT);
    addView(linearLayout, layoutParams);

    // Taps on the card body go to onClick, which forwards them to bgClickListener.
    setOnClickListener(this);
  }

  public void bindData(@NonNull AdConfig adModel, String sourceTag) {
    this.adModel = adModel;
    this.sourceTag = sourceTag;

    String imgUrl = AdBackgroundUtils.getIconUrl(adModel);
    Bitmap bitmap = null;
    // Icons whose URL has the checked suffix load asynchronously and are applied on the UI thread;
    // any other URL is read at once from DiskCache.
    if (!TextUtils.isEmpty(imgUrl) &&
        imgUrl.endsWith(XorDecoder.decode(new byte[]{}, 216))) {
      ImageLoader.getInstance().loadWith(imgUrl, new ImageLoadCallback() {
        @Override
        public void onFileLoaded(String url, final byte[] data, final File file) {
          ImageLoadCallback.super.onFileLoaded(url, data, file);
          AppCardView.this.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
              iconView.setImageData(data, file);
            }
          });
        }
      });
    } else {
      bitmap = DiskCache.getInstance().getBitmap(imgUrl);
    }

    // On the async path this sets null, which clears the icon. The posted setImageData always runs
    // later, even if the loader calls back synchronously, because post queues it.
    iconView.setImageBitmap(bitmap);

    titleText = AdBackgroundUtils.getTitle(adModel);
    // For app ads with a detail, the app name replaces the generic title.
    if (AdTypeUtils.isAppAd(adModel)) {
      AdDetail detail = adModel.getDetail();
      if (detail != null) {
        titleText = detail.getAppName();
      }
    }
    titleView.setText(titleText);

    descView.setText(AdBackgroundUtils.getDescription(adModel));
    String location = "";
    // -1 is the sentinel for "no detail"; it keeps the score row hidden.
    float score = -1;
    AdDetail detail = adModel.getDetail();
    long size = 0;
    if (detail != null) {
      score = detail.getScore();
      location = detail.getLabel();
      size = detail.getFileSize();
    }

    if (AdTypeUtils.isAppAd(adModel)) {
      // This is an exact comparison with -1, so any other detail score, including 0, shows the
      // row.
      if (score == -1) {
        setLlScoreState(false);
      } else {
        setLlScoreState(true);

        ratingView.setRating(score);
        setAppTextScore(score);
        categoryView.setText(location);
        try {
          // The file size is divided by 1024 with integer division, for example 5,242,880 gives
          // 5120 plus a suffix. An exception leaves the old text unchanged.
          sizeView.setText(String.valueOf(size / 1024) + StringDecryptor.decryptString(new byte[]{}, 193));
        } catch (Exception ex) {
        }
      }
    } else {
      // The score row is hidden for non-app ads as well.
      setLlScoreState(false);
    }

    buttonView.setText(adModel);
    AdReportUtils.bindButtonText(getContext(), scene, adModel, buttonView);

    // The bottom bar gets the ad and source tag, a light theme, and a wide or narrow layout
    // depending on the current orientation.
    bottomView.setData(adModel, true, this.sourceTag);
    bottomView.applyLightTheme(adModel, this.sourceTag);

    if (AdConfigUtils.isLandscape(context)) {
      bottomView.useWideLayout();
    } else {
      bottomView.useNarrowLayout();
    }
  }

  public void setDialogListener(AdDialog.DialogStateListener dislikeDialogListener) {

  }

  /**
   * 用第一个广告标签的文案展示提示，并将标记部分着色
   */
  public void showTipText(AdConfig adItem) {
    // Returns without touching any view when there is no policy or tag list, the list is empty, or
    // the first tag has no text.
    if (adItem.getPolicy() == null || adItem.getPolicy().getTags() == null) {
      return;
    }

    List<AdTag> tags = adItem.getPolicy().getTags();
    if (tags == null || tags.size() <= 0) {
      return;
    }

    AdTag adTag = tags.get(0);
    if (adTag == null || adTag.getText() == null || adTag.getText().isEmpty()) {
      return;
    }

    String content = adTag.getText();
    // When the app is already installed, the displayed content is replaced. The first tag is also
    // changed in place, to type 10 with new text, so later readers of that tag see the new values.
    if (adItem.getDetail() != null && adItem.getPolicy() != null &&
        AppUtils.isInstalled(getContext(), adItem.getDetail().getPackageName())) {
      content = XorDecoder.decode(new byte[]{}, 106);
      adTag.setType(10);
      adTag.setText(StringDecryptor.decryptString(new byte[]{}, 224));
    }

    // Appending the token when it is missing guarantees a highlighted part in every tip.
    if (!content.contains(highlightToken)) {
      content += highlightToken;
    }

    SpannableStringBuilder builder = new SpannableStringBuilder(content);
    int tokenIndex = content.indexOf(highlightToken);
    if (tokenIndex == -1) {
      return;
    }
    // token之前的部分
    ForegroundColorSpan preSpan = new ForegroundColorSpan(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 203)));
    // Three spans cover before the token, its first two characters, and the rest. With the token
    // at index 8 of a 12-character string, the spans are 0–8, 8–10 and 10–12.
    builder.setSpan(preSpan, 0, tokenIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    // token开始的两个字符
    ForegroundColorSpan middleSpan = new ForegroundColorSpan(Color.parseColor(XorDecoder.decode(new byte[]{}, 126)));
    builder.setSpan(middleSpan, tokenIndex, tokenIndex + 2,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    // 剩余的部分
    ForegroundColorSpan postSpan = new ForegroundColorSpan(Color.parseColor(XorDecoder.decode(new byte[]{}, 177)));
    builder.setSpan(postSpan, tokenIndex + 2, content.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    tipView.setText(builder);

    // The tip takes the description's place.
    tipView.setVisibility(VISIBLE);
    descView.setVisibility(GONE);
  }

  public void showDefaultTip() {
    CharSequence text = StringUtil.getText(XorDecoder.decode(new byte[]{}, 26),
        StringDecryptor.decryptString(new byte[]{}, 68),
        StringDecryptor.decryptString(new byte[]{}, 238),
        XorDecoder.decode(new byte[]{}, 182));
    // The default tip ignores ad data and replaces the description the same way.
    tipView.setText(text);
    tipView.setVisibility(VISIBLE);
    descView.setVisibility(GONE);
  }

  private void setAppTextScore(float score) {
    // The score is rounded to one decimal, then raised to at least 4.0. For example 3.46 becomes
    // round(34.6) = 35, which is 3.5 and then 4.0, while 4.26 becomes 4.3. The stars get the
    // unrounded value.
    float roundedScore = (float) (Math.round(score * 10)) / 10;
    if (roundedScore < 4.0f) {
      //评分4.0以下自动上调到4.0
      roundedScore = 4.0f;
    }
    if (scoreView != null) {
      scoreView.setText(String.valueOf(roundedScore));
    }
  }

  public void setBgClick(AdWidgetClickListener listener) {
    bgClickListener = listener;
    // The same listener also handles icon clicks.
    iconView.setOnADWidgetClickListener(listener);
  }

  public void setBtnClick(AdWidgetClickListener listener) {
    if (buttonView != null) {
      buttonView.setOnAWClickListener(listener);
    }
  }

  private void setLlScoreState(boolean show) {
    if (show) {
      scoreLayout.setVisibility(VISIBLE);
    } else {
      // INVISIBLE keeps the row's space, so the card height does not change when the score is
      // hidden.
      scoreLayout.setVisibility(INVISIBLE);
    }
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // The coordinates are recorded before children get the event, so onClick, which fires after
    // the up, reads this gesture's values.
    if (ev.getAction() == MotionEvent.ACTION_UP) {
      rawX = (int) ev.getRawX();
      x = (int) ev.getRawY();
      localX = (int) ev.getX();
      y = (int) ev.getY();
    }
    return super.dispatchTouchEvent(ev);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    switch (ev.getAction()) {
    case MotionEvent.ACTION_DOWN:
      downY = ev.getY();
      // The down point becomes the gesture start.
      touchInfo.setStartCoordinate(ev.getX(), ev.getY());
      break;
    case MotionEvent.ACTION_UP:
      touchInfo.setEndCoordinate(ev.getX(), ev.getY());
      touchInfo.setTouch(true, System.currentTimeMillis());
      // A vertical shift over 1 px consumes the up without calling super, so no click is
      // performed. For example, down at 100 and up at 102.5 gives no click.
      if (Math.abs(ev.getY() - downY) > 1) {
        // 抬起位置改变
        return true;
      }
      break;
    case MotionEvent.ACTION_CANCEL:
      // A cancelled gesture still counts as touched, with the time stamped.
      touchInfo.setTouch(true, System.currentTimeMillis());
      break;
    }
    return super.onTouchEvent(ev);
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // The listener is registered per attach and removed on detach, so the check runs again after
    // each re-attach.
    getViewTreeObserver().addOnPreDrawListener(preDrawListener);
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
  }

  private ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
    @Override
    public boolean onPreDraw() {
      // The listener removes itself before checking, so only the first pre-draw after attach runs
      // the check; returning true lets the frame draw.
      AppCardView.this.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
      AdViewCheckUtil.checkViews(AppCardView.this.getContext(), adModel,
          titleView, titleText, buttonView, AppCardView.this,
          AdViewCheckUtil.Style.CARD, 2);
      return true;
    }
  };


  @Override
  public long getTouchTime() {
    // The time comes from the latest setTouch call in onTouchEvent.
    return touchInfo.getTouchTime();
  }

  @Override
  public boolean isClicked() {
    return touchInfo.isClick();
  }

  @Override
  public boolean isTouchable() {
    return touchInfo.isTouch();
  }

  @Override
  public void onClick(View v) {
    if (bgClickListener != null) {
      // The click info is built from the last ACTION_UP coordinates and the tapped view, with
      // ClickType.CLICK.
      AdClickInfo clickInfo = AdClickInfo.create(rawX, x, localX, y, false, ClickType.CLICK).setView(v);
      CommonUtil.attachViewInfo(v, clickInfo);
      bgClickListener.onClick(v, clickInfo);
    }
  }

  public void setScene(int scene) {
    // Must be called before bindData to affect the button text.
    this.scene = scene;
  }
}
