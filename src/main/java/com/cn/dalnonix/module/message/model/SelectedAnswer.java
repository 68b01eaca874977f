/*
 * Models one answer, with its author and counters held in nested classes. The content field is a
 * JSON array of editor blocks. getAnswerContent and getAnswerImage parse it on each call and pull
 * out the first text block or the first image block. coverImages is likewise kept as a JSON string
 * and parsed into a list of strings when read.
 */
package com.cn.dalnonix.module.message.model;

import android.text.TextUtils;

import com.cn.dalnonix.widget.xrichtext.EditorBlockInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class SelectedAnswer {
    /**
     * answererInfo : {"avatar":"default_avatar.png","nickname":"...","uid":...}
     * content : 王老吉
     * coverImages :
     * createTime : 1640334128000
     * id : 1739
     * statInfo : {"commentCount":0,"likeCount":0}
     */

    private AnswererInfo answererInfo;
    private String content;
    private String coverImages;
    private long createTime;
    private int id;
    private StatInfo statInfo;

    public AnswererInfo getAnswererInfo() {
        return answererInfo;
    }

    public void setAnswererInfo(AnswererInfo answererInfo) {
        this.answererInfo = answererInfo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Parses coverImages on every call; a null or empty string gives null, not an empty list. A
     * malformed string is not caught here, so Gson's exception reaches the caller.
     */
    public List<String> getCoverImages() {
        Gson gson = new Gson();
        Type tokenType = new TypeToken<List<String>>() {}.getType(); //链表信息
        if (TextUtils.isEmpty(coverImages)) {
            return null;
        }
        return gson.fromJson(coverImages, tokenType);
    }

    public void setCoverImages(String coverImages) {
        this.coverImages = coverImages;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public StatInfo getStatInfo() {
        return statInfo;
    }

    public void setStatInfo(StatInfo statInfo) {
        this.statInfo = statInfo;
    }

    private String answerContent;
    private String answerImage;

    /**
     * Scans the blocks in order and returns the content of the first block whose type is textType.
     * Example: [{type imageType},{type textType, content hi}] gives hi. A block with a null type
     * ends the scan with null even if a text block follows it. Bad JSON, or content that parses to
     * a JSON null, throws inside the try and also yields null.
     */
    public String getAnswerContent() {
        try{
            if (TextUtils.isEmpty(content)){
                return null;
            }
            Type entityListType = new TypeToken<List<EditorBlockInfo>>(){}.getType();
            Gson gson = new Gson();
            List<EditorBlockInfo> list = gson.fromJson(content, entityListType);
            for (EditorBlockInfo info : list) {
                if (info.type == null) {
                    return null;
                }
                if (info.type.equals("textType")) {
                    return info.content;
                }
            }
            return null;
        }catch (Exception e){
            return null;
        }
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    /**
     * Same scan as getAnswerContent but for imageType, so an answer with only text blocks returns
     * null.
     */
    public String getAnswerImage() {
        try {
            if (TextUtils.isEmpty(content)){
                return null;
            }
            Type entityListType = new TypeToken<List<EditorBlockInfo>>() {
            }.getType();
            Gson gson = new Gson();
            List<EditorBlockInfo> list = gson.fromJson(content, entityListType);
            for (EditorBlockInfo info : list) {
                if (info.type == null) {
                    return null;
                }
                if (info.type.equals("imageType")) {
                    return info.content;
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    public void setAnswerImage(String answerImage) {
        this.answerImage = answerImage;
    }

    /**
     * Author data nested under answererInfo; avatar, nickname and uid are read straight from the
     * JSON.
     */
    public static class AnswererInfo {
        /**
         * avatar : default_avatar.png
         */

        private String avatar;
        private String nickname;
        private int uid;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }

    /**
     * Counters nested under statInfo; both stay 0 if the JSON leaves them out.
     */
    public static class StatInfo {
        /**
         * commentCount : 0
         * likeCount : 0
         */

        private int commentCount;
        private int likeCount;

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }
    }
}
