/*
 * Writes option values and preset credentials into the app's preferences, keyed by option key.
 */
package com.bralevo.live.config.ui;

import android.content.Context;

import com.bralevo.live.Preferences;
import com.bralevo.live.config.ConfigOptionHolder;

public class ConfigPrefsHelper {

	public static void save(Context context, ConfigOptionHolder option, String value) {
		new Preferences(context).putString(option.key, value);
	}

	public static void savePresetCredentials(Context context, UIConfigUtils.Preset preset) {
		// Each credential key and value is stored as a preference of its own, with one commit per
		// entry.
		preset.getCredentials().forEach(new Preferences(context)::putString);
	}
}
