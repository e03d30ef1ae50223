/*
 * Wraps one private shared preferences file so that string reads and writes all go to the same
 * store.
 */
package com.bralevo.live;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {

	private final SharedPreferences prefs;

	public Preferences(Context context) {
		prefs = context.getSharedPreferences("com.bralevo.prefs", Context.MODE_PRIVATE);
	}

	public boolean contains(String key) {
		return prefs.contains(key);
	}

	public String getString(String key, String def) {
		return prefs.getString(key, def);
	}

	public void putString(String key, String value) {
		// Uses commit rather than apply, so the write is finished on disk before the call returns.
		prefs.edit().putString(key, value).commit();
	}
}
