/*
 * Holds one read-only ArrayList of strings; the getter returns the field itself, not a copy.
 */
package com.cn.dalnonix.module.myclass.model;

import java.util.ArrayList;

public class Roster {
    private ArrayList<String> roster;

    public ArrayList<String> getRoster() {
        return roster;
    }
}
