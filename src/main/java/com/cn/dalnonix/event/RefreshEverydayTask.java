/*
 * Data-free event; subscribers react to its type alone.
 */
package com.cn.dalnonix.event;

public class RefreshEverydayTask extends BaseEvent {
}
