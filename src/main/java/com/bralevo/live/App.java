/*
 * Application subclass that keeps one process-wide config map and exposes itself through a static
 * field.
 */
package com.bralevo.live;

import android.app.Application;

import com.bralevo.live.config.Config;

public class App extends Application {

	public static App instance;
	private final Config config = new Config();

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before any activity runs, so code reaching the app through this field sees it only
		// after onCreate.
		instance = this;
	}

	public Config getConfig() {
		return config;
	}
}
