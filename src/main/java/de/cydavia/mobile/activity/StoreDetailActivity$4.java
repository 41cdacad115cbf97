package de.cydavia.mobile.activity;

import android.widget.CompoundButton;

import de.cydavia.mobile.model.Store;

import unnamed.DeviceSettings;
import unnamed.PreferenceStore;

class StoreDetailActivity$4
	implements CompoundButton.OnCheckedChangeListener
{
	final StoreDetailActivity storeDetailActivity;

	StoreDetailActivity$4(StoreDetailActivity activity)
	{
		storeDetailActivity = activity;
	}

	/**
	 * Checking selects this store and hides the regionalization hint; unchecking clears the
	 * selection. The result is CANCELED when the box is back at its state from opening and
	 * wasStoreChanged() is true. Otherwise it is OK.
	 */
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		if (isChecked)
		{
			PreferenceStore.getInstance().putBoolean("PREFERENCE_HIDE_REGIONALIZATION_HINT", true);
			DeviceSettings.getInstance().setSelectedStore(storeDetailActivity.store);
		}
		else
		{
			DeviceSettings.getInstance().setSelectedStore((Store) null);
		}

		if (isChecked == storeDetailActivity.isSelectedStore && DeviceSettings.getInstance().wasStoreChanged())
		{
			storeDetailActivity.setResult(StoreDetailActivity.RESULT_CANCELED);
		}
		else
		{
			storeDetailActivity.setResult(StoreDetailActivity.RESULT_OK);
		}
	}
}
