/*
 * Shows the user's shopping list as one pull-to-refresh list. Each load first snapshots the stored
 * product entries and the user's own products from CartCounter, then asks the server for the
 * stored products by id, and onResultSuccess passes the reply to populateList. populateList groups
 * the returned products by campaign and sorts them, then rebuilds the top-level adapter from
 * header views and one ContainerItemAdapter per section. It also rebuilds the share HTML and the
 * adult-only flag, then refreshes the title bar. Entering or leaving edit mode (long click, menu,
 * confirm or back) sets editMode and reloads through loadData.
 */
package de.cydavia.mobile.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import de.cydavia.mobile.R;
import de.cydavia.mobile.customlayout.TitleBar;
import de.cydavia.mobile.customview.LidlTextView;
import de.cydavia.mobile.model.ContainerItem;
import de.cydavia.mobile.model.ContextMenuItem;
import de.cydavia.mobile.model.DialogType;
import de.cydavia.mobile.model.EditMode;
import de.cydavia.mobile.model.ListUsage;
import de.cydavia.mobile.model.LocalDatabaseProductInfo;
import de.cydavia.mobile.model.Product;
import de.cydavia.mobile.model.ProductDetailInfo;
import de.cydavia.mobile.model.ProductLanguageSet;
import de.cydavia.mobile.model.Products;
import de.cydavia.mobile.model.UserProduct;
import de.cydavia.mobile.tracking.TrackingUtils;
import de.cydavia.mobile.tracking.components.TrackedBaseActivity;
import de.cydavia.mobile.util.AppNotificationManager;
import de.cydavia.mobile.util.AppUtils;
import de.cydavia.mobile.util.SwipeHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.AnalyticsTracker;
import unnamed.AppSettings;
import unnamed.CampaignGroup;
import unnamed.CartCounter;
import unnamed.ContainerItemAdapter;
import unnamed.ContainerListAdapter;
import unnamed.ListUtils;
import unnamed.MenuClickHandler;
import unnamed.NavigationUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnPullEventListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import unnamed.ProductMenuListener;
import unnamed.ResultListener;
import unnamed.StringResolver;
import unnamed.StringUtils;

public class ShoppingListActivity extends TrackedBaseActivity implements MenuClickHandler, ProductMenuListener, ResultListener {

	// Sort order of the campaign types
	static final Map<String, Integer> sortPriorities;
	static {
		// Lower numbers sort first in campaignComparator, so a SUPER_SATURDAY group (1) is placed
		// above a REGULAR group (6).
		Map<String, Integer> map = new HashMap<String, Integer>();
		map.put("SUPER_SATURDAY", 1);
		map.put("CHEAPER", 2);
		map.put("CHEAPER_MONDAY", 3);
		map.put("CHEAPER_THURSDAY", 4);
		map.put("PERMANENT_CHEAPER", 5);
		map.put("REGULAR", 6);
		map.put("PERMANENT", 7);
		sortPriorities = map;
	}

	private LinearLayout emptyLayout;
	private ProgressBar progressBar;
	/**
	 * Campaign products in display order, rebuilt by each populateList. User products are never
	 * added here. The detail screen receives this list and getProductIndex searches it.
	 */
	List<ContainerItem> containerItems;
	/**
	 * Top-level adapter holding header views and section adapters in display order. It is replaced
	 * by each populateList and set to null when nothing is stored, which is why the title bar code
	 * checks it for null.
	 */
	ContainerListAdapter adapter;
	private List<ContainerItem> userProducts;
	/**
	 * Snapshot taken from CartCounter at the start of each loadData, like userProducts above;
	 * populateList matches the server reply against it.
	 */
	private List<LocalDatabaseProductInfo> localProductInfos;
	PullToRefreshListView pullToRefreshList;
	private int textColor;
	private AdapterView.OnItemClickListener itemClickListener;
	/**
	 * Cleared at the start of each populateList and reported through isAdultsOnly2.
	 */
	private boolean hasAdultsOnlyItems;
	/**
	 * Plain HTML copy of the list, with headers and sections separated by <br/>. It is null until
	 * the first populateList, and the share menu entry only appears once it exists.
	 */
	private StringBuilder htmlBuilder;
	/**
	 * Compares groups by the priority of their type; for example a CHEAPER group (2) sorts before
	 * a PERMANENT group (7).
	 */
	private final Comparator<CampaignGroup> campaignComparator = new Comparator<CampaignGroup>() {
		@Override
		public int compare(CampaignGroup group1, CampaignGroup group2) {
			boolean hasType1 = StringUtils.isNotEmpty(group1.getType());
			boolean hasType2 = StringUtils.isNotEmpty(group2.getType());
			if (hasType1 && hasType2) {
				return sortPriorities.get(group1.getType()).compareTo(sortPriorities.get(group2.getType()));
			}
			// Groups with a type sort before groups without one.
			return hasType1 == hasType2 ? 0 : (hasType1 ? -1 : 1);
		}
	};
	/**
	 * Orders products by the title of their language set using String.compareTo, which is
	 * case-sensitive. Any pair that is not two Products compares equal, and because
	 * Collections.sort is stable those items keep their relative order.
	 */
	private final Comparator<ContainerItem> itemComparator = new Comparator<ContainerItem>() {
		@Override
		public int compare(ContainerItem item1, ContainerItem item2) {
			if (item1 instanceof Product && item2 instanceof Product) {
				ProductLanguageSet p1Set = ((Product) item1).getProductLanguageSet();
				ProductLanguageSet p2Set = ((Product) item2).getProductLanguageSet();
				boolean hasTitle1 = p1Set != null && StringUtils.isNotEmpty(p1Set.getTitle());
				boolean hasTitle2 = p2Set != null && StringUtils.isNotEmpty(p2Set.getTitle());
				if (hasTitle1 && hasTitle2) {
					return p1Set.getTitle().compareTo(p2Set.getTitle());
				}
				// Products with a title sort before products without one.
				return hasTitle1 == hasTitle2 ? 0 : (hasTitle1 ? -1 : 1);
			}
			return 0;
		}
	};
	/**
	 * Non-null only while the shopping-list edit mode is on. Every change to it is followed by
	 * loadData, so the section adapters are rebuilt with the new mode.
	 */
	EditMode editMode;
	/**
	 * Id of the last product request, so a pull-to-refresh can cancel it before starting a new
	 * one.
	 */
	String requestId;
	SwipeHandler swipeHandler;
	/**
	 * False from the start of loadData until a reply has been applied or finishRefresh has run. A
	 * pull-to-refresh during that window only ends the spinner and does not start a second
	 * request.
	 */
	boolean dataLoaded;

	{
		// Gives the click and title bar code an empty adapter to work with before the first load
		// replaces it.
		adapter = new ContainerListAdapter();
	}

	@Override
	public String getLogTag() {
		return "ECI_ShoppingListActivity";
	}

	@Override
	protected String getTrackingName() {
		return "ShoppingList";
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_product_list_layout;
	}

	/**
	 * Finds the start position for the detail screen by comparing product ids and casting each
	 * entry to Product. With no match the counter runs past every item and equals the list size;
	 * with a null or empty list the result is 0.
	 */
	private int getProductIndex(Product forProduct) {
		int selectedProductIndex = 0;
		if (ListUtils.isNotEmpty(containerItems)) {
			for (ContainerItem item : containerItems) {
				final Product product = (Product) item;
				if (product.getProductId().equals(forProduct.getProductId())) {
					break;
				}
				++selectedProductIndex;
			}
		}
		return selectedProductIndex;
	}

	@Override
	public void onBackPressed() {
		// A back press first closes an open swiped row. Only when no row was open does it leave
		// edit mode or close the screen.
		if (!swipeHandler.closeIfOpened()) {
			handleBack();
		}
	}

	final void handleBack() {
		// Outside edit mode back finishes the activity; inside edit mode it turns the mode off and
		// reloads so the normal list returns.
		if (editMode == null) {
			finish();
		} else {
			editMode = null;
			loadData();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Closes the swiped row and the title bar menu so neither is still open when the screen
		// comes back.
		swipeHandler.close();
		if (getTitleBar().isMenuVisible()) {
			getTitleBar().toggleMenu();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// When the base activity asks for a restart, this goes to the home screen and finishes
		// instead of building the list.
		if (restartRequired) {
			NavigationUtils.openHome(this);
			finish();
		} else {
			textColor = getResources().getColor(R.color.default_black);
			setTitleResource(R.string.shoppinglist_title, null);
			View contentLayout = findViewById(R.id.contentLayout);
			progressBar = (ProgressBar) contentLayout.findViewById(R.id.progressBar);
			emptyLayout = (LinearLayout) contentLayout.findViewById(R.id.emptyLayout);
			pullToRefreshList = (PullToRefreshListView) findViewById(R.id.product_list);
			pullToRefreshList.setVerticalFadingEdgeEnabled(false);
			// The swipe handler works on the inner ListView and receives this activity as its
			// listener for swipe callbacks.
			swipeHandler = new SwipeHandler(pullToRefreshList.getRefreshableView(), this, this, getInAnimation(), getOutAnimation());
			swipeHandler.setSwipeMode(SwipeHandler.SwipeMode.BOTH);
			pullToRefreshList.getRefreshableView().setOnTouchListener(swipeHandler);

			itemClickListener = new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
					if (pullToRefreshList.isRefreshing()) {
						showDefaultNotice();
					} else {
						// Subtracts the ListView header views so the position becomes an adapter
						// index; with one header, position 3 becomes index 2.
						int index = position - ((ListView) listView).getHeaderViewsCount();
						ContainerItem item = (ContainerItem) adapter.getItem(index);
						if (item != null) {
							// User products open in their editor. Campaign products open the
							// detail screen with the whole containerItems list and this product's
							// index as the start.
							if (item instanceof UserProduct) {
								NavigationUtils.openUserProduct(view.getContext(), (UserProduct) item);
							} else if (ContainerItem.ContainerItemType.PRODUCT.equals(item.getContainerItemType())) {
								ProductDetailInfo productDetailInfo = new ProductDetailInfo();
								productDetailInfo.setStartPositon(getProductIndex((Product) item));
								productDetailInfo.setContainerItemList(containerItems);
								NavigationUtils.openProductDetails(view.getContext(), productDetailInfo, null, false, titlebarType);
							}
						}
					}
				}
			};
			pullToRefreshList.setOnItemClickListener(itemClickListener);

			updateTitleBar();
			bindListView(pullToRefreshList, false);
			// Any pull gesture closes an open swiped row so the row and the refresh do not
			// overlap.
			pullToRefreshList.setOnPullEventListener(new OnPullEventListener<ListView>() {
				@Override
				public void onPullEvent(PullToRefreshBase<ListView> view, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
					swipeHandler.closeOpenedItem(true);
				}
			});
			pullToRefreshList.setOnRefreshListener(new OnRefreshListener<ListView>() {
				@Override
				public void onRefresh(PullToRefreshBase<ListView> refreshView) {
					TrackingUtils.trackPullToRefresh(ShoppingListActivity.this);
					// The reload decision runs on the activity handler after this listener
					// returns.
					handler.post(new Runnable() {
						@Override
						public void run() {
							// A load is already pending, so only the spinner is ended. Otherwise
							// the outstanding request is cancelled before a new load starts.
							if (!dataLoaded) {
								pullToRefreshList.onRefreshComplete();
							} else {
								AnalyticsTracker.getInstance().cancelRequest(requestId);
								loadData();
							}
						}
					});
				}
			});
		}
	}

	/**
	 * An empty title still yields a view, just without padding, colours or text, and it is still
	 * added to the adapter.
	 */
	private LidlTextView createHeaderView(String title) {
		LidlTextView headerText = new LidlTextView(ShoppingListActivity.this);
		if (StringUtils.isNotEmpty(title)) {
			headerText.setPadding(leftPadding, topPadding, leftPadding, topPadding);
			headerText.setTextColor(textColor);
			headerText.setBackgroundResource(R.color.home_infobar_background);
			headerText.setFontClass(6);
			headerText.setText(title);
			headerText.setGravity(Gravity.CENTER_VERTICAL);
		}
		return headerText;
	}

	@SuppressWarnings("unchecked")
	private void populateList(List<Product> productList) {
		boolean hasData = false;
		htmlBuilder = new StringBuilder();
		hasAdultsOnlyItems = false;
		containerItems = new ArrayList<ContainerItem>();
		if (ListUtils.isNotEmpty(localProductInfos) || ListUtils.isNotEmpty(userProducts)) {
			// Warns when the server returned fewer products than are stored; with 5 stored and 3
			// returned, the message gets "2" and the matching plural form.
			if (productList != null && productList.size() < localProductInfos.size()) {
				int diff = localProductInfos.size() - productList.size();
				showMessageText(TitleBar.MessageType.WARNING, String.format(StringResolver.getInstance().getString(R.string.shoppinglist_message_expiration_warning), Integer.toString(diff),
						StringResolver.getInstance().getPluralString(R.plurals.shoppinglist_products_text, diff)));
			}
			List<CampaignGroup> campaignGroups = new ArrayList<CampaignGroup>();
			if (ListUtils.isNotEmpty(localProductInfos)) {
				for (LocalDatabaseProductInfo localDatabaseProductInfo : localProductInfos) {
					CampaignGroup campaignGroup = null;
					CampaignGroup tempCampaignGroup;
					// Looks for a group already built for this entry's campaign. An empty campaign
					// name counts as "Online", the same name that new groups receive below.
					for (Iterator<CampaignGroup> it = campaignGroups.iterator(); it.hasNext();) {
						tempCampaignGroup = it.next();
						if (tempCampaignGroup.getName() != null) {
							if (tempCampaignGroup.getName().equals(StringUtils.isEmpty(localDatabaseProductInfo.getCampaignName()) ? "Online" : localDatabaseProductInfo.getCampaignName())) {
								campaignGroup = tempCampaignGroup;
								break;
							}
						}
					}
					boolean itemExists = false;
					// Without server products itemExists stays false, so the entry is removed
					// below.
					if (ListUtils.isNotEmpty(productList)) {
						// A new group takes its name and type from the first entry of that
						// campaign. It is kept only if at least one returned product matches that
						// entry.
						if (campaignGroup == null) {
							campaignGroup = new CampaignGroup(this, null);
							String name = localDatabaseProductInfo.getCampaignName();
							if (StringUtils.isEmpty(name)) {
								name = "Online";
							}
							campaignGroup.setName(name);
							campaignGroup.setType(localDatabaseProductInfo.getCampaignType());
							List<ContainerItem> items = new ArrayList<ContainerItem>();
							for (Product product : productList) {
								if (localDatabaseProductInfo.getProductId() != null && localDatabaseProductInfo.getProductId().equals(product.getProductId())) {
									itemExists = true;
									// Attaches the stored entry to the returned product so its
									// section can use the stored data.
									product.setLocalDatabaseProductInfo(localDatabaseProductInfo);
									items.add(product);
								}
							}
							campaignGroup.setItems(items);
							if (itemExists) {
								campaignGroups.add(campaignGroup);
							}
						} else {
							for (Product product : productList) {
								if (localDatabaseProductInfo.getProductId() != null && localDatabaseProductInfo.getProductId().equals(product.getProductId())) {
									itemExists = true;
									product.setLocalDatabaseProductInfo(localDatabaseProductInfo);
									campaignGroup.getItems().add(product);
								}
							}
						}
					}
					// No returned product has this id, so a Product carrying only that id is used
					// to drop the entry from the shopping list.
					if (!itemExists) {
						Product product = new Product();
						product.setProductId(localDatabaseProductInfo.getProductId());
						CartCounter.getInstance().removeFromShoppingList(product);
					}
				}
			}

			// Fresh adapter, so sections from an earlier load never remain.
			adapter = new ContainerListAdapter();
			if (ListUtils.isNotEmpty(userProducts)) {
				String header = StringResolver.getInstance().getString(R.string.shoppinglist_own_products_header);
				htmlBuilder.append(header);
				htmlBuilder.append("<br/>");
				adapter.add(createHeaderView(header));
				// The editMode passed here decides how the section draws its rows, which is why
				// each mode change rebuilds through loadData.
				ContainerItemAdapter containerItemAdapter = new ContainerItemAdapter(this, userProducts, this, false, editMode, ListUsage.SHOPPING_LIST, true);
				htmlBuilder.append(containerItemAdapter.getHtml());
				htmlBuilder.append("<br/>");
				adapter.add(containerItemAdapter);
				hasData = true;
			}

			if (ListUtils.isNotEmpty(campaignGroups)) {
				// Groups are sorted by campaign priority first, then the products inside each
				// group by title.
				Collections.sort(campaignGroups, campaignComparator);
				for (CampaignGroup campaign : campaignGroups) {
					if (ListUtils.isNotEmpty(campaign.getItems())) {
						Collections.sort(campaign.getItems(), itemComparator);
					}
					hasData = true;
					String header = campaign.getName();
					htmlBuilder.append(header);
					htmlBuilder.append("<br/>");
					adapter.add(createHeaderView(header));
					// The flat list follows the sorted display order, so the detail screen pages
					// through products in the order shown.
					containerItems.addAll(campaign.getItems());
					// This flag is cleared at the start of each populateList call and set here
					// once any adult-only product is listed.
					if (!hasAdultsOnlyItems) {
						for (ContainerItem item : campaign.getItems()) {
							if (item.getContainerItemType().equals(ContainerItem.ContainerItemType.PRODUCT)) {
								Product product = (Product) item;
								if (product.isAdultsOnly()) {
									hasAdultsOnlyItems = true;
									break;
								}
							}
						}
					}
					ContainerItemAdapter containerItemAdapter = new ContainerItemAdapter(this, campaign.getItems(), this, false, editMode, ListUsage.SHOPPING_LIST, true);
					htmlBuilder.append(containerItemAdapter.getHtml());
					htmlBuilder.append("<br/>");
					adapter.add(containerItemAdapter);
				}
			}
		} else {
			// Nothing is stored at all: the list gets no adapter and the floating button is shown.
			adapter = null;
			setFloatingButtonVisible(true);
		}
		pullToRefreshList.setAdapter(adapter);

		updateTitleBar();

		// With nothing to show, finishRefresh ends the spinner and marks the load as done;
		// setContentVisible then shows the empty placeholder.
		if (!hasData) {
			finishRefresh(false);
		}
		setContentVisible(!hasData);
	}

	/**
	 * The progress bar is hidden in both cases. A true argument means there is no content, so the
	 * empty layout is shown.
	 */
	private void setContentVisible(boolean error) {
		progressBar.setVisibility(View.GONE);
		if (error) {
			emptyLayout.setVisibility(View.VISIBLE);
		} else {
			emptyLayout.setVisibility(View.GONE);
		}
	}

	private void addAddButton() {
		addButton(TitleBar.ButtonPosition.RIGHTINNER, R.drawable.icn_plus, android.R.color.white, null, new View.OnClickListener() {
			@Override
			public void onClick(View buttonView) {
				TrackingUtils.trackButtonClick(ShoppingListActivity.this, TrackingUtils.ButtonType.TITLEBAR_ADD_USER_PRODUCT);
				// A null user product opens the editor for creating a new one.
				NavigationUtils.openUserProduct(buttonView.getContext(), (UserProduct) null);
			}
		});
	}

	/**
	 * Edit mode survives only while the adapter has rows; if the last product is removed while
	 * editing, the mode is dropped here.
	 */
	final void updateTitleBar() {
		if (EditMode.SHOPPING_LIST.equals(editMode)) {
			if (adapter != null && adapter.getCount() > 0) {
				editMode = EditMode.SHOPPING_LIST;
			} else {
				editMode = null;
			}
		}
		if (EditMode.SHOPPING_LIST.equals(editMode)) {
			// While editing, touches and item clicks are turned off, the left and add buttons are
			// hidden, and a confirm button ends the mode and reloads.
			disableListTouch(pullToRefreshList.getRefreshableView());
			pullToRefreshList.getRefreshableView().setOnItemClickListener(null);
			hideButton(TitleBar.ButtonPosition.LEFTOUTER);
			hideButton(TitleBar.ButtonPosition.LEFTINNER);
			hideButton(TitleBar.ButtonPosition.RIGHTINNER);
			addButton(TitleBar.ButtonPosition.RIGHTOUTER, R.drawable.icn_check_green, android.R.color.white, null, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					TrackingUtils.trackButtonClick(ShoppingListActivity.this, TrackingUtils.ButtonType.TITLEBAR_CONFIRM);
					editMode = null;
					loadData();
				}
			});
		} else {
			// Normal mode restores the swipe touch handler and the item click listener that edit
			// mode removed.
			pullToRefreshList.getRefreshableView().setOnTouchListener(swipeHandler);
			pullToRefreshList.getRefreshableView().setOnItemClickListener(itemClickListener);
			pullToRefreshList.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(final AdapterView<?> parent, View view, int position, long id) {
					if (editMode == null) {
						editMode = EditMode.SHOPPING_LIST;
					} else {
						editMode = null;
					}
					loadData();
					return true;
				}
			});
			addButton(TitleBar.ButtonPosition.LEFTOUTER, R.drawable.icn_back, null, null, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					TrackingUtils.trackButtonClick(ShoppingListActivity.this, TrackingUtils.ButtonType.TITLEBAR_BACK);
					handleBack();
				}
			});
			addAddButton();
			// The notification button and the context menu are offered only when the list has
			// rows.
			if (adapter != null && adapter.getCount() > 0) {
				int id;
				int iconID;
				// Colour and icon show the shopping-list notification state. When notifications
				// are on, a tap opens the confirmation dialog; when they are off, it opens the
				// notification settings.
				if (CartCounter.getInstance().isNotificationEnabled(AppNotificationManager.NotificationType.SHOPPING_LIST)) {
					id = R.color.noti_auth_text;
					iconID = R.drawable.icn_noti_on;
				} else {
					id = android.R.color.white;
					iconID = R.drawable.icn_noti_off;
				}
				addButton(TitleBar.ButtonPosition.LEFTINNER, iconID, id, null, new View.OnClickListener() {
					@Override
					public void onClick(View buttonView) {
						TrackingUtils.trackButtonClick(ShoppingListActivity.this, TrackingUtils.ButtonType.TITLEBAR_NOTIFICATION);
						if (CartCounter.getInstance().isNotificationEnabled(AppNotificationManager.NotificationType.SHOPPING_LIST)) {
							showNotificationDialog(ShoppingListActivity.this);
						} else {
							NavigationUtils.openNotificationSettings(ShoppingListActivity.this, AppNotificationManager.NotificationType.SHOPPING_LIST);
						}
					}
				});
				getTitleBar().showMenuWithListener(null, titlebarType, this, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						TrackingUtils.trackButtonClick(ShoppingListActivity.this, TrackingUtils.ButtonType.TITLEBAR_CONTEXT_MENU);
						if (!getTitleBar().isMenuVisible()) {
							// Menu items are rebuilt just before the menu opens, so the share
							// entry reflects the current htmlBuilder.
							getTitleBar().setMenuItems(currentTitlebarType, buildContextMenuItems());
						}
						getTitleBar().toggleMenu();
					}
				});
			} else {
				hideButton(TitleBar.ButtonPosition.LEFTINNER);
				hideButton(TitleBar.ButtonPosition.RIGHTOUTER);
			}
		}
	}

	final List<ContextMenuItem> buildContextMenuItems() {
		List<ContextMenuItem> items = new ArrayList<ContextMenuItem>();
		// The ids 1 and 2 must match the cases in onMenuItemClick.
		items.add(new ContextMenuItem(1, StringUtils.capitalize(StringResolver.getInstance().getString(R.string.common_edit)), R.drawable.icn_edit));
		// The share entry is offered only once a list has been built.
		if (htmlBuilder != null) {
			items.add(new ContextMenuItem(2, StringResolver.getInstance().getString(R.string.idea_share), R.drawable.icn_share));
		}
		return items;
	}

	/**
	 * Ends the spinner and marks the load as done. With empty set, populateList(null) also runs to
	 * show either the user products or the empty state.
	 */
	private void finishRefresh(boolean empty) {
		pullToRefreshList.onRefreshComplete();
		dataLoaded = true;
		if (empty) {
			populateList(null);
		}
	}

	@SuppressWarnings("unchecked")
	final void loadData() {
		dataLoaded = false;
		localProductInfos = CartCounter.getInstance().getLocalProductInfos();
		userProducts = CartCounter.getInstance().getUserProducts();
		if (ListUtils.isNotEmpty(localProductInfos)) {
			List<Long> productIds = new ArrayList<Long>();
			for (LocalDatabaseProductInfo localDatabaseProductInfo : localProductInfos) {
				productIds.add(localDatabaseProductInfo.getProductId());
			}
			if (ListUtils.isNotEmpty(productIds)) {
				Products products = new Products();
				products.setProductIds(productIds);
				requestId = AppSettings.getInstance().requestProducts(products, this);
			} else {
				finishRefresh(true);
			}

		} else if (ListUtils.isNotEmpty(userProducts)) {
			populateList(null);
		} else {
			finishRefresh(true);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume picks up products added or removed on other screens.
		loadData();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResultSuccess(Object data, Class<?> responseEntityService) {
		List<Product> productList = null;
		if (!dataLoaded) {
			pullToRefreshList.onRefreshComplete();
		}
		if (data != null) {
			if (!dataLoaded) {
				pullToRefreshList.getLoadingLayoutProxy().setLastUpdatedLabel(StringResolver.getInstance().getLastUpdated());
			}
			if (data instanceof Products) {
				Products products = ((Products) data);
				productList = products.getProducts();
			}
		}
		if (productList != null) {
			populateList(productList);
			scheduleHideFloatingButton();
			dataLoaded = true;
		}
	}

	@Override
	public void onProductRemoved() {
		// Closes the swiped row before the reload rebuilds the rows beneath it.
		swipeHandler.closeOpenedItem(true);
		loadData();
	}

	@Override
	public boolean isAdultsOnly2() {
		return hasAdultsOnlyItems;
	}

	@Override
	public void onProductDialogRequested(View view, DialogType dialogType) {
		// Converts the row view to an adapter index by subtracting the header views; only product
		// rows open the product dialog.
		int position = pullToRefreshList.getRefreshableView().getPositionForView(view) - pullToRefreshList.getRefreshableView().getHeaderViewsCount();
		ContainerItem item = (ContainerItem) adapter.getItem(position);
		if (item.getContainerItemType().equals(ContainerItem.ContainerItemType.PRODUCT)) {
			showProductDialogDefault(view.getContext(), (Product) item, dialogType, this);
		}
	}

	@Override
	public void startVariantChooser(final Context context, String text) {
		/* Intentionally empty */
	}

	@Override
	public void showProductOptions(Context context, Product product) {
		/* Intentionally empty */
	}

	@Override
	public void onOpenSwipedProduct() {
		if (swipeHandler != null) {
			// The swipe handler's opened position is used directly as the adapter index, and the
			// entry there is cast to Product.
			int openedPosition = swipeHandler.getOpenedPosition();
			Product item = (Product) adapter.getItem(openedPosition);
			if (item != null) {
				NavigationUtils.openProduct(this, item, titlebarType);
			}
		}
	}

	@Override
	public void onSwipedProductAction() {
		/* Intentionally empty */
	}

	@Override
	public void onChangeQuantity(int buttonType, Product product, int pos) {
		/* Intentionally empty */
	}

	@Override
	public ContainerItem.ContainerItemType getItemType(int position) {
		// Returns null for header views and any other entry that is not a ContainerItem.
		ContainerItem.ContainerItemType containerItemType = null;
		position -= pullToRefreshList.getRefreshableView().getHeaderViewsCount();
		Object displayObject = adapter.getItem(position);
		if (displayObject instanceof ContainerItem) {
			containerItemType = ((ContainerItem) displayObject).getContainerItemType();
		}
		return containerItemType;
	}

	private void showNotificationDialog(Context context) {
		String confirm = StringResolver.getInstance().getString(R.string.shoppinglist_pushnot_confirm);
		String edit = StringResolver.getInstance().getString(R.string.common_edit);
		// Confirming refreshes the title bar only when CartCounter reports the cart changed; the
		// edit button opens the notification settings and dismisses the dialog.
		DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int which) {
				if (CartCounter.getInstance().isCartChanged()) {
					updateTitleBar();
				}
			}
		};
		final Context finalContext = context;
		showProductDialog(context, null, DialogType.SHOPPING_LIST_NOTIFICATION, confirmListener, confirm, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				NavigationUtils.openNotificationSettings(finalContext, AppNotificationManager.NotificationType.SHOPPING_LIST);
				dialog.dismiss();
			}
		}, edit, null);
	}

	@Override
	public void onMenuItemClick(int itemId) {
		// Item 1 turns on edit mode and reloads. Item 2 passes the built HTML to AppUtils.openUrl
		// for sharing.
		switch (itemId) {
			case 1:
				TrackingUtils.trackButtonClick(this, TrackingUtils.ButtonType.TITLEBAR_EDIT);
				editMode = EditMode.SHOPPING_LIST;
				loadData();
				break;
			case 2:
				if (htmlBuilder != null) {
					AppUtils.openUrl(ShoppingListActivity.this, htmlBuilder.toString());
				}
				break;
		}
	}
}
