package com.cn.dalnonix.module.message.model;

/**
 * An image block of the rich text editor waiting for upload: its local path and block position.
 */
public class ImageData {
    public String path;
    public int position;
}
