// Stand-in for ExoMedia 4.x's OnCompletionListener (only 5.x, with another API, is served).
package com.devbrackets.android.exomedia.listener;

/**
 * Called when the VideoView has played its video to the end.
 */
public interface OnCompletionListener {
    void onCompletion();
}
