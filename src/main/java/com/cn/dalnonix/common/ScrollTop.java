package com.cn.dalnonix.common;

/**
 * A page that can scroll its list back to the top (e.g. on a second tap of its tab).
 */
public interface ScrollTop {
    void scrollTop();
}
