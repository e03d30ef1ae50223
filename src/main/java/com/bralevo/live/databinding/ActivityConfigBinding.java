/*
 * Hand-written binding for the config activity layout. The constructor looks up the tag container
 * and search field, and routes search text, button clicks, and the hide-empty checkbox to a
 * handler. The adapter reaches the list only through the rebind cycle: setAdapter requests a
 * rebind, and executeBindings then installs the adapter on the ListView. Every listener reads the
 * handler field at the moment the event fires.
 */
package com.bralevo.live.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bralevo.live.R;
import com.bralevo.live.config.ui.ConfigAdapter;
import com.bralevo.live.config.ui.ConfigScreenButtonsHandler;

public class ActivityConfigBinding extends ViewDataBinding {

	public final ViewGroup tags;
	public final EditText search;
	private ConfigAdapter adapter;
	private ConfigScreenButtonsHandler handler;

	/**
	 * Passing 0 local field observers means no observable fields are tracked, which is why
	 * onFieldChange below always returns false.
	 */
	public ActivityConfigBinding(View root) {
		super(null, root, 0);
		tags = root.findViewById(R.id.tags);
		search = root.findViewById(R.id.search);
		// Any text change, including one set from code, calls handler.search. setHandler must
		// therefore be called before the field's text changes or any control is used.
		TextViewBindingAdapter.setTextWatcher(search, null, null, text -> handler.search(text), null);
		root.findViewById(R.id.clear).setOnClickListener(view -> handler.clear());
		root.findViewById(R.id.toggle_tags).setOnClickListener(view -> handler.toggleTagsViewVisibility());
		root.findViewById(R.id.presets).setOnClickListener(view -> handler.openPresets());
		root.findViewById(R.id.reset).setOnClickListener(view -> handler.resetChanges());
		root.findViewById(R.id.save).setOnClickListener(view -> handler.saveAndRestart());
		((CheckBox) root.findViewById(R.id.hide_empty)).setOnCheckedChangeListener((view, checked) -> handler.hideEmpty(checked));
		// Stores this binding on the root view, so data binding lookups on the root find it.
		setRootTag(root);
	}

	public ConfigAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(ConfigAdapter adapter) {
		this.adapter = adapter;
		// Installing the adapter waits for the scheduled rebind, not this call.
		requestRebind();
	}

	public void setHandler(ConfigScreenButtonsHandler handler) {
		this.handler = handler;
	}

	@Override
	protected void executeBindings() {
		((ListView) getRoot().findViewById(R.id.list)).setAdapter(adapter);
	}

	@Override
	public boolean hasPendingBindings() {
		// Always reporting pending bindings makes every executePendingBindings call run
		// executeBindings again.
		return true;
	}

	@Override
	public void invalidateAll() {
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
