/*
 * EventBus event carrying a list of Myclass. The list reference is stored as given, so later
 * changes to it are visible to subscribers.
 */
package com.cn.dalnonix.event;

import com.cn.dalnonix.module.myclass.model.Myclass;

import java.util.ArrayList;

public class SelectClassEvent extends BaseEvent {
    public ArrayList<Myclass> classes;

    public SelectClassEvent(ArrayList<Myclass> classes) {
        this.classes = classes;
    }
}
