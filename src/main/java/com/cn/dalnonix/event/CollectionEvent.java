/*
 * Data-free event; subscribers react to the type, not any payload.
 */
package com.cn.dalnonix.event;

public class CollectionEvent extends BaseEvent {
}
