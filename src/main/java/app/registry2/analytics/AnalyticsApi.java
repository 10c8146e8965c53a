package app.registry2.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import java.util.HashMap;

/**
 * The analytics SDK's calls (AnalyticsSdkImpl).
 */
public interface AnalyticsApi {
    void init(Context context);

    void attachApplication(Application application, Context context);

    void applicationOnCreate(Application application);

    void onCreate(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void crashUpload(String host, HashMap<String, Object> params);

    void event(Context context, String eventId, HashMap<String, String> params);

    void profileSignOff();
}
