/*
 * An empty final class with no members; nothing in it runs.
 */
package app.ads.util;

public final class Placeholder {
}
