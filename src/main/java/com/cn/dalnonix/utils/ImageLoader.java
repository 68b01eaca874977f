package com.cn.dalnonix.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads an image from an http(s) address or a local file path into an ImageView. The bitmap is
 * read on a background thread and set on the main thread, unless the view was given another
 * address meanwhile (recycled list rows).
 */
public class ImageLoader {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** The address each view shows last; touched on the main thread only. */
    private static final Map<ImageView, String> TARGETS = new WeakHashMap<>();

    public static void image(ImageView view, String url) {
        load(view, url, false);
    }

    /** Same as image, cropped to a circle. */
    public static void circleImage(ImageView view, String url) {
        load(view, url, true);
    }

    private static void load(ImageView view, String url, boolean circle) {
        TARGETS.put(view, url);
        if (TextUtils.isEmpty(url)) {
            view.setImageDrawable(null);
            return;
        }
        EXECUTOR.execute(() -> {
            Bitmap bitmap = decode(url);
            MAIN.post(() -> {
                if (bitmap == null || !url.equals(TARGETS.get(view))) {
                    return;
                }
                if (circle) {
                    RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(view.getResources(), bitmap);
                    drawable.setCircular(true);
                    view.setImageDrawable(drawable);
                } else {
                    view.setImageBitmap(bitmap);
                }
            });
        });
    }

    /**
     * Loads a long picture into the picture selector's long-image view, telling callback when the
     * load starts and ends.
     */
    public static void longImage(SubsamplingScaleImageView view, String url, OnImageCompleteCallback callback) {
        callback.onShowLoading();
        EXECUTOR.execute(() -> {
            Bitmap bitmap = decode(url);
            MAIN.post(() -> {
                callback.onHideLoading();
                if (bitmap != null) {
                    view.setImage(ImageSource.bitmap(bitmap));
                }
            });
        });
    }

    /** Null when the file or the download can't be read as an image. */
    private static Bitmap decode(String url) {
        if (!StringUtils.isNetworkImage(url)) {
            return BitmapFactory.decodeFile(url);
        }
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            byte[] bytes = response.body().bytes();
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }
}
