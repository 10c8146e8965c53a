/*
 * Empty interface used as a parameter type of AdEventSender.reportExposure.
 */
package app.ad.sdk.core.base.model.bridge.listener;

public interface Listener {
}
