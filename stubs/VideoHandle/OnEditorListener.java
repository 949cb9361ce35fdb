// Stand-in for EpMedia's VideoHandle.OnEditorListener (the library is not served by any registry).
package VideoHandle;

/**
 * Callbacks of one EpEditor run. They come on the run's background thread, not the main thread.
 */
public interface OnEditorListener {
    /**
     * ffmpeg exited with 0 and the output file exists.
     */
    void onSuccess();

    /**
     * ffmpeg failed or wrote no output.
     */
    void onFailure();

    /**
     * Share of the input's length written so far, 0 to about 1.
     */
    void onProgress(float progress);
}
