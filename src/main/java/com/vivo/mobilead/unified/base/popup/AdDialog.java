/*
 * Builds a title-less dialog around a rounded card 304dp wide, stacking title, app icon, app name,
 * description, install button and skip button in the order they are created. The compact flag from
 * the constructor changes the icon size and some margins. bindAd fills the views from an AdConfig
 * and wires the install button; it reads scene, so setScene should be called before it. The card,
 * icon, install and skip views share this class as touch listener, so each finger release stores
 * one shared set of coordinates. Each click handler builds its event from those coordinates,
 * reports an action code to the ActionListener, records stats against startTime, and dismisses the
 * dialog.
 */
package com.vivo.mobilead.unified.base.popup;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.endcard.ShapeDrawableFactory;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AppDownloadInfo;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.AdModelType.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import androidx.annotation.NonNull;
import com.vivo.mobilead.unified.base.popup.dialog.NativeExpressAdLoader;
import com.vivo.mobilead.unified.base.popup.dialog.callback.ActionListener;
import com.vivo.mobilead.unified.base.popup.dialog.event.ClickEventInfo;
import com.vivo.mobilead.unified.base.widget.ContainerView;
import com.vivo.mobilead.unified.base.widget.NativeCallbackView;
import com.vivo.mobilead.unified.base.widget.NativeFallbackView;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.util.AdBackgroundUtils;
import com.vivo.mobilead.util.AdReportUtils;
import com.vivo.mobilead.util.ClickUtils;
import com.vivo.mobilead.util.ColorUtils2;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.IdGenerator;
import com.vivo.mobilead.util.PopupStatsRecorder;
import com.vivo.mobilead.util.TextFormatUtils;
import com.vivo.mobilead.util.image.loader.ImageLoader;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class AdDialog extends Dialog implements NativeExpressAdLoader<AdConfig>,
		View.OnTouchListener {

	/**
	 * The card that holds every visible child; it is wrapped in a FrameLayout that becomes the
	 * dialog content.
	 */
	private ContainerView container;
	private TextView skipButton;
	private TextView titleView;
	private NativeFallbackView iconView;
	private TextView nameView;
	private TextView descriptionView;
	private NativeCallbackView installButton;
	private ActionListener listener;
	private Context context;
	private boolean compact;
	/**
	 * touchX/touchY/rawX/rawY hold the last release on any view that uses this dialog as touch
	 * listener, and every click handler reads them.
	 */
	private int touchX;
	private int touchY;
	private int rawX;
	private int rawY;
	/**
	 * Passed to PopupStatsRecorder on click and skip; stays 0 unless setStartTime is called.
	 */
	private long startTime;

	/**
	 * Default title, split into two colored spans by initTitleView; setTitle can replace it later.
	 */
	private String titleText = StringDecoder2.decodeAndDecrypt(new byte[] {}, 62);
	private String installText = StringDecoder.decodeAndDecrypt(new byte[] {}, 58);
	private String buttonText = StringDecoder2.decodeAndDecrypt(new byte[] {}, 140);
	/**
	 * Stays null until bindAd gets a non-null ad; until then, card and icon clicks are ignored.
	 */
	private AdConfig ad = null;

	public AdDialog(@NonNull Context context, boolean compact) {
		super(context);
		this.context = context;
		this.compact = compact;
		// Views are built in the constructor so they exist before bindAd or setTitle touch them.
		initLayout();
	}

	private void initLayout() {

		// Window features must be requested before setContentView adds content, so this comes
		// first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		if (null != this.getWindow()) {
			this.getWindow().setBackgroundDrawable(IdGenerator.createDialogBackground(context));
		}

		container = new ContainerView(context);
		int cardWidth = DensityUtils.dip2px(context,
				304);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(cardWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		container.setLayoutParams(layoutParams);
		container.setOrientation(LinearLayout.VERTICAL);
		String backgroundColor = StringDecoder2.decodeAndDecrypt(new byte[] {}, 38);
		Drawable drawable = ShapeDrawableFactory.createRoundRect(getContext(), 30, backgroundColor);
		container.setBackground(drawable);

		FrameLayout frameLayout = new FrameLayout(context);

		frameLayout.addView(container);
		setContentView(frameLayout);

		// Taps outside the card do not close the dialog; it closes through the click handlers or
		// through dismiss.
		this.setCanceledOnTouchOutside(false);
		// Call order sets the vertical order of views inside the card.
		initTitleView();
		initIconView();
		initNameView();
		initDescriptionView();
		initInstallButton();
		initSkipButton();

		container.setOnTouchListener(this);
		container.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A card tap counts only when a listener is set, an ad is bound, and
				// ClickUtils.isClickable approves the ad.
				if (null != listener && null != ad && ClickUtils.isClickable(ad)) {
					Rect clickArea = null;
					boolean path = false;
					// If either NativeManager lookup throws, the click is still reported, with
					// clickArea null and path false.
					try {
						clickArea = NativeManager.getInstance().getArea(v);
						path = NativeManager.getInstance().handlerJump(v);
					}catch (Throwable ignore){}
					ClickEventInfo eventInfo = new ClickEventInfo(rawX, rawY, touchX, touchY, clickArea, path);
					// Code 505 marks a tap on the card or icon; the install button reports 503 and
					// the skip button 504.
					listener.onAction(v, 505, eventInfo, ((ClickConfig) null).clickSource);
					PopupStatsRecorder.getInstance().recordClick(startTime);
					// This overridden dismiss also resets the install button.
					dismiss();
				}
			}
		});
	}

	private void initTitleView() {
		titleView = new TextView(context);
		LinearLayout.LayoutParams titleLayoutParams =
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		titleLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		titleLayoutParams.topMargin = DensityUtils.dip2px(context, 20);
		if (compact) {
			titleLayoutParams.leftMargin = DensityUtils.dip2px(context, 20);
			titleLayoutParams.rightMargin = DensityUtils.dip2px(context, 20);
		}
		titleView.setLayoutParams(titleLayoutParams);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		// The title is colored in two spans split at the first occurrence of the separator string.
		// If the separator sits at index 3 of a 5-character title, the spans cover [0,3) and
		// [3,5).
		SpannableStringBuilder builder = new SpannableStringBuilder(titleText);
		String flag = StringDecoder.decodeAndDecrypt(new byte[]{}, 157);
		int dot = titleText.indexOf(flag);
		ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.parseColor(StringDecoder.decodeAndDecrypt(new byte[] {}, 63)));
		ForegroundColorSpan grayGpan = new ForegroundColorSpan(Color.parseColor(StringDecoder.decodeAndDecrypt(new byte[] {}, 165)));
		builder.setSpan(blackSpan, 0, dot, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.setSpan(grayGpan, dot, titleText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		titleView.setText(builder);
		titleView.setTypeface(Typeface.DEFAULT_BOLD);
		container.addView(titleView, titleLayoutParams);

	}

	private void initIconView() {
		iconView = new NativeFallbackView(context,
				DensityUtils.dip2px(context, 12));
		iconView.setScaleType(ImageView.ScaleType.FIT_XY);
		int iconWidth;
		int iconHeight;
		// Icon is a square: about 57.14dp in compact mode, about 66.67dp otherwise.
		if (compact) {
			iconWidth = DensityUtils.dip2px(context,
					57.142857F);
			iconHeight = DensityUtils.dip2px(context,
					57.142857F);
		} else {
			iconWidth = DensityUtils.dip2px(context,
					66.666664F);
			iconHeight = DensityUtils.dip2px(context,
					66.666664F);
		}
		LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(iconWidth, iconHeight);
		iconLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		iconLayoutParams.topMargin = DensityUtils.dip2px(context, 15);
		container.addView(iconView, iconLayoutParams);

		iconView.setOnTouchListener(this);
		// Same guard, code and stats as a card tap, so the icon behaves like the rest of the card.
		iconView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (null != listener && null != ad && ClickUtils.isClickable(ad)) {
					Rect clickArea = null;
					boolean path = false;
					try {
						clickArea = NativeManager.getInstance().getArea(v);
						path = NativeManager.getInstance().handlerJump(v);
					}catch (Throwable ignore){}
					ClickEventInfo eventInfo = new ClickEventInfo(rawX, rawY, touchX, touchY, clickArea, path);
					listener.onAction(v, 505, eventInfo, ((ClickConfig) null).clickSource);
					PopupStatsRecorder.getInstance().recordClick(startTime);
					dismiss();
				}
			}
		});
	}

	private void initNameView() {
		nameView = new TextView(context);
		LinearLayout.LayoutParams nameLayoutParams =
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// 40 / 3.0 gives about 13.33dp above the name.
		nameLayoutParams.topMargin = DensityUtils.dip2px(context, (float) (40 / 3.0));
		nameLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		nameView.setLayoutParams(nameLayoutParams);
		nameView.setTextColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[] {}, 164)));
		nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
		nameView.setEllipsize(TextUtils.TruncateAt.END);
		// These margins are set after setLayoutParams, but on the same object that addView
		// receives, so they still apply.
		nameLayoutParams.leftMargin = DensityUtils.dip2px(context, 15);
		nameLayoutParams.rightMargin = DensityUtils.dip2px(context, 15);
		// One line, cut with an ellipsis at the end, so long names never grow the card.
		nameView.setLines(1);
		nameView.setTypeface(Typeface.DEFAULT_BOLD);
		container.addView(nameView, nameLayoutParams);
	}

	private void initDescriptionView() {
		descriptionView = new TextView(context);
		LinearLayout.LayoutParams descLayoutParams =
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		descLayoutParams.topMargin = DensityUtils.dip2px(context, 10);
		descLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		descLayoutParams.leftMargin = descLayoutParams.rightMargin = DensityUtils.dip2px(context, 15);
		descriptionView.setLayoutParams(descLayoutParams);
		descriptionView.setTextColor(Color.parseColor(StringDecoder.decodeAndDecrypt(new byte[] {}, 109)));
		descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		descriptionView.setLines(1);
		descriptionView.setEllipsize(TextUtils.TruncateAt.END);
		container.addView(descriptionView, descLayoutParams);
	}

	private void initInstallButton() {
		// The button is reset before its install text is set; bindAd later fills in the
		// ad-specific text.
		installButton = new NativeCallbackView(context);
		installButton.reset();
		installButton.setInstallText(installText);
		int bottom_width = DensityUtils.dp2px(context, 206.66667f);
		int bottom_height = DensityUtils.dp2px(context, 46);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(bottom_width, bottom_height);
		// Together with the next check, the top margin ends up 15dp in compact mode and 20dp
		// otherwise.
		if (compact) {
		}else {
			layoutParams.topMargin = DensityUtils.dip2px(context, 20);
		}
		if (compact) {
			layoutParams.topMargin = DensityUtils.dip2px(context, 15);
		}
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		container.addView(installButton, layoutParams);
	}

	private void initSkipButton() {
		skipButton = new TextView(context);
		LinearLayout.LayoutParams skipLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		if (compact) {
		} else {
			skipLayoutParams.topMargin = DensityUtils.dip2px(context, 20);
		}
		// Same margin rule as the install button: 15dp in compact mode, 20dp otherwise.
		if (compact) {
			skipLayoutParams.topMargin = DensityUtils.dip2px(context, 15);
		}
		// The 20dp bottom margin is the space between the skip button and the card's lower edge.
		skipLayoutParams.bottomMargin = DensityUtils.dip2px(context, 20);
		skipLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		skipButton.setLayoutParams(skipLayoutParams);
		skipButton.setText(buttonText);
		skipButton.setTextColor(Color.parseColor(StringDecoder.decodeAndDecrypt(new byte[] {}, 67)));
		skipButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		skipButton.setTypeface(Typeface.DEFAULT_BOLD);
		// Added without explicit params, so the params given to setLayoutParams above are used.
		container.addView(skipButton);
		skipButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Skipping needs only a listener, not a bound ad. The event carries no click area,
				// and the skip is recorded through recordSkip.
				if (null != listener) {
					ClickEventInfo eventInfo = new ClickEventInfo(rawX, rawY, touchX, touchY);
					listener.onAction(v, 504, eventInfo, ((ClickConfig) null).clickSource);
					PopupStatsRecorder.getInstance().recordSkip(startTime);
					dismiss();
				}
			}
		});
		skipButton.setOnTouchListener(this);
	}

	@Override
	public void refreshDescription() {
		if (compact) {
			descriptionView.setText(TextFormatUtils.format(
					StringDecoder2.decodeAndDecrypt(new byte[] {}, 68),
					StringDecoder.decodeAndDecrypt(new byte[] {}, 238),
					StringDecoder2.decodeAndDecrypt(new byte[] {}, 77),
					StringDecoder.decodeAndDecrypt(new byte[] {}, 210)));
		}
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	@Override
	public void setDismissListener(DialogInterface.OnDismissListener listener) {
		this.setOnDismissListener(listener);
	}

	@Override
	public void setShowListener(DialogInterface.OnShowListener listener) {
		this.setOnShowListener(listener);
	}

	@Override
	public void bindAd(AdConfig ad) {
		if (null == ad) {
			return;
		}
		this.ad = ad;
		// Both name and description stay empty when the ad gives no source for them, which clears
		// the views.
		String iconUrl = "";
		String name = "";
		String description = "";
		if (null != iconView) {
			iconUrl = AdBackgroundUtils.getIconUrl(this.ad);
			// Loading is asynchronous, and both callbacks post to the container so the view
			// changes run on its thread. A loaded bitmap is shown directly. File data (bytes or a
			// cache path) goes to the GIF path with a rounded overlay color.
			ImageLoader.getInstance().loadWith(iconUrl, new ImageLoadCallback() {
				@Override
				public void onBitmapLoaded(String url, Bitmap bitmap) {
					container.post(new SafeRunnable() {
						@Override
						public void safelyRun() {
							if (bitmap != null) {
								iconView.setImageBitmap(bitmap);
							}
						}
					});
				}

				@Override
				public void onFileLoaded(String url, final byte[] bytes, final File cachePath) {
					container.post(new SafeRunnable() {
						@Override
						public void safelyRun() {
							if (bytes != null || cachePath != null) {
								String color = StringDecoder2.decodeAndDecrypt(new byte[] {}, 175);
								iconView.setGifRoundWithOverlayColor(ColorUtils2.parseColor(color));
								iconView.setGifData(bytes, cachePath);
							}
						}
					});
				}
			});
		}

		AppDownloadInfo ruleInfo = ad.getRuleInfo();

		// The name comes from the rule info when present, otherwise from the app info. The
		// description is taken only when one of those two exists.
		if (null != ruleInfo) {
			name = ad.getRuleInfo().getAppName();
			description = ad.getDesc();
		} else {
			if (null != ad.getAppInfo()) {
				name = ad.getAppInfo().getAppTitle();
				description = ad.getDesc();
			}
		}

		// The report info name is used only when both earlier sources left the name empty.
		if (TextUtils.isEmpty(name) && null != ad.getReportInfo()) {
			name = ad.getReportInfo().getAppName();
		}
		nameView.setText(name);
		descriptionView.setText(description);

		// Text comes from the ad and is refreshed first, then size and typeface are set on the
		// result.
		installButton.setText(this.ad);
		installButton.refresh();
		installButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		installButton.setTypeface(Typeface.DEFAULT_BOLD);
		installButton.setOnAWClickListener(new AdWidgetClickListener() {
			@Override
			public void onClick(View clickView, AdClickInfo adClickInfo) {
				// An install click also needs the widget's AdClickInfo, whose area, jump flag and
				// trigger type are passed on instead of NativeManager lookups.
				if (null != listener && null != AdDialog.this.ad && null != adClickInfo) {
					ClickEventInfo clickEventInfo = new ClickEventInfo(rawX, rawY, touchX, touchY, adClickInfo.area, adClickInfo.jump);
					listener.onAction(clickView, 503, clickEventInfo, adClickInfo.triggerType);
					PopupStatsRecorder.getInstance().recordClick(startTime);
					dismiss();
				}
			}
		});
		installButton.setOnTouchListener(this);
		// Scene 1 gets its button text from AdReportUtils; scene is 0 unless setScene ran before
		// this call.
		if (scene == 1) {
			AdReportUtils.bindButtonText(getContext(), 1, this.ad, installButton);
		}
	}

	@Override
	public void setListener(ActionListener listener) {
		this.listener = listener;
	}

	@Override
	public void dismiss() {
		// The install button is reset after the dialog closes, so a reused dialog starts from its
		// reset state.
		super.dismiss();
		if (null != installButton) {
			installButton.reset();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only releases update the shared coordinates. Returning false leaves the event to the
		// view's own handling, so click listeners still fire.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			touchX = (int) event.getX();
			touchY = (int) event.getY();
			rawX = (int) event.getRawX();
			rawY = (int) event.getRawY();
		}
		return false;
	}

	private int scene;
	@Override
	public void setScene(int scene) {
		this.scene = scene;
	}

	@Override
	public void setTitle(String title) {
		// A null or empty title keeps the current text. Otherwise the split point is the last
		// occurrence of the separator: without one, the whole title gets one color; with one, text
		// before it and text from it to the end get different colors.
		if (!TextUtils.isEmpty(title)) {
			SpannableStringBuilder builder = new SpannableStringBuilder(title);
			String regex = StringDecoder.decodeAndDecrypt(new byte[]{}, 85);
			int lastIndexOf = title.lastIndexOf(regex);
			if (lastIndexOf == -1) {
				ForegroundColorSpan grayGpan = new ForegroundColorSpan(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[] {}, 167)));
				builder.setSpan(grayGpan, 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}else {
				ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[] {}, 220)));
				ForegroundColorSpan grayGpan = new ForegroundColorSpan(Color.parseColor(StringDecoder.decodeAndDecrypt(new byte[] {}, 75)));
				builder.setSpan(blackSpan, 0, lastIndexOf, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				builder.setSpan(grayGpan, lastIndexOf, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			titleView.setText(builder);
		}
	}

}
