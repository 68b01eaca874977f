/*
 * EventBus event carrying one public int position set at construction.
 */
package com.cn.dalnonix.event;

public class GoToTabFragment extends BaseEvent {
    public int position;

    public GoToTabFragment(int position) {
        this.position = position;
    }
}
