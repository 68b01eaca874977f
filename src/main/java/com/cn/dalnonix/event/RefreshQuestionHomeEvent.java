/*
 * Carries no data; only its arrival informs subscribers.
 */
package com.cn.dalnonix.event;

public class RefreshQuestionHomeEvent extends BaseEvent {
}
