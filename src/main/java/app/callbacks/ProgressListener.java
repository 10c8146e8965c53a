package app.callbacks;

/** Told a progress or state value. */
public interface ProgressListener {
    void onProgress(int value);
}
