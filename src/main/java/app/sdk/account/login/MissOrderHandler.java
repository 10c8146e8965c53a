/*
 * Implements the SDK's missed-order event handler, whose single process method hands the received
 * list of events to native code.
 */
package app.sdk.account.login;

import android.support.util.PFm5Lgp2X8;

import com.vivo.unionsdk.open.MissOrderEventHandler;

import java.util.List;

/**
 * 掉单信息
 */
public class MissOrderHandler implements MissOrderEventHandler {

    static {
        PFm5Lgp2X8.classes3Init0(582);
    }

    public MissOrderHandler(LoginManager loginManager) {

    }

    @Override
    public native void process(List events);
}
