package de.cydavia.mobile.activity;

import android.app.Activity;
import android.os.Bundle;

import unnamed.Navigator;
import unnamed.SelectionManager;
import unnamed.TextProvider;

public class LauncherActivity extends Activity {

	public static boolean initialized;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Texts are initialised before any navigation, since the opened screens read their strings
		// from the provider.
		TextProvider.getInstance().initialize();
		
		if (SelectionManager.getInstance().getSelection() != null) {
			Navigator.openWithSelection(this);
		} else {
			Navigator.openWithoutSelection(this);
		}
		initialized = true;
	}

}
