/*
 * Provides one lazily created shared instance that holds no state and offers no other behaviour.
 */
package com.cn.dalnonix.mamager;

public class EvaluateLableManger {

    private static EvaluateLableManger instance;

    private EvaluateLableManger() {
    }

    public static synchronized EvaluateLableManger getInstance() {
        if (instance == null) {
            instance = new EvaluateLableManger();
        }
        return instance;
    }
}
