/*
 * EventBus event with a list position and a count, posted via BaseEvent.post().
 */
package com.cn.dalnonix.event;

public class ArticleRefreshListPraiseEvent extends BaseEvent {
    public int position;
    public int count;

    public ArticleRefreshListPraiseEvent(int position, int count) {
        this.position = position;
        this.count = count;
    }
}
