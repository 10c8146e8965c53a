/*
 * CountDownTimer bound to a CountdownView. The base class calls onTick about every
 * countDownInterval ms with the time left, then calls onFinish once after millisInFuture ms.
 */
package app.ads.banner.view;

import android.os.CountDownTimer;
import android.support.util.xgtgU8lt;

public class TickTimer extends CountDownTimer {
     public final CountdownView countdown;
     static {
        xgtgU8lt.classes2Init0(55);
     }
     public TickTimer(CountdownView countdown, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.countdown = countdown;
     }
     @Override
     public native void onTick(long millisUntilFinished);
     @Override
     public native void onFinish();
 }
