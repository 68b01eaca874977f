/*
 * Sorts FPUser entries by sort letters: when rhs letters are "#" or lhs name is "@", lhs goes
 * first; when lhs letters are "#" or rhs letters are "@", lhs goes after; two "#" entries tie;
 * otherwise letters compare lexicographically.
 */
package com.cn.dalnonix.utils;

import com.cn.dalnonix.module.main.model.FPUser;

import java.util.Comparator;

public class PinyinComparator implements Comparator<FPUser> {

    @Override
    public int compare(FPUser lhs, FPUser rhs) {
        if (lhs.getSortLetters().equals("#") && rhs.getSortLetters().equals("#")) return 0;
        else if (lhs.getName().equals("@")|| rhs.getSortLetters().equals("#")) return -1;
        else if (lhs.getSortLetters().equals("#") || rhs.getSortLetters().equals("@")) return 1;
        else return lhs.getSortLetters().compareTo(rhs.getSortLetters());
    }
}
