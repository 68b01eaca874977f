package com.cn.dalnonix.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.maning.imagebrowserlibrary.ImageEngine;

/**
 * Image engine of the image browser: loads each picture with ImageLoader.
 */
public class ImageLoaderEngine implements ImageEngine {

    @Override
    public void loadImage(Context context, String url, ImageView imageView, View progressView) {
        ImageLoader.image(imageView, url);
    }
}
