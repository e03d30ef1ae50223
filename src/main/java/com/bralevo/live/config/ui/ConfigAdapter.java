/*
 * List adapter for the config screen. It shows one editable row per option and records each edit
 * that differs from the option's current value. The recorded edits live in a map keyed by option
 * and survive row recycling. Before saving, that map is checked so whole-number options only take
 * whole numbers.
 */
package com.bralevo.live.config.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bralevo.live.R;
import com.bralevo.live.config.ConfigOptionHolder;
import com.bralevo.live.utils.U;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigAdapter extends ArrayAdapter<ConfigOptionHolder> {

	private final Map<ConfigOptionHolder, Change> changes = new HashMap<>();

	public ConfigAdapter(List<ConfigOptionHolder> metadata) {
		super(U.app(), 0, metadata);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the recycled row when one is given, and inflates a new one only when there is
		// none.
		View row = convertView != null ? convertView : View.inflate(getContext(), R.layout.layout_config_row, null);
		ConfigOptionHolder option = getItem(position);
		((TextView) row.findViewById(R.id.key)).setText(option.key);
		TextView value = row.findViewById(R.id.value);
		// The watcher is attached before setText below, so the setText call also runs it. A
		// pending edit therefore stays recorded, and a value equal to the current one records
		// nothing.
		TextViewBindingAdapter.setTextWatcher(value, null, null, text -> {
			// The old entry is removed first, so typing back the current value drops the edit
			// entirely.
			changes.remove(option);
			if (!text.toString().equals(option.value)) {
				changes.put(option, new Change(text.toString()));
			}
		}, null);
		// A pending edit takes precedence over the stored value, so an edit stays on screen after
		// its row scrolls away and comes back.
		value.setText(changes.containsKey(option) ? changes.get(option).value : option.value);
		return row;
	}

	public Map<ConfigOptionHolder, Change> getCurrentChanges() {
		return changes;
	}

	public boolean validateCurrentChanges() {
		for (ConfigOptionHolder option : changes.keySet()) {
			// Only options whose current value is an integer are checked. For current value
			// "1500", the edit "abc" fails and "-20" passes, and "" passes too because the group
			// is optional.
			if (option.value.matches("-?\\d+") && !changes.get(option).value.matches("(-?\\d+)?")) {
				Toast.makeText(getContext(), option.key + " must be a whole number", Toast.LENGTH_LONG).show();
				// Stops at the first bad edit, so only one toast is shown per check.
				return false;
			}
		}
		return true;
	}

	public static class Change {

		public final String value;

		public Change(String value) {
			this.value = value;
		}
	}
}
