/*
 * Thread with a native run that holds the PayManager and order id given at construction; both
 * fields are final, so run sees them once start is called.
 */
package app.account.model;

import android.support.util.xgtgU8lt;

public class OrderSubmitThread extends Thread {

    public final PayManager manager;
    public final String orderId;

    static {
        xgtgU8lt.classes3Init0(447);
    }

    public OrderSubmitThread(final PayManager manager, final String orderId){
        super();
        this.manager = manager;
        this.orderId = orderId;
    }

    @Override
    public native void run();
}
