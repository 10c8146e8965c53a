package app.ads.bridge.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ad.sdk.agent.AdItem;

/**
 * The actions of one ad: the links its views open, registered by action name. A click on the
 * privacy, permission or introduce link opens the page registered under that action's name.
 */
public abstract class AdActionRegistry {
    private final Context context;
    private final AdItem adItem;
    private final ActionGroup actions = new ActionGroup();

    public AdActionRegistry(Context context, AdItem adItem) {
        this.context = context;
        this.adItem = adItem;
    }

    public AdItem getADParam() {
        return adItem;
    }

    public ActionGroup getActionRegistry() {
        return actions;
    }

    public void onViewClick(ActionGroup.ActionType type, View view) {
        String url = actions.get(type.name());
        if (!TextUtils.isEmpty(url)) {
            Context from = view != null ? view.getContext() : context;
            from.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public abstract String getButtonText();

    public abstract String getDesc();

    public abstract View getMediaView();

    public abstract String getTitle();

    /** The registered actions: a name and the link it opens. */
    public static class ActionGroup {
        private final Map<String, String> links = new HashMap<>();

        public enum ActionType {
            INTRODUCE, PERMISSION, PRIVACY
        }

        public synchronized void register(String name, String link) {
            links.put(name, link);
        }

        public synchronized String get(String name) {
            return links.get(name);
        }
    }

    /** Told about the ad's events. */
    public interface AdEventListener {
    }

    /** Binds the ad's content to views. */
    public interface AdViewBinder {
    }

    /** The download of the ad's app. */
    public interface DownloadEvents {
        void downloadActive(int percent);

        void downloadFailed(int status, String message);

        void downloadFinished();

        void appInstalled();
    }

    /** Told when the ad's layout is ready for its clickable views. */
    public interface LayoutCallback {
        void registerAd(AdLayoutHolder holder, List<View> clickViews, FrameLayout.LayoutParams layoutParams);
    }
}
