/*
 * Wraps a list of NodeBean search hits under result; read-only.
 */
package com.cn.dalnonix.module.message.model;

import java.util.List;

public class SearchNodeBean {
    private List<NodeBean> result;

    public List<NodeBean> getResult() {
        return result;
    }
}
