/*
 * Entry point that resets StringResolver, then routes through one of two NavigationUtils start
 * paths depending on whether a country is stored, and finally sets the static initialized flag.
 */
package de.cydavia.mobile.activity;

import android.app.Activity;
import android.os.Bundle;

import unnamed.NavigationUtils;
import unnamed.PreferenceStore;
import unnamed.StringResolver;

public class LauncherActivity extends Activity {

	/**
	 * Set to true after routing; nothing here sets it back to false.
	 */
	public static boolean initialized;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		StringResolver.getInstance().reset();
		
		if (PreferenceStore.getInstance().getCountry() != null) {
			NavigationUtils.openWithSelection(this);
		} else {
			NavigationUtils.openWithoutSelection(this);
		}
		initialized = true;
	}

}
