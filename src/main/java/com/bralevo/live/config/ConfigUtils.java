/*
 * Helpers that connect option metadata to value maps. They copy values into each option, filter
 * options by a search query, and look up an option by key. The value updates change the option
 * objects in place, so every list that holds them sees the new values.
 */
package com.bralevo.live.config;

import com.bralevo.live.utils.Utils;

import java.util.List;
import java.util.Map;

public class ConfigUtils {

	public static void updateMetadataWithValues(List<ConfigOptionHolder> metadata, Map<String, String> values) {
		for (ConfigOptionHolder option : metadata) {
			// Keys missing from the map leave the option's value unchanged, so applying several
			// maps in sequence layers them, with later maps winning.
			option.value = values.getOrDefault(option.key, option.value);
		}
	}

	public static void updateMetadataWithCurrentConfig(List<ConfigOptionHolder> metadata, Config config, Parser parser) {
		// The live config is itself a Map, so it passes straight through as the value source.
		updateMetadataWithValues(metadata, config);
	}

	public static List<ConfigOptionHolder> filter(List<ConfigOptionHolder> metadata, CharSequence query) {
		// Case-insensitive substring match: the query "URL" matches both server_url and video_url.
		return Utils.filter(metadata, option -> option.key.toLowerCase().contains(query.toString().toLowerCase()));
	}

	public static ConfigOptionHolder findByKey(String key, List<ConfigOptionHolder> metadata) {
		// Returns null when no key matches; if keys repeat, the first one in list order wins.
		return metadata.stream().filter(option -> option.key.equals(key)).findFirst().orElse(null);
	}
}
