package de.cydavia.mobile.activity;

import android.view.View;

import de.cydavia.mobile.R;
import de.cydavia.mobile.tracking.TrackingUtils;
import de.cydavia.mobile.tracking.TrackingUtils.ButtonType;
import de.cydavia.mobile.util.AppUtils;

import unnamed.StringResolver;

class StoreDetailActivity$1
	implements View.OnClickListener
{
	final StoreDetailActivity storeDetailActivity;

	StoreDetailActivity$1(StoreDetailActivity activity)
	{
		storeDetailActivity = activity;
	}

	public void onClick(View v)
	{
		TrackingUtils.trackButtonClick(storeDetailActivity, ButtonType.TITLEBAR_SHARE);
		// Translated intro, store info HTML and opening hours joined with <br/>. A null part is
		// appended as the text "null".
		String urlString = (new StringBuilder()).append(StringResolver.getInstance().getString(R.string.sharing_information))
			.append("<br/>").append(storeDetailActivity.storeInfoHtml).append("<br/>").append(storeDetailActivity.store.getOh()).toString();
		AppUtils.share(storeDetailActivity, urlString);
	}
}
