package app.registry2.analytics;

import android.app.Activity;
import android.content.Context;

/**
 * The SDK's launch event, toast and dialog calls (SdkServiceImpl).
 */
public interface AnalyticsService {
    void sendLaunchEvent(Context context, String tag, String event, String label);

    void showToast(Activity context, String message);

    void showDialog(Activity context, String title, String message);

    void showAlert(Activity context, String message);
}
