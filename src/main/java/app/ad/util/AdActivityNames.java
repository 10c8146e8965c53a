/*
 * Returns activity and service class names configured through CustomPkgConstants, falling back to
 * a built-in name when the configured value is null. Each getter reads the constant afresh on
 * every call.
 */
package app.ad.util;

import com.qq.e.comm.constants.CustomPkgConstants;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

public class AdActivityNames {
    public static String getAdActivityName() {
        String activityName = CustomPkgConstants.getADActivityName();
        // An empty string is returned as it is; only null takes the fallback.
        return activityName == null ? XorDecoder.decode(new byte[]{}, 66) : activityName;
    }

    public static String getPortraitAdActivityName() {
        String activityName = CustomPkgConstants.getPortraitADActivityName();
        return activityName == null ? StringDecryptor.decryptString(new byte[]{}, 10) : activityName;
    }

    public static String getDownloadServiceName() {
        String serviceName = CustomPkgConstants.getDownLoadServiceName();
        return serviceName == null ? XorDecoder.decode(new byte[]{}, 242) : serviceName;
    }
}
