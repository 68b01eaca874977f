/*
 * Groups profile data into three read-only parts: personal details (avatar, real name, school),
 * the square profile (its own avatar and nickname) and counters. The two avatars are separate
 * fields, so code must pick the one that matches the profile it shows. No field in any part has a
 * setter.
 */
package com.cn.dalnonix.module.mymine.model;

public class MineUserInfo {
    private DetailInfo detailInfo;
    private SquareUserInfo squareUserInfo;
    private StatInfo statInfo;

    public DetailInfo getDetailInfo() {
        return detailInfo;
    }

    public SquareUserInfo getSquareUserInfo() {
        return squareUserInfo;
    }

    public StatInfo getStatInfo() {
        return statInfo;
    }

    public static class DetailInfo {
        private String avatar;
        private String realName;
        private String schoolName;

        public String getAvatar() {
            return avatar;
        }

        public String getRealName() {
            return realName;
        }

        public String getSchoolName() {
            return schoolName;
        }
    }

    public static class SquareUserInfo {
        private String avatar;
        private String nickname;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }
    }

    /**
     * Holds eight int counters, all read-only; as primitives, each defaults to 0 when not filled
     * in.
     */
    public static class StatInfo {
        private int point;
        private int followCount;
        private int getLikeCount;
        private int questionCount;
        private int answerCount;
        private int articleCount;
        private int homeworkCount;
        private int otherMessageCount;

        public int getPoint() {
            return point;
        }

        public int getFollowCount() {
            return followCount;
        }

        /**
         * The field is named getLikeCount as it stands, which is why its getter is
         * getGetLikeCount.
         */
        public int getGetLikeCount() {
            return getLikeCount;
        }

        public int getQuestionCount() {
            return questionCount;
        }

        public int getAnswerCount() {
            return answerCount;
        }

        public int getArticleCount() {
            return articleCount;
        }

        public int getHomeworkCount() {
            return homeworkCount;
        }

        public int getOtherMessageCount() {
            return otherMessageCount;
        }
    }
}
