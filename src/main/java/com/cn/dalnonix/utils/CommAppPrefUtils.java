/*
 * Wraps one SharedPreferences file, opened in the constructor, to store app settings: two URLs, a
 * guide flag, a next-update time, a download flag and a message kept as JSON. Each setter writes
 * one key and commits at once, and each getter returns a fixed default when the key is absent.
 */
package com.cn.dalnonix.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.cn.dalnonix.module.message.model.Message;
import com.socks.library.KLog;

public class CommAppPrefUtils {
	private static final String WELPREF = "gz_wel_pref";
	private Context context;

	public CommAppPrefUtils(Context context) {
		this.context = context;
		this.sharedPreferences = this.context.getSharedPreferences(WELPREF,
				Context.MODE_APPEND);
		// This one editor is kept and reused by every setter.
		this.editor = sharedPreferences.edit();
	}

	private SharedPreferences sharedPreferences;
	private SharedPreferences.Editor editor;

	// 保存url
	public void save(String url) {
		editor.putString("url", url);
		editor.commit();
	}

	public String get() {
		return sharedPreferences.getString("url", "");
	}

	public void clear() {
		// Stores an empty string rather than removing the key, so get returns "" either way.
		save("");
	}

	// 保存url
	public void saveLinkUrl(String url) {
		editor.putString("linkurl", url);
		editor.commit();
	}

	public String getLinkUrl() {
		return sharedPreferences.getString("linkurl", "");
	}

	public void saveGuide() {
		editor.putBoolean("guide", false);
		editor.commit();
	}

	public boolean isGuide() {
		// Defaults to true, so this stays true until saveGuide has stored false.
		return sharedPreferences.getBoolean("guide", true);
	}

	// 保存下次更新时间
	public void saveNextUpdateTime(long time) {
		editor.putLong("updatetime", time);
		editor.commit();
	}

	public long getNextUpdateTime() {
		return sharedPreferences.getLong("updatetime", 0);
	}

	public void saveDown(Boolean b) {
		editor.putBoolean("down", b);
		editor.commit();
	}

	public boolean isDown() {
		return sharedPreferences.getBoolean("down", false);
	}

	public Message getMessage() {
		String json = sharedPreferences.getString("message", "");
		// An absent or empty message returns null without parsing.
		if (json.equals("")) {
			return null;
		}
		return JsonUtil.getMode(json, Message.class);
	}

	public void setMessage(String s) {
		// A null s throws here, before anything is written.
		KLog.d("saveMessage--->>> " + s.toString());
		editor.putString("message", s);
		editor.commit();
	}
}
