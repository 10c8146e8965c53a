/*
 * Empty interface with no methods, usable only as a type tag.
 */
package app.player.util;

public interface Marker {
}
