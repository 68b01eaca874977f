/*
 * A list of answer links. Each result has an int id, a title and a nested statInfo with comment
 * and like counts. There are only getters, so every value stays as it was received.
 */
package com.cn.dalnonix.module.message.model;

import java.util.List;

public class AnswerLinkBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private int id;
        private String title;
        private StatInfo statInfo;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public StatInfo getStatInfo() {
            return statInfo;
        }

        public static class StatInfo {
            private int commentCount;
            private int likeCount;

            public int getCommentCount() {
                return commentCount;
            }

            public int getLikeCount() {
                return likeCount;
            }
        }
    }
}
