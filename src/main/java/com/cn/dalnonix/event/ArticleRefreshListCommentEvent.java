/*
 * EventBus event with a list position and a count, both public and set once.
 */
package com.cn.dalnonix.event;

public class ArticleRefreshListCommentEvent extends BaseEvent {
    public int position;
    public int count;

    public ArticleRefreshListCommentEvent(int position, int count) {
        this.position = position;
        this.count = count;
    }
}
