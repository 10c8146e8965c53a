/*
 * Runnable with a native run, bound to the PayManager passed at construction.
 */
package app.account.model;

import android.support.util.xgtgU8lt;

public class PayRunnable implements Runnable{
  public final PayManager manager;

  static {
      xgtgU8lt.classes3Init0(551);
  }

  public PayRunnable(final PayManager manager){
      this.manager = manager;
  }

  @Override
  public native void run();

}
