package app.popup;

import android.content.Context;

import app.sdk.core.AppContextHolder;

/** The SDK's settings, kept in a preferences file of their own. */
public class PopupDialog {

    private static final String KEY_GAME_ACTIVITY = "game_activity";
    private static final PopupDialog INSTANCE = new PopupDialog();

    public static PopupDialog getInstance() {
        return INSTANCE;
    }

    public static PopupDialog getConfig() {
        return INSTANCE;
    }

    /** The value set under key, or "" when there is none. */
    public String getString(String key) {
        return AppContextHolder.getInstance().getContext()
                .getSharedPreferences("popup_config", Context.MODE_PRIVATE).getString(key, "");
    }

    public String getConfigValue(String key) {
        return getString(key);
    }

    /** The name of the game's activity. */
    public String getSource() {
        return getString(KEY_GAME_ACTIVITY);
    }

    public String getGameActivityName() {
        return getSource();
    }
}
