/*
 * Shows stores on a map tab and a pull-to-refresh list tab, centred on the device position, a
 * selected store or a searched city. onCreate builds everything through initLayout, which must set
 * mMap and mMapController before any moveCamera or makeEngineCall. Camera moves, map touches and
 * pull-to-refresh all go through makeEngineCall, which asks AppSettings for the stores in the
 * visible area. The answer returns through onResultSuccess or onResultError. onResultSuccess
 * rebuilds the map overlays and the list from the same store data. Location fixes, the last map
 * centre and the store overlays are held in fields that these callbacks read and replace.
 */
package de.cydavia.mobile.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.amazon.geo.maps.GeoPoint;
import com.amazon.geo.maps.MapController;
import com.amazon.geo.maps.MapView;
import com.amazon.geo.maps.MyLocationOverlay;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import de.cydavia.mobile.R;
import de.cydavia.mobile.customlayout.TitleBar;
import de.cydavia.mobile.customlayout.TitleBar.ButtonPosition;
import de.cydavia.mobile.customlayout.TitleBar.MessageType;
import de.cydavia.mobile.model.AmazonLidlStoreDetails;
import de.cydavia.mobile.model.AmazonLidlStoreOverlays;
import de.cydavia.mobile.model.LatLongGeoPoint;
import de.cydavia.mobile.model.Store;
import de.cydavia.mobile.model.Stores;
import de.cydavia.mobile.tracking.TrackingUtils;
import de.cydavia.mobile.tracking.TrackingUtils.ButtonType;
import de.cydavia.mobile.tracking.TrackingUtils.SearchType;
import de.cydavia.mobile.tracking.components.TrackedMapActivity;

import java.util.List;

import unnamed.ActivityHelper;
import unnamed.AnalyticsTracker;
import unnamed.AppServices;
import unnamed.AppSettings;
import unnamed.AsyncTaskExecutor;
import unnamed.ContainerCallback;
import unnamed.DeviceSettings;
import unnamed.ResultEncapsulation;
import unnamed.ResultErrorHandler;
import unnamed.MapUtils;
import unnamed.NavigationUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import unnamed.AmazonMapCallback;
import unnamed.SearchTask;
import unnamed.StringResolver;
import unnamed.StoreUtils;
import unnamed.TabUtils;

public class AmazonStoreSearchActivity extends TrackedMapActivity implements LocationListener, View.OnClickListener, AmazonMapCallback, ContainerCallback
{
	/**
	 * Assigned to the right title-bar button's frame so that onClick can tell it apart from the
	 * layout ids in its switch.
	 */
	private static final int RIGHT_BUTTON_ID = 5612;

	private LocationManager mLocationManager;

	private TitleBar mTitleBar;

	private MapView mMap;

	private MyLocationOverlay mMyLocationOverlay;

	private AmazonLidlStoreOverlays mAmazonLidlStoreOverlays;
	/**
	 * Holds only the selected store, drawn with the red marker; the other overlay holds the search
	 * results.
	 */
	private AmazonLidlStoreOverlays mAmazonLidlMyStoreOverlay;

	private MapController mMapController;

	/**
	 * Centre used for the last store request; makeEngineCall skips a new request while the centre
	 * is unchanged, unless forced.
	 */
	private GeoPoint mLastMapCenter;

	EditText mEditText;

	TabHost mTabHost;

	/**
	 * Becomes true once any position is known and is passed to requestLocationUpdates on each
	 * resume.
	 */
	private boolean mLocationWasFound;

	/**
	 * Best fix so far; onLocationChanged replaces it only when StoreUtils.isBetterLocation accepts
	 * the new one.
	 */
	Location mCurrentBestLocation;

	/**
	 * Key returned by the last store request, reported when the user pulls to refresh.
	 */
	String mSearchKey;

	/**
	 * Ensures onResume shows the location-disabled message at most once per activity instance.
	 */
	private boolean mLocationDisabledMessageShown;
	private AlertDialog.Builder builder;

	PullToRefreshListView ptrlvSimpleList;
	
	public String getLoggingTag()
	{
		return "ECI_StoreSearchActivity";
	}

	@Override
	public void onBackPressed()
	{
		toggleScreen();
	}

	/**
	 * Tab index 1 is the LIST tab, because it is added second, so Back from the list switches to
	 * the map instead of leaving.
	 */
	final void toggleScreen()
	{
		if (mTabHost != null && mTabHost.getCurrentTab() == 1)
		{
			StoreUtils.switchTab(this, mEditText, mTabHost);
		}
		else
		{
			super.onBackPressed();
		}
	}

	/**
	 * Refreshes mCurrentBestLocation from the manager and converts it to a point; returns null
	 * when no fix exists, optionally showing an info message, and marks mLocationWasFound on
	 * success.
	 */
	final GeoPoint handleGetLastPosition(boolean showMessageIfMissing)
	{
		GeoPoint gp = null;
		mCurrentBestLocation = StoreUtils.getLastKnownLocation(mLocationManager, mCurrentBestLocation);
		if (mCurrentBestLocation != null)
		{
			gp = new LatLongGeoPoint(mCurrentBestLocation.getLatitude(), mCurrentBestLocation.getLongitude());
		}

		if (gp == null)
		{
			if (showMessageIfMissing)
			{
				showInfo(R.string.txt_missing_location_service);
			}
		}
		else
		{
			mLocationWasFound = true;
		}
		return gp;
	}

	final void showInfo(int messageResourceIdentifier)
	{
		getTitleBar().showMessageId(MessageType.INFO, messageResourceIdentifier);
	}

	/**
	 * If gp is null, useMyLocation is true and a store is selected, the selected store is used
	 * instead; with no point nothing happens. asynchronous true also sets zoom 18, and marker taps
	 * pass false to keep the zoom. makeEngineCall(false) then requests stores only if the centre
	 * differs from mLastMapCenter.
	 */
	final void moveCamera(GeoPoint gp, boolean useMyLocation, boolean asynchronous)
	{
		if (mMap != null)
		{
			if (gp == null && useMyLocation && DeviceSettings.getInstance().isStoreSelected())
			{
				gp = MapUtils.toGeoPoint(DeviceSettings.getInstance().getSelectedStore());
			}

			if (gp != null)
			{
				mMapController.animateTo(gp);
				if (asynchronous)
				{
					mMapController.setZoom(18);
				}
				makeEngineCall(false);
			}
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();

		// Stops updates while paused; onResume requests them again.
		if (mLocationManager != null)
		{
			mLocationManager.removeUpdates(this);
		}
		if (mMyLocationOverlay != null)
		{
			mMyLocationOverlay.disableMyLocation();
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		ActivityHelper.releaseTheme(this);
		// Shuts down the shared service instance along with this activity.
		AppServices.getInstance().shutdown();
		Log.i(getLoggingTag(), "onDestroy");
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		if (mMyLocationOverlay != null)
		{
			mMyLocationOverlay.enableMyLocation();
		}

		// Without an enabled provider, the message appears only if no last known fix exists
		// either; passing false keeps handleGetLastPosition from also posting its own info.
		if (StoreUtils.isProviderEnabled(mLocationManager))
		{
			StoreUtils.requestLocationUpdates(mLocationManager, this, mLocationWasFound);
		}
		else if (!mLocationDisabledMessageShown && handleGetLastPosition(false) == null)
		{
			mLocationDisabledMessageShown = true;
			showMissingLocationServiceMessage();
		}

		Log.i(getLoggingTag(), "onResume");
	}

	private void showMissingLocationServiceMessage()
	{
		// If no activity can open location settings, a plain info is shown; otherwise an error
		// message with an Open action hides itself and launches the settings, logging any failure.
		final Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		if (this.getPackageManager().queryIntentActivities(myIntent, 0).isEmpty())
		{
			showInfo(R.string.txt_missing_location_service);
		}
		else
		{
			getTitleBar().showMessageFull(MessageType.ERROR, StringResolver.getInstance().getString(R.string.txt_location_service_disabled),
					StringResolver.getInstance().getString(R.string.txt_open), new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							try
							{
								getTitleBar().hideMessage();
								startActivity(myIntent);
							}
							catch (Exception ex)
							{
								Log.e(getLoggingTag(), ex.getMessage(), ex.getCause());
							}
						}
					}, null, null);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTitle(StringResolver.getInstance().getString(R.string.txt_search_store));

		ActivityHelper.applyTheme(this);

		setContentView(R.layout.activity_store_search);

		mTitleBar = (TitleBar) findViewById(R.id.llTitleBar);
		mTitleBar.setTag("MAIN");
		mTitleBar.setProgressLayout((LinearLayout) findViewById(R.id.llProgress));

		RelativeLayout rlPlaceHolder = (RelativeLayout) findViewById(R.id.placeholder);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.MATCH_PARENT);
		// A top margin of one bar item height keeps the content below the title bar.
		layoutParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.bar_item_height), 0, 0);
		rlPlaceHolder.setLayoutParams(layoutParams);
		initLayout(getIntent());
	}

	final TitleBar getTitleBar()
	{
		return mTitleBar;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		super.onActivityResult(requestCode, resultCode, intent);
		// Only RESULT_OK triggers a full clear and a forced store request; other results leave the
		// map as is.
		if (resultCode == RESULT_OK)
		{
			clearMap();
			makeEngineCall(true);
		}
	}

	private void initLayout(Intent intent)
	{
		getTitleBar().hideProgress();

		// The USE_MY_LOCATION extra defaults to true when absent or when there is no intent.
		boolean findLastKnownLocation = true;
		if (intent != null)
		{
			findLastKnownLocation = intent.getBooleanExtra("USE_MY_LOCATION", true);
		}

		// The map listeners, location overlay and controller are created only once. On ACTION_UP
		// the touch listener checks whether to request stores and hides the keyboard. Returning
		// false still lets the map handle the gesture.
		if (mMap == null)
		{
			mMap = (MapView) findViewById(R.id.map);
			mMap.setOnTouchListener(new View.OnTouchListener()
			{
				@Override
				public boolean onTouch(View view, MotionEvent event)
				{
					if (event != null && event.getAction() == MotionEvent.ACTION_UP)
					{
						makeEngineCall(false);
						NavigationUtils.hideKeyboard(mEditText);
					}
					return false;
				}
			});
			mMyLocationOverlay = new MyLocationOverlay(this, mMap);
			mMyLocationOverlay.enableMyLocation();
			mMap.getOverlays().add(mMyLocationOverlay);
			mMapController = mMap.getController();
		}

		// Both overlays are recreated on every call, using the best location known at this moment.
		mAmazonLidlStoreOverlays = new AmazonLidlStoreOverlays(this, getResources().getDrawable(R.drawable.ic_marker), mCurrentBestLocation, this);
		mAmazonLidlMyStoreOverlay = new AmazonLidlStoreOverlays(this, getResources().getDrawable(R.drawable.ic_marker_red), mCurrentBestLocation, this);
		mMap.getOverlays().add(mAmazonLidlMyStoreOverlay);
		mMap.getOverlays().add(mAmazonLidlStoreOverlays);

		mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
				ptrlvSimpleList = (PullToRefreshListView)findViewById(R.id.ptr_list);
				
		final LinearLayout llMapList = (LinearLayout) findViewById(R.id.llMapList);
		final ImageView ibMenu = (ImageView) findViewById(R.id.ibMenu);
		ibMenu.setOnClickListener(this);
		findViewById(R.id.ibLocateCenter).setOnClickListener(this);
		// Must come after the store overlay and list view are assigned, since it reads both.
		handleRenewAdapter(false);
		ptrlvSimpleList.setOnRefreshListener(new OnRefreshListener<ListView>()
				{
					@Override
					public void onRefresh(PullToRefreshBase<ListView> refreshView)
					{
						AnalyticsTracker.getInstance().trackRefresh(mSearchKey);
						
						// Forced, so a refresh requests stores even when the map centre has not
						// moved.
						makeEngineCall(true);		
					}
				});
		
		mTabHost = (TabHost) findViewById(android.R.id.tabhost);

		final View emptyView = findViewById(R.id.vgEmpty);
		NavigationUtils.showPlaceholder(emptyView, true, StringResolver.getInstance().getString(R.string.txt_empty_list_stores));
		ptrlvSimpleList.setEmptyView(emptyView);
		
		// Non-empty text starts a city search; empty text shows a hint. Returning false leaves
		// default editor handling in place.
		mEditText = getTitleBar().showSearch(false, StringResolver.getInstance().getString(R.string.txt_search_city), null, new TextView.OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				if (v.getText().length() > 0)
				{
					handleAsyncTask(v.getText().toString());
				}
				else
				{
					showInfo(R.string.txt_city_missing);
				}

				return false;
			}
		});
		
		ptrlvSimpleList.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
			    // Items are assumed to be Store objects. A tap switches to the map, centres and
			    // zooms to the store, then opens its details.
			    Object listItem = ptrlvSimpleList.getRefreshableView().getAdapter().getItem(position);
			    
			    Store store = (Store) listItem;

				StoreUtils.switchTab(AmazonStoreSearchActivity.this, mEditText, mTabHost);
				moveCamera(MapUtils.toGeoPoint(store), false, true);
				new AmazonLidlStoreDetails().display(AmazonStoreSearchActivity.this, store, mCurrentBestLocation);
			}
		});
		
		getTitleBar().showButton(ButtonPosition.LEFTOUTER, null, R.drawable.btn_back_bar, null, null, new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				TrackingUtils.trackButtonClick(AmazonStoreSearchActivity.this, ButtonType.TITLEBAR_BACK);
				toggleScreen();
			}
		});
		final FrameLayout rightButtonLayout = getTitleBar().showButton(ButtonPosition.RIGHTOUTER, null, R.drawable.ic_filter_yellow, null, null,
				this);
		// Gives the frame the id that onClick matches with RIGHT_BUTTON_ID.
		rightButtonLayout.setId(RIGHT_BUTTON_ID);

		mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener()
		{
			@Override
			public void onTabChanged(String tabId)
			{
				StoreUtils.updateTabButtons(rightButtonLayout, ibMenu, llMapList, tabId);
			}
		});

		// setup() is required before addTab on a TabHost found by id; index 0 is MAP and index 1
		// is LIST.
		mTabHost.setup();
		TabHost.TabSpec spec1 = mTabHost.newTabSpec("MAP").setIndicator(
				TabUtils.createIndicator(this, R.string.txt_map, true, false));
		spec1.setContent(R.id.map);
		mTabHost.addTab(spec1);

		TabHost.TabSpec spec2 = mTabHost.newTabSpec("LIST").setIndicator(
				TabUtils.createIndicator(this, R.string.txt_list, false, true));
		spec2.setContent(R.id.llList);
		mTabHost.addTab(spec2);

		// Built here so that the locate-centre button can show the dialog later.
		initAlarmBuilder(this);

		// The device position is tried first when the extra asks for it or no store is selected.
		// moveCamera then falls back to the selected store if no fix exists; with neither, the
		// camera stays put.
		if (findLastKnownLocation || DeviceSettings.getInstance().getSelectedStore() == null)
		{
			GeoPoint gp = handleGetLastPosition(true);
			moveCamera(gp, true, true);
		}
		else
		{
			moveCamera(MapUtils.toGeoPoint(DeviceSettings.getInstance().getSelectedStore()), true, true);
		}
	}

	/**
	 * Rebuilds the list from the store overlay's current stores, passing the last known position
	 * converted to a Location.
	 */
	private void handleRenewAdapter(boolean forceClear)
	{
		StoreUtils.updateStoreList(this, ptrlvSimpleList, mAmazonLidlStoreOverlays.getStores(), MapUtils.pointToLocation(handleGetLastPosition(false)),
				forceClear);
	}

	/**
	 * Runs a SearchTask with the typed text. A cancelled task goes to onDeprecated, which does
	 * nothing. A found location moves the camera at zoom 18. No location shows a hint with the
	 * query. Searches are tracked with a result count of 1 or 0.
	 */
	final void handleAsyncTask(final String key)
	{
		AsyncTaskExecutor.execute(new SearchTask()
		{
			@Override
			protected void onPostExecute(Object result)
			{
				handleSearchResult((de.cydavia.mobile.model.Location) result);
			}

			protected void handleSearchResult(de.cydavia.mobile.model.Location loc)
			{
				super.onPostExecute(loc);
				if (cancelled)
				{
					AmazonStoreSearchActivity.this.onDeprecated();
				}
				else
				{
					boolean hasResult = true;

					if (loc != null)
					{
						moveCamera(new LatLongGeoPoint(loc.getLat(), loc.getLng()), false, true);
					}
					else
					{
						hasResult = false;
						getTitleBar().showMessage(MessageType.HINT,
								String.format(StringResolver.getInstance().getString(R.string.txt_no_location_found), query));
					}

					TrackingUtils.trackSearch(AmazonStoreSearchActivity.this, "AmazonStoreSearch", SearchType.STORE, query, null, hasResult ? 1 : 0);
				}
			}
		}, new String[] { key });
	}

	/**
	 * Removes every overlay, including the own-location one, and force-clears the list;
	 * onResultSuccess adds overlays back.
	 */
	private void clearMap()
	{
		mMap.getOverlays().clear();
		handleRenewAdapter(true);
	}

	/**
	 * Below zoom 13 an unforced call clears the map instead of requesting. Otherwise it requests
	 * when the centre moved or when forced. The E6 values are int-divided by 10 before widening,
	 * so latitude 52.52 (E6 52520000) becomes 5252000.
	 */
	final void makeEngineCall(boolean forceEngine)
	{
		boolean tooFar = shouldClearOverlays();

		if (tooFar && !forceEngine)
		{
			clearMap();
		}
		else if (!mMap.getMapCenter().equals(mLastMapCenter) || forceEngine)
		{
			mLastMapCenter = mMap.getMapCenter();
			double spanLng = (mMap.getLongitudeSpan()) / 10;
			double spanLat = (mMap.getLatitudeSpan()) / 10;
			double centerX = mMap.getMapCenter().getLatitudeE6() / 10;
			double centerY = mMap.getMapCenter().getLongitudeE6() / 10;
			// Arguments go as latitude centre, longitude span, longitude centre, latitude span, in
			// that order.
			mSearchKey = AppSettings.getInstance().requestStores((long) centerX, (long) spanLng, (long) centerY, (long) spanLat, this);
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case RIGHT_BUTTON_ID:
				StoreUtils.switchTab(this, mEditText, mTabHost);
				break;
			case R.id.ibMenu:
				NavigationUtils.openHome(this);
				break;
			case R.id.ibLocateCenter:

				// Position without a selected store goes to the position, and a store without a
				// position goes to the store. Neither shows the location message. Both open the
				// choice dialog.
				GeoPoint last = handleGetLastPosition(false);
				if (last != null && !DeviceSettings.getInstance().isStoreSelected())
				{
					moveCamera(last, false, true);
				}
				else if (last == null && DeviceSettings.getInstance().isStoreSelected())
				{
					moveCamera(MapUtils.toGeoPoint(DeviceSettings.getInstance().getSelectedStore()), false, true);
				}
				else if (last == null)
				{
					showMissingLocationServiceMessage();
				}
				else
				{
					// both a current position and a selected store exist: let the user choose
					if (DeviceSettings.getInstance().isStoreSelected())
					{
						builder.show();
					}
				}

				break;
		}
	}

	private boolean shouldClearOverlays()
	{
		// Zoom 12 or lower counts as too far; zoom 13 and above allows requests.
		return mMap.getZoomLevel() < 13;
	}

	@Override
	public void onResultSuccess(Object result, Class<?> clazz)
	{
		// Stops the refresh indicator and empties the overlays before rebuilding. A null result, a
		// non-Stores result, a null list or a too-far zoom all end in clearMap.
		ptrlvSimpleList.onRefreshComplete();
		mMap.getOverlays().clear();

		if (result != null)
		{
			boolean tooFar = shouldClearOverlays();

			if (result instanceof Stores)
			{
				if (((Stores) result).getStores() != null)
				{
					if (tooFar)
					{
						clearMap();
					}
					else
					{
						final List<Store> resultList = ((Stores) result).getStores();

						// Results are stored in DeviceSettings as well as shown on the map and in
						// the list.
						DeviceSettings.getInstance().setStores(resultList);
						mAmazonLidlStoreOverlays.update(resultList);
						handleRenewAdapter(false);
						mMap.getOverlays().add(mAmazonLidlStoreOverlays);
					}
				}
				else
				{
					clearMap();
				}
			}
			else
			{
				clearMap();
			}
		}
		else
		{
			clearMap();
		}

		// The selected-store overlay and the own-location overlay are added after the results on
		// every success path, so clearMap never leaves them off.
		Store lastSelectedStore = DeviceSettings.getInstance().getSelectedStore();
		if (lastSelectedStore != null)
		{
			mAmazonLidlMyStoreOverlay.update(lastSelectedStore);
			mMap.getOverlays().add(mAmazonLidlMyStoreOverlay);
		}
		mMap.getOverlays().add(mMyLocationOverlay);
	}

	@Override
	public void onLocationChanged(Location location)
	{
		// The first better fix recentres the map and stops updates, so each update request moves
		// the camera at most once.
		if (StoreUtils.isBetterLocation(location, mCurrentBestLocation))
		{
			this.mCurrentBestLocation = location;
			mMapController.animateTo(new LatLongGeoPoint(location.getLatitude(), location.getLongitude()));
			mLocationWasFound = true;
			mLocationManager.removeUpdates(this);
		}
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras)
	{

	}

	@Override
	public void onProviderEnabled(String provider)
	{

	}

	@Override
	public void onProviderDisabled(String provider)
	{
		// Only disabling GPS is reported; other providers are ignored.
		if (provider.equals(LocationManager.GPS_PROVIDER))
		{
			showInfo(R.string.txt_missing_gps_location_service);
		}
	}

	@Override
	public void onResultError(String message, Exception exception, ResultEncapsulation type)
	{
		// Ends the refresh indicator on errors too, so the pull spinner does not keep running.
		ptrlvSimpleList.onRefreshComplete();
		new ResultErrorHandler(getTitleBar(), this).handleError(exception, type);
	}

	@Override
	public void onDeprecated()
	{

	}

	@Override
	public boolean isRouteDisplayed()
	{
		return false;
	}

	@Override
	public void onStoreOverlayClicked(Store store)
	{
		// Marker taps recentre without changing the zoom.
		if (store != null)
		{
			moveCamera(MapUtils.toGeoPoint(store), false, false);
		}
	}

	private void initAlarmBuilder(Context context)
	{
		// Positive moves to the selected store and negative moves to the last known position; both
		// keep the current zoom.
		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				switch (which)
				{
					case DialogInterface.BUTTON_POSITIVE:
						moveCamera(MapUtils.toGeoPoint(DeviceSettings.getInstance().getSelectedStore()), false, false);
						dialog.dismiss();
						break;
					case DialogInterface.BUTTON_NEGATIVE:
						dialog.dismiss();
						moveCamera(handleGetLastPosition(false), false, false);
						break;
				}
			}
		};
		builder = new AlertDialog.Builder(context);
		builder.setMessage(StringResolver.getInstance().getString(R.string.txt_use_current_location)).setPositiveButton(
				StringResolver.getInstance().getString(R.string.txt_good), dialogClickListener).setNegativeButton(
				StringResolver.getInstance().getString(R.string.txt_close), dialogClickListener);
	}

}
