/*
 * Receives the vivo SDK's list of missed-order events and handles it in a native process method
 * once the static block has run.
 */
package app.account.ui;

import android.support.util.xgtgU8lt;

import com.vivo.unionsdk.open.MissOrderEventHandler;

import java.util.List;

public class AccountManager$MissOrderHandler implements MissOrderEventHandler {
    static {
        xgtgU8lt.classes3Init0(554);
    }

    public AccountManager$MissOrderHandler(AccountManager manager) {}

    @Override
    public native void process(List missOrderEventList);
}
