/*
 * A BaseAdapter with at most one row. It is built from a DealOfTheDayProduct in the constructor
 * and then changed through setProduct, setAvailability and updateVariant, each of which calls
 * notifyDataSetChanged so that getView redraws the row. Taps on the row go out through the three
 * listeners: the variants and the shopping-list dialog go to the menu listener, the media and the
 * description go to the dialog listener, and the sold-out warning goes to the action listener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import de.cydavia.mobile.R;
import de.cydavia.mobile.model.DealOfTheDayProduct;
import de.cydavia.mobile.model.DialogType;
import de.cydavia.mobile.model.Product;
import de.cydavia.mobile.model.ProductLanguageSet;
import de.cydavia.mobile.model.ProductMedia;

/**
 * The one row of a single product shown as a list (the deal of the day): its title, price, chosen
 * variant and availability, with buttons for its variants, media, description and shopping list.
 * A sold-out product (availability 0) has the screen show its warning.
 */
public class ProductListAdapter extends BaseAdapter {

	private final Context context;
	private final ProductMenuListener menuListener;
	private final ProductActionListener actionListener;
	private final ProductDialogListener dialogListener;
	private Product product;
	private int availability;
	/**
	 * ERP number of the variant shown; it picks the price and labels the variant button. It starts
	 * as the product's own ERP number and is reset to it whenever the product changes.
	 */
	private String selectedErp;

	/**
	 * The last flag is not read by this row.
	 */
	public ProductListAdapter(Context context, ProductMenuListener menuListener, ProductActionListener actionListener,
			ProductDialogListener dialogListener, DealOfTheDayProduct dealOfTheDay, boolean unused) {
		this.context = context;
		this.menuListener = menuListener;
		this.actionListener = actionListener;
		this.dialogListener = dialogListener;
		this.product = dealOfTheDay.getProduct();
		this.selectedErp = product != null ? product.getErpNumber() : null;
		this.availability = dealOfTheDay.getAvailability();
	}

	public void setProduct(Product product) {
		this.product = product;
		this.selectedErp = product != null ? product.getErpNumber() : null;
		notifyDataSetChanged();
	}

	/**
	 * The share of the deal still available (in percent); 0 has the screen warn that it sold out.
	 */
	public void setAvailability(int availability) {
		this.availability = availability;
		notifyDataSetChanged();
		// The row is redrawn first, so it shows the new figure when the warning comes. No warning
		// is given without a product, since then no row is shown.
		if (availability <= 0 && product != null) {
			actionListener.showWarning();
		}
	}

	/**
	 * The variant (ERP number) the user chose.
	 */
	public void updateVariant(String erp) {
		this.selectedErp = erp;
		notifyDataSetChanged();
	}

	/**
	 * The product's variants to choose from.
	 */
	public void showOptions(Context context) {
		if (ProductUtils.hasVariants(product)) {
			menuListener.startVariantChooser(context, selectedErp);
		}
	}

	@Override
	public int getCount() {
		// With no product the list is empty, so getView is only asked for the single row and reads
		// product without a null check.
		return product != null ? 1 : 0;
	}

	@Override
	public Object getItem(int position) {
		return product;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.item_product_single, parent, false);
		ProductLanguageSet texts = product.getProductLanguageSet();
		((TextView) row.findViewById(R.id.product_title)).setText(texts != null ? texts.getTitle() : null);
		// Price of the chosen variant; when ProductUtils gives none, the product's preformatted
		// display price is shown instead.
		Float price = ProductUtils.getPrice(product, selectedErp);
		((TextView) row.findViewById(R.id.product_price)).setText(
				price != null ? StringResolver.getInstance().formatPrice(price, true) : product.getDisplayPrice());
		((TextView) row.findViewById(R.id.product_availability)).setText(
				String.format(StringResolver.getInstance().getString(R.string.product_availability), availability));
		View variants = row.findViewById(R.id.product_variants);
		// The button shows the chosen ERP number and is hidden for a product without variants;
		// showOptions checks the same condition again before starting the chooser.
		variants.setVisibility(ProductUtils.hasVariants(product) ? View.VISIBLE : View.GONE);
		((TextView) variants).setText(selectedErp);
		variants.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showOptions(v.getContext());
			}
		});
		row.findViewById(R.id.product_media).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialogListener.openProductMedia(v.getContext(), product, ProductMedia.Type.IMAGE);
			}
		});
		// Hidden unless the language set has a non-empty description, so the tap handler below
		// only runs when there is text to show.
		View details = row.findViewById(R.id.product_details);
		details.setVisibility(texts != null && StringUtils.isNotEmpty(texts.getDescription())
				? View.VISIBLE : View.GONE);
		details.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Read from the current product at tap time, not from the language set the row was
				// drawn with.
				ProductLanguageSet texts = product.getProductLanguageSet();
				dialogListener.showDetailDialog(texts.getTitle(), texts.getDescription());
			}
		});
		View listed = row.findViewById(R.id.product_on_list);
		// The shopping-list button appears only for a product already on the list; a tap hands the
		// button itself, not the product, to the menu listener.
		listed.setVisibility(CartCounter.getInstance().isOnShoppingList(product) ? View.VISIBLE : View.GONE);
		listed.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				menuListener.onProductDialogRequested(v, DialogType.SHOPPING_LIST);
			}
		});
		return row;
	}
}
