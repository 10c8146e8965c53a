package app.bridge3;

import androidx.lifecycle.LifecycleOwner;

/**
 * Holds the game activity's shared lifecycle owner; the game activity hands it out through access$000.
 */
public class LifecycleDelegate {
    private final LifecycleOwner owner;

    public LifecycleDelegate(LifecycleOwner owner) {
        this.owner = owner;
    }
}
