/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.cn.dalnonix.module.main.model;

public class UsefulWebBean {
}
