package app.callbacks;

/**
 * Told the progress of an ad's video.
 */
public interface ProgressListener {
    void onProgress(int value);
}
