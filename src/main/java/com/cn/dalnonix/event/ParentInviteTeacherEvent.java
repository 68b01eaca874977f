/*
 * Carries no data; subscribers act on its arrival alone.
 */
package com.cn.dalnonix.event;

public class ParentInviteTeacherEvent extends BaseEvent {
}
