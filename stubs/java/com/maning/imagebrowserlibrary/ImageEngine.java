// Stand-in for MNImageBrowser (com.maning.imagebrowserlibrary); written from the app's calls, not the library.
package com.maning.imagebrowserlibrary;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/** Loads one image of the browser into its view. */
public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView, View progressView);
}
