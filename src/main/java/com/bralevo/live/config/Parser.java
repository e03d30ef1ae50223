/*
 * Reads flat JSON assets into string maps, merges two such maps, and supplies a reader that loads
 * saved preference values into a map. The merged result and the reader's output are both
 * PreParsingConfig maps. Callers apply them to option metadata through ConfigUtils.
 */
package com.bralevo.live.config;

import android.content.Context;

import com.bralevo.live.Preferences;
import com.bralevo.live.utils.Utils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

public class Parser {

	private final Context context;

	public Parser(Context context) {
		this.context = context;
	}

	public PreParsingConfig getPreParsingConfig(String fileName) {
		return new PreParsingConfig(Utils.readJsonAsset(context, fileName));
	}

	public static PreParsingConfig mergeChanges(PreParsingConfig base, PreParsingConfig changes) {
		// The merge builds a new map from base, so base itself stays unchanged; keys in changes
		// then overwrite the matching keys from base.
		PreParsingConfig merged = new PreParsingConfig(new JSONObject(base));
		merged.putAll(changes);
		return merged;
	}

	public ConfigPrefsInterface getConfigPrefsInterface() {
		// Only keys listed in the metadata are read, and a key missing from preferences leaves any
		// value already in config untouched.
		return (parser, config, metadata) -> {
			Preferences prefs = new Preferences(parser.context);
			for (ConfigOptionHolder option : metadata) {
				if (prefs.contains(option.key)) {
					config.put(option.key, prefs.getString(option.key, null));
				}
			}
		};
	}

	public static class PreParsingConfig extends HashMap<String, String> {

		PreParsingConfig(JSONObject json) {
			// optString turns each value, nested objects included, into its string form, so the
			// map stays flat even when the JSON is not.
			json.keys().forEachRemaining(key -> put(key, json.optString(key)));
		}
	}

	public interface ConfigPrefsInterface {
		void read(Parser parser, PreParsingConfig config, List<ConfigOptionHolder> metadata);
	}
}
