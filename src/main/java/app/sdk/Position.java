/*
 * Integer placement constants for two axes, where several names share the values -1, 0 and 1.
 */
package app.sdk;

public @interface Position {
    int BOTTOM = -1;
    int CENTER = 0;
    int DEFAULT_X = -1;
    int DEFAULT_y = 1;
    int LEFT = -1;
    int RIGHT =1;
    int TOP = 1;
}
