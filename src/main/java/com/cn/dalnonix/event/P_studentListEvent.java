/*
 * Data-free event; only its type reaches subscribers as information.
 */
package com.cn.dalnonix.event;

public class P_studentListEvent extends BaseEvent {
}
