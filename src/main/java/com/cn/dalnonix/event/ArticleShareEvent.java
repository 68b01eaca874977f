/*
 * Carries no data; subscribers act on this event type alone.
 */
package com.cn.dalnonix.event;

public class ArticleShareEvent extends BaseEvent {
}
