/*
 * Builds a call-to-action end card that places an AppCardView beside or below the inherited
 * content container and wires its clicks back to adCallback. Either layout method creates a fresh
 * card, sizes it to 70% of the screen, binds the ad with posId, anchors contentContainer against
 * the card's id and repositions the close view. Both then post a task that swaps in the action
 * view 100 ms later. refreshCard, onShow and onHide act on the card only after a layout method has
 * created it.
 */
package com.vivo.mobilead.unified.base.view.adcard;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ViewIdUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;

/**
 * 行动号召卡片
 */
public class ActionCardView extends AdBaseView {

  private AppCardView appCardView;

  /**
   * Button taps reach adCallback only when the callback, ad and click info are all non-null; area
   * is 3 while hidden and 0 otherwise, and the click coordinates are zeroed before forwarding.
   */
  public final AdWidgetClickListener btnClickCallback = new AdWidgetClickListener() {
    @Override
    public void onClick(View v, AdClickInfo clickInfo) {
      if (adCallback != null && adItem != null && clickInfo != null) {
        int area = isHidden ? 3 : 0;
        clickInfo.setX(0).setY(0);
        adCallback.onButtonClick(clickInfo, area);
      }
    }
  };

  /**
   * Background taps also require isInteractive and are always reported with area 4.
   */
  public final AdWidgetClickListener bgClickCallback = new AdWidgetClickListener() {
    @Override
    public void onClick(View v, AdClickInfo clickInfo) {
      if (adCallback != null && isInteractive && adItem != null && clickInfo != null) {
        adCallback.onAdClick(clickInfo, 4);
      }
    }
  };

  public ActionCardView(Context context) {
    super(context);
  }

  @Override
  public void layoutRightCard() {
    // The product is truncated by the cast; a 1080 px wide screen gives a 756 px card.
    int appWidth = (int) (DensityUtils.getScreenWidth(getContext()) * 0.7f);
    createAdView();
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
        appWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    addView(appCardView, layoutParams);
    appCardView.bindData(adItem, posId);

    // The LEFT_OF rule uses the id that createAdView gave the card, so createAdView must run
    // first.
    RelativeLayout.LayoutParams containerLayoutParams =
        (RelativeLayout.LayoutParams) contentContainer.getLayoutParams();
    containerLayoutParams.addRule(RelativeLayout.LEFT_OF, appCardView.getId());
    contentContainer.setLayoutParams(containerLayoutParams);

    // Only the right-side layout sets close-view texts; the bottom layout leaves them unchanged.
    closeView.setTexts(StringDecryptor.decryptString(new byte[]{}, 23),
        XorDecoder.decode(new byte[]{}, 91),
        StringDecryptor.decryptString(new byte[]{}, 108));
    closeView.updatePosition(getContext(), DensityUtils.dp2px(getContext(), 20));
    closeView.bringToFront();
    closeView.setRewardCloseBg(null);

    addActionViewDelayed();
  }

  @Override
  public void layoutBottomCard() {
    // A 2340 px tall screen gives a 1638 px card.
    int appCardViewHeight = (int) (DensityUtils.getScreenHeight(getContext()) * 0.7f);
    createAdView();
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT, appCardViewHeight);
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    addView(appCardView, layoutParams);
    appCardView.bindData(adItem, posId);

    RelativeLayout.LayoutParams containerLayoutParams =
        (RelativeLayout.LayoutParams) contentContainer.getLayoutParams();
    containerLayoutParams.addRule(RelativeLayout.ABOVE, appCardView.getId());
    contentContainer.setLayoutParams(containerLayoutParams);

    // The close view sits 6.67 dp less than the card height; at density 3 that is about 1638 - 20
    // = 1618 px.
    closeView.updatePosition(getContext(), appCardViewHeight - DensityUtils.dp2px(getContext(), 6.67f));
    closeView.bringToFront();
    closeView.setRewardCloseBg(null);

    addActionViewDelayed();
  }

  /**
   * 创建行动号召View
   */
  private void createAdView() {
    // A new card is built on every layout call, with both click listeners attached before bindData
    // runs.
    appCardView = new AppCardView(context);
    // Scene 3 for landscape, 1 otherwise; AppCardView passes it to the button-text binding.
    appCardView.setScene(isLandscape ? 3 : 1);
    appCardView.setId(endCardViewId);
    appCardView.setDialogListener(dislikeListener);
    appCardView.setBtnClick(btnClickCallback);
    appCardView.setBgClick(bgClickCallback);
  }

  private void addActionViewDelayed() {
    // Runs 100 ms later on the view's queue; any earlier action view is removed first so repeated
    // layouts do not stack them, and a null result adds nothing.
    postDelayed(new SafeRunnable() {
      @Override
      public void safelyRun() {
        removeActionView();
        actionView = getActionView();
        if (actionView == null) {
          return;
        }
        //设置唯一id
        actionView.setId(ViewIdUtil.generateViewId());
        // The bottom-alignment rule is applied only when the action view already carries
        // RelativeLayout params; otherwise it is added as is.
        if (actionView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
          ((RelativeLayout.LayoutParams) actionView.getLayoutParams())
              .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        contentContainer.addView(actionView);
      }
    }, 100L);
  }

  /**
   * 布局类型为1时展示默认提示
   */
  @Override
  public void refreshCard() {
    // Only card mode 1 switches to the default tip, and nothing happens before a layout has
    // created the card.
    if (cardMode == 1) {
      if (appCardView != null) {
        appCardView.showDefaultTip();
      }
    }
  }

  @Override
  public void onHide() {
    // The card is hidden in addition to whatever the base class hides.
    super.onHide();
    if (appCardView != null) {
      appCardView.setVisibility(GONE);
    }
  }

  /**
   * 刷新数据
   */
  @Override
  public void onShow() {
    // Requires a prior layout call because appCardView is dereferenced without a null check.
    if (!isHidden) {
      appCardView.showTipText(adItem);
    }
  }

  @Override
  public void onReset() {
    super.onReset();
    // Applied after the base reset so the white background wins.
    setBackgroundColor(Color.WHITE);
  }

}
