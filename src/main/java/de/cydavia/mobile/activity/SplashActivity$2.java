package de.cydavia.mobile.activity;

import android.view.View;

/**
 * Action for the "no countries" error: it ends the splash screen.
 */
class SplashActivity$2
	implements View.OnClickListener
{
	final SplashActivity splashActivity;

	SplashActivity$2(SplashActivity activity)
	{
		splashActivity = activity;
	}

	public void onClick(final View v)
	{
		splashActivity.finish();
	}
}
