/*
 * An empty interface that declares no methods, so implementing it only tags a type.
 */
package app.ui.listener;

public interface Marker {
}
