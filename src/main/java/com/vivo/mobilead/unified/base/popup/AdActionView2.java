/*
 * Builds a vertical panel with 20dp padding on every side, holding a bold title, a smaller
 * subtitle, and a row of two text buttons. Both buttons forward their clicks to one optional
 * ActionButtonListener, which is set through setActionClickListener. dispatchTouchEvent runs
 * before the children see an event and stores the coordinates of each finger release. A button's
 * click handler then reads those stored values to build its ClickEventInfo. With no listener set,
 * clicks do nothing.
 */
package com.vivo.mobilead.unified.base.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.mobilead.model.AdModelType.ClickConfig;
import com.vivo.mobilead.unified.base.popup.dialog.event.ClickEventInfo;
import com.vivo.mobilead.unified.base.webbridge.ActionButtonListener;
import com.vivo.mobilead.util.DensityUtils;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class AdActionView2 extends LinearLayout {

	private TextView titleView;
	private TextView subtitleView;
	private TextView rightButton;
	private TextView leftButton;

	/**
	 * touchX/touchY hold the last release point relative to this view, and rawX/rawY hold it in
	 * screen coordinates; all four stay 0 until the first ACTION_UP.
	 */
	private int touchX;
	private int touchY;
	private int rawX;
	private int rawY;
	/**
	 * Stays null until setActionClickListener is called; both click handlers check it before
	 * reporting.
	 */
	private ActionButtonListener actionListener;


	public AdActionView2(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setPadding(
				DensityUtils.dip2px(context, 20),
				DensityUtils.dip2px(context, 20),
				DensityUtils.dip2px(context, 20),
				DensityUtils.dip2px(context, 20)
		);
		setGravity(Gravity.CENTER_HORIZONTAL);
		//标题
		titleView = new TextView(context);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		titleView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
		titleView.setTextColor(Color.BLACK);
		titleView.setText(StringDecoder.decodeAndDecrypt(new byte[] {}, 82));
		titleView.setGravity(Gravity.CENTER);
		LayoutParams titleLayoutParams =
				new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		addView(titleView, titleLayoutParams);
		//子标题
		subtitleView = new TextView(context);
		subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 13.33);
		subtitleView.setTextColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[] {}, 0)));
		subtitleView.setText(StringDecoder2.decodeAndDecrypt(new byte[] {}, 63));
		LayoutParams subtitleLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		subtitleLayoutParams.topMargin = DensityUtils.dip2px(context, 13.33F);
		addView(subtitleView, subtitleLayoutParams);

		//按钮
		LinearLayout buttonContainer = new LinearLayout(context);
		buttonContainer.setOrientation(HORIZONTAL);
		LayoutParams buttonsContainerLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		buttonsContainerLayoutParams.topMargin = DensityUtils.dip2px(context, 34.67F);
		leftButton = new TextView(context);
		leftButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 14.67);
		leftButton.setTextColor(Color.parseColor(StringDecoder2.decodeAndDecrypt(new byte[] {}, 226)));
		leftButton.setText(StringDecoder2.decodeAndDecrypt(new byte[] {}, 34));
		leftButton.setGravity(Gravity.CENTER);
		LayoutParams leftButtonLayoutParams =
				new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Both buttons use MATCH_PARENT width with weight 1, so LinearLayout gives each half the
		// row: in a 300px row, the leftover space is 300 - 600 = -300, and each button gets 300 +
		// (-300 / 2) = 150px.
		leftButtonLayoutParams.weight = 1;
		buttonContainer.addView(leftButton, leftButtonLayoutParams);
		leftButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (actionListener != null) {
					// The coordinates come from the release that produced this click, captured in
					// dispatchTouchEvent.
					ClickEventInfo eventInfo = new ClickEventInfo(rawX, rawY, touchX, touchY);
					actionListener.onLeftClick(v, eventInfo, ((ClickConfig) null).clickSource);
				}
			}
		});

		rightButton = new TextView(context);
		rightButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 14.67);
		rightButton.setTextColor(Color.parseColor(StringDecoder.decodeAndDecrypt(new byte[] {}, 51)));
		rightButton.setText(StringDecoder.decodeAndDecrypt(new byte[] {}, 90));
		rightButton.setGravity(Gravity.CENTER);
		LayoutParams rightButtonLayoutParams =
				new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		rightButtonLayoutParams.weight = 1;
		buttonContainer.addView(rightButton, rightButtonLayoutParams);
		rightButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (actionListener != null) {
					// Same reporting as the left button, but through onRightClick.
					ClickEventInfo eventInfo = new ClickEventInfo(rawX, rawY, touchX, touchY);
					actionListener.onRightClick(v, eventInfo, ((ClickConfig) null).clickSource);
				}
			}
		});
		addView(buttonContainer, buttonsContainerLayoutParams);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Only the release is recorded; down and move events leave the stored coordinates
		// untouched.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			touchX = (int) event.getX();
			touchY = (int) event.getY();
			rawX = (int) event.getRawX();
			rawY = (int) event.getRawY();
		}
		// The event is passed on unchanged and super's result is returned, so recording never
		// consumes a touch.
		return super.dispatchTouchEvent(event);
	}

	/**
	 * Replaces any earlier listener; passing null turns click reporting off.
	 */
	public void setActionClickListener(ActionButtonListener l) {
		this.actionListener = l;
	}
}
