// Stand-in for the relocated animation library's loading task (com.vivo.mobilead.lottie, a repackaged Lottie), which
// is not served: it names the animation that was asked for; no composition is parsed, as the stand-in draws nothing.
package com.vivo.mobilead.lottie;

public class LottieTask {

    final String cacheKey;

    LottieTask(String cacheKey) {
        this.cacheKey = cacheKey;
    }
}
