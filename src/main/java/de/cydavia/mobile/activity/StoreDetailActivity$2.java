package de.cydavia.mobile.activity;

import android.view.View;

import de.cydavia.mobile.R;
import de.cydavia.mobile.customlayout.TitleBar.MessageType;
import de.cydavia.mobile.tracking.TrackingUtils;
import de.cydavia.mobile.tracking.TrackingUtils.ButtonType;

import unnamed.NavigationUtils;

class StoreDetailActivity$2
	implements View.OnClickListener
{
	final StoreDetailActivity storeDetailActivity;

	StoreDetailActivity$2(StoreDetailActivity activity)
	{
		storeDetailActivity = activity;
	}

	public void onClick(View v)
	{
		TrackingUtils.trackButtonClick(storeDetailActivity, ButtonType.START_NAVIGATION_TO_STORE);
		// A false return means navigation could not start, so a warning is shown instead.
		if (!NavigationUtils.openStoreNavigation(storeDetailActivity, storeDetailActivity.store))
		{
			storeDetailActivity.showMessageResource(MessageType.WARNING, R.string.message_no_navigation_application_available);
		}
	}
}
