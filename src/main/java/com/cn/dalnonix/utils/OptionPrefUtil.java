/*
 * Process-wide singleton over one private SharedPreferences file that holds boolean switches and
 * one string set. Every setter writes through a single shared Editor and commits synchronously on
 * the calling thread. Getters read straight from the preferences with a default per key: true for
 * bbupdate, vibrate, sound and search, false for model. MediaPlayerUtil reads the model switch to
 * decide whether proximity rerouting applies.
 */
package com.cn.dalnonix.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class OptionPrefUtil {

    private SharedPreferences sharedPreferences;
    private Context mContext;
    private SharedPreferences.Editor editor;

    private static final String PREFERENCES_NAME = "gz_option_pref";
    private static final String KEY_GROUP_MESSAGE = "groupimid";
    public static final String KEY_BBUPDATE = "bbupdate";
    public static final String KEY_VIBRATE = "vibrate";
    public static final String KEY_SOUND = "sound";
    public static final String KEY_MODEL = "model";
    public static final String KEY_SEARCH = "search";

    private static OptionPrefUtil instance;

    private OptionPrefUtil(Context context) {
        this.mContext = context;
        sharedPreferences = mContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    /**
     * Creates the instance on the first call without synchronization. The context from that first
     * call is kept, and contexts passed later are ignored.
     */
    public static OptionPrefUtil getInstance(Context context) {
        if (instance == null) {
            instance = new OptionPrefUtil(context);
        }
        return instance;
    }

    public void setBbupdate(boolean bl){
        // commit blocks until the write finishes; its boolean result is discarded here and in the
        // other setters.
        editor.putBoolean(KEY_BBUPDATE,bl).commit();
    }

    public boolean getBbupdate(){
        return sharedPreferences.getBoolean(KEY_BBUPDATE,true);
    }

    public boolean getVibrate() {
        return sharedPreferences.getBoolean(KEY_VIBRATE, true);
    }

    public void setVibrate(boolean bl) {
        editor.putBoolean(KEY_VIBRATE, bl).commit();
    }

    public void setSound(boolean bl) {
        editor.putBoolean(KEY_SOUND, bl).commit();
    }

    public boolean getSound() {
        return sharedPreferences.getBoolean(KEY_SOUND, true);
    }

    public boolean getModel(){
        return sharedPreferences.getBoolean(KEY_MODEL, false);
    }

    public void setModel(boolean bl){
        editor.putBoolean(KEY_MODEL, bl).commit();
    }

    public boolean getSearch(){
        return sharedPreferences.getBoolean(KEY_SEARCH, true);
    }

    public void setSearch(boolean bl){
        editor.putBoolean(KEY_SEARCH, bl).commit();
    }

    public Set<String> getUnRemindImgids(){
    // Returns a new empty HashSet when nothing is stored under the groupimid key.
    return sharedPreferences.getStringSet(KEY_GROUP_MESSAGE,new HashSet<String>());
}
    public void setUnRemindImdids(Set<String> groupImids){
        // Stores the whole set under the same groupimid key that getUnRemindImgids reads,
        // replacing any earlier set.
        editor.putStringSet(KEY_GROUP_MESSAGE,groupImids).commit();
    }
}
