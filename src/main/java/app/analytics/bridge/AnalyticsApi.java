package app.analytics.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import java.util.HashMap;
import java.util.List;
import javax.microedition.khronos.opengles.GL10;

/**
 * The analytics SDK's calls, one backend each (SdkBridge).
 */
public abstract class AnalyticsApi {
    public abstract boolean init(Context app);

    public abstract void setOpenGLContext(GL10 gl10);

    public abstract void setDebugMode(boolean isDebug);

    public abstract void onCreate(Activity act);

    public abstract void onResume(Activity act);

    public abstract void onPause(Activity act);

    public abstract void onDestroy(Activity act);

    public abstract void onActivityResult(Activity a, int requestCode, int resultCode, Intent data);

    public abstract void applicationAttachBaseContext(Application app);

    public abstract void applicationOnCreate(Application app);

    public abstract void onPageStart(String pageName);

    public abstract void onPageEnd(String pageName);

    public abstract void event(Context app, String eventId);

    public abstract void event(Context app, String eventId, String label);

    public abstract void event(Context app, String eventId, HashMap<String, String> attributes);

    public abstract void eventValue(Context app, String eventId, HashMap<String, String> attributes, int num);

    public abstract void profileSignIn(String puid);

    public abstract void profileSignIn(String puid, String provider);

    public abstract void profileSignOff();

    public abstract void setPlayerLevel(int level);

    public abstract void startLevel(String level);

    public abstract void finishLevel(String level, String name);

    public abstract void failLevel(String level, String name);

    public abstract void pay(double cash, double coin, int source);

    public abstract void buy(String item, int itemNumber, double priceInVirtualCurrency);

    public abstract void use(String item, int itemNumber, double pricaInVirtualCurrency);

    public abstract void bonus(String item, int itemNumber, double pricaInVirtualCurrency, int trigger);

    public abstract void bonus(double coin, int source);

    public abstract void pay(double cash, String iapId, int num, double price, int guiderType);

    public abstract void setFirstLaunchEvent(Context context, List<String> list);
}
