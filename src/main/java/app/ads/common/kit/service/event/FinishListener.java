package app.ads.common.kit.service.event;

/**
 * Told when a service has finished its configuration; called by native code.
 */
public interface FinishListener {
}
