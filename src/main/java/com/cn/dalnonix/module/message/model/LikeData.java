/*
 * Carries a single like flag that code can read but never set.
 */
package com.cn.dalnonix.module.message.model;

public class LikeData {
    private boolean like;

    public boolean isLike() {
        return like;
    }
}
