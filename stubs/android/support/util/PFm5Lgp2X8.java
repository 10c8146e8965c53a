/*
 * Stand-in for the packer's loader class PFm5Lgp2X8. The real one registers the native bodies of
 * each packed class from a native library that this project does not hold; here each
 * classesNInit0(int) call just returns, so the packed classes load and their Java parts work,
 * while a call into a native body ends in UnsatisfiedLinkError.
 */
package android.support.util;

public final class PFm5Lgp2X8 {
    private PFm5Lgp2X8() {
    }

    public static void classesInit0(int index) {
    }

    public static void classes2Init0(int index) {
    }

    public static void classes3Init0(int index) {
    }
}
