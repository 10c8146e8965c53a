/*
 * Groups the controls of a session addressed by segment index: positioning with a PlayState,
 * setting a segment range with an end offset, lifecycle calls, activity and progress queries, a
 * StateListener hook and a text description.
 */
package app.log.messages;

import com.sdk.core.internal.impl.state.callback.StateListener;
import com.sdk.core.internal.impl.state.callback.PlayState;

public class StreamSession {

    public void setOffset(int segmentIndex, PlayState respectState) {
        throw null;
    }

    public void setRange(int startSegmentIndex, int endSegmentIndex, int endOffset) {
        throw null;
    }

    public void reset() {
        throw null;
    }

    public void start() {
        throw null;
    }

    public void stop() {
        throw null;
    }

    public boolean isActive() {
        throw null;
    }

    public double getProgress() {
        throw null;
    }

    public void setListener(StateListener listener) {
        throw null;
    }

    public String describe() {
        throw null;
    }
}
