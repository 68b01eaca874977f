/*
 * EventBus event with one public boolean flag set by its constructor.
 */
package com.cn.dalnonix.event;

public class EveryDayCommentVis extends BaseEvent {
    public boolean isShow;

    public EveryDayCommentVis(boolean isShow) {
        this.isShow = isShow;
    }
}
