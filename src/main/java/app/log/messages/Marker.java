/*
 * Empty interface with no methods, usable only as a type tag.
 */
package app.log.messages;

public interface Marker {}
