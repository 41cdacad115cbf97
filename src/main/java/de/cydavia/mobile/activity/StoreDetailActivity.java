/*
 * Shows one store taken from the intent: distance, bakery and nutrition badges, address and
 * opening hours as HTML, buttons for navigation and the store operator, and, on regionalized
 * devices, a checkbox that makes it the selected store. Rows whose data is empty are hidden. Each
 * click listener is a small static class that reads the store and storeInfoHtml fields, which
 * onCreate fills before any listener is attached. The checkbox listener changes the selected store
 * and sets RESULT_OK or RESULT_CANCELED for the caller.
 */
package de.cydavia.mobile.activity;

import android.os.Bundle;
import android.text.Html;
import android.util.SparseArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import de.cydavia.mobile.R;
import de.cydavia.mobile.customlayout.TitleBar.ButtonPosition;
import de.cydavia.mobile.customlayout.TitleBar.MessageType;
import de.cydavia.mobile.customview.LidlCheckBox;
import de.cydavia.mobile.customview.LidlTextView;
import de.cydavia.mobile.model.Store;
import de.cydavia.mobile.tracking.TrackingUtils;
import de.cydavia.mobile.tracking.TrackingUtils.ButtonType;
import de.cydavia.mobile.util.AppUtils;

import unnamed.DeviceSettings;
import unnamed.IntentExtrasHelper;
import unnamed.NavigationUtils;
import unnamed.PreferenceStore;
import unnamed.StringResolver;
import unnamed.StringUtils;
import unnamed.StoreUtils;
import unnamed.TintedDrawable;

public class StoreDetailActivity extends BaseActivity
{
	/** current {@link Store}, which should be shown */
	Store store;
	/**
	 * Address HTML built in onCreate and reused in the shared text.
	 */
	String storeInfoHtml;
	/** flag, whether this {@link Store} was the selected store when the screen was opened */
	boolean isSelectedStore;

	@Override
	protected int getLayoutResource()
	{
		return R.layout.p_store_detail;
	}

	@Override
	public String getLogTag()
	{
		return "ECI_StoreDetailActivity";
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// onStart follows onCreate, so store is filled here when the intent carried one. The id
		// goes under key 8 and the warehouse key under key 9.
		if (store != null)
		{
			SparseArray<String> trackingParams = new SparseArray<String>();
	        trackingParams.put(8, String.valueOf(store.getId()));
	        trackingParams.put(9, String.valueOf(store.getWarehouseKey()));
			TrackingUtils.trackScreenView(this, "StoreDetail", trackingParams);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// When the base class asks for a restart, the app restarts and this screen closes without
		// reading the intent.
		if (restartRequired)
		{
			NavigationUtils.restartApp(this);
			finish();
		}
		else
		{

			store = IntentExtrasHelper.getInstance().getObjectExtra(getIntent(), "OBJECT_STORE", Store.class);
			if (store != null)
			{

				// Remembers whether this store was selected when the screen opened. The checkbox
				// listener compares the new state against it.
				isSelectedStore = DeviceSettings.getInstance().isStoreSelected(store);

				// get store distance
				String storeDistance = getIntent().getStringExtra("STORE_DISTANCE");

				// create labels
				LidlTextView lblStore = (LidlTextView) findViewById(R.id.labelStore);
				LidlTextView lblOpening = (LidlTextView) findViewById(R.id.labelOpening);

				lblStore.setText(StringResolver.getInstance().getString(R.string.label_postcard_with_spaces));
				lblOpening.setText(StringResolver.getInstance().getString(R.string.label_open));

				// set store distance e.g. 15 km
				LidlTextView distanceLabel = (LidlTextView) findViewById(R.id.labelDistance);
				LidlTextView distanceValue = (LidlTextView) findViewById(R.id.storeDistance);

				// The distance row appears only for a non-empty extra, with the icon tinted black
				// on both colours. Otherwise label and value are hidden.
				if (StringUtils.isNotEmpty(storeDistance))
				{
					distanceLabel.setVisibility(View.VISIBLE);
					distanceValue.setVisibility(View.VISIBLE);
					// create a tintted icon for the distance
					TintedDrawable distanceIcon = new TintedDrawable(getResources().getDrawable(
							R.drawable.icon_distance_white), getResources().getColor(R.color.black),
							getResources().getColor(R.color.black));

					distanceValue.setCompoundDrawablesWithIntrinsicBounds(distanceIcon, null, null, null);
					distanceValue.setText(storeDistance);
				}
				else
				{
					distanceLabel.setVisibility(View.GONE);
					distanceValue.setVisibility(View.GONE);
				}

				LidlTextView storeBakeShop = (LidlTextView) findViewById(R.id.storeBakeShop);
				LidlTextView storeNF = (LidlTextView) findViewById(R.id.storeNF);

				if (store.getHasBakeshop())
				{
					storeBakeShop.setVisibility(View.VISIBLE);
					// The resolved label gets a middle dot prefix, and its newline characters are
					// removed.
					storeBakeShop.setText("\u00B7 "
							+ StringResolver.getInstance().getString(R.string.label_baker_shop).replaceAll("\n", ""));
				}
				else
				{
					storeBakeShop.setVisibility(View.GONE);
				}
				if (store.getNf())
				{
					storeNF.setVisibility(View.VISIBLE);
					storeNF.setText("\u00B7 "
							+ StringResolver.getInstance().getString(R.string.label_nutrition_foundation).replaceAll("\n", ""));
				}
				else
				{
					storeNF.setVisibility(View.GONE);
				}

				LinearLayout storeDetailContainer = (LinearLayout) findViewById(R.id.storeDetailContainer);
				LidlTextView storeDetailsLabel = (LidlTextView) findViewById(R.id.storeDetails);

				setTitleResource(R.string.title_store_detail, null);

				addLeftBackButton();
				// The share button sends the sharing text, address and opening hours together.
				addButton(ButtonPosition.RIGHTOUTER, R.drawable.ic_share, null, null, new ShareClickListener(this));

				// set text with -> html tags are supported
				storeInfoHtml = StoreUtils.formatAddress(store, true);
				// An empty address hides the whole details container, not just the label.
				if (StringUtils.isNotEmpty(storeInfoHtml))
				{
					storeDetailsLabel.setText(Html.fromHtml(storeInfoHtml));
				}
				else
				{
					storeDetailContainer.setVisibility(View.GONE);
				}

				LinearLayout openHoursContainer = (LinearLayout) findViewById(R.id.openHoursContainer);
				LidlTextView openHoursLabel = (LidlTextView) findViewById(R.id.openHours);

				// Opening hours are also HTML; an empty value hides their container.
				if (StringUtils.isNotEmpty(store.getOh()))
				{
					openHoursLabel.setText(Html.fromHtml(store.getOh()));
				}
				else
				{
					openHoursContainer.setVisibility(View.GONE);
				}

				// get the navigation button + add a click listener to start the navigation
				final LidlTextView navigationLabel = (LidlTextView) findViewById(R.id.navigationLabel);
				navigationLabel.setText(StringResolver.getInstance().getString(R.string.label_start_navigation));
				navigationLabel.setOnClickListener(new StartNavigationClickListener(this));

				// get store operator button and set its label
				LidlTextView storeOperatorButton = (LidlTextView) findViewById(R.id.storeOperatorButton);
				// set label
				storeOperatorButton.setText(StringResolver.getInstance().getString(R.string.label_store_operator));

				// The operator button gets a listener only when a URL exists, so a hidden button
				// never has one.
				if (StringUtils.isNotEmpty(store.getStoreOperatorUrl()))
				{
					storeOperatorButton.setOnClickListener(new StoreOperatorClickListener(this));
					storeOperatorButton.setVisibility(View.VISIBLE);
				}
				else
				{
					storeOperatorButton.setVisibility(View.GONE);
				}

				// get checkbox and configure it
				LidlCheckBox regionalizationCheckBox = (LidlCheckBox) findViewById(R.id.regionalizationCheckBox);

				// The checkbox needs all three: regionalization on, a non-empty operator id, and
				// the store's country equal to the stored country code, ignoring case.
				String storeOperatorId = store.getStoreOperatorId();
				// only when we have to use regionalization, we have a storeOperatorId and the store is in the selected country, use the checkbox
				if (DeviceSettings.getInstance().isRegionalized() && (StringUtils.isNotEmpty(storeOperatorId))
						&& PreferenceStore.getInstance().getCountryCode().equalsIgnoreCase(store.getCountry()))
				{
					regionalizationCheckBox.setVisibility(View.VISIBLE);

					// if the device has a selected store, check if the open store detail corresponds to the selected store
					boolean isSelectedStore = DeviceSettings.getInstance().isStoreSelected(store);
					// This local isSelectedStore hides the field but comes from the same call.
					regionalizationCheckBox.setChecked(isSelectedStore);

					// The listener is attached after setChecked, so setting the initial state does
					// not fire it.
					regionalizationCheckBox.setOnCheckedChangeListener(new SelectStoreCheckedChangeListener(this));
				}
				else
				{
					// default behavior -> do not show regionalization checkbox
					regionalizationCheckBox.setVisibility(View.GONE);
				}
			}
			else
			{
				// not possible to retrieve Store from Intent
				finish();
			}
		}
	}

	private static class ShareClickListener
		implements View.OnClickListener
	{
		final StoreDetailActivity storeDetailActivity;

		ShareClickListener(StoreDetailActivity activity)
		{
			storeDetailActivity = activity;
		}

		public void onClick(View v)
		{
			TrackingUtils.trackButtonClick(storeDetailActivity, ButtonType.TITLEBAR_SHARE);
			// Joins the sharing label, the address HTML and the opening hours with HTML line
			// breaks.
			String urlString = (new StringBuilder()).append(StringResolver.getInstance().getString(R.string.sharing_information))
				.append("<br/>").append(storeDetailActivity.storeInfoHtml).append("<br/>").append(storeDetailActivity.store.getOh()).toString();
			AppUtils.share(storeDetailActivity, urlString);
		}
	}

	private static class StartNavigationClickListener
		implements View.OnClickListener
	{
		final StoreDetailActivity storeDetailActivity;

		StartNavigationClickListener(StoreDetailActivity activity)
		{
			storeDetailActivity = activity;
		}

		public void onClick(View v)
		{
			TrackingUtils.trackButtonClick(storeDetailActivity, ButtonType.START_NAVIGATION_TO_STORE);
			// A false return from the navigation helper shows a warning instead.
			if (!NavigationUtils.openStoreNavigation(storeDetailActivity, storeDetailActivity.store))
			{
				storeDetailActivity.showMessageResource(MessageType.WARNING, R.string.message_no_navigation_application_available);
			}
		}
	}

	private static class StoreOperatorClickListener
		implements View.OnClickListener
	{
		final StoreDetailActivity storeDetailActivity;

		StoreOperatorClickListener(StoreDetailActivity activity)
		{
			storeDetailActivity = activity;
		}

		public void onClick(View v)
		{
			TrackingUtils.trackButtonClick(storeDetailActivity, ButtonType.SHOW_STORE_OPERATOR);
			// Opens the operator URL in this activity's title bar type; the other options are null
			// or false.
			NavigationUtils.openUrl(storeDetailActivity, storeDetailActivity.store.getStoreOperatorUrl(), null, false, null, null, false,
					storeDetailActivity.titlebarType);
		}
	}

	private static class SelectStoreCheckedChangeListener
		implements CompoundButton.OnCheckedChangeListener
	{
		final StoreDetailActivity storeDetailActivity;

		SelectStoreCheckedChangeListener(StoreDetailActivity activity)
		{
			storeDetailActivity = activity;
		}

		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
		{
			if (isChecked)
			{
				// Checking also sets the preference that hides the regionalization hint and
				// selects this store. Unchecking clears the selection.
				PreferenceStore.getInstance().putBoolean("PREFERENCE_HIDE_REGIONALIZATION_HINT", true);
				DeviceSettings.getInstance().setSelectedStore(storeDetailActivity.store);
			}
			else
			{
				DeviceSettings.getInstance().setSelectedStore((Store) null);
			}

			// The result is RESULT_CANCELED only when the box is back at its opening state and
			// wasStoreChanged returns true; every other case gives RESULT_OK. Example: opened as
			// selected, unchecked, then checked again gives isChecked true equal to
			// isSelectedStore true, so a true wasStoreChanged yields RESULT_CANCELED.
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
}
