/*
 * Shows a static HTML page, taken from StaticContentCache under the key "google_analytics",
 * together with a checkbox bound to the user's tracking permission. If restartRequired is set, the
 * app is restarted and this activity finishes before the page is set up. A missing page or empty
 * content finishes the activity. Toggling the checkbox stores the new permission in
 * PreferenceStore and reports the change through TrackingUtils.
 */
package de.cydavia.mobile.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.CompoundButton;

import de.cydavia.mobile.R;
import de.cydavia.mobile.customview.LidlCheckBox;
import de.cydavia.mobile.model.StaticPage;
import de.cydavia.mobile.tracking.TrackingUtils;
import de.cydavia.mobile.tracking.TrackingUtils.AppConfig;
import de.cydavia.mobile.tracking.components.TrackedBaseActivity;

import unnamed.PreferenceStore;
import unnamed.NavigationUtils;
import unnamed.StaticContentCache;
import unnamed.StringUtils;
import unnamed.StringResolver;
import unnamed.ViewAnimator;

public class GoogleAnalyticsActivity extends TrackedBaseActivity implements CompoundButton.OnCheckedChangeListener{
	@Override
	protected int getLayoutResource() {
		return 2130903046;
	}

	@Override
	protected String getTrackingName() {
		return "GoogleAnalytics";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The return skips all further setup once a restart has been triggered.
		if (restartRequired) {
			NavigationUtils.restartApp(this);
			finish();
			return;
		}
		setTitleFromIntent(getIntent(), 2131493084);
		addLeftBackButton();
		
		final WebView webView = (WebView) findViewById(R.id.wv);
		StaticPage page = StaticContentCache.getInstance().get("google_analytics");
		if (page != null) {
			String content = page.getContent();
			if (StringUtils.isNotEmpty((CharSequence) content)) {
				ViewAnimator.loadHtml(webView, content);
			} else {
				finish();
			}
		} else {
			finish();
		}
		LidlCheckBox checkBox = (LidlCheckBox) findViewById(R.id.mode_checkbox);
		checkBox.setText(StringResolver.getInstance().getString(2131492919));
		// Defaults to true, so tracking counts as allowed until the user turns it off.
		checkBox.setChecked(PreferenceStore.getInstance().getBoolean(
				"PREFERENCE_TRACKING_ALLOWED_BY_USER", true));
		checkBox.setOnCheckedChangeListener(this);
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * android.widget.CompoundButton.OnCheckedChangeListener#onCheckedChanged
	 * (android.widget.CompoundButton, boolean)
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Compares against the stored state, so setting the same value again reports nothing.
		boolean statusChanged = (isChecked != PreferenceStore.getInstance()
				.isTrackingAllowed());

		// The disable event is reported before the stored flag changes, and the enable event after
		// it changes, so each report happens while the stored flag reads true.
		if (!isChecked && statusChanged)
			TrackingUtils.trackAppConfig(this,AppConfig.TRACKING, false);

		PreferenceStore.getInstance().setTrackingAllowed(isChecked);

		if (isChecked && statusChanged)
			TrackingUtils.trackAppConfig(this,AppConfig.TRACKING, true);
	}
}
