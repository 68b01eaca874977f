/*
 * Models one question page: the question's own text, images, creator and counters, its tag nodes,
 * and a list of answers in result. Each answer is a Result whose content is rich-text JSON, and
 * RichContent reads it to get a preview text and image. The question and each answer carry a
 * CREATOR, while the nested info classes are plain holders. The asker is described with the same
 * AnswererInfo type that the answers use.
 */
package com.cn.dalnonix.module.message.model;

import java.util.List;

/**
 * A question with one page of its answers in result.
 */
public class QuestionDetailBean extends JsonParcelable {
    private int id;
    private String title;
    private String content;
    private List<String> images;
    private long createTime;
    private int creatorId;
    private int readCount;
    private int answerCount;
    private boolean hasMyAnswer;
    private Result.AnswererInfo questionerInfo;
    private List<NodeBean> tagInfos;
    private List<Result> result;

    /**
     * Must stay public, static and named CREATOR, because Android reads this field by name to
     * rebuild the object from a Parcel.
     */
    public static final Creator<QuestionDetailBean> CREATOR = creator(QuestionDetailBean.class);

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImages() {
        return images;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getCreatorId() {
        return creatorId;
    }

    public int getReadCount() {
        return readCount;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public boolean isHasMyAnswer() {
        return hasMyAnswer;
    }

    public Result.AnswererInfo getQuestionerInfo() {
        return questionerInfo;
    }

    public List<NodeBean> getTagInfos() {
        return tagInfos;
    }

    public List<Result> getResult() {
        return result;
    }

    /**
     * One answer. content is the rich text JSON (see RichContent).
     */
    public static class Result extends JsonParcelable {
        private int id;
        private String content;
        private long createTime;
        private AnswererInfo answererInfo;
        private StatInfo statInfo;

        public static final Creator<Result> CREATOR = creator(Result.class);

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        /**
         * Parses content afresh on every call and returns the content of its first textType block.
         * Empty or unparseable content, or content with no text block, gives null. For
         * [{"type":"imageType","content":"a.png"},{"type":"textType","content":"Hi"}] this returns
         * "Hi".
         */
        public String getFirstContent() {
            return RichContent.first(content, "textType");
        }

        /**
         * Does the same parse for the first imageType block, so the example above gives "a.png".
         * Calling both getters parses the JSON twice.
         */
        public String getFirstImage() {
            return RichContent.first(content, "imageType");
        }

        public long getCreateTime() {
            return createTime;
        }

        public AnswererInfo getAnswererInfo() {
            return answererInfo;
        }

        public StatInfo getStatInfo() {
            return statInfo;
        }

        /**
         * followStatus is the only field with a setter; uid, avatar and nickname stay as the
         * object was built.
         */
        public static class AnswererInfo {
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

        /**
         * likeCount and liked can be set, but commentCount cannot; a local like toggle has to
         * change the first two together to keep them consistent.
         */
        public static class StatInfo {
            private int commentCount;
            private int likeCount;
            private boolean liked;

            public int getCommentCount() {
                return commentCount;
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
        }
    }
}
