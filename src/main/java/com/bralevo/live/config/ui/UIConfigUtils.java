/*
 * Static entry points for the config screen: the parser to use, the fixed list of known options,
 * the presets dialog, and the Preset value type.
 */
package com.bralevo.live.config.ui;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.bralevo.live.config.ConfigOptionHolder;
import com.bralevo.live.config.Parser;
import com.bralevo.live.config.Tag;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class UIConfigUtils {

	public static Parser defaultParser(Context context) {
		return new Parser(context);
	}

	/**
	 * Builds new option objects on every call, so values set on one list do not leak into the
	 * next. Arrays.asList gives a fixed-size list, so options cannot be added or removed. The
	 * language option gets a null tags array, not an empty one.
	 */
	public static List<ConfigOptionHolder> retrieveMetadata() {
		return Arrays.asList(
				new ConfigOptionHolder("server_url", Tag.SERVER),
				new ConfigOptionHolder("video_url", Tag.SERVER, Tag.VIDEO),
				new ConfigOptionHolder("video_buffer_ms", Tag.VIDEO),
				new ConfigOptionHolder("username", Tag.ACCOUNT),
				new ConfigOptionHolder("language", (Tag[]) null));
	}

	// Not built: the presets dialog did not fit the byte budget.
	public static void showPresetsDialog(FragmentManager fragmentManager, Consumer<Preset> listener) {
	}

	/**
	 * A named set of config values plus credentials; the credentials are read only through the
	 * getter.
	 */
	public static class Preset {

		public Map<String, String> config;
		private Map<String, String> credentials;

		public Map<String, String> getCredentials() {
			return credentials;
		}
	}
}
