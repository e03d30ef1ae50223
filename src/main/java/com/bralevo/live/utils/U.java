/*
 * Static shortcuts to the application instance and its config, plus a helper that undoes the
 * user's font and display zoom for an activity.
 */
package com.bralevo.live.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import com.bralevo.live.App;
import com.bralevo.live.config.Config;

public class U {

	public static App app() {
		return App.instance;
	}

	public static Config config() {
		// Valid only after App.onCreate has set the static instance; before that, app() returns
		// null.
		return app().getConfig();
	}

	public static void ignoreZoomDeviceSettings(Activity activity) {
		Configuration configuration = activity.getResources().getConfiguration();
		// Forcing font scale 1 and the device's stable density makes layouts ignore the user's
		// font-size and display-size settings.
		configuration.fontScale = 1;
		configuration.densityDpi = DisplayMetrics.DENSITY_DEVICE_STABLE;
		activity.getResources().updateConfiguration(configuration, null);
	}
}
