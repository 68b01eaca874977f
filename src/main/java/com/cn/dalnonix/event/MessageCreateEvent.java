/*
 * Carries no data; subscribers respond to the event type alone.
 */
package com.cn.dalnonix.event;

public class MessageCreateEvent extends BaseEvent {
}
