/*
 * Data-free event; posting it signals subscribers by type only.
 */
package com.cn.dalnonix.event;

public class RefreshUserInfo extends BaseEvent {
}
