/*
 * Edits an ItemFilter, made of a display mode and an available-only flag, and stores it as either
 * the default search filter or the current item filter, depending on the FROM_SEARCH extra.
 * onResume loads the matching stored filter, and updateViews copies it into the radio group and
 * checkbox. Radio and checkbox changes write back into the filter field and create the filter when
 * none exists. Reset sets the filter to null and shows the defaults. Confirm turns a selection
 * that equals the defaults into null before storing it.
 */
package de.cydavia.mobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import de.cydavia.mobile.R;
import de.cydavia.mobile.customlayout.TitleBar;
import de.cydavia.mobile.customview.LidlButton;
import de.cydavia.mobile.customview.LidlCheckBox;
import de.cydavia.mobile.customview.LidlRadioButton;
import de.cydavia.mobile.model.ConfigurationEntry.ConfigurationEntryKey;
import de.cydavia.mobile.model.ItemFilter;
import de.cydavia.mobile.tracking.TrackingUtils;
import de.cydavia.mobile.tracking.TrackingUtils.ButtonType;
import de.cydavia.mobile.tracking.components.TrackedBaseActivity;

import unnamed.ConfigManager;
import unnamed.StringResolver;

public class FilterActivity extends TrackedBaseActivity implements
		RadioGroup.OnCheckedChangeListener {
	LidlCheckBox availableOnlyCheckBox;
	private RadioGroup displayGroup;
	LidlRadioButton storeAndOnlineButton;
	private LidlRadioButton storeOnlyButton;
	private LidlRadioButton onlineOnlyButton;
	private LidlButton resetButton;
	/**
	 * Null means no filter: the views show defaults, and confirm stores null.
	 */
	ItemFilter filter;
	/**
	 * Picks which stored filter is read and written, and sets the checkbox default when no filter
	 * exists.
	 */
	boolean fromSearch;

	@Override
	public String getLogTag() {
		return "ECI_FilterActivity";
	}

	@Override
	protected String getTrackingName() {
		return "Filter";
	}

	@Override
	protected int getLayoutResource() {
		return 2130903045;
	}

	/**
	 * Changing a widget's state here can fire the listeners below. Those listeners create and fill
	 * filter, so filter may be non-null again after a reset.
	 */
	final void updateViews() {
		if (filter != null) {
			switch (filter.getDisplayFilter()) {
				case ONLINE_ONLY:
					onlineOnlyButton.setChecked(true);
					break;
				case STORE_AND_ONLINE:
					storeAndOnlineButton.setChecked(true);
					break;
				case STORE_ONLY:
					storeOnlyButton.setChecked(true);
					break;
				// Any other display value falls back to store-and-online.
				default:
					storeAndOnlineButton.setChecked(true);
					break;
			}
			availableOnlyCheckBox.setChecked(filter.getAvailableOnly());
		} else {
			// Without a filter the defaults are store-and-online, with the checkbox equal to
			// fromSearch: checked when opened from search, unchecked otherwise.
			storeAndOnlineButton.setChecked(true);
			availableOnlyCheckBox.setChecked(fromSearch);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// get intent information
		final Intent intent = getIntent();
		if (intent != null) {
			// A missing extra counts as not coming from search.
			fromSearch = intent.getBooleanExtra("FROM_SEARCH", false);
		}
		availableOnlyCheckBox = (LidlCheckBox) findViewById(R.id.filter_available_checkbox);
		displayGroup = (RadioGroup) findViewById(R.id.filter_display_condition);
		storeAndOnlineButton = (LidlRadioButton) findViewById(R.id.filter_in_store_and_online);
		storeOnlyButton = (LidlRadioButton) findViewById(R.id.filter_in_store_only);
		onlineOnlyButton = (LidlRadioButton) findViewById(R.id.filter_online);

		availableOnlyCheckBox.setText(StringResolver.getInstance().getString(
				2131493038));
		storeAndOnlineButton.setText(StringResolver.getInstance().getString(2131493045));
		storeOnlyButton.setText(StringResolver.getInstance().getString(2131493046));
		onlineOnlyButton.setText(StringResolver.getInstance().getString(2131493041));

		availableOnlyCheckBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// A toggle made while no filter object exists first creates one from the
						// current display choice, so the toggle is recorded.
						if (filter == null) {
							FilterActivity.this.onCheckedChanged(displayGroup,
									displayGroup.getCheckedRadioButtonId());
						}
						filter.setAvailableOnly(isChecked);
					}
				});
		resetButton = (LidlButton) findViewById(R.id.filter_reset);
		resetButton.setText(StringResolver.getInstance().getString(2131493048));
		resetButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				filter = null;
				TrackingUtils.trackButtonClick(FilterActivity.this,
						ButtonType.RESET_ALL_PRODUCT_FILTER);
				updateViews();
			}
		});
		displayGroup.setOnCheckedChangeListener(this);

		setTitleResource(2131493047, null);
		addLeftBackButton();

		addButton(TitleBar.ButtonPosition.RIGHTOUTER,
				2130837693,
				android.R.color.white, null, new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						TrackingUtils.trackButtonClick(FilterActivity.this,
								ButtonType.TITLEBAR_CONFIRM);
						// A selection that matches the defaults for the current mode is stored as
						// null. For example, when opened from search with store-and-online and
						// available-only both left checked, null is stored. Unchecking
						// available-only in that case keeps the filter.
						if ((fromSearch && storeAndOnlineButton.isChecked() &&
								availableOnlyCheckBox.isChecked()) ||
								(!fromSearch && storeAndOnlineButton.isChecked() &&
								!availableOnlyCheckBox.isChecked()))
						{
							filter = null;
						}
						if (fromSearch) {
							setDefaultItemFilter(filter);
						} else {
							setItemFilter(filter);
						}
						finish();
					}
				});

		// When the online-shop entry is absent or false, the display choice is hidden and only the
		// checkbox remains editable.
		if (!ConfigManager.getInstance().getBoolean(ConfigurationEntryKey.HAS_ONLINE_SHOP,
				false)) {
			displayGroup.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, which replaces any edits made in filter that were never
		// confirmed.
		if (fromSearch) {
			filter = getDefaultItemFilter();
		} else {
			filter = getItemFilter();
		}
		updateViews();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Creates the filter on the first change, passing fromSearch to ItemFilter.
		if (filter == null) {
			filter = new ItemFilter(fromSearch);
		}

		// Any other id, including -1 when the group has no selection, leaves the display value
		// unchanged.
		switch (checkedId) {
			case R.id.filter_online:
				filter.setDisplayFilter(ItemFilter.DisplayFilter.ONLINE_ONLY);
				Log.i(getLogTag(), "rbFilterOnlineOnly");
				break;
			case R.id.filter_in_store_and_online:
				filter
						.setDisplayFilter(ItemFilter.DisplayFilter.STORE_AND_ONLINE);
				break;
			case R.id.filter_in_store_only:
				filter.setDisplayFilter(ItemFilter.DisplayFilter.STORE_ONLY);
				break;
		}
	}
}
