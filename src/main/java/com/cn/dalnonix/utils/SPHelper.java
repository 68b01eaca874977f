/*
 * Static front for key-value storage over a lazily created SpConfig singleton. Every typed put
 * except putStringQuick hands its write to ThreadExecutorProxy's background thread and returns at
 * once, so a get straight after a put may still see the old value. putStringQuick, the getters,
 * remove and contains run on the caller's thread, while clear uses SpConfig's asynchronous clear.
 * Getters without a default fall back to an empty string, -1, -1L, -1.0f or false.
 */
package com.cn.dalnonix.utils;

import android.content.Context;

import com.cn.dalnonix.common.WanApp;
import com.cn.dalnonix.threadpool.ThreadExecutorProxy;

import java.util.Map;

/**
 * SP的帮助类
 */
public class SPHelper {
    /**
     * volatile so that the double-checked set in initSp publishes a fully built reference to other
     * threads.
     */
    private static volatile SpConfig sp;

    /**
     * 初始化SP配置
     *
     * @param context
     * @param spName
     */
    public static void initSp(Context context, String spName) {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // racing threads from both assigning it.
        if (sp == null) {
            synchronized (SPHelper.class) {
                if (sp == null) {
                    sp = SpConfig.getInstance();
                }
            }
        }
    }

    /**
     * Every accessor goes through here, so callers never need to call initSp before using the
     * helper.
     */
    private static SpConfig sp() {
        initSp(WanApp.sApp, "footprint");
        return sp;
    }

    public static void putString(final String key, final String value) {
        // The write runs later on a background thread; this method returns before the value is
        // stored.
        ThreadExecutorProxy.runOnAsyncThread(new Runnable() {
            @Override
            public void run() {
                sp().setString(key, value);
            }
        });

    }


    /**
     * Synchronous variant for when the value must be readable as soon as the call returns.
     */
    public static void putStringQuick(final String key, final String value) {
        sp().setString(key, value);
    }

    public static String getString(final String key) {
        return getString(key, "");
    }

    public static String getString(final String key, final String defValue) {
        return sp().getString(key, defValue);
    }

    public static void putInt(final String key, final int value) {
        ThreadExecutorProxy.runOnAsyncThread(new Runnable() {
            @Override
            public void run() {
                sp().setInt(key, value);
            }
        });
    }

    public static int getInt(final String key) {
        // A stored -1 cannot be told apart from a missing key here; use contains when the
        // difference matters.
        return getInt(key, -1);
    }

    public static int getInt(final String key, final int defValue) {
        return sp().getInt(key, defValue);
    }

    public static void putLong(final String key, final long value) {
        ThreadExecutorProxy.runOnAsyncThread(new Runnable() {
            @Override
            public void run() {
                sp().setLong(key, value);
            }
        });
    }

    public static long getLong(final String key) {
        return getLong(key, -1L);
    }

    public static long getLong(final String key, final long defValue) {
        return sp().getLong(key, defValue);
    }

    public static void putFloat(final String key, final float value) {
        ThreadExecutorProxy.runOnAsyncThread(new Runnable() {
            @Override
            public void run() {
                sp().setFloat(key, value);
            }
        });
    }

    public static float getFloat(final String key) {
        return getFloat(key, -1.0f);
    }

    public static float getFloat(final String key, final float defValue) {
        return sp().getFloat(key, defValue);
    }

    public static void putBoolean(final String key, final boolean value) {
        ThreadExecutorProxy.runOnAsyncThread(new Runnable() {
            @Override
            public void run() {
                sp().setBoolean(key, value);
            }
        });
    }

    public static boolean getBoolean(final String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(final String key, final boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static Map<String, ?> getAll() {
        return sp().getAll();
    }

    public static void remove(final String key) {
        sp().remove(key);
    }

    public static boolean contains(final String key) {
        return sp().contains(key);
    }

    public static void clear() {
        // Unlike remove, clearing is handed off asynchronously, so entries may still be readable
        // just after this returns.
        sp().clearAllAsync();
    }
}
