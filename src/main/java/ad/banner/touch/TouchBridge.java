package ad.banner.touch;

import java.util.ArrayList;
import java.util.List;

/** Hands a touch's call stack to the click record, without its empty frames. */
public class TouchBridge {

    public static StackTraceElement[] filterStackTrace(StackTraceElement[] elements) {
        if (elements == null) {
            return null;
        }
        List<StackTraceElement> kept = new ArrayList<>();
        for (StackTraceElement element : elements) {
            if (element != null) {
                kept.add(element);
            }
        }
        return kept.toArray(new StackTraceElement[0]);
    }
}
