/*
 * Loads the navigation list as NaviBean objects, either from the cache alone or from the cache
 * plus the network API.
 */
package com.cn.dalnonix.module.navigation.model;

import com.cn.dalnonix.http.BaseRequest;
import com.cn.dalnonix.http.RequestListener;
import com.cn.dalnonix.http.WanApi;

import java.util.List;

import per.goweii.rxhttp.core.RxLife;

public class NaviRequest extends BaseRequest {

    public static void getNaviListCache(RequestListener<List<NaviBean>> listener) {
        cacheList("navi/json", NaviBean.class, listener);
    }

    public static void getNaviList(RxLife rxLife, RequestListener<List<NaviBean>> listener) {
        // Uses the same "navi/json" key as getNaviListCache, so both methods address one cached
        // list.
        cacheAndNetList(rxLife, WanApi.api().getNaviList(), true, "navi/json", NaviBean.class, listener);
    }

}
