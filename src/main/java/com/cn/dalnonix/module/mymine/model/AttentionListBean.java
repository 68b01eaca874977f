/*
 * Holds a list of followed users in result, each with a uid, avatar, nickname, follow count and
 * follow status.
 */
package com.cn.dalnonix.module.mymine.model;

import java.util.List;

public class AttentionListBean {
    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    public static class Result {
        private int uid;
        private String avatar;
        private String nickname;
        private int followCount;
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

        public int getFollowCount() {
            return followCount;
        }

        public int getFollowStatus() {
            return followStatus;
        }

        /**
         * followStatus is the only settable field, so a follow change can be written into the
         * object without rebuilding it.
         */
        public void setFollowStatus(int followStatus) {
            this.followStatus = followStatus;
        }
    }
}
