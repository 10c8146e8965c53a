// Stand-in for the relocated animation library's composition factory (com.vivo.mobilead.lottie, a repackaged Lottie),
// which is not served: it hands back a task for the animation asked for, and closes the stream it was given.
package com.vivo.mobilead.lottie;

import java.io.IOException;
import java.io.InputStream;

public class LottieCompositionFactory {

    public static LottieTask fromJsonInputStream(InputStream stream, String cacheKey) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
        return new LottieTask(cacheKey);
    }
}
