/*
 * Implements the AnalyticsService, marked @ServiceImpl, with native launch events and three
 * Activity UI calls: toast, dialog and alert. ShowDialogRunnable and ShowAlertRunnable are each
 * built from this class plus the same arguments as showDialog and showAlert.
 */
package app.sdk.ui.service;

import android.app.Activity;
import android.content.Context;
import android.support.util.xgtgU8lt;

import com.razerdp.annotations.modules.ServiceImpl;

import app.registry2.analytics.AnalyticsService;

@ServiceImpl
public class SdkServiceImpl implements AnalyticsService {
    // Native method registration for this class.
    static {
        xgtgU8lt.classes3Init0(94);
    }

    @Override
    public native void sendLaunchEvent(Context context, String tag, String event, String label);

    @Override
    public native void showToast(Activity context, String message);

    @Override
    public native void showDialog(Activity context, String title, String message);

    @Override
    public native void showAlert(Activity context, String message);
}
