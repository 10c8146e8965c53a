/*
 * Resolves the component names for the download service and the ad activities. Each method prefers
 * the customized name from CustomPkgConstants and falls back to a decoded built-in name when the
 * customized one is null.
 */
package app.ads.util;

import com.qq.e.comm.constants.CustomPkgConstants;

import app.crypto.codec.StringDecoder;

public class AdActivityNames {
    //获取下载服务的名称，未自定义时返回默认名称
    public static String getDownLoadServiceName() {
        String name = CustomPkgConstants.getDownLoadServiceName();
        // Only null triggers the fallback, so an empty customized name is returned as it is.
        if (null == name) name = StringDecoder.decode(new byte[]{}, 73);
        return name;
    }
    //获取广告 Activity 的名称，未自定义时返回默认名称
    public static String getADActivityName() {
        String name = CustomPkgConstants.getADActivityName();
        if (null == name) name = StringDecoder.decode(new byte[]{}, 2);
        return name;
    }
    //获取竖屏广告 Activity 的名称，未自定义时返回默认名称
    public static String getPortraitADActivityName() {
        String name = CustomPkgConstants.getPortraitADActivityName();
        if (null == name) name = StringDecoder.decode(new byte[]{}, 238);
        return name;
    }
}
