/*
 * Mutable string-to-string map that holds the live configuration values.
 */
package com.bralevo.live.config;

import java.util.HashMap;
import java.util.Map;

public class Config extends HashMap<String, String> {

	public void setCredentials(Map<String, String> credentials) {
		putAll(credentials);
	}
}
