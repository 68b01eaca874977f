/*
 * Caches the user's role in one lazily created shared instance.
 */
package com.cn.dalnonix.mamager;

import com.cn.dalnonix.common.WanApp;
import com.cn.dalnonix.utils.FPUserPrefUtils;

/**
 *
 * 用户身份 管理
 */
public class RoleManger {

    private static RoleManger instance;
    private int role;

    private RoleManger() {
        // Read once from the stored user when the instance is first requested; later changes come
        // only through setRole.
        role = new FPUserPrefUtils(WanApp.sApp).getUser().getRole();
    }

    public static synchronized RoleManger getInstance() {
        if (instance == null) {
            instance = new RoleManger();
        }
        return instance;
    }

    public int getRole() {

        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }
}
