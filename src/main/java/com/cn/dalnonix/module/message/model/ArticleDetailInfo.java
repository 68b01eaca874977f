package com.cn.dalnonix.module.message.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * An article. content is the rich text JSON (see RichContent).
 */
public class ArticleDetailInfo implements Parcelable {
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
     * Parcelled as its JSON form, so nested parts need no Parcel code of their own.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ArticleDetailInfo> CREATOR = new Creator<ArticleDetailInfo>() {
        @Override
        public ArticleDetailInfo createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), ArticleDetailInfo.class);
        }

        @Override
        public ArticleDetailInfo[] newArray(int size) {
            return new ArticleDetailInfo[size];
        }
    };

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
