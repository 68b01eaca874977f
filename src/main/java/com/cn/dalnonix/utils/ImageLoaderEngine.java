package com.cn.dalnonix.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Image engine of the image browser and of PictureSelector (which refuses to open without one):
 * loads each picture with ImageLoader.
 */
public class ImageLoaderEngine implements com.maning.imagebrowserlibrary.ImageEngine, com.luck.picture.lib.engine.ImageEngine {

    @Override
    public void loadImage(Context context, String url, ImageView imageView, View progressView) {
        ImageLoader.image(imageView, url);
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        ImageLoader.image(imageView, url);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        ImageLoader.image(imageView, url);
        // The selector shows a long picture in longImageView and hides imageView.
        if (longImageView.getVisibility() == View.VISIBLE) {
            ImageLoader.longImage(longImageView, url, callback);
        }
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        ImageLoader.image(imageView, url);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        ImageLoader.image(imageView, url);
    }
}
