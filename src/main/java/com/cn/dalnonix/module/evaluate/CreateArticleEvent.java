/*
 * Declares an event type that adds nothing to BaseEvent.
 */
package com.cn.dalnonix.module.evaluate;

import com.cn.dalnonix.event.BaseEvent;

public class CreateArticleEvent extends BaseEvent {

}
