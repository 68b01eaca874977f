/*
 * Declares a class with no fields or methods, so it holds no state and does nothing.
 */
package com.cn.dalnonix.module.main.fragment.teacher;

public class TMessageFragment {
}
