/*
 * Empty final class that declares no constants or other members.
 */
package app.ad.util;

public final class FileCacheConstants {
}
