/*
 * One page of comments with a separate total, commentCount. The total is not derived from the size
 * of result.
 */
package com.cn.dalnonix.module.message.model;

import java.util.List;

public class CommentReplyBean {
    private int commentCount;
    private List<CommentBean> result;

    public int getCommentCount() {
        return commentCount;
    }

    public List<CommentBean> getResult() {
        return result;
    }
}
