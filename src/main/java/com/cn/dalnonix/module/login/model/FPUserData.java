/*
 * Groups the types of a login response. The token and the user are read-only here, while the
 * nested square profile can be edited after the response is read.
 */
package com.cn.dalnonix.module.login.model;

import com.cn.dalnonix.module.main.model.FPUser;

/**
 * Holder of the login result types.
 */
public class FPUserData {

    /**
     * Login result: the session token, the user and the user's square (Q&A) profile.
     */
    public static class UserInfo {
        /**
         * No setter, so the token stays exactly as it arrived.
         */
        private String token;
        private FPUser user;
        private SquareUserBaseInfo squareUserBaseInfo;

        public String getToken() {
            return token;
        }

        public FPUser getUser() {
            return user;
        }

        public SquareUserBaseInfo getSquareUserBaseInfo() {
            return squareUserBaseInfo;
        }

        /**
         * The only part of UserInfo with setters. Avatar and nickname can be replaced in place,
         * for example after the profile is edited, without rebuilding UserInfo.
         */
        public static class SquareUserBaseInfo {
            private String avatar;
            private String nickname;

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
        }
    }
}
