package unnamed;

import android.content.Context;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import de.cydavia.mobile.R;
import de.cydavia.mobile.model.Campaign;
import de.cydavia.mobile.model.ContainerInfo;
import de.cydavia.mobile.model.ContainerItem;
import de.cydavia.mobile.model.DialogType;
import de.cydavia.mobile.model.EditMode;
import de.cydavia.mobile.model.ItemFilter;
import de.cydavia.mobile.model.ListUsage;
import de.cydavia.mobile.model.LocalDatabaseProductInfo;
import de.cydavia.mobile.model.Product;
import de.cydavia.mobile.model.UserProduct;

/**
 * The rows of a product list. A product overview (a campaign's items or a search's results) loads
 * them for the list's ContainerInfo (the answer goes to the screen's callback, which hands the
 * items back through setItems) and shows them through the filter of the product lists (the
 * search's own filter in a search). The cart shows the products given, with their quantities and
 * total. Tells the screen when a row's buttons are tapped.
 */
public class ContainerItemAdapter extends BaseAdapter {

	private final Context context;
	private final ContainerInfo containerInfo;
	private final ContainerCallback callback;
	private final ProductMenuListener listener;
	private final List<ContainerItem> loadedItems = new ArrayList<ContainerItem>();
	private final List<ContainerItem> items = new ArrayList<ContainerItem>();
	private ListUsage listUsage = ListUsage.PRODUCT_OVERVIEW;
	private boolean autoLoad = true;
	private boolean loadStarted;
	private String requestKey;
	private ContainerCallback loadCallback;

	public ContainerItemAdapter(Context context, List<ContainerItem> items, ContainerInfo containerInfo,
			ContainerCallback callback, ProductMenuListener listener) {
		this.context = context;
		this.containerInfo = containerInfo;
		this.callback = callback;
		this.listener = listener;
		setItems(items, containerInfo != null && ContainerInfo.ContainerInfoType.SEARCH.equals(containerInfo.getContainerInfoType()));
	}

	/**
	 * The rows of the given products in a cart or shopping list; they are not loaded here. The
	 * rows look the same in and out of edit mode (editMode), and the last flag is not read by them.
	 */
	public ContainerItemAdapter(Context context, List<ContainerItem> items, ProductMenuListener listener,
			EditMode editMode, ListUsage listUsage, boolean unused) {
		this(context, items, null, null, listener);
		this.listUsage = listUsage;
		this.autoLoad = false;
		reload(false);
	}

	/**
	 * The rows of a shopping list's section; searchMode is false for a list, which is no search.
	 */
	public ContainerItemAdapter(Context context, List<ContainerItem> items, ProductMenuListener listener,
			boolean searchMode, EditMode editMode, ListUsage listUsage, boolean unused) {
		this(context, items, listener, editMode, listUsage, unused);
	}

	/**
	 * The rows as HTML text, one line each: the title, the quantity and the price (shared from the
	 * shopping list).
	 */
	public String getHtml() {
		StringBuilder html = new StringBuilder();
		for (ContainerItem item : items) {
			if (!(item instanceof Product)) {
				continue;
			}
			Product product = (Product) item;
			if (product.getProductLanguageSet() != null && product.getProductLanguageSet().getTitle() != null) {
				html.append(TextUtils.htmlEncode(product.getProductLanguageSet().getTitle()));
			}
			if (product instanceof UserProduct && StringUtils.isNotEmpty(((UserProduct) product).getUserQuantity())) {
				html.append(" (").append(TextUtils.htmlEncode(((UserProduct) product).getUserQuantity())).append(")");
			}
			if (StringUtils.isNotEmpty(product.getDisplayPrice())) {
				html.append(" ").append(TextUtils.htmlEncode(product.getDisplayPrice()));
			}
			html.append("<br/>");
		}
		return html.toString();
	}

	/**
	 * With auto-load (the default) the items are loaded when a list first shows the adapter;
	 * without it, startLoading() loads them.
	 */
	public void setAutoLoad(boolean autoLoad) {
		this.autoLoad = autoLoad;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		super.registerDataSetObserver(observer);
		if (autoLoad && !loadStarted) {
			startLoading();
		}
	}

	public void startLoading() {
		load(containerInfo, false);
	}

	/**
	 * Loads the list's items again from the backend (a search with the info's query); resetFilter
	 * drops the filter the user set for this kind of list.
	 */
	public void load(ContainerInfo info, boolean resetFilter) {
		loadStarted = true;
		boolean search = ContainerInfo.ContainerInfoType.SEARCH.equals(info.getContainerInfoType());
		if (resetFilter) {
			if (search) {
				AppSettings.getInstance().setDefaultItemFilter(null);
			} else {
				AppSettings.getInstance().setItemFilter(null);
			}
		}
		if (requestKey != null) {
			AnalyticsTracker.getInstance().invalidate(requestKey);
		}
		// Only the latest load answers the screen: a request it replaced is dropped when it answers.
		loadCallback = new ContainerCallback() {
			public void onResultSuccess(Object result, Class<?> resultClass) {
				if (this == loadCallback) {
					callback.onResultSuccess(result, resultClass);
				}
			}

			public void onResultError(String className, Exception exception, ResultEncapsulation encapsulation) {
				if (this == loadCallback) {
					callback.onResultError(className, exception, encapsulation);
				}
			}

			public void onDeprecated() {
				if (this == loadCallback) {
					callback.onDeprecated();
				}
			}
		};
		if (search) {
			requestKey = AppSettings.getInstance().search(info.getSearchQuery(), info.getCampaignId(), loadCallback);
		} else {
			requestKey = AppSettings.getInstance().requestCampaign(info.getCampaignId(), loadCallback);
		}
	}

	/**
	 * The loaded items, shown through the filter; false when no row is left to show.
	 */
	public boolean setItems(List<ContainerItem> newItems, boolean searchMode) {
		loadedItems.clear();
		if (newItems != null) {
			for (ContainerItem item : newItems) {
				if (item != null) {
					loadedItems.add(item);
				}
			}
		}
		return reload(searchMode);
	}

	/**
	 * The products given (a cart's; its rows look the same in edit mode); false when no row is
	 * left to show.
	 */
	public boolean setItems(List<ContainerItem> newItems, EditMode editMode) {
		return setItems(newItems, false);
	}

	/**
	 * Shows the loaded items again through the current filter (and the products' current list
	 * state); false when no row is left to show.
	 */
	public boolean reload(boolean searchMode) {
		ItemFilter filter = !ListUsage.PRODUCT_OVERVIEW.equals(listUsage) ? null
				: searchMode ? AppSettings.getInstance().getDefaultItemFilter() : AppSettings.getInstance().getItemFilter();
		items.clear();
		for (ContainerItem item : loadedItems) {
			if (!(item instanceof Product) || matches((Product) item, filter)) {
				items.add(item);
			}
		}
		if (filter != null && !ItemFilter.SortOrder.STANDARD.equals(filter.getSortOrder())) {
			final boolean ascending = ItemFilter.SortOrder.PRICE_ASCENDING.equals(filter.getSortOrder());
			Collections.sort(items, new Comparator<ContainerItem>() {
				public int compare(ContainerItem left, ContainerItem right) {
					Float leftPrice = left instanceof Product ? ((Product) left).getPrice() : null;
					Float rightPrice = right instanceof Product ? ((Product) right).getPrice() : null;
					if (leftPrice == null || rightPrice == null) {
						return leftPrice == null ? (rightPrice == null ? 0 : 1) : -1;
					}
					return ascending ? leftPrice.compareTo(rightPrice) : rightPrice.compareTo(leftPrice);
				}
			});
		}
		notifyDataSetChanged();
		return !items.isEmpty();
	}

	private static boolean matches(Product product, ItemFilter filter) {
		if (filter == null) {
			return true;
		}
		if (filter.getAvailableOnly() && !product.isAvailableOnline() && !product.isAvailableInStore()) {
			return false;
		}
		switch (filter.getDisplayFilter()) {
			case STORE_ONLY:
				return product.isAvailableInStore() && !product.isInternetOnly();
			case ONLINE_ONLY:
				return product.isAvailableOnline();
			default:
				return true;
		}
	}

	/**
	 * True when the filter hides some of the loaded items.
	 */
	public boolean isCategoryFiltered() {
		return items.size() < loadedItems.size();
	}

	public boolean isAdultsOnly() {
		for (ContainerItem item : items) {
			if (item instanceof Product && ((Product) item).isAdultsOnly()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The rows shown, in their order.
	 */
	public List<ContainerItem> getItems() {
		return new ArrayList<ContainerItem>(items);
	}

	public ContainerItem getContainerItem(int position) {
		return (ContainerItem) getItem(position);
	}

	/**
	 * The price of the product's variant in the row times its quantity.
	 */
	private static Float getRowPrice(Product product) {
		LocalDatabaseProductInfo info = product.getLocalDatabaseProductInfo();
		Float price = ProductUtils.getPrice(product, info != null ? info.getProductErp() : null);
		if (price == null) {
			return null;
		}
		return price * (info != null ? info.getQuantity() : 1);
	}

	/**
	 * The sum of the rows' prices; null when a product's price is unknown.
	 */
	public Float getTotalPrice() {
		float total = 0f;
		for (ContainerItem item : items) {
			if (item instanceof Product) {
				Float price = getRowPrice((Product) item);
				if (price == null) {
					return null;
				}
				total += price;
			}
		}
		return total;
	}

	/**
	 * The tax code the rows' products share; null when they have different ones (or none).
	 */
	public Product.TaxCodeType getTaxCodeType() {
		Product.TaxCodeType taxCode = null;
		for (ContainerItem item : items) {
			if (item instanceof Product) {
				Product.TaxCodeType productTaxCode = ((Product) item).getTaxCode();
				if (productTaxCode == null || (taxCode != null && !taxCode.equals(productTaxCode))) {
					return null;
				}
				taxCode = productTaxCode;
			}
		}
		return taxCode;
	}

	/**
	 * Takes the product's row out; removeStored also takes its variant out of the cart, and
	 * notifyListener tells the screen the product was removed.
	 */
	public void removeProduct(Product product, boolean removeStored, boolean notifyListener) {
		LocalDatabaseProductInfo info = product.getLocalDatabaseProductInfo();
		loadedItems.remove(product);
		items.remove(product);
		if (removeStored) {
			CartCounter.getInstance().removeProduct(product, info != null ? info.getProductErp() : null);
		}
		notifyDataSetChanged();
		if (notifyListener && listener != null) {
			listener.onProductRemoved();
		}
	}

	/**
	 * The product changed (its quantity) in the row at position.
	 */
	public void updateProduct(Product product, int position) {
		if (position >= 0 && position < items.size()) {
			int loadedPosition = loadedItems.indexOf(items.get(position));
			items.set(position, product);
			if (loadedPosition >= 0) {
				loadedItems.set(loadedPosition, product);
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	/**
	 * The row's item, or null outside the rows (e.g. a list header's position).
	 */
	@Override
	public Object getItem(int position) {
		return position >= 0 && position < items.size() ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return items.get(position).getContainerItemId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.item_containeritem, parent, false);
		ContainerItem item = items.get(position);
		TextView title = (TextView) row.findViewById(R.id.item_title);
		TextView price = (TextView) row.findViewById(R.id.item_price);
		View listButton = row.findViewById(R.id.item_shoppinglist);
		View reminderButton = row.findViewById(R.id.item_notification);
		View swipeActions = row.findViewById(R.id.leftPanel);
		View quantityButton = row.findViewById(R.id.item_quantity);
		row.findViewById(R.id.productItemOverlay).setVisibility(View.GONE);
		if (item instanceof Product) {
			final Product product = (Product) item;
			title.setText(product.getProductLanguageSet() != null ? product.getProductLanguageSet().getTitle() : null);
			price.setText(product.getDisplayPrice());
			price.setVisibility(View.VISIBLE);
			swipeActions.setVisibility(View.VISIBLE);
			boolean cart = ListUsage.SHOPPING_CART.equals(listUsage);
			listButton.setVisibility(!cart && CartCounter.getInstance().isOnShoppingList(product) ? View.VISIBLE : View.GONE);
			reminderButton.setVisibility(!cart && CartCounter.getInstance().getNotificationDate(product) != null ? View.VISIBLE : View.GONE);
			quantityButton.setVisibility(cart ? View.VISIBLE : View.GONE);
			if (cart) {
				final int quantity = product.getLocalDatabaseProductInfo() != null ? product.getLocalDatabaseProductInfo().getQuantity() : 1;
				final int rowPosition = position;
				Float rowPrice = ProductUtils.getPrice(product, product.getLocalDatabaseProductInfo() != null ? product.getLocalDatabaseProductInfo().getProductErp() : null);
				price.setText(quantity + " × " + (rowPrice != null ? StringResolver.getInstance().formatPrice(rowPrice, true) : ""));
				((TextView) quantityButton).setText(String.valueOf(quantity));
				quantityButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						listener.onChangeQuantity(quantity, product, rowPosition);
					}
				});
			}
			listButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					listener.onProductDialogRequested(v, DialogType.SHOPPING_LIST);
				}
			});
			reminderButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					listener.onProductDialogRequested(v, DialogType.PRODUCT_NOTIFICATION);
				}
			});
			row.findViewById(R.id.item_move).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					listener.onOpenSwipedProduct();
				}
			});
			row.findViewById(R.id.item_delete).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					listener.onSwipedProductAction();
				}
			});
		} else {
			Campaign campaign = item instanceof Campaign ? (Campaign) item : null;
			title.setText(campaign != null && campaign.getCampaignLanguageSet() != null
					? campaign.getCampaignLanguageSet().getTitle() : null);
			price.setVisibility(View.GONE);
			listButton.setVisibility(View.GONE);
			reminderButton.setVisibility(View.GONE);
			quantityButton.setVisibility(View.GONE);
			swipeActions.setVisibility(View.GONE);
		}
		return row;
	}
}
