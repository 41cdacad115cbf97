/*
 * Lets the user pick a country from the list in AppSettings, stores the choice and goes back to
 * the splash screen. Without loaded countries it returns to splash at once. The confirm button
 * saves the checked country's code, display name and default language, clears both item filters,
 * reinitializes analytics and restarts splash. The stored country code, or else the device
 * locale's country, is passed to the adapter to preselect.
 */
package de.cydavia.mobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import de.cydavia.mobile.R;
import de.cydavia.mobile.customlayout.TitleBar.ButtonPosition;
import de.cydavia.mobile.model.Country;
import de.cydavia.mobile.model.Countries;
import de.cydavia.mobile.model.ItemFilter;
import de.cydavia.mobile.tracking.TrackingUtils;
import de.cydavia.mobile.tracking.components.TrackedBaseActivity;

import java.util.Locale;

import unnamed.AnalyticsTracker;
import unnamed.AppSettings;
import unnamed.PreferenceStore;
import unnamed.StringUtils;
import unnamed.CountryAdapter;

public class CountrySelector
		extends TrackedBaseActivity {

	ListView listView;
	CountryAdapter adapter;

	@Override
	public String getLogTag() {
		return "ECI_CountrySelector";
	}

	@Override
	protected String getTrackingName() {
		return "CountrySelector";
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_countryselector;
	}

	/**
	 * Always sets result code 647 and finishes. changeState true starts splash for a result with
	 * request code 1, and false starts it plainly.
	 */
	private void returnToSplash(boolean changeState) {
		setResult(647);

		Intent intent = new Intent(CountrySelector.this, SplashActivity.class);
		if (changeState) {
			startActivityForResult(intent, 1);
		}
		else {
			startActivity(intent);
		}

		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Countries countries = AppSettings.getInstance().getCountries();
		if (countries == null) {
			// Countries are not loaded yet, so splash is started for a result instead of showing
			// an empty list.
			returnToSplash(true);
		}
		else {
			listView = (ListView) findViewById(R.id.pulllistView);
			listView.setVerticalFadingEdgeEnabled(false);
			listView.setEmptyView(findViewById(R.id.empty_list_view));
			// Single choice mode lets getCheckedItemPosition return the one row the confirm button
			// saves.
			listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

			setTitleResource(R.string.countryselector,
					null);
			addButton(ButtonPosition.RIGHTOUTER, R.drawable.btnicon_confirm_normal,
					android.R.color.white, null,
					new OnClickListener() {

						@Override
						public void onClick(View v) {
							TrackingUtils.trackButtonClick(CountrySelector.this, TrackingUtils.ButtonType.TITLEBAR_CONFIRM);
							// set country-code

							int selectedItem = listView.getCheckedItemPosition();

							// With no row checked, an info message appears and nothing is stored.
							if (selectedItem != ListView.INVALID_POSITION) {
								Country sCountry = adapter.getCountry(selectedItem);
								if (sCountry != null) {
									PreferenceStore.getInstance().setCountryCode(sCountry.getCode());
									// store displayname
									final String countryName =
											sCountry.getDisplayName() != null
													? sCountry.getDisplayName()
															.getCountryName() : null;
									PreferenceStore.getInstance()
											.setCountryName(countryName);
									// set language-code
									String langCode =
											sCountry.getDefaultLanguageCode();

									// reset filter
									setDefaultItemFilter((ItemFilter) null);
									// reset filter
									setItemFilter((ItemFilter) null);
									PreferenceStore.getInstance().setLanguageCode(langCode);

									// Analytics is reinitialized and splash reopened only when the
									// stored country code reads back non-null.
									if (PreferenceStore.getInstance().getCountryCode() != null) {
										AnalyticsTracker.getInstance().reinitialize();
										returnToSplash(false);
									}
								}
							}
							else {
								showInfoMessage(R.string.countryselector);
							}
						}
					});

			addLeftBackButton();

			adapter = new CountryAdapter(countries.getCountries(), this);
			listView.setAdapter(adapter);

			listView.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					// Redraws the rows so the newly checked row's look updates.
					adapter.notifyDataSetChanged();
				}
			});

			// preselect the stored country, falling back to the device locale
			String defCountry = PreferenceStore.getInstance().getCountryCode();

			if (defCountry == null) {
				// The device locale's country is usually a two-letter code but may be empty, in
				// which case no row is preselected.
				defCountry = Locale.getDefault().getCountry();
			}

			Log.i(getLogTag(), "Try to find Countrycode " + defCountry + " in LanguageSelectorAdapter!");
			if (StringUtils.isNotEmpty(defCountry)) {
				// When preselect returns true, row 0 is checked and scrolled into view.
				if (adapter.preselect(defCountry)) {
					listView.setItemChecked(0, true);
					listView.setSelection(0);
				}
			}
		}
	}
}
