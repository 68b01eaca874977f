/*
 * Static helpers that set up the PictureSelector library to pick or shoot images and then read
 * back the resulting file paths. Each opener builds a fresh configuration with ImageLoaderEngine
 * and compression turned on, then launches with the caller's request code, so the choice comes
 * back through the host's result callback. The forResult helpers take the result code and Intent
 * from that callback and pull out compressed paths. The gallery openers differ only in host type
 * (Fragment or Activity), single or multiple selection, maximum count and cropping. openCamera
 * skips the gallery and theme.
 */
package com.cn.dalnonix.utils;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.cn.dalnonix.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectorUtils {
    /**
     * Single-image gallery pick, no cropping, camera entry shown in the grid, hosted by a
     * Fragment.
     */
    public static void ofImage(Fragment fragment, int requestCode) {
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(new ImageLoaderEngine())
                .theme(R.style.PictureSelectorStyle)
                .selectionMode(PictureConfig.SINGLE)
                .enableCrop(false)
                .isCamera(true)
                .isZoomAnim(true) // 图片列表点击 缩放效果 默认true
                .compress(true) // 是否压缩
                .forResult(requestCode);
    }

    /**
     * Same configuration as ofImage, launched from an Activity instead.
     */
    public static void ofImageActivity(Activity activity, int requestCode) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(new ImageLoaderEngine())
                .theme(R.style.PictureSelectorStyle)
                .selectionMode(PictureConfig.SINGLE)
                .enableCrop(false)
                .isCamera(true)
                .isZoomAnim(true) // 图片列表点击 缩放效果 默认true
                .compress(true) // 是否压缩
                .forResult(requestCode);
    }

    /**
     * Identical configuration to ofImageActivity.
     */
    public static void selectClassLogo(Activity activity, int requestCode) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(new ImageLoaderEngine())
                .theme(R.style.PictureSelectorStyle)
                .selectionMode(PictureConfig.SINGLE)
                .enableCrop(false)
                .isCamera(true)
                .isZoomAnim(true) // 图片列表点击 缩放效果 默认true
                .compress(true) // 是否压缩
                .forResult(requestCode);
    }

    /**
     * Multi-select capped at maxNum with preview on; read the result with forResultCompressImages
     * to get every path, not just the first.
     */
    public static void ofImageForCreateMessage(Activity activity, int requestCode, int maxNum) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(new ImageLoaderEngine())
                .theme(R.style.PictureSelectorStyle)
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(maxNum)
                .previewImage(true) // 是否可预览图片
                .enableCrop(false)
                .isCamera(true)
                .isZoomAnim(true) // 图片列表点击 缩放效果 默认true
                .compress(true) // 是否压缩
                .forResult(requestCode);
    }

    /**
     * Single pick followed by a crop screen with a free-form crop box, rotation and the bottom
     * crop controls visible.
     */
    public static void ofImageForCreateArticle(Activity activity, int requestCode) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(new ImageLoaderEngine())
                .theme(R.style.PictureSelectorStyle)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .freeStyleCropEnabled(true)
                .enableCrop(true)
                .rotateEnabled(true)
                .hideBottomControls(false)
                .isCamera(true)
                .isZoomAnim(true) // 图片列表点击 缩放效果 默认true
                .compress(true) // 是否压缩
                .forResult(requestCode);
    }

    /**
     * Opens the camera directly with the default theme; the shot comes back through the same
     * result path as a gallery pick.
     */
    public static void openCamera(Activity activity, int requestCode) {
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(new ImageLoaderEngine())
                .compress(true)
                .forResult(requestCode);
    }

    /**
     * Gives the compressed path of the first selected item. It returns null when the result is not
     * RESULT_OK or the list is null or empty, for example when the user backs out.
     */
    public static String forResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                return selectList.get(0).getCompressPath();
            }
        }
        return null;
    }

    /**
     * Returns the same values as forResult; path stays null, so any result other than RESULT_OK
     * yields null.
     */
    public static String forResultCompress(int resultCode, Intent data) {
        String path = null;
        if (resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                return selectList.get(0).getCompressPath();
            } else return null;
        }
        return path;
    }


    // 多图选择压缩
    public static ArrayList<String> forResultCompressImages(int resultCode, Intent data) {
        // Holds one compressed path per selected item in selection order, for example three picked
        // images give three paths; any result other than RESULT_OK returns null.
        ArrayList<String> paths;
        if (resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            paths = new ArrayList<>();
            for (LocalMedia media : selectList) {
                paths.add(media.getCompressPath());
            }
        }
        else return null;
        return paths;
    }
}
