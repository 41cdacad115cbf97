/*
 * Shows stores on a Google map and in a pull-to-refresh list, placed in a two-tab host with a
 * search box and title-bar buttons. onCreate calls initMap, which first checks Play services and
 * then wires the map (asynchronously), the list, the search box, the buttons, the tabs and a
 * choice dialog. Each camera move calls updateStores, which either clears the map when the visible
 * region is too large or requests stores with this activity as callback. onResultSuccess then
 * replaces the list, the store markers and the "me" marker. Location updates are requested in
 * onResume and removed in onPause, and the static markerStores map links markers back to stores.
 */
package de.cydavia.mobile.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import de.cydavia.mobile.R;
import de.cydavia.mobile.customlayout.TitleBar.ButtonPosition;
import de.cydavia.mobile.customlayout.TitleBar.MessageType;
import de.cydavia.mobile.model.Store;
import de.cydavia.mobile.model.Stores;
import de.cydavia.mobile.tracking.TrackingUtils;
import de.cydavia.mobile.tracking.TrackingUtils.ButtonType;
import de.cydavia.mobile.tracking.TrackingUtils.SearchType;
import de.cydavia.mobile.tracking.components.TrackedBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AnalyticsTracker;
import unnamed.AppSettings;
import unnamed.AsyncTaskExecutor;
import unnamed.ContainerCallback;
import unnamed.DeviceSettings;
import unnamed.InfoWindowAdapter;
import unnamed.ListUtils;
import unnamed.NavigationUtils;
import unnamed.SearchTask;
import unnamed.StoreUtils;
import unnamed.StringResolver;
import unnamed.TabUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

public class StoreSearchActivity extends TrackedBaseActivity implements LocationListener, View.OnClickListener,
		GoogleMap.OnCameraChangeListener, GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMarkerClickListener, ContainerCallback {

	/**
	 * Shared by every instance of this activity. Entries are added only in addMarker and dropped
	 * by resetMap, which also clears the map, or before a new result's markers are added, which
	 * removes their markers, so keys stay in step with the markers drawn on it. The "me" marker
	 * is never stored here.
	 */
	static final Map<Marker, Store> markerStores = new HashMap<>();

	/**
	 * Assigned only in onMapReady and null before that. moveCamera checks for this.
	 */
	private GoogleMap map;
	private BitmapDescriptor defaultMarkerIcon;
	private BitmapDescriptor myLocationIcon;
	private BitmapDescriptor selectedMarkerIcon;
	private LocationManager locationManager;
	/**
	 * Replaced on each result so at most one "me" marker is tracked. It is never put into
	 * markerStores, so info-window clicks ignore it.
	 */
	private Marker myLocationMarker;

	/**
	 * hasLocation latches to true once any fix is obtained and is passed to
	 * requestLocationUpdates. locationPromptShown limits the settings prompt from onResume to once
	 * per activity instance.
	 */
	private boolean hasLocation, locationPromptShown;
	/**
	 * Cached fix, handed back to StoreUtils.getLastKnownLocation on each lookup and used for the
	 * distance shown in store details.
	 */
	private Location lastLocation;
	/**
	 * Holds the last non-empty result. Empty and null results leave it unchanged.
	 */
	private List<Store> stores = new ArrayList<>();
	/**
	 * Built by buildDialog and shown by the locate-me button only when both a location and a
	 * selected store exist.
	 */
	private AlertDialog.Builder dialogBuilder;

	TabHost tabHost;
	PullToRefreshListView storeList;
	/**
	 * Value returned by requestStores, invalidated in AnalyticsTracker before a pull-to-refresh.
	 */
	String lastQuery;
	EditText searchText;
	/**
	 * Set when the Play services error dialog is dismissed, so a second failed check finishes the
	 * activity instead of showing the dialog again.
	 */
	boolean settingsDismissed;

	@Override
	public String getLogTag() {
		return "ECI_StoreSearchActivity";
	}

	@Override
	public void onBackPressed() {
		// Index 1 is the LIST tab because it is added second. Back there returns through switchTab
		// instead of leaving.
		if (tabHost != null && tabHost.getCurrentTab() == 1) {
			StoreUtils.switchTab(this, searchText, tabHost);
		}
		else {
			super.onBackPressed();
		}
	}

	@Override
	protected String getTrackingName() {
		return "StoreSearch";
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.store_search;
	}

	/**
	 * Lets StoreUtils choose a fix using the previous cached one and stores the result back into
	 * lastLocation. It returns null when nothing is known, and shows the hint only if showMsg is
	 * true. hasLocation is set to true here but never reset.
	 */
	private LatLng getCurrentLatLng(boolean showMsg) {
		LatLng res = null;
		lastLocation = StoreUtils.getLastKnownLocation(locationManager, lastLocation);
		if (lastLocation != null) {
			res = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
		}

		if (res == null) {
			if (showMsg) {
				showInfoMessage(R.string.hint_no_location);
			}
		} else {
			hasLocation = true;
		}

		return res;
	}

	/**
	 * Keeps the current bearing and uses zoom 14. With a null target and defaultCity true, it
	 * falls back to the selected store. For example, no fix at startup plus a selected store moves
	 * the camera to that store. Otherwise a null target only shows the hint.
	 */
	private void moveCamera(LatLng target, boolean defaultCity) {
		if (this.map == null) {
			return;
		}

		if (target == null && defaultCity && DeviceSettings.getInstance().isStoreSelected()) {
			target = StoreUtils.getLatLng(DeviceSettings.getInstance().getSelectedStore());
		}

		if (target != null) {
			CameraPosition camPos = new CameraPosition.Builder().bearing(this.map.getCameraPosition().bearing).target(target).zoom(14.0f).build();

			this.map.animateCamera(CameraUpdateFactory.newCameraPosition(camPos));
		} else {
			showInfoMessage(R.string.hint_no_location);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		// locationManager stays null when initMap stopped at the Play services check, hence the
		// guard.
		if (locationManager != null) {
			locationManager.removeUpdates(this);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

		// With a provider on, updates are requested. Otherwise the settings prompt appears once,
		// and only if no cached fix exists either.
		if (StoreUtils.isProviderEnabled(this.locationManager)) {
			StoreUtils.requestLocationUpdates(locationManager, this, hasLocation);
		}

		else {
			if (!locationPromptShown && getCurrentLatLng(false) == null) {
				locationPromptShown = true;
				promptLocationSettings();
			}
		}
	}

	private void promptLocationSettings() {

		final Intent locSettings = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		// If no activity resolves the location-source settings intent, only a hint is shown
		// instead of a button that could not open anything.
		List<ResolveInfo> validIntents = getPackageManager().queryIntentActivities(locSettings, 0);
		if (validIntents.isEmpty()) {
			showInfoMessage(R.string.hint_no_location);
		} else {
			showMessageSimple(MessageType.ERROR, StringResolver.getInstance().getString(R.string.error_location_prompt),
					StringResolver.getInstance().getString(R.string.settings_title),
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							try {
								// The message is hidden before starting settings. Any failure to
								// start is logged, not rethrown.
								getTitleBar().hideMessage();
								StoreSearchActivity.this.startActivity(locSettings);
							}
							catch (Exception ex) {
								Log.e(getLogTag(), ex.getMessage(), ex.getCause());
							}
						}
					}, null);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// When the base class asks for a restart, the UI is never built and the activity finishes.
		if (restartRequired) {
			NavigationUtils.restartApp(this);
			finish();
		} else {
			this.setTitle(StringResolver.getInstance().getString(R.string.store_search));
			initMap(getIntent());
		}
	}

	private void initMap(final Intent intent) {
		int googlePlayAvailability = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getBaseContext());
		if (googlePlayAvailability == ConnectionResult.SUCCESS) {
			// The extra defaults to true. A missing intent also counts as true.
			final boolean fetchLocation = intent != null ? intent.getBooleanExtra("USE_MY_LOCATION", true) : true;

			myLocationIcon = BitmapDescriptorFactory.fromResource(R.drawable.loc_target);

			this.getTitleBar().showButtons();

			if (this.map == null) {
				// The map comes when it is ready (Play services maps have no synchronous getMap).
				((SupportMapFragment) this.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(new OnMapReadyCallback() {
					@Override
					public void onMapReady(GoogleMap googleMap) {
				map = googleMap;
				map.getUiSettings().setZoomControlsEnabled(false);
				map.setOnCameraChangeListener(StoreSearchActivity.this);
				map.setOnMarkerClickListener(StoreSearchActivity.this);
				map.setOnInfoWindowClickListener(StoreSearchActivity.this);
				map.setInfoWindowAdapter(new InfoWindowAdapter(StoreSearchActivity.this.getLayoutInflater()));

				// With fetchLocation true or no selected store, the current location is used and
				// defaultCity allows falling back to the selected store. With false and a store
				// selected, the camera goes straight to that store.
				if (fetchLocation || DeviceSettings.getInstance().getSelectedStore() == null) {
					moveCamera(getCurrentLatLng(true), true);
				}
				else {
					moveCamera(StoreUtils.getLatLng(DeviceSettings.getInstance().getSelectedStore()), false);
				}
					}
				});
			}

			this.defaultMarkerIcon = BitmapDescriptorFactory.fromResource(R.drawable.marker_default);
			this.selectedMarkerIcon = BitmapDescriptorFactory.fromResource(R.drawable.marker_selected);

			this.locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

			this.storeList = (PullToRefreshListView) findViewById(R.id.listView_stores);

			final LinearLayout titleDivider = (LinearLayout) this.findViewById(R.id.title_divider);
			final ImageView btnLocateHere = (ImageView) this.findViewById(R.id.btn_locate_here);
			btnLocateHere.setOnClickListener(this);
			this.findViewById(R.id.btn_locate_me).setOnClickListener(this);

			// Fills the list from the still empty stores before any request returns.
			refreshStoreList(false);

			storeList.setOnRefreshListener(new OnRefreshListener<ListView>() {
				@Override
				public void onRefresh(PullToRefreshBase<ListView> refreshView) {

					AnalyticsTracker.getInstance().invalidate(lastQuery);
					TrackingUtils.trackPullToRefresh(StoreSearchActivity.this);
					// forceRefresh true skips the region-size check, so a pull always sends a
					// request.
					StoreSearchActivity.this.updateStores(null, true);
				}
			});

			View emptyView = this.findViewById(R.id.empty_view);
			NavigationUtils.showPlaceholder(emptyView, true, StringResolver.getInstance().getString(R.string.no_stores_found));
			storeList.setEmptyView(emptyView);

			storeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
					Store store = (Store) storeList.getRefreshableView().getAdapter().getItem(position);

					// Returns to the map tab, centres on the tapped store, then opens the info
					// window of the first marker whose store equals it. If no marker matches, only
					// the camera moves.
					StoreUtils.switchTab(StoreSearchActivity.this, searchText, tabHost);
					moveCamera(StoreUtils.getLatLng(store), false);

					for (Map.Entry<Marker, Store> markerEntry : markerStores.entrySet()) {
						if (markerEntry.getValue().equals(store)) {
							onMarkerClick(markerEntry.getKey());
							break;
						}
					}
				}
			});

			searchText = this.showSearch(false, StringResolver.getInstance().getString(R.string.search_hint), null,
					new TextView.OnEditorActionListener() {
						@Override
						public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
							String address = view.getText().toString();
							if (address.length() > 0) {
								searchAddress(address);
							} else {
								showInfoMessage(R.string.warning_address_enter);
							}
							// Returning false leaves the editor action unconsumed.
							return false;
						}
					});

			addButton(ButtonPosition.LEFTOUTER, R.drawable.back_button, null, null, new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					TrackingUtils.trackButtonClick(StoreSearchActivity.this, ButtonType.TITLEBAR_BACK);

					if (StoreSearchActivity.this.tabHost.getCurrentTab() == 1) {
						StoreUtils.switchTab(StoreSearchActivity.this, searchText, tabHost);
					}
					else {
						finish();
					}
				}
			});

			FrameLayout layoutList = addButton(ButtonPosition.RIGHTOUTER, R.drawable.list_button, null, null, this);
			// Fixed id of the list toggle button, handled in onClick
			layoutList.setId(5612);

			this.tabHost = (TabHost) this.findViewById(android.R.id.tabhost);
			final FrameLayout layoutList2 = layoutList;
			// Registered before the tabs are added, so it also sees the first tab becoming
			// current. setup must run before addTab on a TabHost taken from the layout.
			tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
				@Override
				public void onTabChanged(String tabId) {
					StoreUtils.updateTabButtons(layoutList2, btnLocateHere, titleDivider, tabId);
				}
			});

			tabHost.setup();

			TabHost.TabSpec newTabSpec = tabHost.newTabSpec("MAP").setIndicator(TabUtils.createIndicator(this, R.string.map, true, false));
			newTabSpec.setContent(R.id.map);
			tabHost.addTab(newTabSpec);

			TabHost.TabSpec newTabSpec2 = tabHost.newTabSpec("LIST").setIndicator(TabUtils.createIndicator(this, R.string.list, false, true));
			newTabSpec2.setContent(R.id.store_list_view);
			tabHost.addTab(newTabSpec2);

			buildDialog(this);

		}
		else {

			if (!settingsDismissed) {

				getTitleBar().hideButtons();

				// Request code 10. Dismissing the dialog reruns initMap once with
				// settingsDismissed set.
				Dialog dialog = GooglePlayServicesUtil.getErrorDialog(googlePlayAvailability, StoreSearchActivity.this, 10);
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						settingsDismissed = true;
						initMap(intent);
					}
				});
				dialog.show();

			}
			else {
				finish();
			}
		}
	}

	private void refreshStoreList(boolean resetPos) {
		// Sorts or labels with the current location without showing a hint. resetPos is passed
		// through unchanged.
		StoreUtils.updateStoreList(this, storeList, stores, getCurrentLatLng(false), resetPos);
	}

	private void searchAddress(final String address) {
		AsyncTaskExecutor.execute(new SearchTask() {
			@Override
			protected void onPostExecute(Object result) {
				handleLocation((de.cydavia.mobile.model.Location) result);
			}

			// cancelled and query come from SearchTask. A found location moves the camera, and
			// otherwise a hint names the query. Either way the search is tracked with success 1 or
			// 0.
			protected void handleLocation(de.cydavia.mobile.model.Location loc) {
				super.onPostExecute(loc);

				if (cancelled) {
					StoreSearchActivity.this.onDeprecated();
				}
				else {
					int success = 1;
					if (loc != null) {
						moveCamera(new LatLng(loc.getLat(), loc.getLng()), false);
					} else {
						StoreSearchActivity.this.getTitleBar().showMessage(MessageType.HINT, String.format(StringResolver.getInstance().getString(R.string.hint_no_results), query));
						success = 0;
					}
					TrackingUtils.trackSearch(StoreSearchActivity.this, "AmazonStoreSearch", SearchType.STORE, query, null, success);
				}
			}
		}, new String[] { address });
	}

	/**
	 * map.clear also removes the "me" marker. stores is kept, and the list is refreshed with its
	 * position reset.
	 */
	private void resetMap() {
		if (map != null) {
			map.clear();
		}
		if (markerStores != null) {
			markerStores.clear();
		}

		refreshStoreList(true);
	}

	/**
	 * A null camPos means the current camera position, as in pull-to-refresh and onActivityResult.
	 */
	private void updateStores(CameraPosition camPos, boolean forceRefresh) {
		VisibleRegion visRegion = map.getProjection().getVisibleRegion();

		if (camPos == null) {
			camPos = map.getCameraPosition();
		}

		// Above 25 (as measured by getRegionSize), an unforced update clears the map instead of
		// requesting stores.
		if (StoreUtils.getRegionSize(map.getProjection().getVisibleRegion()) > 25.00 && !forceRefresh) {
			resetMap();
		} else {
			// Coordinates and spans are requested in units of 1/100000 degree
			double deltaLon = Math.abs((visRegion.latLngBounds.southwest.longitude - visRegion.latLngBounds.northeast.longitude) * 100000);
			double deltaLat = Math.abs((visRegion.latLngBounds.northeast.latitude - visRegion.latLngBounds.southwest.latitude) * 100000);
			double center_lat = (camPos.target.latitude * 100000);
			double center_lon = (camPos.target.longitude * 100000);
			// Values are truncated toward zero by the casts. For example, a centre at 52.5, 13.4
			// with spans 0.02 lon and 0.01 lat sends center_lat 5250000, deltaLon 2000, center_lon
			// 1340000 and deltaLat 1000, in that argument order.
			lastQuery = AppSettings.getInstance().requestStores((long) center_lat, (long) deltaLon, (long) center_lon, (long) deltaLat, StoreSearchActivity.this);
		}
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {

		case 5612:
			StoreUtils.switchTab(this, searchText, tabHost);
			break;

		case R.id.btn_locate_here:
			NavigationUtils.openStoreSelection(this);
			break;

		// There are four cases. A fix with no store goes to the fix, and no fix with a store goes
		// to the store. Neither prompts for settings, and both open the yes/no dialog.
		case R.id.btn_locate_me: {
			LatLng target = getCurrentLatLng(false);
			if (target != null && !DeviceSettings.getInstance().isStoreSelected()) {
				moveCamera(target, false);

			} else if (target == null && DeviceSettings.getInstance().isStoreSelected()) {
				moveCamera(StoreUtils.getLatLng(DeviceSettings.getInstance().getSelectedStore()), false);
			}
			else if (target == null) {
				promptLocationSettings();
			} else if (DeviceSettings.getInstance().isStoreSelected()) {
				this.dialogBuilder.show();
			}
		}
			break;
		}

	}

	@Override
	public void onResultSuccess(Object result, Class<?> c) {
		// Runs first so the pull-to-refresh indicator stops on every path below.
		this.storeList.onRefreshComplete();
		if (result != null) {

			// Only a non-empty Stores result replaces stores and is saved to DeviceSettings.
			// Anything else just clears the map.
			if (result instanceof Stores && ListUtils.isNotEmpty((((Stores) result).getStores()))) {
				stores = ((Stores) result).getStores();
				DeviceSettings.getInstance().setStores(stores);

				refreshStoreList(false);

				if (StoreUtils.getRegionSize(map.getProjection().getVisibleRegion()) > 25.00) {
					resetMap();
				} else {
					// Old store markers are removed from the map before the map entries are
					// cleared, so no marker is left without its entry.
					for (Marker storeMarker : markerStores.keySet()) {
						storeMarker.remove();
					}
					markerStores.clear();
					addAllMarkers();
				}

			} else {
				resetMap();
			}
		} else {
			resetMap();
		}

		LatLng currentLatLng = getCurrentLatLng(false);
		if (currentLatLng != null) {

			if (myLocationMarker != null) {
				myLocationMarker.remove();
			}

			// Re-added after every result, because resetMap may have cleared it and store markers
			// were redrawn.
			myLocationMarker = map.addMarker(new MarkerOptions().position(currentLatLng).title("me").snippet("").icon(myLocationIcon));
		}
	}

	/**
	 * The selected store is added after the result list. If it is also in stores, it gets a second
	 * marker mapped to an equal store.
	 */
	private void addAllMarkers() {
		if (ListUtils.isNotEmpty(stores)) {

			for (Store s : stores) {
				addMarker(s);
			}
		}

		Store mainStore = DeviceSettings.getInstance().getSelectedStore();
		if (mainStore != null) {
			addMarker(mainStore);
		}
	}

	private void addMarker(Store store) {
		if (store != null) {
			// The address and opening hours are joined with "<br/>" for the InfoWindowAdapter to
			// render.
			String snippet = StoreUtils.formatAddress(store, true) + "<br/>" + store.getOh();

			LatLng storeLatLng = StoreUtils.getLatLng(store);
			// Stores without coordinates get no marker and no markerStores entry.
			if (storeLatLng != null) {
				MarkerOptions options = new MarkerOptions().position(storeLatLng).title(StringResolver.getInstance().getString(R.string.map_marker_store_title)).snippet(snippet).
						icon(DeviceSettings.getInstance().isStoreSelected(store) ? selectedMarkerIcon : defaultMarkerIcon);
				markerStores.put(map.addMarker(options), store);
			}
		}
	}

	@Override
	public void onLocationChanged(Location loc) {
		// Only a better fix is taken. It zooms to 15, unlike moveCamera's 14, and stops updates,
		// so each resume moves the camera at most once from updates.
		if (StoreUtils.isBetterLocation(loc, lastLocation)) {
			lastLocation = loc;
			CameraUpdate camUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(loc.getLatitude(), loc.getLongitude()), 15);
			map.animateCamera(camUpdate);
			hasLocation = true;
			locationManager.removeUpdates(this);
		}
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
		// Only a disabled GPS provider produces a message. Others are ignored.
		if (provider.equals(LocationManager.GPS_PROVIDER)) {
			showInfoMessage(R.string.error_gps_disabled);
		}
	}

	@Override
	public void onCameraChange(CameraPosition camPos) {
		// Any camera move, including programmatic ones, hides the keyboard and sends an unforced
		// store request.
		NavigationUtils.hideKeyboard(searchText);
		updateStores(camPos, false);
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		if (marker != null) {
			// Returning true replaces the map's default marker handling. A second click on a
			// marker whose window is open opens store details, and "me" only recentres.
			moveCamera(marker.getPosition(), false);

			if (!("me").equals(marker.getTitle())) {

				if (marker.isInfoWindowShown()) {
					onInfoWindowClick(marker);
				}
				else {
					marker.showInfoWindow();
				}
			}
			return true;
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Any request code returning RESULT_OK, such as store selection, clears the map and forces
		// a fresh request around the current camera.
		if (resultCode == Activity.RESULT_OK) {
			resetMap();
			updateStores(null, true);
		}
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		// Only markers in markerStores open details, so the "me" marker does nothing here.
		if (marker != null && markerStores.containsKey(marker)) {
			Store store = markerStores.get(marker);
			NavigationUtils.openStoreDetails(this, store, StoreUtils.getDistance(store, lastLocation));
		}
	}

	/**
	 * Yes moves to the selected store and No to the current location. The builder is reused each
	 * time the locate-me button shows it.
	 */
	private void buildDialog(Context c) {
		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case DialogInterface.BUTTON_POSITIVE:
					moveCamera(StoreUtils.getLatLng(DeviceSettings.getInstance().getSelectedStore()), false);
					dialog.dismiss();
					break;

				case DialogInterface.BUTTON_NEGATIVE:
					dialog.dismiss();
					moveCamera(getCurrentLatLng(false), false);
					break;
				}
			}
		};

		dialogBuilder = new AlertDialog.Builder(c);
		dialogBuilder.setMessage(StringResolver.getInstance().getString(R.string.dialog_no_store_selected)).setPositiveButton(StringResolver.getInstance().getString(R.string.yes), dialogClickListener)
				.setNegativeButton(StringResolver.getInstance().getString(R.string.no), dialogClickListener);
	}
}
