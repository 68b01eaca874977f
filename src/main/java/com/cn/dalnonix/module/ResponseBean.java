/*
 * Declares an empty class with no fields or methods.
 */
package com.cn.dalnonix.module;

public class ResponseBean {
}
