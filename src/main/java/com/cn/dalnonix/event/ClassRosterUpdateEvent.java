/*
 * Data-free event; posting it tells subscribers only that it happened.
 */
package com.cn.dalnonix.event;

public class ClassRosterUpdateEvent extends BaseEvent {
}
