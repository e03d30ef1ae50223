/*
 * General helpers: filter a list into a new one, restart the app, and read a JSON asset into an
 * object.
 */
package com.bralevo.live.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Process;

import org.json.JSONObject;

import java.util.List;
import java.util.Scanner;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class Utils {

	public static <T> List<T> filter(List<T> list, Predicate<T> predicate) {
		return list.stream().filter(predicate).collect(Collectors.toList());
	}

	public static void restart(Context context) {
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// makeRestartActivityTask sets NEW_TASK and CLEAR_TASK, so the launcher activity starts in
		// a fresh task. The process is killed right after, so nothing in memory, the config map
		// included, carries over.
		context.startActivity(Intent.makeRestartActivityTask(launch.getComponent()));
		Process.killProcess(Process.myPid());
	}

	public static JSONObject readJsonAsset(Context context, String fileName) {
		try (Scanner scanner = new Scanner(context.getAssets().open(fileName), "UTF-8")) {
			// The \A delimiter matches only at the start of input, so the whole file comes back as
			// one token.
			return new JSONObject(scanner.useDelimiter("\\A").next());
		} catch (Exception e) {
			// Every failure, including a missing file or invalid JSON, comes back as an unchecked
			// RuntimeException wrapping the cause.
			throw new RuntimeException(e);
		}
	}
}
