package com.cn.dalnonix.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's EventBus events.
 */
public class BaseEvent {
    public void post() {
        EventBus.getDefault().post(this);
    }
}
