/*
 * Shows a privacy consent dialog and remembers acceptance for each app version code in
 * preferences. check() compares the stored version code and accepted flag with the running app's
 * version code. A match calls the confirm listener directly, and anything else opens the dialog.
 * In the dialog, two key phrases are highlighted and open the user agreement or the privacy policy
 * by reflection; exit reports cancel and stores nothing, while enter reports confirm and then
 * stores the version code and flag. Set listeners before check(), which may call confirm at once.
 */
package com.landeno.privacyview;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.lang.reflect.Method;

import app.floatmenu.DeviceInfo;
import app.floatmenu.PrefsHelper;

public class PrivicyHelper {

    /**
     * Preference keys: one for the accepted flag, one for the version code that acceptance belongs
     * to.
     */
    private static String SP_PRIVACY = "sp_privacy";
    private static String SP_VERSION_CODE = "sp_version_code";
    /**
     * Static, so every instance shares these and each check() overwrites them. The enter button
     * stores currentVersionCode as check() last set it, which is 0 if check() never ran.
     */
    private static boolean isCheckPrivacy;
    private static long currentVersionCode, versionCode;

    private Context act;

    public PrivicyHelper(Context act) {
        this.act = act;
    }

    public void check() {
        currentVersionCode = DeviceInfo.getAppVersionCode(act);
        // With nothing stored, versionCode is 0 and the flag is false, so the dialog is shown.
        versionCode = (long)PrefsHelper.get(act, SP_VERSION_CODE, 0l);
        isCheckPrivacy = (boolean) PrefsHelper.get(act, SP_PRIVACY, false);

        // Acceptance holds only for the same version: accepted on version code 5, then updated to
        // 6, gives 5 != 6, and the dialog shows again.
        if (isCheckPrivacy && (versionCode == currentVersionCode)) {
            // No dialog and no prefs write on this path; with no confirm listener set, nothing
            // happens at all.
            if (mConfirmClickListener != null) {
                mConfirmClickListener.onClick();
            }
        } else {
            showPrivacy();
        }
    }

    /**
     * Both listeners start null, and each call site checks for null before calling.
     */
    private OnSweetClickListener mCancelClickListener;
    private OnSweetClickListener mConfirmClickListener;

    /**
     * Returns this so the setters can be chained before check().
     */
    public PrivicyHelper setCancelClickListener(OnSweetClickListener listener) {
        mCancelClickListener = listener;
        return this;
    }

    public PrivicyHelper setConfirmClickListener(OnSweetClickListener listener) {
        mConfirmClickListener = listener;
        return this;
    }

    public interface OnSweetClickListener {
        void onClick();
    }

    public void showPrivacy() {
        showPrivacy(true);
    }

    public void showPrivacy(boolean isClose) {

        PrivacyDialog dialog = new PrivacyDialog(act);
        // Views are found by the ids ResourceUtil returns for these names.
        TextView tv_details = (TextView) dialog.findViewById(ResourceUtil.getId(act.getApplicationContext(), "tv_privacy_tips"));
        TextView btn_exit = (TextView) dialog.findViewById(ResourceUtil.getId(act.getApplicationContext(), "btn_exit"));
        TextView btn_enter = (TextView) dialog.findViewById(ResourceUtil.getId(act.getApplicationContext(), "btn_enter"));

        dialog.show();

        String highlightKey1 = act.getResources().getString(ResourceUtil.getStringId(act.getApplicationContext(), "privacy_tips_key1"));
        String highlightKey2 = act.getResources().getString(ResourceUtil.getStringId(act.getApplicationContext(), "privacy_tips_key2"));
        String destText = act.getResources().getString(ResourceUtil.getStringId(act.getApplicationContext(), "privacy_tips"));

        // indexOf finds only the first occurrence and returns -1 when the phrase is missing, which
        // makes the setSpan calls below throw IndexOutOfBoundsException. Example: text "Read the
        // Terms and Privacy" with key1 "Terms" gives start1 = 9 and a span over 9..14.
        int start1 = destText.indexOf(highlightKey1);
        int start2 = destText.indexOf(highlightKey2);
        SpannableString webContent = new SpannableString(destText);
        webContent.setSpan(new ForegroundColorSpan(act.getResources().getColor(ResourceUtil.getColorId(act.getApplicationContext(), "colorBlue"))), start1, start1 + highlightKey1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        webContent.setSpan(new ForegroundColorSpan(act.getResources().getColor(ResourceUtil.getColorId(act.getApplicationContext(), "colorBlue"))), start2, start2 + highlightKey2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // With dip set to true, the size is 18 density-independent pixels, so the phrases scale
        // with screen density.
        webContent.setSpan(new AbsoluteSizeSpan(18, true), start1, start1 + highlightKey1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        webContent.setSpan(new AbsoluteSizeSpan(18, true), start2, start2 + highlightKey2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // The color, size and click spans share the same bounds, so each key phrase is colored,
        // enlarged and clickable as one unit; this one covers key1.
        webContent.setSpan(new ClickableSpan() {
                               @Override
                               public void onClick(View widget) {
                                   // Open the user agreement through the singleton found by reflection
                                   Class<?> aClass = null;
                                   try {
                                       // newInstance needs an accessible no-arg constructor, and
                                       // getInstance is invoked with the Class as receiver, which
                                       // Java ignores only for a static method. Any failure, such
                                       // as a missing class or method, is caught, and the tap does
                                       // nothing.
                                       aClass = Class.forName("app.bridge3.SdkManager");
                                       Object created = aClass.newInstance();
                                       aClass = created.getClass();
                                       Method method = aClass.getMethod("getInstance");
                                       Object sdkManager = method.invoke(aClass);
                                       method = aClass.getMethod("openUserAgreement");
                                       method.invoke(sdkManager);
                                   } catch (Exception e) {
                                   }
                               }

                               @Override
                               public void updateDrawState(TextPaint ds) {
                                   // With no underline, the links stand out only by color and
                                   // size.
                                   ds.setUnderlineText(false);
                               }
                           }
                , start1, start1 + highlightKey1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);


        // Same reflection path as above, over key2, ending in openPrivacyPolicy.
        webContent.setSpan(new ClickableSpan() {
                               @Override
                               public void onClick(View widget) {
                                   // Open the privacy policy through the singleton found by reflection
                                   Class<?> aClass = null;
                                   try {
                                       aClass = Class.forName("app.bridge3.SdkManager");
                                       Object created = aClass.newInstance();
                                       aClass = created.getClass();
                                       Method method = aClass.getMethod("getInstance");
                                       Object sdkManager = method.invoke(aClass);
                                       method = aClass.getMethod("openPrivacyPolicy");
                                       method.invoke(sdkManager);
                                   } catch (Exception e) {
                                   }
                               }

                               @Override
                               public void updateDrawState(TextPaint ds) {
                                   ds.setUnderlineText(false);
                               }
                           }
                , start2, start2 + highlightKey2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // A transparent highlight avoids a colored background on tap. LinkMovementMethod routes
        // taps to the ClickableSpans; without it their onClick never fires.
        tv_details.setHighlightColor(Color.TRANSPARENT);
        tv_details.setMovementMethod(LinkMovementMethod.getInstance());
        tv_details.setText(webContent);

        WindowManager wm = (WindowManager) act.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();  //为获取屏幕宽、高

        android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // Example: on a 1080 x 2340 pixel display, width becomes 864 and y becomes -351.
        params.width = (int) (display.getWidth() * 0.8); //宽度为屏幕宽度的0.8
        params.y = -(int) (display.getHeight() * 0.15); //向上移动x距离
        // Edited attributes take effect only once they are written back to the window.
        dialog.getWindow().setAttributes(params);


        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel reports and dismisses but writes no prefs, so the next check() shows the
                // dialog again.
                if (mCancelClickListener != null) {
                    mCancelClickListener.onClick();
                }
                dialog.dismiss();
            }
        });

        btn_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener runs before the prefs are written, so if it throws, acceptance is
                // not stored.
                if (mConfirmClickListener != null) {
                    mConfirmClickListener.onClick();
                }

                dialog.dismiss();

                // With both values stored, the next check() on this version skips the dialog and
                // calls confirm directly.
                PrefsHelper.put(act, SP_VERSION_CODE, currentVersionCode);
                PrefsHelper.put(act, SP_PRIVACY, true);
            }
        });

    }

}
