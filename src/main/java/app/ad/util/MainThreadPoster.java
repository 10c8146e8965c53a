/*
 * Runs Runnables on the main thread through one lazily created Handler bound to the main Looper.
 * The runOr methods execute synchronously when already on the main thread. Otherwise runOrPost
 * posts to the end of the queue and runOrPostAtFront to the front.
 */
package app.ad.util;

import android.os.Handler;
import android.os.Looper;

public class MainThreadPoster {

    private static final Looper MAIN_LOOPER = Looper.getMainLooper();
    private static Handler mainHandler;



    public static Handler getHandler() {
        if (mainHandler == null)
            mainHandler = new Handler(MAIN_LOOPER);;
        return mainHandler;
    }


    public static final boolean post2(Runnable r) {
        return getHandler().post(r);
    }

    public static final boolean postDelayed2(Runnable r, long delayMillis) {
        return getHandler().postDelayed(r, delayMillis);
    }

    public static final boolean runOrPostAtFront(Runnable r) {
        if (Thread.currentThread() == MAIN_LOOPER.getThread())
        {
            // directly
            r.run();

            return true;
        }

        // Posting at the front lets the runnable run before messages already waiting, unlike
        // post2, which appends.
        return getHandler().postAtFrontOfQueue(r);
    }

    public static final void removeCallbacks2(Runnable r) {
        if (r == null) {
            return;
        }

        getHandler().removeCallbacks(r);
    }

    public static final void removeCallbacksAndMessages2(Object r) {
        getHandler().removeCallbacksAndMessages(r);
    }


    public static boolean runOrPost(Runnable r) {
        // Unlike runOrPostAtFront, this method rejects a null runnable by returning false.
        if (r == null) {
            return false;
        }

        if (Thread.currentThread() == MAIN_LOOPER.getThread())
        {
            // directly
            r.run();

            return true;
        }

        // Returns the Handler's post result, which is false when the main Looper is quitting.
        return post2(r);
    }
}
