/*
 * Shows the cart held by CartCounter as a pull-to-refresh list with a totals footer, and reloads
 * product data from the server on every resume. reloadCart collects the cart's product IDs and
 * asks AppSettings for the products, with this activity as listener. onResultSuccess hands the
 * answer to applyProducts, which matches it against the cart entries in cart order, removes
 * entries the server did not return and fills the adapter. editMode switches between browsing
 * (clicks, swipes, long-press toggle, checkout) and in-place quantity editing, whose changes
 * commitQuantities writes to CartCounter. dataLoaded is shared by the refresh listener and the
 * result callback to tell a pending request from a handled one.
 */
package de.cydavia.mobile.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import de.cydavia.mobile.R;
import de.cydavia.mobile.customlayout.TitleBar;
import de.cydavia.mobile.customview.LidlEditText;
import de.cydavia.mobile.customview.LidlTextView;
import de.cydavia.mobile.model.Campaign;
import de.cydavia.mobile.model.ContainerItem;
import de.cydavia.mobile.model.DialogType;
import de.cydavia.mobile.model.EditMode;
import de.cydavia.mobile.model.ListUsage;
import de.cydavia.mobile.model.LocalDatabaseProductInfo;
import de.cydavia.mobile.model.Product;
import de.cydavia.mobile.model.ProductDetailInfo;
import de.cydavia.mobile.model.ProductVariant;
import de.cydavia.mobile.model.Products;
import de.cydavia.mobile.tracking.TrackingUtils;
import de.cydavia.mobile.tracking.components.TrackedBaseActivity;
import de.cydavia.mobile.util.SwipeHandler;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.AppSettings;
import unnamed.CartCounter;
import unnamed.ContainerItemAdapter;
import unnamed.ContainerListAdapter;
import unnamed.ListUtils;
import unnamed.NavigationUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnPullEventListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import unnamed.ProductMenuListener;
import unnamed.ProductUtils;
import unnamed.ResultListener;
import unnamed.StringResolver;
import unnamed.StringUtils;
import unnamed.ViewAnimator;

public class ShoppingCartActivity extends TrackedBaseActivity implements ProductMenuListener, ResultListener {

	/**
	 * Holds the cart adapter followed by the footer view; updateTotals swaps in a fresh empty
	 * instance for an empty cart and re-adds both parts when items return.
	 */
	private ContainerListAdapter listAdapter = new ContainerListAdapter();
	private View footerView;
	private AdapterView.OnItemClickListener itemClickListener;
	private LidlTextView totalView;
	private LidlTextView taxView;
	/**
	 * Also set to true by showLoadError, so an empty cart counts as loaded and a later pull starts
	 * a new reload.
	 */
	boolean dataLoaded;
	ContainerItemAdapter cartAdapter;
	/**
	 * Replaced rather than mutated by applyProducts; product details get this same list, so a
	 * tapped adapter position is also its index here.
	 */
	List<ContainerItem> containerItems = new ArrayList<ContainerItem>();
	PullToRefreshListView listView;
	/**
	 * null means browse mode; EditMode.SHOPPING_CART means quantities are changed in the items
	 * only and written when the confirm button is pressed.
	 */
	EditMode editMode;
	SwipeHandler swipeHandler;
	/**
	 * Snapshot of CartCounter's entries, taken again on every reload and on every apply.
	 */
	private List<LocalDatabaseProductInfo> cartProducts;
	private View emptyView;
	/**
	 * Last product request, cancelled before a pull-to-refresh starts a new one.
	 */
	String requestId;

	@Override
	public String getLogTag() {
		return "ECI_ShoppingCartActivity";
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.shopping_cart_activity;
	}

	@Override
	protected String getTrackingName() {
		return "ShoppingCart";
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open swipe row; only if none was open does it leave edit mode or
		// finish.
		if (!swipeHandler.closeIfOpened())
			handleBack();
	}

	@Override
	protected void onPause() {
		super.onPause();
		swipeHandler.close();
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// Handles the CheckoutActivity result started with codeOne by the checkout button: one
		// result code shows a failure notice, another closes the cart too.
		if (requestCode == codeOne) {
			if (resultCode == codeThirtyThree)
				showErrorMessage(R.string.shoppingcart_failure);
			else if (resultCode == codeTwentyTwo)
				finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// When a restart is pending the app is restarted and this screen finishes before any list
		// setup.
		if (restartRequired) {
			NavigationUtils.restartApp(this);

			finish();
			refreshTitleBar();
			return;
		}

		setTitleResource(R.string.shoppingcart_title, null);
		getTitleBar().reset();

		emptyView = findViewById(R.id.emptyview);
		footerView = View.inflate(this, R.layout.container_footer, null);
		totalView = (LidlTextView) footerView.findViewById(R.id.containerTotal);
		taxView = (LidlTextView) footerView.findViewById(R.id.containerTotalTax);
		((LidlTextView)footerView.findViewById(R.id.containerCheckoutSpacer)).setText(StringResolver.getInstance().getString(R.string.shoppingcart_checkout));
		((LidlTextView)footerView.findViewById(R.id.containerTotalLabel)).setText(StringResolver.getInstance().getString(R.string.priceoverviews_total));
		((LidlTextView)footerView.findViewById(R.id.containerTotalTaxLabel)).setText(StringResolver.getInstance().getString(R.string.priceoverviews_addedtax));
		listView = (PullToRefreshListView) findViewById(R.id.shoppingcartlistview);
		listView.getRefreshableView().setItemsCanFocus(true);
		listView.setVerticalFadingEdgeEnabled(false);

		// The adapter starts on the shared containerItems list; the footer is added after it so
		// totals sit below the items.
		cartAdapter = new ContainerItemAdapter(this, containerItems, this, null, ListUsage.SHOPPING_CART, false);
		listAdapter.addAdapter(cartAdapter);
		listAdapter.addView(footerView);
		listView.setAdapter(listAdapter);
		// Touch goes to the swipe handler; updateTitleBar sets it again when browse mode returns,
		// since edit mode disables list touch.
		swipeHandler = new SwipeHandler(listView.getRefreshableView(), this, this, getInAnimation(), getOutAnimation());
		swipeHandler.setSwipeMode(SwipeHandler.SwipeMode.BOTH);
		listView.getRefreshableView().setOnTouchListener(swipeHandler);
		itemClickListener = new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

				// While a refresh runs, taps only show a notice because the items are about to be
				// replaced.
				if (listView.isRefreshing()) {
					showDefaultNotice();
				} else {
					// The pull-to-refresh list adds header rows, so with one header list position
					// 3 becomes adapter item 2.
					position = position - ((ListView) adapterView).getHeaderViewsCount();

					ContainerItem item = cartAdapter.getContainerItem(position);
					if (item != null) {
						if (item.getContainerItemType().equals(ContainerItem.ContainerItemType.CAMPAIGN)) {
							final Campaign campaignDetailInfo = (Campaign) item;
							NavigationUtils.openCampaign(ShoppingCartActivity.this, campaignDetailInfo, titlebarType);
						} else if (item.getContainerItemType().equals(ContainerItem.ContainerItemType.PRODUCT)) {
							ViewAnimator.animateView(view.findViewById(R.id.Standina_Image_Relativ), getOutAnimation());
							// Details open at the tapped item with the whole cart list, so the
							// other cart products can be reached from there.
							ProductDetailInfo productDetailInfo = new ProductDetailInfo();
							productDetailInfo.setStartPositon(position);
							productDetailInfo.setContainerItemList(containerItems);
							NavigationUtils.openProductDetails(view.getContext(), productDetailInfo, null, true, titlebarType);
						}
					}
				}
			}
		};

		listView.setOnItemClickListener(itemClickListener);

		updateTitleBar();

		listView.setOnPullEventListener(new OnPullEventListener<ListView>() {

			@Override
			public void onPullEvent(final PullToRefreshBase<ListView> refreshView, final PullToRefreshBase.State state, final PullToRefreshBase.Mode direction) {
				// Any pull gesture closes an open swipe row first.
				swipeHandler.closeOpenedItem(true);
			}
		});

		listView.setOnRefreshListener(new OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(final PullToRefreshBase<ListView> refreshView) {
				TrackingUtils.trackPullToRefresh(ShoppingCartActivity.this);

				// A pull while a request is still pending only ends the spinner; otherwise the
				// running request is cancelled and a new one started.
				if (!dataLoaded) {
					listView.onRefreshComplete();
				} else {
					AnalyticsTracker.getInstance().cancelRequest(requestId);
					reloadCart();

				}
			}
		});

		bindListView(listView, false);

		listView.setEmptyView(emptyView);

		refreshTitleBar();
	}

	/**
	 * Rebuilds the list in cart order: for each cart entry the first server product with the same
	 * ID is cloned, so entries sharing an ID each get their own copy with their own
	 * LocalDatabaseProductInfo. With null products (from showLoadError) or an empty cart the
	 * rebuild is skipped and only the title bar, totals and swipe state are refreshed.
	 */
	private void applyProducts(final List<Product> products) {
		cartProducts = CartCounter.getInstance().getProducts();

		if (ListUtils.isNotEmpty(cartProducts) && products != null) {
			boolean hasPriceChanged = false;

			List<Product> orderedProducts = new ArrayList<Product>();

			for (LocalDatabaseProductInfo productInfo : cartProducts) {
				boolean hit = false;

				for (Product product : products) {
					if (productInfo.getProductId().equals(product.getProductId())) {
						try {
							product = product.clone();
							product.setLocalDatabaseProductInfo(productInfo);
							orderedProducts.add(product);
							hit = true;

							// The current price for the entry's ERP is compared with the price
							// stored in the cart; one info message covers any number of changes.
							Float newPrice = ProductUtils.getPrice(product, productInfo.getProductErp());

							if (!hasPriceChanged && productInfo.getPrice() != null && newPrice != null && !productInfo.getPrice().equals(newPrice)) {
								hasPriceChanged = true;
							}
						} catch (CloneNotSupportedException e) {
							Log.e(getLogTag(), e.getMessage(), e.getCause());
						} break;
					}
				}

				// Products no longer delivered by the server are dropped from the cart
				if (!hit) {
					Product product = new Product();
					product.setProductId(productInfo.getProductId());
					CartCounter.getInstance().removeProduct(product, productInfo.getProductErp());
				}
			}

			// For example, 5 cart entries with 3 matches gives delta 2, used both as the shown
			// count and to pick the plural form.
			if (orderedProducts.size() < cartProducts.size()) {
				int delta = cartProducts.size() - orderedProducts.size();
				showMessageText(TitleBar.MessageType.WARNING, String.format(StringResolver.getInstance().getString(R.string.shoppingcart_priceerror), Integer.toString(delta), StringResolver.getInstance().getQuantityString(R.plurals.product_not_available, delta)));
			}

			if (hasPriceChanged) {
				showMessageResource(TitleBar.MessageType.INFO, R.string.shoppingcart_pricechanged);
			}

			containerItems = new ArrayList<ContainerItem>(orderedProducts);

			// showLoadError calls applyProducts(null) again, which stops there because null skips
			// this whole block.
			if (ListUtils.isEmpty(orderedProducts)) {
				showLoadError();
			}

			cartAdapter.setItems(containerItems, editMode);
		}

		updateTitleBar();
		updateTotals();

		swipeHandler.closeOpenedItem(true);
	}

	private void updateTotals() {
		// Footer parts are shown only while the adapter has rows; their text changes only when
		// both total and tax code are known.
		if (cartAdapter != null && cartAdapter.getCount() > 0) {
			Float price = cartAdapter.getTotalPrice();
			Product.TaxCodeType tax = cartAdapter.getTaxCodeType();

			if (price != null && tax != null) {
				Float percentageTax;
				// The tax share of a gross total: FULL with 11.90 gives 19 * (11.90 / 119) = 1.90,
				// HALF with 10.70 gives 7 * (10.70 / 107) = 0.70, and any other code gives 0.
				switch (tax) {
				case FULL:
					percentageTax = 19.0f;
					break;
				case HALF:
					percentageTax = 7.0f;
					break;
				default:
					percentageTax = 0.0f;
					break;
				}

				totalView.setText(StringResolver.getInstance().formatPrice(price, false));
				// Tax share contained in the gross total
				taxView.setText(StringResolver.getInstance().formatPrice(percentageTax * (price / (100 + percentageTax)), false));
			}

			totalView.setVisibility(View.VISIBLE);
			taxView.setVisibility(View.VISIBLE);
			footerView.setVisibility(View.VISIBLE);

			// An empty list adapter means the else branch replaced it earlier, so the cart adapter
			// and footer are attached again.
			if (listAdapter.getCount() == 0) {
				listAdapter.addAdapter(cartAdapter);
				listAdapter.addView(footerView);
			}
		} else {
			totalView.setVisibility(View.GONE);
			taxView.setVisibility(View.GONE);
			footerView.setVisibility(View.GONE);

			// A new empty adapter takes the place of the old one so the list's empty view is
			// shown.
			listAdapter = new ContainerListAdapter();
			listView.setAdapter(listAdapter);
			listView.invalidate();
		}
	}

	/**
	 * With cancel true nothing is written and the reload rebuilds items from CartCounter, dropping
	 * pending edits. Otherwise, with a limit of 5 and a new quantity of 8, 5 is stored and the
	 * limit error follows.
	 */
	private void commitQuantities(final boolean cancel) {
		boolean limitError = false;
		List<Product> modifiedProducts = new ArrayList<Product>();

		if (!cancel) {
			for (ContainerItem containerItem : cartAdapter.getItems()) {
				Product product = (Product)containerItem;

				if (product != null) {
					LocalDatabaseProductInfo lpi = product.getLocalDatabaseProductInfo();

					// A new quantity of -1 or less means the entry is skipped.
					// Values above a known limit are written as the limit and a limit error is shown
					// after the reload.
					if (lpi != null && lpi.getNewQuantity() > -1) {
						if (product.getMaxOrderQuantity() != null && lpi.getNewQuantity() > product.getMaxOrderQuantity()) {
							limitError = true;
							lpi.setNewQuantity(product.getMaxOrderQuantity());
						}

						modifiedProducts.add(product);
					}
				}
			}

			for (Product modifiedProduct : modifiedProducts) {
				CartCounter.getInstance().updateQuantity(modifiedProduct, modifiedProduct.getLocalDatabaseProductInfo().getProductErp(), modifiedProduct.getLocalDatabaseProductInfo().getNewQuantity());
			}
		}

		// The error is shown after the reload is started, so the title bar message is set after
		// the rebuild begins.
		reloadCart();

		if (limitError) {
			showErrorMessage(R.string.shoppingcart_limit_error);
		}
	}

	final void handleBack() {
		// Outside edit mode back finishes; inside, it leaves edit mode and discards the edited
		// quantities.
		if (editMode == null) {
			finish();
		} else {
			editMode = null;
			commitQuantities(true);
		}
	}

	private void updateTitleBar() {
		// Edit mode ends on its own when the cart has no rows.
		if (EditMode.SHOPPING_CART.equals(editMode)) {
			if (cartAdapter.getCount() > 0) {
				editMode = EditMode.SHOPPING_CART;
			} else {
				editMode = null;
			}
		}

		// Edit mode turns off item clicks and list touch, hides both left buttons and offers only
		// the confirm button.
		if (EditMode.SHOPPING_CART.equals(editMode)) {
			listView.getRefreshableView().setOnItemClickListener(null);
			disableListTouch(listView.getRefreshableView());

			hideButton(TitleBar.ButtonPosition.LEFTOUTER);
			hideButton(TitleBar.ButtonPosition.LEFTINNER);

			addButton(TitleBar.ButtonPosition.RIGHTOUTER, R.drawable.icon_actionbar_edit_confirm_2_0, android.R.color.white, null, new View.OnClickListener() {
				@Override
				public void onClick(final View view) {
					TrackingUtils.trackButtonClick(ShoppingCartActivity.this, TrackingUtils.ButtonType.TITLEBAR_CONFIRM);

					editMode = null;

					// The keyboard is closed before the quantities are written.
					inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
					commitQuantities(false);
				}
			});
		} else {
			addButton(TitleBar.ButtonPosition.LEFTOUTER, R.drawable.icon_actionbar_arrow_left_2_0, null, null, new View.OnClickListener() {
				@Override
				public void onClick(final View view) {
					TrackingUtils.trackButtonClick(ShoppingCartActivity.this, TrackingUtils.ButtonType.TITLEBAR_BACK);

					handleBack();
				}
			});

			listView.getRefreshableView().setOnItemClickListener(itemClickListener);
			listView.getRefreshableView().setOnTouchListener(swipeHandler);
			listView.getRefreshableView().setItemsCanFocus(true);
			// A long press toggles the mode in both directions; the reload leads through
			// applyProducts back here to rebuild the title bar in the new mode.
			listView.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(final AdapterView<?> parent, final View view, final int position, final long id) {
					if (editMode == null) {
						editMode = EditMode.SHOPPING_CART;
					} else {
						editMode = null;
					}

					reloadCart();

					return true;
				}
			});
			// Edit and checkout buttons appear only while the cart has rows.
			if (cartAdapter.getCount() > 0) {
				addButton(TitleBar.ButtonPosition.LEFTINNER, R.drawable.icon_actionbar_edit_2_0, null, null, new View.OnClickListener() {
					@Override
					public void onClick(final View view) {
						TrackingUtils.trackButtonClick(ShoppingCartActivity.this, TrackingUtils.ButtonType.TITLEBAR_EDIT);
						editMode = EditMode.SHOPPING_CART;
						reloadCart();
					}
				});
				addButtonWithIcon(TitleBar.ButtonPosition.RIGHTOUTER, R.string.shoppingcard_titlebar_checkout, R.drawable.icon_actionbar_checkout, 2131165225, null, new View.OnClickListener() {
					@Override
					public void onClick(final View view) {
						TrackingUtils.trackButtonClick(ShoppingCartActivity.this, TrackingUtils.ButtonType.TITLEBAR_CHECKOUT);
						ShoppingCartActivity.this.startActivityForResult(new Intent(view.getContext(), CheckoutActivity.class), BaseActivity.codeOne);
					}
				});
			} else {
				hideButton(TitleBar.ButtonPosition.LEFTINNER);
				hideButton(TitleBar.ButtonPosition.RIGHTOUTER);
			}
		}
	}

	private void showLoadError() {
		// Marks data as loaded and shows the cart notice, then runs applyProducts(null) so the
		// title bar and totals follow the current adapter.
		collapseTitleBar();

		NavigationUtils.showPlaceholder(emptyView, true, StringResolver.getInstance().getString(R.string.shoppingcart_notice));
		listView.onRefreshComplete();
		dataLoaded = true;
		applyProducts(null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		reloadCart();
	}

	/**
	 * dataLoaded stays false until a product response has been handled. A refresh during that time
	 * starts no second request.
	 */
	final void reloadCart() {
		dataLoaded = false;
		cartProducts = CartCounter.getInstance().getProducts();

		// Duplicate IDs are collapsed: entries with IDs 7, 7 and 9 request [7, 9].
		if (ListUtils.isNotEmpty(cartProducts)) {
			List<Long> updateProductIds = new ArrayList<Long>();

			for (LocalDatabaseProductInfo product : cartProducts) {
				if (!updateProductIds.contains(product.getProductId())) {
					updateProductIds.add(product.getProductId());
				}
			}

			if (ListUtils.isNotEmpty(updateProductIds)) {
				Products products = new Products();
				products.setProductIds(updateProductIds);

				// The answer arrives in onResultSuccess through this activity as ResultListener.
				requestId = AppSettings.getInstance().requestProducts(products, this);
			} else {
				showLoadError();
			}
		} else {
			showLoadError();
		}
	}

	@Override
	public void onResultSuccess(final Object result, final Class<?> requestClass) {
		// The spinner is ended only while a request is pending, and the last-updated label is set
		// only when a result came back.
		collapseTitleBar();

		List<Product> products = null;

		if (!dataLoaded) {
			listView.onRefreshComplete();
		}

		if (result != null) {
			if (!dataLoaded) {
				listView.getLoadingLayoutProxy().setLastUpdatedLabel(StringResolver.getInstance().getLastUpdatedLabel());
			}

			if (result instanceof Products) {
				products = ((Products) result).getProducts();
			}
		}

		// A null result, a result that is not Products or a null product list all show the
		// network-error placeholder; either way dataLoaded ends up true.
		if (products != null) {
			applyProducts(products);

			dataLoaded = true;
		} else {
			NavigationUtils.showPlaceholder(emptyView, true, StringResolver.getInstance().getString(R.string.shoppinglist_network_error));	
			dataLoaded = true;
		}
	}

	@Override
	public void onProductRemoved() {
		// Reloading rebuilds the list from CartCounter after the removal.
		swipeHandler.closeOpenedItem(true);
		reloadCart();
	}

	@Override
	public void onProductDialogRequested(final View view, final DialogType dialogType) {
		// Converts the row's list position to an adapter position by subtracting the header rows,
		// as in the click listener.
		int position = listView.getRefreshableView().getPositionForView(view);
		position = position - listView.getRefreshableView().getHeaderViewsCount();

		ContainerItem containerItem = cartAdapter.getContainerItem(position);
		if (containerItem.getContainerItemType().equals(ContainerItem.ContainerItemType.PRODUCT)) {
			Product product = (Product) containerItem;
			showProductDialogDefault(view.getContext(), product, dialogType, this);
		}
	}

	@Override
	public void startVariantChooser(final Context context, final String productId) {
	}

	@Override
	public void showProductOptions(final Context context, final Product product) {
	}

	@Override
	public void onOpenSwipedProduct() {
	}

	@Override
	public void onSwipedProductAction() {
	}

	@Override
	public void onChangeQuantity(final int position, final Product product, final int actionId) {
		final View contentView;
		// A variant limit, when present, overrides the product limit. A missing limit becomes 0
		// for the dialog and leaves the edit-mode quantity unclamped.
		Integer maxQuantity = product.getMaxOrderQuantity();
		String productErp = product.getLocalDatabaseProductInfo().getProductErp();

		ProductVariant variant = null;

		if (StringUtils.isNotEmpty(productErp)) {
			variant = ProductUtils.findVariant(product, productErp);
		}
		if (variant != null && variant.getMaxOrderQuantity() != null)
			maxQuantity = variant.getMaxOrderQuantity();

		// For example, a product limit of 10 and a variant limit of 3 gives 3; with neither, 0
		// goes to the dialog and hasLimit is false.
		final int maxOrderQuantity = maxQuantity == null ? 0 : maxQuantity;
		final boolean hasLimit = maxQuantity != null;

		contentView = getLayoutInflater().inflate(R.layout.quantity_dialog, null);

		NavigationUtils.showQuantityDialog(position, maxOrderQuantity, this, new DialogInterface.OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(DialogInterface dialog, int which) {
				int quantity = position;
				// From Honeycomb on, the quantity comes from the NumberPicker; older devices read
				// the text field.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					NumberPicker picker = (NumberPicker) contentView.findViewById(R.id.wheelview);
					quantity = picker.getValue();
				} else {
					LidlEditText quantityView = (LidlEditText) contentView.findViewById(R.id.quantity);
					Editable quantityText = quantityView.getText();
					String quantityString;

					if (quantityView.getText().length() == 0)
						quantityString = String.valueOf(position);
					else
						quantityString = quantityText.toString();

					if (StringUtils.isNotEmpty(quantityString)) {
						quantity = Integer.valueOf(quantityString);
					}
				}

				// A quantity of 0 removes the product through the adapter.
				if (quantity == 0) {
					cartAdapter.removeProduct(product, true, false);
				} else {
					// In browse mode the quantity is written at once through commitQuantities,
					// which clamps and reloads; in edit mode it is clamped here, kept only in the
					// item and the adapter is refreshed until confirm.
					if (editMode == null) {
						product.getLocalDatabaseProductInfo().setNewQuantity(quantity);
						commitQuantities(false);
					} else {
						if (hasLimit && quantity > maxOrderQuantity) {
							product.getLocalDatabaseProductInfo().setNewQuantity(maxOrderQuantity);
							product.getLocalDatabaseProductInfo().setQuantity(maxOrderQuantity);
							showErrorMessage(R.string.shoppingcart_limit_error);
						} else {
							product.getLocalDatabaseProductInfo().setQuantity(quantity);
							product.getLocalDatabaseProductInfo().setNewQuantity(quantity);
						}

						if (cartAdapter != null) {
							cartAdapter.updateProduct(product, actionId);
							cartAdapter.notifyDataSetChanged();
						}
					}
				}

				dialog.dismiss();
			}
		}, contentView, swipeHandler);

	}

	@Override
	public ContainerItem.ContainerItemType getItemType(final int position) {
		// Looks the row up in the combined list adapter; anything that is not a ContainerItem,
		// such as the footer view, gives null.
		int adapterPosition = position - listView.getRefreshableView().getHeaderViewsCount();
		Object containerItem = listAdapter.getItem(adapterPosition);

		if (containerItem instanceof ContainerItem) {
			return ((ContainerItem) containerItem).getContainerItemType();
		}

		return null;
	}
}
