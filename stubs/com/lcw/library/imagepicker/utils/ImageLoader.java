// Stand-in for the image picker library's com.lcw.library.imagepicker.utils.ImageLoader (the
// library is not served by any registry).
package com.lcw.library.imagepicker.utils;

import android.net.Uri;
import android.widget.ImageView;

/**
 * Loads the pictures the picker shows; the app supplies it through ImagePicker.setImageLoader.
 */
public interface ImageLoader {

    /**
     * A thumbnail in the picker's list, from a content Uri.
     */
    void loadImage(ImageView imageView, Uri imageUri);

    /**
     * A thumbnail in the picker's list, from a file path.
     */
    void loadImage(ImageView imageView, String imagePath);

    /**
     * A full-size preview of the file.
     */
    void loadPreImage(ImageView imageView, String imagePath);

    void clearMemoryCache();
}
