/*
 * Carries no data; only its type matters to EventBus subscribers.
 */
package com.cn.dalnonix.event;

public class CreateClassEvent extends BaseEvent {
}
