/*
 * Carries no data; subscribers respond to this event type alone.
 */
package com.cn.dalnonix.event;

public class T_studentListEvent extends BaseEvent {
}
