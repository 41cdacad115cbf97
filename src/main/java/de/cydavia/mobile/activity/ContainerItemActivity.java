/*
 * Shows a list of campaigns and products for one container or search, described by a ContainerInfo
 * read from the launching intent. onCreate wires the pull-to-refresh list, the swipe handler and
 * the tap and long-press listeners. onResume builds the adapter on its first run and starts
 * loading; on later runs it reloads. Loaded data comes back through onResultSuccess, which sets
 * the title, tracks searches and hands the items to the adapter or shows a placeholder. The
 * searchMode flag, fixed in onCreate, picks the title bar content, tracking names and filter used
 * throughout, and list positions are shifted by the header count before the adapter is asked.
 */
package de.cydavia.mobile.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import de.cydavia.mobile.R;
import de.cydavia.mobile.customlayout.TitleBar.ButtonPosition;
import de.cydavia.mobile.customlayout.TitleBar.MessageType;
import de.cydavia.mobile.customview.MyStoreInfoView;
import de.cydavia.mobile.model.Campaign;
import de.cydavia.mobile.model.Campaign.CampaignType;
import de.cydavia.mobile.model.CampaignLanguageSet;
import de.cydavia.mobile.model.Container;
import de.cydavia.mobile.model.ContainerInfo;
import de.cydavia.mobile.model.ContainerInfo.ContainerInfoType;
import de.cydavia.mobile.model.ContainerItem;
import de.cydavia.mobile.model.ContainerItem.ContainerItemType;
import de.cydavia.mobile.model.DialogType;
import de.cydavia.mobile.model.Product;
import de.cydavia.mobile.model.ProductDetailInfo;
import de.cydavia.mobile.model.SearchResult;
import de.cydavia.mobile.tracking.TrackingUtils;
import de.cydavia.mobile.tracking.TrackingUtils.SearchType;
import de.cydavia.mobile.util.SwipeHandler;

import java.util.ArrayList;
import java.util.List;

import unnamed.NavigationUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnPullEventListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import unnamed.ProductMenuListener;
import unnamed.ResultListener;
import unnamed.ListUtils;
import unnamed.StringResolver;
import unnamed.IntentExtrasHelper;
import unnamed.ProductUtils;
import unnamed.DeviceSettings;
import unnamed.StringUtils;
import unnamed.ContainerItemAdapter;

public class ContainerItemActivity
		extends BaseActivity
		implements ProductMenuListener, ResultListener {

	/**
	 * Stays null until the first onResume, so onResume uses its null-ness to choose between
	 * first-time setup and a reload.
	 */
	ContainerItemAdapter adapter = null;
	/**
	 * Read from the "OBJECT_CONTAINER_INFO" intent extra; when it is missing, onCreate finishes
	 * the activity.
	 */
	ContainerInfo containerInfo = null;
	PullToRefreshListView pullToRefreshList;
	SwipeHandler swipeHandler;
	/**
	 * True when the container info type is SEARCH; set once in onCreate and never changed
	 * afterwards.
	 */
	boolean searchMode;
	/**
	 * Tracks whether the inline search field opened by toggleSearchBar is showing; back press and
	 * toggleSearchBar read it.
	 */
	boolean searchInputOpen;
	private View emptyView;
	/**
	 * Ensures onRefreshComplete and the last-updated label run only for the first result after
	 * each loadContainer, which resets it to false.
	 */
	private boolean hasUpdatedLabel;
	private EditText searchEditText;
	private MyStoreInfoView storeInfoView;
	/**
	 * Holds exactly one null entry, so containsAll in onResultSuccess is true for a result list
	 * that is empty or holds only nulls, e.g. [null, null].
	 */
	private static final List<ContainerItem> nullItemList = new ArrayList<ContainerItem>();

	static {
		nullItemList.clear();
		nullItemList.add(null);
	}

	@Override
	public String getLogTag() {
		return "ECI_ContainerItemActivity";
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_containeritem;
	}

	@Override
	public void onBackPressed() {
		// A back press first closes an opened swiped row; only when nothing was open does it close
		// the search field or finish.
		if (!swipeHandler.closeIfOpened()) {
			exitSearchOrFinish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Closes any swiped row so it is not left open when the user returns.
		swipeHandler.close();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Tracking slots used here: 6 holds the search query, 1 the campaign id and 2 the joined
		// title. A global search (campaign id 0) sends only the query under "Search".
		final SparseArray<String> trackVariables = new SparseArray<String>();
		if (searchMode) {
			trackVariables.put(6, containerInfo.getSearchQuery());
			if (containerInfo.getCampaignId() != 0) {
				trackVariables.put(1, String.valueOf(containerInfo.getCampaignId()));
				final String trackingTitle = joinTitle(containerInfo.getContainerTitle(), containerInfo.getContainerSubtitle());
				if (StringUtils.isNotEmpty(trackingTitle)) {
					trackVariables.put(2, trackingTitle);
				}
				TrackingUtils.trackScreenView(this, "CampaignSearch", trackVariables);
			}
			else {
				TrackingUtils.trackScreenView(this, "Search", trackVariables);
			}
		}
		else {
			// Outside search mode the campaign id is always sent, even when it is 0.
			trackVariables.put(1, String.valueOf(containerInfo.getCampaignId()));
			final String trackingTitle = joinTitle(containerInfo.getContainerTitle(), containerInfo.getContainerSubtitle());
			if (StringUtils.isNotEmpty(trackingTitle)) {
				trackVariables.put(2, trackingTitle);
			}
			TrackingUtils.trackScreenView(this, "ProductOverview", trackVariables);
		}
	}

	/**
	 * The subtitle is only appended after a non-empty main title: "Shoes" and "Sale" give "Shoes
	 * Sale", while an empty main gives "" even when a subtitle exists.
	 */
	private String joinTitle(String main, String sub) {
		final StringBuilder list = new StringBuilder();
		if (StringUtils.isNotEmpty(main)) {
			list.append(main);
			if (StringUtils.isNotEmpty(sub)) {
				list.append(" ").append(sub);
			}
		}
		return list.toString();
	}

	private void exitSearchOrFinish() {
		if (searchInputOpen) {
			toggleSearchBar();
		}
		else {
			finish();
		}
	}

	/**
	 * When the field is open, non-empty text opens a new search screen through NavigationUtils and
	 * clears the field, while empty text restores the normal title. When it is closed, it shows
	 * the search field with the container title, then focuses it and raises the keyboard.
	 */
	final void toggleSearchBar() {
		boolean needResetTitlebar = false;
		if (searchInputOpen) {
			if (searchEditText != null && StringUtils.isNotEmpty(searchEditText.getText())) {
				searchInputOpen = !searchInputOpen;
				NavigationUtils.openSearch(searchEditText.getContext(), searchEditText.getText().toString(), containerInfo);
				searchEditText.setText("");
			}
			else {
				needResetTitlebar = true;
			}
			if (needResetTitlebar) {
				// When applyCampaignTitle returns false, the container's own title and subtitle
				// are set, and the title bar is redrawn.
				if (!applyCampaignTitle(containerInfo.getCampaignType(), true)) {
					setTitleAndSubtitle(containerInfo.getContainerTitle(), containerInfo.getContainerSubtitle());
					refreshTitleBar();
				}
			}
		}
		else {
			searchEditText = showSearch(false, containerInfo.getContainerTitle(), null, new OnEditorActionListener() {

				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					// Returning true consumes the editor action in both cases, so an empty query
					// only shows a hint.
					if (StringUtils.isNotEmpty(v.getText())) {
						NavigationUtils.openSearch(v.getContext(), v.getText().toString(), containerInfo);
						v.setText("");
						searchInputOpen = true;
					}
					else {
						showMessageResource(MessageType.HINT, R.string.hint_enter_search_query);
					}
					return true;
				}
			});

			searchEditText.requestFocus();
			// Without focus and showSoftInput the field would appear but the keyboard would stay
			// hidden.
			inputMethodManager.showSoftInput(searchEditText, 0);
		}

		searchInputOpen = !searchInputOpen;
	}

	@Override
	public boolean onSearchRequested() {
		// The search key only opens the inline field outside search mode; it always returns true,
		// so no other search UI starts.
		if (!searchMode) {
			toggleSearchBar();
		}

		return true;
	}

	/**
	 * Builds the title bar: a back button, a filter button when a filter applies (highlighted when
	 * one is set), and a search button outside search mode. Global searches get an editable query
	 * field, campaign searches show the query over the container title, and other screens get the
	 * campaign or container title.
	 */
	private void updateTitleBar() {
		addLeftBackButton();

		if (NavigationUtils.isFilterAvailable(searchMode, containerInfo)) {
			final Integer icon;
			final Integer color;

			// adjust filter icon if either global or local filter are applied.
			if ((searchMode && getDefaultItemFilter() != null) || (!searchMode && getItemFilter() != null)) {
				color = R.color.sec_halo;
				icon = R.drawable.btnicon_filter_selected_normal;
			}
			else {
				color = android.R.color.white;
				icon = R.drawable.btnicon_filter_normal;
			}
			addButton(ButtonPosition.RIGHTOUTER, icon, color, null, new OnClickListener() {

				@Override
				public void onClick(View v) {
					TrackingUtils.trackButtonClick(ContainerItemActivity.this, TrackingUtils.ButtonType.TITLEBAR_FILTER);
					NavigationUtils.openFilter(ContainerItemActivity.this, searchMode);
				}
			});
		}

		if (!searchMode) {
			addButton(ButtonPosition.RIGHTINNER, R.drawable.btnicon_search_normal, null, null, new OnClickListener() {

				@Override
				public void onClick(View v) {
					TrackingUtils.trackButtonClick(ContainerItemActivity.this, TrackingUtils.ButtonType.TITLEBAR_SEARCH);
					toggleSearchBar();
				}
			});
		}

		if (searchMode && containerInfo.getCampaignId() == 0) {
			setTitle(StringResolver.getInstance().getString(R.string.titlebar_search));
			showSearch(false, StringResolver.getInstance().getString(R.string.hint_enter_search), containerInfo.getSearchQuery(), new OnEditorActionListener() {

				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					// Unlike the inline search field, submitting here reloads this same screen
					// with the new query and resets the filter.
					if (v.getText().length() > 0) {
						loadContainer(v.getText().toString(), true);
					}
					else {
						showInfoMessage(R.string.hint_enter_search_query);
					}
					return false;
				}
			});
		}
		else if (searchMode && containerInfo.getCampaignId() != 0) {
			setTitleAndSubtitle(containerInfo.getSearchQuery(), containerInfo.getContainerTitle());
			applyCampaignTitle(containerInfo.getCampaignType(), false);
		}
		else {
			if (!applyCampaignTitle(containerInfo.getCampaignType(), true)) {
				setTitleAndSubtitle(containerInfo.getContainerTitle(), containerInfo.getContainerSubtitle());
			}
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When a restart is required, the app restarts and this activity finishes without building
		// any views.
		if (restartRequired) {
			// force restart
			NavigationUtils.restartApp(this);
			finish();
		}
		else {
			Intent intent = getIntent();
			if (intent != null) {
				containerInfo = IntentExtrasHelper.getInstance().getExtra(intent,
						"OBJECT_CONTAINER_INFO", ContainerInfo.class);
			}
			if (containerInfo != null) {
				searchMode = ContainerInfoType.SEARCH.equals(containerInfo.getContainerInfoType());
				pullToRefreshList = (PullToRefreshListView) findViewById(R.id.pulllistView);
				// The swipe handler needs the inner ListView and receives its touches, so rows can
				// be swiped open.
				swipeHandler = new SwipeHandler(pullToRefreshList.getRefreshableView(), this, this,
						getInAnimation(), getOutAnimation());
				pullToRefreshList.getRefreshableView().setOnTouchListener(swipeHandler);

				if (pullToRefreshList != null && pullToRefreshList.getRefreshableView() != null) {
					pullToRefreshList.setVerticalFadingEdgeEnabled(false);

					pullToRefreshList.setOnPullEventListener(new OnPullEventListener<ListView>() {

						@Override
						public void onPullEvent(PullToRefreshBase<ListView> refreshView, State state,
								Mode direction) {
							// Any pull gesture closes an opened swiped row so it does not stay
							// open during a refresh.
							swipeHandler.closeOpenedItem(true);
						}

					});

					bindListView(pullToRefreshList, false);

					// Set a listener to be invoked when the list should be refreshed.
					pullToRefreshList.setOnRefreshListener(new OnRefreshListener<ListView>() {

						@Override
						public void onRefresh(PullToRefreshBase<ListView> refreshView) {
							TrackingUtils.trackPullToRefresh(ContainerItemActivity.this);
							// A pull refresh passes a null query, which keeps the current query,
							// and leaves the filter in place.
							loadContainer(null, false);
						}
					});

					pullToRefreshList.getRefreshableView().setOnItemLongClickListener(new OnItemLongClickListener() {
						@Override
						public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
							Object listItem = parent.getItemAtPosition(position);

							// Only product rows can be toggled open by a long press; the press is
							// consumed for every row.
							if (listItem instanceof Product) {
								// toggle opened item
								swipeHandler.toggle();
							}
							return true;
						}
					});

					pullToRefreshList.setOnItemClickListener(new OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							// Taps during a refresh show a notice instead of navigating, while the
							// list is being replaced.
							if (pullToRefreshList.isRefreshing()) {
								showDefaultNotice();
							}
							else {
								// Header views count as list positions: a tap at position 3 with
								// one store info header reads adapter index 2.
								final int newPosition = position - ((ListView) parent).getHeaderViewsCount();

								final ContainerItem item = (ContainerItem) adapter.getItem(newPosition);
								if (item != null && item.getContainerItemType() != null) {
									switch (item.getContainerItemType()) {
									case CAMPAIGN:
										NavigationUtils.openCampaign(ContainerItemActivity.this, (Campaign) item, titlebarType);
										break;

									case PRODUCT:
										final ProductDetailInfo pdi = new ProductDetailInfo();
										pdi.setStartPositon(newPosition);
										// The whole item list and the start index go to the
										// product details, along with the container info.
										pdi.setContainerItemList(adapter.getItems());
										pdi.setContainerInfo(containerInfo);
										NavigationUtils.openProductDetails(view.getContext(), pdi, null, false, titlebarType);
										break;
									}
								}
							}
						}
					});
				}
				else {
					// force restart
					NavigationUtils.restartApp(this);
					finish();
				}
			}
			else {
				finish();
			}
		}
	}

	/**
	 * Hides the placeholder and resets hasUpdatedLabel before loading. A non-null query replaces
	 * the stored one, and null keeps it.
	 */
	private void loadContainer(String searchQuery, boolean resetFilter) {
		// hide empty-view
		NavigationUtils.showPlaceholder(emptyView, false, null);
		hasUpdatedLabel = false;
		if (searchQuery != null) {
			containerInfo.setSearchQuery(searchQuery);
		}
		adapter.load(containerInfo, resetFilter);
	}

	@Override
	protected void onResume() {
		super.onResume();

		updateTitleBar();
		if (adapter != null) {
			if (storeInfoView != null) {
				storeInfoView.refresh();
			}

			// Reloads at most once per flag: only outside search, with a store selected and a
			// non-PERMANENT campaign, and the flag is cleared before loading.
			if (!searchMode && DeviceSettings.getInstance().isStoreSelected()
					&& !CampaignType.PERMANENT.equals(containerInfo.getCampaignType())
					&& DeviceSettings.getInstance().isReloadRequired()) {
				DeviceSettings.getInstance().setReloadRequired(false);
				loadContainer(null, false);
			}

			// When reload returns false, the placeholder text depends on whether a category filter
			// is active.
			if (!adapter.reload(searchMode)) {
				if (adapter.isCategoryFiltered()) {
					NavigationUtils.showPlaceholder(emptyView, true, StringResolver.getInstance().getString(R.string.empty_categories));
				}
				else {
					NavigationUtils.showPlaceholder(emptyView, true, StringResolver.getInstance().getString(R.string.empty_campaign));
				}
			}
		}
		else {
			// On the first resume the adapter starts empty with auto-load off, and loading begins
			// explicitly with startLoading.
			adapter = new ContainerItemAdapter(this, new ArrayList<ContainerItem>(), containerInfo,
					this, this);
			adapter.setAutoLoad(false);

			// The header is added before setAdapter, which older Android ListView versions
			// require.
			addStoreInfoHeader();

			pullToRefreshList.setAdapter(adapter);
			emptyView = findViewById(R.id.empty_list_view);
			pullToRefreshList.setEmptyView(emptyView);
			adapter.startLoading();
			// A search that arrives with a query hides the placeholder so an empty-list message
			// does not show while results load.
			if (containerInfo.getContainerInfoType().equals(ContainerInfoType.SEARCH)
					&& StringUtils.isNotEmpty(containerInfo.getSearchQuery())) {
				NavigationUtils.showPlaceholder(emptyView, false, null);
			}
		}

		refreshTitleBar();

	}

	/**
	 * Uses the same condition as the reload check in onResume: not searching, a store selected and
	 * a campaign that is not PERMANENT.
	 */
	private void addStoreInfoHeader() {
		if (!searchMode) {
			if (DeviceSettings.getInstance().isStoreSelected() && !CampaignType.PERMANENT.equals(containerInfo.getCampaignType())) {
				storeInfoView = new MyStoreInfoView(this);
				pullToRefreshList.getRefreshableView().addHeaderView(storeInfoView);
			}
		}
	}

	@Override
	public void onResultSuccess(Object result, Class<?> targetClass) {
		List<ContainerItem> containerItems;
		// Ends the refresh animation and sets the last-updated label only for the first result
		// after a load.
		if (!hasUpdatedLabel) {
			pullToRefreshList.onRefreshComplete();
		}
		if (result != null) {
			if (!hasUpdatedLabel) {
				pullToRefreshList.getLoadingLayoutProxy().setLastUpdatedLabel(
						StringResolver.getInstance().getLastUpdatedLabel());
				hasUpdatedLabel = true;
			}

			// A Campaign result is read as a Container for its items; its language-set title is
			// used only when applyCampaignTitle returns false.
			if (result instanceof Campaign) {
				containerItems = ((Container) result).getContainerItems();
				final CampaignLanguageSet cls = ((Campaign) result).getCampaignLanguageSet();
				if (cls != null
						&& !applyCampaignTitle(containerInfo.getCampaignType(), true)) {
					setTitleAndSubtitle(cls.getTitle(), cls.getSubTitle());
				}
			}
			else if (result instanceof SearchResult) {
				containerItems = ((SearchResult) result).getContents();

				// An empty or all-null search result becomes null, so it counts as zero results
				// and shows the empty placeholder.
				if (nullItemList.containsAll(containerItems)) {
					containerItems = null;
				}
			}
			else {
				containerItems = null;
			}
		}
		else {
			containerItems = null;
		}

		if (searchMode) {
			final int resultCount;

			// A null item list is tracked as a result count of 0.
			if (containerItems != null) {
				resultCount = containerItems.size();
			}
			else {
				resultCount = 0;
			}
			final SparseArray<String> trackVariables = new SparseArray<String>();
			final String trackScreen;
			final TrackingUtils.SearchType trackSearchType;
			if (containerInfo.getCampaignId() == 0) {
				trackScreen = "Search";
				trackSearchType = SearchType.GLOBAL;
			}
			else {
				trackScreen = "CampaignSearch";
				trackSearchType = SearchType.CAMPAIGN;
				trackVariables.put(1, String.valueOf(containerInfo.getCampaignId()));
				final String trackingTitle = joinTitle(containerInfo.getContainerTitle(), containerInfo.getContainerSubtitle());
				if (StringUtils.isNotEmpty(trackingTitle)) {
					trackVariables.put(2, trackingTitle);
				}
			}

			TrackingUtils.trackSearch(this, trackScreen, trackSearchType, containerInfo.getSearchQuery(), trackVariables, resultCount);
		}
		// An empty or null list shows the empty-campaign placeholder. If setItems then returns
		// false, the empty-categories text replaces it.
		if (ListUtils.isEmpty(containerItems)) {
			NavigationUtils.showPlaceholder(emptyView, true, StringResolver.getInstance().getString(R.string.empty_campaign));
			setFloatingButtonVisible(true);
		}

		if (!adapter.setItems(containerItems, searchMode)) {
			NavigationUtils.showPlaceholder(emptyView, true, StringResolver.getInstance().getString(R.string.empty_categories));
			setFloatingButtonVisible(true);
		}
		else {
			scheduleHideFloatingButton();
		}
	}

	@Override
	public boolean isAdultsOnly2() {
		// Reports false until the adapter exists.
		return adapter != null ? adapter.isAdultsOnly() : false;
	}

	@Override
	public void onProductRemoved() {
		// After a product is removed the adapter reloads and the swiped row is closed.
		adapter.reload(searchMode);
		swipeHandler.closeOpenedItem(true);
	}

	@Override
	public void onProductDialogRequested(final View camerabutton, DialogType dialogType) {
		final ListView pulllistView = pullToRefreshList.getRefreshableView();
		// The dialog button sits inside a row, so its list position is found from the view and
		// then shifted past the header views.
		final int positionForView = pulllistView.getPositionForView(camerabutton);
		final ContainerItem containerItem =
				(ContainerItem) adapter.getItem(positionForView
						- pullToRefreshList.getRefreshableView().getHeaderViewsCount());
		if (containerItem.getContainerItemType().equals(ContainerItemType.PRODUCT)) {
			showProductDialogDefault(camerabutton.getContext(), (Product) containerItem, dialogType, this);
		}
	}

	@Override
	public void startVariantChooser(Context source, String ean) {
	}

	@Override
	public void showProductOptions(Context source, Product product) {
	}

	@Override
	public void onOpenSwipedProduct() {
		if (swipeHandler != null) {
			// Opens the product in the currently swiped row; a null item is ignored.
			final Product p = (Product) adapter.getItem(swipeHandler.getOpenedPosition());
			if (p != null) {
				NavigationUtils.openProduct(this, p, titlebarType);
			}
		}
	}

	@Override
	public void onSwipedProductAction() {
		// When handleProductAction returns true, the product is treated as removed and the list
		// reloads.
		if (swipeHandler != null && ProductUtils.handleProductAction(this, (Product) adapter.getItem(swipeHandler.getOpenedPosition()), searchMode, containerInfo)) {
			onProductRemoved();
		}
	}

	@Override
	public void onChangeQuantity(int position, Product product, int zoomPercent) {
		// nothing to do here
	}


	@Override
	public ContainerItemType getItemType(int pos) {
		// Converts a list position to an adapter index by subtracting the header count. Items that
		// are not ContainerItems yield null.
		int newPos = pos
				- (pullToRefreshList.getRefreshableView()).getHeaderViewsCount();
		Object containerObject = adapter.getItem(newPos);

		if (containerObject instanceof ContainerItem) {
			return ((ContainerItem) containerObject).getContainerItemType();
		}

		return null;
	}
}
