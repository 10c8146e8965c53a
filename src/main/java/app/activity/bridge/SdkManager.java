package app.activity.bridge;

/** The game SDK's calls, on its native bridge. */
public class SdkManager {

    private static final SdkManager INSTANCE = new SdkManager();

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public void openUserAgreement() {
        SdkNativeBridge.openUserAgreement();
    }

    public void openPrivacyPolicy() {
        SdkNativeBridge.openPrivacyPolicy();
    }

    public void openMoreGame() {
        SdkNativeBridge.openMoreGame();
    }

    public String getConfigVigameValue(String key) {
        return SdkNativeBridge.getConfigVigameValue(key);
    }
}
