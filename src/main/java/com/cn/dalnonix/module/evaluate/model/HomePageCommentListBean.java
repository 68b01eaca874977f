/*
 * Read-only tree of Result groups. Each group holds a labelName, two flags and a list of Evaluates
 * entries. Only showMore has a setter, so it is the one value callers can change after the object
 * is built.
 */
package com.cn.dalnonix.module.evaluate.model;

import java.util.List;

public class HomePageCommentListBean {
    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    public static class Result {
        private String labelName;
        private boolean more;
        /**
         * showMore is independent of more: setShowMore changes only this flag, and isMore keeps
         * returning the value that was received.
         */
        private boolean showMore;
        private List<Evaluates> evaluates;

        public String getLabelName() {
            return labelName;
        }

        public boolean isMore() {
            return more;
        }

        public boolean isShowMore() {
            return showMore;
        }

        public void setShowMore(boolean showMore) {
            this.showMore = showMore;
        }

        public List<Evaluates> getEvaluates() {
            return evaluates;
        }

        /**
         * Each Evaluates entry holds ids and texts, a long createTime, an int star count and a
         * readList of strings. getReadList returns the stored list, which may be null.
         */
        public static class Evaluates {
            private int id;
            private String avatar;
            private String creatorName;
            private String subjectName;
            private long createTime;
            private String content;
            private int stars;
            private List<String> readList;

            public int getId() {
                return id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getCreatorName() {
                return creatorName;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public long getCreateTime() {
                return createTime;
            }

            public String getContent() {
                return content;
            }

            public int getStars() {
                return stars;
            }

            public List<String> getReadList() {
                return readList;
            }
        }
    }
}
