/*
 * Five distinct integer channel codes, numbered 1001 to 1005, declared as constants on an
 * annotation type.
 */
package app.constant;

public @interface Channel {
    /** oppo **/
    final int CHANNEL_OPPO = 1001;
    /** vivo **/
    final int CHANNEL_VIVO = 1002;
    /** 华为 **/
    final int CHANNEL_HUAWEI = 1003;
    /** 荣耀 **/
    final int CHANNEL_HONOR = 1005;
    /** 小米 **/
    final int CHANNEL_XIAOMI = 1004;
}
