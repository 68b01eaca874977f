/*
 * Read-only holder of Result entries. Each entry has an avatar string, a name and a long readTime,
 * and every field has a getter only. getResult returns the stored list itself, or null if it was
 * never set.
 */
package com.cn.dalnonix.module.evaluate.model;

import java.util.List;

public class CommentReadList {
    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    public static class Result {
        private String avatar;
        private String name;
        private long readTime;

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public long getReadTime() {
            return readTime;
        }
    }
}
