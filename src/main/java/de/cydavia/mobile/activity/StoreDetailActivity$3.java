package de.cydavia.mobile.activity;

import android.view.View;

import de.cydavia.mobile.tracking.TrackingUtils;
import de.cydavia.mobile.tracking.TrackingUtils.ButtonType;

import unnamed.NavigationUtils;

class StoreDetailActivity$3
	implements View.OnClickListener
{
	final StoreDetailActivity storeDetailActivity;

	StoreDetailActivity$3(StoreDetailActivity activity)
	{
		storeDetailActivity = activity;
	}

	public void onClick(View v)
	{
		TrackingUtils.trackButtonClick(storeDetailActivity, ButtonType.SHOW_STORE_OPERATOR);
		// This listener is only attached when the operator URL is non-empty. The activity's title
		// bar type is passed on.
		NavigationUtils.openUrl(storeDetailActivity, storeDetailActivity.store.getStoreOperatorUrl(), null, false, null, null, false,
				storeDetailActivity.titlebarType);
	}
}
