/*
 * Turns differences between shared static time fields into millisecond durations by multiplying
 * them by 1000 in int arithmetic.
 */
package ads.container.core;

public class AdTimeCounter {
    public static volatile int startTime;
    public static volatile int endTime;
    public static volatile int currentTime;

    public static int getEndDurationMillis() {
        return (endTime - startTime) * 1000;
    }

    public static int getCurrentDurationMillis() {
        return (currentTime - startTime) * 1000;
    }
}
