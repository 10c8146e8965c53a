/*
 * Runnable that carries an AccountManager into a native run method, so the work can be handed to
 * an executor or handler.
 */
package app.account.ui;

import android.support.util.xgtgU8lt;

public class AccountManager$LoginRunnable implements Runnable {

    public final AccountManager manager;

    static {
        xgtgU8lt.classes3Init0(204);
    }

    public AccountManager$LoginRunnable(AccountManager manager) {
        this.manager = manager;
    }

    @Override
    public native void run();
}
