/*
 * Actions the config screen's search field, buttons, and checkbox send to their controller.
 */
package com.bralevo.live.config.ui;

public interface ConfigScreenButtonsHandler {

	void search(CharSequence query);

	void clear();

	void toggleTagsViewVisibility();

	void hideEmpty(boolean hide);

	void openPresets();

	void resetChanges();

	void saveAndRestart();
}
