/*
 * EventBus event carrying one public list position set at construction.
 */
package com.cn.dalnonix.event;

public class MessageReadRefreshEvent extends BaseEvent {
    public int position;

    public MessageReadRefreshEvent(int position) {
        this.position = position;
    }
}
