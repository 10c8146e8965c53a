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
import com.vivo.mobilead.util.ViewLocationUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;

/**
 * 行动号召卡片
 */
public class ActionCardView extends AdBaseView {

  public final AdWidgetClickListener btnClickCallback = new AdWidgetClickListener() {
    @Override
    public void onAdWidgetClick(View v, AdClickInfo clickInfo) {
      if (callback != null && adItem != null && clickInfo != null) {
        int area = sideMode ? 3 : 0;
        clickInfo.setOffsetY(0.0).setOffsetX(0.0);
        callback.onButtonClick(clickInfo, area);
      }
    }
  };

  public final AdWidgetClickListener bgClickCallback = new AdWidgetClickListener() {
    @Override
    public void onAdWidgetClick(View v, AdClickInfo clickInfo) {
      if (callback != null && clickable && adItem != null && clickInfo != null) {
        callback.onAreaClick(clickInfo, 4);
      }
    }
  };

  public ActionCardView(Context context) {
    super(context);
  }

  @Override
  public void layoutRightPanel() {
    int appWidth = (int) (ViewLocationUtil.getScreenWidth() * 0.7f);
    createAdView();
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
        appWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    addView(appCardView, layoutParams);
    appCardView.bindData(adItem, sourceTag);

    RelativeLayout.LayoutParams containerLayoutParams =
        (RelativeLayout.LayoutParams) container.getLayoutParams();
    containerLayoutParams.addRule(RelativeLayout.LEFT_OF, appCardView.getId());
    container.setLayoutParams(containerLayoutParams);

    rewardView.setTexts(StringDecryptor.decryptString(new byte[]{}, 23),
        XorDecoder.decode(new byte[]{}, 91),
        StringDecryptor.decryptString(new byte[]{}, 108));
    rewardView.updatePosition(getContext(), DensityUtils.dp2px(getContext(), 20));
    rewardView.bringToFront();
    rewardView.setRewardCloseBg(null);

    addActionViewDelayed();
  }

  @Override
  public void layoutBottomPanel() {
    int appCardViewHeight = (int) (ViewLocationUtil.getScreenHeight() * 0.7f);
    createAdView();
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT, appCardViewHeight);
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    addView(appCardView, layoutParams);
    appCardView.bindData(adItem, sourceTag);

    RelativeLayout.LayoutParams containerLayoutParams =
        (RelativeLayout.LayoutParams) container.getLayoutParams();
    containerLayoutParams.addRule(RelativeLayout.ABOVE, appCardView.getId());
    container.setLayoutParams(containerLayoutParams);

    rewardView.updatePosition(getContext(), appCardViewHeight - DensityUtils.dp2px(getContext(), 6.67f));
    rewardView.bringToFront();
    rewardView.setRewardCloseBg(null);

    addActionViewDelayed();
  }

  /**
   * 创建行动号召View
   */
  private void createAdView() {
    appCardView = new AppCardView(context);
    appCardView.setScene(topMode ? 3 : 1);
    appCardView.setId(appCardViewId);
    appCardView.setDialogListener(dislikeListener);
    appCardView.setBtnClick(btnClickCallback);
    appCardView.setBgClick(bgClickCallback);
  }

  private void addActionViewDelayed() {
    postDelayed(new SafeRunnable() {
      @Override
      public void safelyRun() {
        pauseAnimation();
        actionView = getActionView();
        if (actionView == null) {
          return;
        }
        //设置唯一id
        actionView.setId(ViewIdUtil.generateViewId());
        if (actionView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
          ((RelativeLayout.LayoutParams) actionView.getLayoutParams())
              .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        container.addView(actionView);
      }
    }, 100L);
  }

  /**
   * 布局类型为1时展示默认提示
   */
  @Override
  public void refreshActionView() {
    if (layoutType == 1) {
      if (appCardView != null) {
        appCardView.showDefaultTip();
      }
    }
  }

  @Override
  public void onHide() {
    super.onHide();
    if (appCardView != null) {
      appCardView.setVisibility(GONE);
    }
  }

  /**
   * 刷新数据
   */
  @Override
  public void refreshData() {
    if (!sideMode) {
      appCardView.showTipText(adItem);
    }
  }

  @Override
  public void setWhiteBackground() {
    super.setWhiteBackground();
    setBackgroundColor(Color.WHITE);
  }

}
