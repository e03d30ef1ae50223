/*
 * Shows an editable list of configuration options and lets the user narrow it by search text, tags
 * or empty values, apply presets, and save the edits before restarting the app. onCreate fills the
 * option metadata from the bundled configuration file, merged with a stored regulation file when a
 * preference names one, and then from the live configuration. Active filters sit in a map keyed by
 * name. Any filter change rebuilds the adapter from the full metadata and carries the pending
 * edits over. Edits stay in the adapter's change map until saveAndRestart writes them.
 */
package com.bralevo.live.config.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.bralevo.live.BuildConfig;
import com.bralevo.live.Preferences;
import com.bralevo.live.R;
import com.bralevo.live.config.ConfigOptionHolder;
import com.bralevo.live.config.ConfigUtils;
import com.bralevo.live.config.Parser;
import com.bralevo.live.config.Tag;
import com.bralevo.live.databinding.ActivityConfigBinding;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigActivity extends FragmentActivity implements ConfigScreenButtonsHandler {

	private static final String TAG = "ConfigActivity";

	private ActivityConfigBinding binding;
	/**
	 * The full, unfiltered option list; every filter pass starts from it, so it must never be
	 * replaced by a filtered result.
	 */
	private List<ConfigOptionHolder> metadata;

	/**
	 * Keyed by filter kind, so each kind has at most one active filter; a put replaces the earlier
	 * filter of the same kind.
	 */
	private Map<String, Filter<ConfigOptionHolder>> filters = new HashMap<>();

	private Set<Tag> selectedTags = new HashSet<>();

	private static final String SEARCH_FILTER = "search_filter";
	private static final String TAGS_FILTER = "tags_filter";
	private static final String EMPTY_VALUES_FILTER = "empty_values_filter";

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		U.ignoreZoomDeviceSettings(this);

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		Preferences prefs = new Preferences(this);

		Parser userPrefsParser = UIConfigUtils.defaultParser(this);
		metadata = UIConfigUtils.retrieveMetadata();

		// With a stored regulation file name, values come from the bundled file merged with that
		// file, passed to mergeChanges in that order; otherwise only the bundled file is read.
		if (prefs.contains("com.bralevo.prefs.regulation_file_name")) {
			String regulationFile = prefs.getString("com.bralevo.prefs.regulation_file_name", "");
			Log.d(TAG, regulationFile);

			Parser persistedConfigParser = UIConfigUtils.defaultParser(this);

			// Merge the default configuration with the regulation file
			Parser.PreParsingConfig merged = Parser
					.mergeChanges(userPrefsParser.getPreParsingConfig(BuildConfig.CONFIGURATION_FILE_NAME),
							persistedConfigParser.getPreParsingConfig(regulationFile));

			persistedConfigParser.getConfigPrefsInterface()
					.read(persistedConfigParser, merged, metadata);

			// update metadata
			ConfigUtils.updateMetadataWithValues(metadata, merged);
			// In current configuration may be there are some local changes
			ConfigUtils.updateMetadataWithCurrentConfig(metadata, U.config(), persistedConfigParser);
		} else {
			Parser.PreParsingConfig loaded = userPrefsParser.getPreParsingConfig(BuildConfig.CONFIGURATION_FILE_NAME);
			userPrefsParser.getConfigPrefsInterface().read(userPrefsParser, loaded, metadata);

			// update metadata
			ConfigUtils.updateMetadataWithValues(metadata, loaded);
			// In current configuration may be there are some local changes
			ConfigUtils.updateMetadataWithCurrentConfig(metadata, U.config(), userPrefsParser);
		}

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		
		// The binding must exist before the tag loop and before any handler callback, because
		// every handler reaches the adapter through it.
		binding = DataBindingUtil.setContentView(this, R.layout.activity_config);
		binding.setAdapter(new ConfigAdapter(metadata));
		binding.setHandler(this);

		ViewGroup tagsContainer = binding.tags;

		for (Tag t : Tag.values()) {
			// Inflating with a parent attaches the new view to the container, so the last child is
			// the tag view just created.
			View.inflate(this, R.layout.layout_tag_text_view, tagsContainer);
			TextView tagView = (TextView) tagsContainer
					.getChildAt(tagsContainer.getChildCount() - 1);
			tagView.setText(t.name());
			// A click toggles both the view's selected state and the tag's membership in
			// selectedTags, then rebuilds the tag filter.
			tagView.setOnClickListener(view -> {
				view.setSelected(!view.isSelected());
				if (view.isSelected()) {
					selectedTags.add(t);
				} else {
					selectedTags.remove(t);
				}

				updateTagsFilter();
			});
		}
		
	}

	@Override
	public void search(CharSequence query) {
		if (TextUtils.isEmpty(query)) {
			filters.remove(SEARCH_FILTER);
		} else {
			filters.put(SEARCH_FILTER, metadata -> ConfigUtils.filter(metadata, query));
		}

		applyFilters();
	}

	/**
	 * Building a fresh adapter drops the old one's state, so its change map is copied across. This
	 * keeps edits to options the new filters hide. For example, after editing option A and
	 * searching for a term that excludes A, A is no longer listed but is still saved.
	 */
	private void applyFilters() {
		ConfigAdapter oldAdapter = binding.getAdapter();
		List<ConfigOptionHolder> res = metadata;
		for (Filter<ConfigOptionHolder> filter : filters.values()) {
			res = filter.filter(res);
		}

		ConfigAdapter adapter = new ConfigAdapter(res);
		adapter.getCurrentChanges().putAll(oldAdapter.getCurrentChanges());

		binding.setAdapter(adapter);
		binding.executePendingBindings();
	}

	private void updateTagsFilter() {
		if (selectedTags.isEmpty()) {
			filters.remove(TAGS_FILTER);
		} else {
			// Options with no tags always pass; others must carry every selected tag. With X and Y
			// selected, tags [X] fail and [X, Y, Z] pass.
			filters.put(TAGS_FILTER, list -> Utils.filter(list, metadata -> {
				if (metadata.tags == null) {
					return true;
				}

				List<Tag> metadataTags = Arrays.asList(metadata.tags);
				for (Tag selectedTag : selectedTags) {
					if (!metadataTags.contains(selectedTag)) {
						return false;
					}
				}

				return true;
			}));
		}

		applyFilters();
	}

	@Override
	public void clear() {
		// Only empties the search field; the filter map is not touched here.
		binding.search.setText("");
	}

	@Override
	public void openPresets() {
		UIConfigUtils.showPresetsDialog(getSupportFragmentManager(), preset -> {
			// Preset keys with no matching option are skipped. A value equal to the option's
			// current value removes any pending change instead of storing one that changes
			// nothing.
			for (Map.Entry<String, String> configEntry : preset.config.entrySet()) {
				ConfigOptionHolder metadata = ConfigUtils.findByKey(configEntry.getKey(), this.metadata);
				if (metadata == null) {
					continue;
				}

				Map<ConfigOptionHolder, ConfigAdapter.Change> changes = binding.getAdapter().getCurrentChanges();
				if (!TextUtils.equals(metadata.value, configEntry.getValue())) {
					changes.put(metadata, new ConfigAdapter.Change(configEntry.getValue()));
				} else {
					changes.remove(metadata);
				}
			}

			// Credentials take effect on the live configuration and are stored at once, unlike
			// option values, which wait for saveAndRestart.
			U.app().getConfig().setCredentials(preset.getCredentials());

			// Persist the credentials of the applied preset
			ConfigPrefsHelper.savePresetCredentials(this, preset);

			// Only redraws the current adapter, so the active filters stay as they are.
			binding.getAdapter().notifyDataSetChanged();
			Toast.makeText(this, "Preset applied", Toast.LENGTH_LONG).show();
		});
	}

	@Override
	public void resetChanges() {
		binding.getAdapter().getCurrentChanges().clear();
		// The adapter is rebuilt so the views drop edited values and the hide-empty filter checks
		// options again without their changes.
		applyFilters();
	}

	@Override
	public void saveAndRestart() {
		// If validation fails, nothing is saved and the app does not restart.
		if (binding.getAdapter().validateCurrentChanges()) {
			Map<ConfigOptionHolder, ConfigAdapter.Change> changes = binding.getAdapter().getCurrentChanges();
			for (ConfigOptionHolder metadata : changes.keySet()) {
				ConfigPrefsHelper.save(this, metadata, changes.get(metadata).value);
			}

			Utils.restart(getBaseContext());
		}
	}

	@Override
	public void hideEmpty(boolean hide) {
		if (hide) {
			filters.put(EMPTY_VALUES_FILTER, metadata -> {
				List<ConfigOptionHolder> res = new ArrayList<>();
				for (ConfigOptionHolder holder : metadata) {
					// This runs while the old adapter is still bound, so its pending changes
					// count. An empty option with a pending edit stays visible.
					if (binding.getAdapter().getCurrentChanges().containsKey(holder) || !TextUtils.isEmpty(holder.value)) {
						res.add(holder);
					} // otherwise skip it
				}
				return res;
			});
		} else {
			filters.remove(EMPTY_VALUES_FILTER);
		}

		applyFilters();
	}

	@Override
	public void toggleTagsViewVisibility() {
		View tagsView = binding.tags;
		tagsView.setVisibility(tagsView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}

	/**
	 * The first call receives the metadata list itself, so a filter must return a new list rather
	 * than change its input.
	 */
	interface Filter<T> {
		List<T> filter(List<T> metadata);
	}
}
