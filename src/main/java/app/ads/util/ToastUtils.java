/*
 * Builds a centered custom toast whose view is a padded white-on-black TextView with a rounded
 * background, using the context from AppContext. showToastInBackground moves the work to the main
 * thread through MainThreadPoster and drops anything thrown. showToast and showToastDirect show
 * the toast at once, so their caller must be on a thread able to show a Toast.
 */
package app.ads.util;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import app.ad.util.MainThreadPoster;
import app.ad.context.AppContext;

public class ToastUtils {

	public static Toast createToast(String message) {
		Context context = AppContext.getInstance().getContext();

		TextView textView = new TextView(context);
		textView.setText(message);
		// Padding is 20dp horizontally and 12dp vertically, converted by ScreenSize.dpToPx for the
		// device density.
		textView.setPadding(
				ScreenSize.dpToPx(context, 20),
				ScreenSize.dpToPx(context, 12),
				ScreenSize.dpToPx(context, 20),
				ScreenSize.dpToPx(context, 12));
		textView.setTextColor(Color.WHITE);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		textView.setBackgroundDrawable(ShapeDrawables.createUniformRoundRect(60.0F, Color.BLACK, 100));

		Toast toast = new Toast(context);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setView(textView);

		return toast;
	}

	public static void showToastInBackground(
			final String message
	) {
		MainThreadPoster.runOrPost(new Runnable() {
			@Override
			public void run() {
				try {
					// Any failure while building or showing the toast is dropped silently, so
					// callers get no signal.
					showToast(message);
				} catch (Throwable e) {
				}
			}
		});
	}

	public static void showToast(String message) {
		showToastDirect(message);
	}

	public static void showToastDirect(String message) {
		Toast toast = createToast(message);
		// The duration is set here on every call because createToast leaves it unset.
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}
}
