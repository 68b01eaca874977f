/*
 * Decodes an app resource into a bitmap that uses two bytes per pixel.
 */
package com.cn.dalnonix.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class BitmapUtility {

    /** Decodes a drawable/mipmap resource as RGB_565 to save memory (used for full-screen pictures). */
    public static Bitmap readBitmap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 drops alpha, so transparent parts come out opaque; a 1080x1920 image takes about
        // 4.1 MB instead of 8.3 MB.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        InputStream is = context.getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            // Closes the stream whether decoding returned or threw, and ignores any close error.
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }
}
