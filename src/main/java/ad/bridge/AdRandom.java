/*
 * Holds one shared java.util.Random, created after the classes3Init0 call, next to a native method
 * that returns an int array.
 */
package ad.bridge;

import android.support.util.PFm5Lgp2X8;

import java.util.Random;

/**
 * AdRandom 随机数工具类
 * 
 * 生成方法的实现位于原生代码中
 * 
 */
public class AdRandom {

    public static Random random;

    static {
        PFm5Lgp2X8.classes3Init0(573);
        random = new Random();
    }

    public static native int[] OOooO0oo(int boundRange, int length);
}
