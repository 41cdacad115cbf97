package de.cydavia.mobile.customview;

import android.content.Context;
import android.widget.LinearLayout;

import de.cydavia.mobile.R;

import unnamed.PreferenceStore;
import unnamed.StringUtils;

/**
 * The own store's name at the top of the start page, as stored when the user chose the store.
 */
public class MyStoreInfoView extends LinearLayout {

	private final LidlTextView nameView;

	public MyStoreInfoView(Context context) {
		super(context);
		int padding = getResources().getDimensionPixelSize(R.dimen.padding_horizontal_outer);
		setPadding(padding, padding, padding, padding);
		nameView = new LidlTextView(context);
		addView(nameView);
		refresh();
	}

	/**
	 * Shows the store chosen now (hidden when there is none).
	 */
	public void refresh() {
		String name = PreferenceStore.getInstance().getString("PREFERENCE_MY_STORE_NAME", null);
		nameView.setText(name);
		setVisibility(StringUtils.isNotEmpty(name) ? VISIBLE : GONE);
	}
}
