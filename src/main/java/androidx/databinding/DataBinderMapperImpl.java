/*
 * Maps a layout id to its generated binding class for the data binding runtime. Only the config
 * activity layout gets a binding; tag lookups and BR id names are not provided.
 */
package androidx.databinding;

import android.view.View;

import com.bralevo.live.R;
import com.bralevo.live.databinding.ActivityConfigBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
		// Returns null for any other layout id, so inflating another layout through data binding
		// yields no binding object.
		return layoutId == R.layout.activity_config ? new ActivityConfigBinding(view) : null;
	}

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
		return null;
	}

	@Override
	public int getLayoutId(String tag) {
		return 0;
	}

	@Override
	public String convertBrIdToString(int id) {
		return null;
	}
}
