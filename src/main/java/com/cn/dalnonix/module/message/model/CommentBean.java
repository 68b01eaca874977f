/*
 * One comment with its text, time, like state, the author's avatar and nickname, and its replies.
 * likeCount and liked both have setters, so toggling a like can update the count and the flag in
 * place. Nothing here keeps the two in step, so a caller must change both together.
 */
package com.cn.dalnonix.module.message.model;

import java.util.List;

public class CommentBean {
    private int id;
    private String content;
    private long createTime;
    private int likeCount;
    private boolean liked;
    private CreatorInfo creatorInfo;
    private List<ReplyInfos> replyInfos;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public CreatorInfo getCreatorInfo() {
        return creatorInfo;
    }

    public List<ReplyInfos> getReplyInfos() {
        return replyInfos;
    }

    /**
     * Holds only the author's avatar and nickname, with no id.
     */
    public static class CreatorInfo {
        private String avatar;
        private String nickname;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
