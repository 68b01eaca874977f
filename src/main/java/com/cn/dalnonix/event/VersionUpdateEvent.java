/*
 * EventBus event with one public boolean flag set by its constructor.
 */
package com.cn.dalnonix.event;

public class VersionUpdateEvent extends BaseEvent {
    public boolean isUpdate;

    public VersionUpdateEvent(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }
}
