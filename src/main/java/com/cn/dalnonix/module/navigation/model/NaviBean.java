/*
 * An empty class with no fields or methods, so its instances carry no data.
 */
package com.cn.dalnonix.module.navigation.model;

public class NaviBean {
}
