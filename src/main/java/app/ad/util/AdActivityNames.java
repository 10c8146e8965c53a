package app.ad.util;

import com.qq.e.comm.constants.CustomPkgConstants;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

public class AdActivityNames {
    public static String getAdActivityName() {
        String str = CustomPkgConstants.getADActivityName();
        return str == null ? XorDecoder.decode(new byte[]{}, 66) : str;
    }

    public static String getPortraitAdActivityName() {
        String str = CustomPkgConstants.getPortraitADActivityName();
        return str == null ? StringDecryptor.decryptString(new byte[]{}, 10) : str;
    }

    public static String getDownloadServiceName() {
        String str = CustomPkgConstants.getDownLoadServiceName();
        return str == null ? XorDecoder.decode(new byte[]{}, 242) : str;
    }
}
