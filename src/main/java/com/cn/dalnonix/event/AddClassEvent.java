/*
 * Carries no data; subscribers react to the arrival of this type alone.
 */
package com.cn.dalnonix.event;

public class AddClassEvent extends BaseEvent {
}
