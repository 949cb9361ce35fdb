// Stand-in for ExoMedia 4.x's OnPreparedListener (only 5.x, with another API, is served).
package com.devbrackets.android.exomedia.listener;

/**
 * Called when the VideoView has loaded its video and can play it.
 */
public interface OnPreparedListener {
    void onPrepared();
}
