package sdk.analytics.registry.common.service.callback;

/**
 * Told when an analytics step has finished.
 */
public interface FinishCallback {
    void onFinish();
}
