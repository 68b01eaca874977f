/*
 * An article with nested author and stats that can go into an Intent. JsonParcelable writes it to
 * the Parcel as one JSON string. Because CREATOR is built from creator(ArticleDetailInfo.class),
 * reading the Parcel rebuilds this exact class, and the nested AuthorInfo and StatInfo ride inside
 * the same JSON with no Parcel code of their own. The setters on liked, followStatus, commentCount
 * and likeCount let a screen change what it shows in place.
 */
package com.cn.dalnonix.module.message.model;

/**
 * An article. content is the rich text JSON (see RichContent).
 */
public class ArticleDetailInfo extends JsonParcelable {
    private int id;
    private String title;
    private String content;
    private String coverImages;
    private int contentCount;
    private long createTime;
    private boolean liked;
    private AuthorInfo authorInfo;
    private StatInfo statInfo;

    /**
     * Android requires a public static CREATOR. The class argument tells Gson which type to build
     * when the JSON string is read back.
     */
    public static final Creator<ArticleDetailInfo> CREATOR = creator(ArticleDetailInfo.class);

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCoverImages() {
        return coverImages;
    }

    public int getContentCount() {
        return contentCount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public AuthorInfo getAuthorInfo() {
        return authorInfo;
    }

    public StatInfo getStatInfo() {
        return statInfo;
    }

    /**
     * AuthorInfo and StatInfo are also the nested types of ArticleListInfo.Result. A field added
     * here therefore appears in list rows too, and it is parcelled with no extra code.
     */
    public static class AuthorInfo {
        private int uid;
        private String avatar;
        private String nickname;
        private int followStatus;

        public int getUid() {
            return uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public int getFollowStatus() {
            return followStatus;
        }

        public void setFollowStatus(int followStatus) {
            this.followStatus = followStatus;
        }
    }

    public static class StatInfo {
        private int readCount;
        private int commentCount;
        private int likeCount;

        public int getReadCount() {
            return readCount;
        }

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
