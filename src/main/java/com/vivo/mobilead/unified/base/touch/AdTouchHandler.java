/*
 * Wires touch, shake and overlay handling onto an ad's item view and reports slides and taps as
 * clicks. The setters for the VafContext, ViewManager and listeners need to run before show(),
 * since bindAd reads the view manager and hands listeners to the shake helper and overlay at bind
 * time. show() checks the ad info and its disk cache entry; bindAd then binds data, scales the
 * size info, installs the touch listener, lays out the view and may add a click overlay, recording
 * SUCC or FAIL in state. showAd() acts only after SUCC, and setPaused fans the paused flag out to
 * the shake, touch and animation helpers.
 */
package com.vivo.mobilead.unified.base.touch;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.ad.dialog.AdLottieView;
import com.vivo.ad.dialog.MotionHelper;
import com.vivo.ad.dialog.ShakeManager;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdSizeInfo;
import com.vivo.ad.model.BaseAdInfo;
import com.vivo.ad.model.PaddingInfo;
import com.vivo.ad.model.TouchAreaConfig;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.framework.ViewManager;
import com.vivo.advv.vaf.virtualview.core.Layout;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.mobilead.cache.DiskCache;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.AdModelType;
import com.vivo.mobilead.unified.base.view.listener.AdClickListener;
import com.vivo.mobilead.unified.base.view.AdTouchListener;
import com.vivo.mobilead.unified.base.view.widget.AdClickOverlay;
import com.vivo.mobilead.unified.base.view.widget.AdItemView;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.util.AdCacheUtil;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.VADLog;

import app.crypto.codec.StringDecoder2;

public class AdTouchHandler {

	private static final String TAG = StringDecoder2.decode(new byte[]{}, 237);
	private VafContext vafContext;
	private View nativeView;
	private AdConfig adObject;
	private Context context;
	private ViewManager viewManager;

	private AdWidgetClickListener viewListener;
    private AdClickListener clickListener;
	private AdItemView adItemView;
	private AdClickOverlay clickOverlay;
	private boolean paused;
	private AdTouchListener touchListener;
	private ShakeManager shakeManager;
	/**
	 * Raw-coordinate distance between the down and up points above which a gesture counts as a
	 * slide rather than a tap. bindAd sets it to 0 for ad type 9 and to 24 otherwise.
	 */
	private double touchSlop;

	private int mode = -1;
    private MotionHelper shakeHandler;


    private ViewBase viewBase;

    /**
     * NONE until show(). It becomes FAIL after invalid info, a missing cache entry or any
     * exception while binding, and SUCC only once bindAd finishes. showAd() checks it.
     */
    private int state = NONE;

	final static int SUCC = 1;
	final static int NONE = 0;
	final static int FAIL = 2;

	/**
	 * Only stores its arguments; nothing is bound until show().
	 */
	public AdTouchHandler(Context context, AdConfig adObject, AdItemView adItemView, ViewBase viewBase) {
		this.context = context;
		this.adObject = adObject;
		this.adItemView = adItemView;
		this.viewBase = viewBase;
	}

	/**
	 * Fails fast when info is null or invalid, or when DiskCache holds no secondary cache for the
	 * ad's title, leaving the views visible and stopped. Otherwise binding decides the state.
	 */
	public void show(float scaleFactor, BaseAdInfo info) {
		if(null == info || !info.isValid()){
			state = FAIL;
			resetVisibility();
			return;
		}

		if (!DiskCache.getInstance().hasSecondaryCache(info.getTitle())) {
			state = FAIL;
			resetVisibility();
			return;
		}

		bindAd(info, adObject, scaleFactor, adItemView, viewBase);
	}

	/**
	 * Every step runs in one try block. Any exception, such as a null splash info or, for a deep
	 * ad, a native view that is not an AdLottieView, sets FAIL and resets visibility instead of
	 * propagating.
	 */
	private void bindAd(final BaseAdInfo info, final AdConfig adObject, final float scaleFactor, final AdItemView adItemView, final ViewBase viewBase) {
		try {
			adItemView.bindData(adObject, viewBase, info);
			nativeView = adItemView.getNativeView();

			// Example: down at (100,100) and up at (110,120) are 22.4 apart. That is a tap under
			// slop 24, but a slide for type 9, where only an unmoved finger counts as a tap.
			if (info.getType() == 9) {
				touchSlop = 0;
			} else {
				touchSlop = 24;
			}

			final AdSizeInfo splashInfo = info.getSplashInfo();
			final AdSizeInfo interstitialInfo = info.getInterstitialInfo();
			final AdSizeInfo nativeInfo = info.getNativeInfo();
			final TouchAreaConfig touchConfig = info.getTouchConfig();

			float modules = DensityUtils.getModules(context);
			if (splashInfo != null) {
				splashInfo.setWidthScale(modules);
			}
			if (interstitialInfo != null) {
				// Interstitial width and height are grown by the item view's left and top padding
				// before scaling, e.g. width 100 with left padding 8 becomes 108. The touch checks
				// below use these two values as the hit area's left and top offsets.
				PaddingInfo padding = adItemView.getPaddingInfo();
				if (padding != null) {
					interstitialInfo.setWidth(interstitialInfo.getWidth() + padding.getLeft());
					interstitialInfo.setHeight(interstitialInfo.getHeight() + padding.getTop());
				}
				interstitialInfo.setWidthScale(modules);
			}
			if (nativeInfo != null) {
				nativeInfo.setWidthScale(modules);
			}
			if (touchConfig != null) {
				touchConfig.setScale(modules);
			}
			final View touchView = adItemView.getNativeView();
			if (touchView != null) {
				touchView.setOnTouchListener(new View.OnTouchListener() {
					float downX;
					float downY;

					// Returning false leaves the event to the view's own touch handling. The early
					// checks opt out for types 5, 6 and 17; for type 3 unless material type 2;
					// while paused; for material type 5 in mode 2 on types 7 and 4; and for types
					// 1, 2 and 6 when the touch config has a positive minimum height.
					private boolean handleTouch(View v,
												MotionEvent event) {
						AdConfig adObject = AdTouchHandler.this.adObject;
						if (info.getType() == 5
								|| info.getType() == 6
								|| (info.getType() == 3 && adObject.getMaterialType() != 2)
								|| info.getType() == 17) {
							return false;
						}
						if (paused) {
							return false;
						}
						if (5 == AdTouchHandler.this.adObject.getMaterialType() &&
								mode == 2 && (7 == info.getType() || 4 == info.getType())) {
							return false;
						}
						if (null != touchConfig && touchConfig.getMinHeight() > 0
								&& (info.getType() == 1 || info.getType() == 2 || info.getType() == 6)) {
							return false;
						}
						// Down resets the gesture path, so angle and duration are measured from
						// this touch only.
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							downX = event.getRawX();
							downY = event.getRawY();
							if (null != touchListener) {
								touchListener.reset();
								touchListener.addPoint(new Pair<>(downX, downY));
							}

							float touchDownX = event.getX();
							float touchDownY = event.getY();
							// The hit test uses view-local coordinates. Outside the circle,
							// embedded ads and types 12, 13, 14 and 18 decline the gesture, while
							// other types still consume it.
							if (!isTouchInside(info, interstitialInfo, splashInfo, touchDownX, touchDownY, scaleFactor)) {
								if (info.isEmbeddedType() || info.getType() == 12 || info.getType() == 13
										|| info.getType() == 14 || info.getType() == 18) {
									return false;
								}
							}
						}

						if (event.getAction() == MotionEvent.ACTION_UP) {
							float upX = event.getRawX();
							float upY = event.getRawY();

                            if (null != touchListener) {
                                touchListener.addPoint(new Pair<>(upX, upY));
                            }

							// Straight-line distance in raw screen pixels between the down and up
							// points.
							double distance = Math.sqrt(Math.pow(upX - downX, 2) +
									Math.pow(upY - downY, 2));
							// beyond the slop the gesture is treated as a slide, otherwise as a click
							if (distance > touchSlop) {
								// Non-interactive ads swallow slides without reporting a click.
								if (!info.isInteractive()) return true;
								boolean clickPassed = false;
								if (null != touchListener) {
									double angle = touchListener.getAngle(info);
									// A slide counts only with a valid angle and at least two
									// recorded points. Click-type ads also need a valid duration
									// and then report create type 1; other types report -1.
									if (touchListener.isAngleValid(angle)
											&& (distance <= 0 || (distance > 0 && touchListener.getPointCount() >= 2))
									) {
										int needApp = -1;
										if ((info.isClickType(info.getType()))) {
											if (distance > 0) {
												info.isAppType();
												double dur = touchListener.getDuration(info);
												if (touchListener.isDurationValid(dur)) {
													needApp = 1;
													clickPassed = true;
												}
											}
										} else {
											clickPassed = true;
										}
										if (clickPassed) {
											if(null != clickListener){
												// Reported through clickListener as a slide scene
												// with trigger mode 1 and the direction
												// AdCacheUtil.calcDirection derives from the down
												// and up points. The listener field is read at event
												// time, so a later setClickListener still applies
												// here.
												AdClickInfo clickInfo = new AdClickInfo()
														.setCreateType(needApp)
														.setAngle(angle)
														.setScene(AdModelType.ClickConfig.SLIDE_VALUE)
														.setRawX((int) event.getRawX())
														.setRawY((int) event.getRawY())
														.setX((int) event.getX())
														.setY((int) event.getY())
														.setDirection(AdCacheUtil.calcDirection(downX, downY, upX, upY))
														.setTriggerMode(1)
														.setClickArea(adItemView != null ? adItemView.getClickArea() + "" : "")
														.setView(v);
                                                clickListener.onViewClick(v, clickInfo);
                                            }
                                        }
                                    }
                                }
                            } else {
                                // For types 1, 2 and 6 with a non-positive minimum height, any tap
                                // is reported as a direct click when a view listener is set. With
                                // none set, the tap falls through to the area check below.
                                if ((null != touchConfig && touchConfig.getMinHeight() <= 0
                                        && (info.getType() == 1 || info.getType() == 2 || info.getType() == 6))) {
                                    if (viewListener != null) {
                                        AdClickInfo clickInfo = new AdClickInfo()
                                                .setRawX((int) upX)
                                                .setRawY((int) upY)
                                                .setX((int) event.getX())
                                                .setY((int) event.getY())
                                                .setDirectClick(true)
                                                .setTriggerMode(1)
                                                .setClickArea(adItemView != null ? adItemView.getClickArea() + "" : "")
                                                .setActionType(info.getType())
                                                .setScene(AdModelType.ClickConfig.DEFAULT_VALUE)
                                                .setView(v);
                                        if (null != viewListener) {
                                            viewListener.onClick(v, clickInfo);
                                        }
                                        return true;
                                    }
                                } else if (!info.isDirect() || interstitialInfo == null || splashInfo == null) {
                                    // Taps not covered above need a direct ad with both size
                                    // infos; otherwise they are consumed with no click.
                                    return true;
                                }

								VADLog.d(TAG, StringDecoder2.decode(new byte[]{}, 0)
										+ event.getX()
										+ StringDecoder2.decode(new byte[]{}, 85)
										+ event.getY());
								boolean actualClick = false;
								float upX2 = event.getX();
								float upY2 = event.getY();
								// Full-screen ads test the up point against the circle when the
								// interstitial info has a size, and accept any tap when it has
								// none.
								if (info.isFullScreen()) {
									if (interstitialInfo.hasSize()) {
										actualClick = isTouchInside(info, interstitialInfo, splashInfo, upX2, upY2, scaleFactor);
									} else {
										actualClick = true;
									}
								} else {
									// Non-full-screen taps must fall inside a box: y runs from the
									// interstitial height to the interstitial marginY plus height,
									// and no further than the splash marginY, all converted by
									// dpToPx and scaled. Example with scale 1, height 100, marginY
									// 50 and splash marginY 400: y from 100 to 150 counts, while
									// 160 is consumed without a click.
									if (upY2 < AdLayoutUtils.dpToPx(AdTouchHandler.this.vafContext, interstitialInfo.getHeight()) * scaleFactor ||
											upY2 > AdLayoutUtils.dpToPx(AdTouchHandler.this.vafContext, splashInfo.getMarginY()) * scaleFactor ||
											upY2 > AdLayoutUtils.dpToPx(AdTouchHandler.this.vafContext, interstitialInfo.getMarginY()) * scaleFactor +
													AdLayoutUtils.dpToPx(AdTouchHandler.this.vafContext, interstitialInfo.getHeight()) * scaleFactor) {
										return true;
									}

									if (upX2 < AdLayoutUtils.dpToPx(AdTouchHandler.this.vafContext, interstitialInfo.getWidth()) * scaleFactor ||
											upX2 > AdLayoutUtils.dpToPx(AdTouchHandler.this.vafContext, splashInfo.getMarginX()) * scaleFactor ||
											upX2 > AdLayoutUtils.dpToPx(AdTouchHandler.this.vafContext, interstitialInfo.getMarginX()) * scaleFactor +
													AdLayoutUtils.dpToPx(AdTouchHandler.this.vafContext, interstitialInfo.getWidth()) * scaleFactor) {
										return true;
									}

									actualClick = true;
								}

								// Without a view listener the tap is consumed with no click. With
								// one, only taps that passed the area check are reported.
								if (null != viewListener) {
									if (actualClick) {
										AdClickInfo clickInfo = new AdClickInfo()
												.setRawX((int) event.getRawX())
												.setRawY((int) event.getRawY())
												.setX((int) event.getX())
												.setY((int) event.getY())
												.setDirectClick(true)
												.setTriggerMode(1)
												.setClickArea(adItemView != null ? adItemView.getClickArea() + "" : "")
												.setActionType(info.getType())
												.setScene(AdModelType.ClickConfig.DEFAULT_VALUE)
												.setView(v);
										viewListener.onClick(v, clickInfo);
									}
								}
							}

							return true;
						}
						// Moves only extend the path from which angle and duration are computed.
						if (event.getAction() == MotionEvent.ACTION_MOVE) {
							float upX = event.getRawX();
							float upY = event.getRawY();
							if (null != touchListener) {
								touchListener.addPoint(new Pair<>(upX, upY));
							}
							return true;
						}
						return true;
					}

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// Any error is logged and the event consumed, so one bad event cannot
						// propagate out of the touch callback.
						try {
							return handleTouch(v, event);
						} catch (Throwable throwable) {
							VADLog.e(TAG, StringDecoder2.decode(new byte[]{}, 40) + throwable.getMessage());
							return true;
						}
					}
				});
			}

			// Deep ads require the native view to be an AdLottieView. MotionHelper receives
			// clickListener and paused as they are now, so a later setClickListener does not reach
			// it, and pause changes must go through setPaused.
			if (info.isDeep()) {
				shakeManager = new ShakeManager(context);
				shakeManager.setAdType(info.getType());
				shakeManager.setTouchConfig(touchConfig);
				final AdLottieView lottieView = (AdLottieView) adItemView.getNativeView();
				shakeHandler = new MotionHelper(context, info, shakeManager, lottieView, clickListener, adItemView, paused);
				shakeManager.setMotionHelper(shakeHandler);
				lottieView.setShakeManager(shakeManager);
			}

			final Layout.Params comLayoutParams = adItemView.getComLayoutParams();
			// A splash margin of -1 means match the parent. Any other value is a dp size turned
			// into pixels for the item view's layout.
			if (splashInfo.getMarginX() == -1) {
				comLayoutParams.mLayoutWidth = ViewGroup.LayoutParams.MATCH_PARENT;
			} else {
				int mDividerX = AdLayoutUtils.dpToPx(vafContext, splashInfo.getMarginX());
				comLayoutParams.mLayoutWidth = mDividerX;
			}

			if (splashInfo.getMarginY() == -1) {
				comLayoutParams.mLayoutHeight = ViewGroup.LayoutParams.MATCH_PARENT;
			} else {
				int mDividerY = AdLayoutUtils.dpToPx(vafContext, splashInfo.getMarginY());
				comLayoutParams.mLayoutHeight = mDividerY;
			}
			adItemView.setComLayoutParams(comLayoutParams);
			// Embedded ads with a valid native size get a full-size overlay on top of the root
			// layout. It uses the viewManager field and takes viewListener and touchListener as
			// they are set at this moment.
			if (viewBase != null && viewBase instanceof Layout) {
				if (info.isEmbeddedType() && info.hasValidNativeSize() && null != splashInfo) {
					Layout rt = (Layout) viewBase;
					AdClickOverlay overlay = (AdClickOverlay) new AdClickOverlay.Builder().
							build(vafContext, viewBase.getViewCache());
					Layout.Params p = rt.generateParams(viewManager.getViewFactory());
					p.mLayoutWidth = ViewGroup.LayoutParams.MATCH_PARENT;
					p.mLayoutHeight = ViewGroup.LayoutParams.MATCH_PARENT;
					overlay.setComLayoutParams(p);
					rt.addView(overlay);
					overlay.setTargetView(viewBase);
					overlay.setClickArea(viewBase.getClickArea());
					if (null != touchConfig) {
						// A touch config replaces the view's click area with its mode.
						overlay.setClickArea(touchConfig.getMode());
					}
					overlay.setAdInfo(info);
					overlay.setSizeInfo(info.getNativeInfo());
					overlay.setClick2(1);
					// ARGB colour with alpha 0x66, giving a translucent grey.
					overlay.setOverlayDrawable(new ColorDrawable(0x66333333));
					overlay.setClickListener(viewListener);
					if (null != touchListener) {
						touchListener.setClickOverlay(overlay);
					}
					clickOverlay = overlay;
				}
			}


			// State becomes SUCC only after every step above, so a throw anywhere leaves FAIL.
			adItemView.onParseValueFinished(scaleFactor);
			state = SUCC;
		} catch (Exception ex) {
			state = FAIL;
			resetVisibility();
		}
	}

	/**
	 * Tests a point against a circle whose diameter is the interstitial marginX: centre x is width
	 * plus radius and centre y is height plus half of marginY, all in scaled pixels. Example with
	 * scale 1: width 20, height 30, marginX 40 and marginY 60 give radius 20 at (40, 60).
	 * Non-full-screen ads and a null interstitial info always give false.
	 */
	private boolean isTouchInside(BaseAdInfo info, AdSizeInfo interstitialInfo, AdSizeInfo splashInfo, float touchDownX, float touchDownY, float scaleFactor) {
		boolean isTouchInside = false;
		if (info.isFullScreen() && null != interstitialInfo) {
			float radius = AdLayoutUtils.dpToPx(vafContext, interstitialInfo.getMarginX()) * scaleFactor / 2;
			float centerDy = AdLayoutUtils.dpToPx(vafContext, interstitialInfo.getMarginY()) * scaleFactor / 2;
			float centerDx = radius;
			centerDy += AdLayoutUtils.dpToPx(vafContext, interstitialInfo.getHeight()) * scaleFactor;
			centerDx += AdLayoutUtils.dpToPx(vafContext, interstitialInfo.getWidth()) * scaleFactor;

			if (AdCacheUtil.isInCircle(touchDownX, touchDownY, centerDx, centerDy, radius)) {
				isTouchInside = true;
			}
		}
		return isTouchInside;
	}

	public void setVafContext(VafContext vafContext) {
		this.vafContext = vafContext;
	}

	public void setViewManager(ViewManager viewManager) {
		this.viewManager = viewManager;
	}

	public void setViewListener(AdWidgetClickListener viewListener) {
		this.viewListener = viewListener;
	}

	public void setTouchListener(AdTouchListener touchListener) {
		this.touchListener = touchListener;
	}

    public void setClickListener(AdClickListener clickListener){
        this.clickListener = clickListener;
    }

	/**
	 * The touch path reads this flag on each event, but the shake manager, touch listener, lottie
	 * view and motion helper keep their own copies, so each is told here.
	 */
	public void setPaused(boolean paused) {
		this.paused = paused;
		if (shakeManager != null) {
			shakeManager.setEnabled(!paused);
		}

		if (touchListener != null) {
			touchListener.setPaused(paused);
		}

		if (nativeView instanceof AdLottieView) {
			((AdLottieView) nativeView).setPaused(paused);
		}

		if (shakeHandler != null) {
			shakeHandler.setPaused(paused);
		}
	}

	public View getNativeView() {
		return nativeView;
	}

	public AdItemView getAdItemView() {
		return adItemView;
	}

	public AdClickOverlay getClickOverlay() {
		return clickOverlay;
	}

	public ShakeManager getShakeManager() {
		return shakeManager;
	}

	public AdTouchListener getTouchListener() {
		return touchListener;
	}

	/**
	 * Used on failure. Shows the item view and the virtual view, and stops the item's animation
	 * and any shake detection.
	 */
	public void resetVisibility() {
		if (adItemView != null) {
			adItemView.setVisibility(View.VISIBLE);
			adItemView.stopAnimation();
		}
		if (viewBase != null) {
			viewBase.setVisibility(View.VISIBLE);
		}

		if (shakeManager != null) {
			shakeManager.stop();
		}
	}

	/**
	 * Animation control applies only when the native view is an AdLottieView; otherwise this
	 * method and resumeAnimation3 do nothing.
	 */
	public void pauseAnimation() {
		View nativeView = getNativeView();
		if (nativeView instanceof AdLottieView) {
			((AdLottieView) nativeView).pauseAnimation();
		}
	}

	public void resumeAnimation3() {
		View nativeView = getNativeView();
		if (nativeView instanceof AdLottieView) {
			((AdLottieView) nativeView).resumeAnimation();
		}
	}

	/**
	 * Does nothing unless binding succeeded.
	 */
	public void showAd() {
		if (state != SUCC) return;
		if (adItemView != null) {
			adItemView.setVisibility(1);
			adItemView.playAnimation();
		}
		if (viewBase != null) {
			boolean showViewBase = true;
			// If an overlay exists and is not visible, the virtual view is hidden along with it.
			if (clickOverlay != null) {
				if (clickOverlay.getVisibility() != 1) {
					showViewBase = false;
				}
			}
			// virtual view visibility values: 1 visible, 0 invisible
			viewBase.setVisibility(showViewBase ? 1 : 0);
		}

		// Shake detection starts only here, after the views are shown.
		if (shakeManager != null) {
			shakeManager.start();
		}

	}
}
