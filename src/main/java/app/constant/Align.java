/*
 * Integer alignment constants where top and right are 1, bottom and left are -1 and center is 0;
 * the defaults equal top and left.
 */
package app.constant;

public @interface Align {
    /** 默认 **/
    public static final int DEFAULT_y = 1;
    public static final int DEFAULT_X = -1;

    /** 上 **/
    static final int TOP = 1;
    /** 下 **/
    static final int BOTTOM = -1;
    /** 左 **/
    static final int LEFT = -1;
    /** 右 **/
    static final int RIGHT = 1;
    /** 居中 **/
    static final int CENTER = 0;
}
