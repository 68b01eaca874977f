/*
 * EventBus event with one final visibility flag, set at construction and read through isVisible().
 */
package com.cn.dalnonix.event;

public class RefreshClassEvent extends BaseEvent {
    private final boolean visible;

    public RefreshClassEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
