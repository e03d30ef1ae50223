/*
 * Robolectric tests that drive the config activity through its list adapter and handler methods.
 * They check layered initial values, search and tag filtering, edit tracking and reset, and that
 * saving checks edits before writing preferences and restarting.
 */
package com.bralevo.live.config.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bralevo.live.Preferences;
import com.bralevo.live.R;
import com.bralevo.live.utils.U;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigActivityTest {

	/**
	 * The field initializer runs once per test instance, so each test starts with a freshly
	 * created activity.
	 */
	private ConfigActivity activity = open();

	private ConfigActivity open() {
		return Robolectric.setupActivity(ConfigActivity.class);
	}

	private ConfigAdapter adapter() {
		return (ConfigAdapter) ((ListView) activity.findViewById(R.id.list)).getAdapter();
	}

	private TextView row(int position) {
		// Asks the adapter for a new row with no recycled view, so each call gets its own text
		// field bound to the shared changes map.
		return adapter().getView(position, null, null).findViewById(R.id.value);
	}

	@Test
	public void opensWithLayeredValues() {
		new Preferences(activity).putString("com.bralevo.prefs.regulation_file_name", "regulation.json");
		U.config().put("username", "running");
		activity = open();
		// Item 2 is video_buffer_ms and item 3 is username. Joining their values checks both
		// sources after reopening: the stored file-name preference and the username put into the
		// live config.
		assertEquals("3000running", adapter().getItem(2).value + adapter().getItem(3).value);
	}

	@Test
	public void findsOptions() {
		// "URL" matches server_url and video_url case-insensitively, which leaves 2 options.
		activity.search("URL");
		assertEquals(2, adapter().getCount());
		activity.clear();
		ViewGroup tags = activity.findViewById(R.id.tags);
		tags.getChildAt(0).performClick();
		tags.getChildAt(1).performClick();
		row(0).setText("x");
		activity.hideEmpty(true);
		assertEquals(2, adapter().getCount());
	}

	@Test
	public void editsAndResets() {
		// "abc" differs from the buffer's current value, so it is recorded as a change.
		row(2).setText("abc");
		row(1).setText("x");
		// Typing "x" and then "" on row 1 removes its change again, which leaves only the buffer
		// edit counted.
		row(1).setText("");
		assertEquals(1, adapter().getCurrentChanges().size());
		activity.resetChanges();
		assertEquals("1500", row(2).getText().toString());
	}

	@Test
	public void savesOnlyValidChangesAndRestarts() {
		row(2).setText("abc");
		// "abc" fails the whole-number check against "1500", so nothing is written to preferences.
		activity.saveAndRestart();
		assertEquals(false, new Preferences(activity).contains("video_buffer_ms"));
		row(2).setText("");
		// The empty string passes the check, so saving goes ahead. The restart intent carries
		// NEW_TASK and CLEAR_TASK from makeRestartActivityTask.
		activity.saveAndRestart();
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, shadowOf(U.app()).getNextStartedActivity().getFlags());
		activity = open();
		// After reopening, the saved empty value overrides the default of 1500.
		assertEquals("", adapter().getItem(2).value);
	}
}
