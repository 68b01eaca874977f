/*
 * Empty class with no fields or methods; instances carry nothing.
 */
package com.cn.dalnonix.module.evaluate.model;

public class FpCommentListData {
}
