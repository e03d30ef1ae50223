/*
 * One config option: its fixed key, its tags, and a mutable current value.
 */
package com.bralevo.live.config;

public class ConfigOptionHolder {

	public final String key;
	public final Tag[] tags;
	public String value;

	public ConfigOptionHolder(String key, Tag... tags) {
		this.key = key;
		this.tags = tags;
	}
}
