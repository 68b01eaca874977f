package com.cn.dalnonix.widget.xrichtext;

/**
 * One block of rich text as stored in JSON: type is "textType", "imageType" or "linkType";
 * content is the text, the image path or URL, or the link bean as JSON.
 */
public class EditorBlockInfo {
    public String type;
    public String content;
}
