package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import android.content.Context;

import de.cydavia.mobile.R;
import de.cydavia.mobile.activity.ProductDetailActivity;
import de.cydavia.mobile.model.DialogType;
import de.cydavia.mobile.model.Product;
import de.cydavia.mobile.model.ProductLanguageSet;
import de.cydavia.mobile.model.ProductMedia;

/**
 * One page of the product detail screen: the product's title, price (of the cart's variant when
 * opened from the cart), description and whether it is on the shopping list or has a reminder.
 * While shown it listens to the screen (ProductDetailActivity.addListener): it shows the list
 * state again when that changed, and the product's description when its info is asked for.
 */
public class ProductPageFragment extends Fragment implements ProductMenuListener {

	private Product product;
	private String productErp;
	private View view;

	static ProductPageFragment newInstance(Product product, boolean fromShoppingCart, String productErp) {
		Bundle arguments = new Bundle();
		arguments.putSerializable(Product.class.getName(), product);
		arguments.putBoolean("FROM_SHOPPING_CART", fromShoppingCart);
		arguments.putString("PRODUCT_ERP", productErp);
		ProductPageFragment fragment = new ProductPageFragment();
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		product = (Product) getArguments().getSerializable(Product.class.getName());
		productErp = getArguments().getBoolean("FROM_SHOPPING_CART") ? getArguments().getString("PRODUCT_ERP") : null;
		view = inflater.inflate(R.layout.fragment_product_page, container, false);
		ProductLanguageSet texts = product.getProductLanguageSet();
		((TextView) view.findViewById(R.id.product_title)).setText(texts != null ? texts.getTitle() : null);
		((TextView) view.findViewById(R.id.product_description)).setText(
				texts != null && texts.getDescription() != null ? android.text.Html.fromHtml(texts.getDescription()) : null);
		Float price = ProductUtils.getPrice(product, productErp);
		((TextView) view.findViewById(R.id.product_price)).setText(
				price != null ? StringResolver.getInstance().formatPrice(price, true) : product.getDisplayPrice());
		view.findViewById(R.id.product_media).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				((ProductDialogListener) getActivity()).openProductMedia(v.getContext(), product, ProductMedia.Type.IMAGE);
			}
		});
		onProductRemoved();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		((ProductDetailActivity) getActivity()).addListener(this);
	}

	@Override
	public void onPause() {
		((ProductDetailActivity) getActivity()).removeListener(this);
		super.onPause();
	}

	/**
	 * The product's list or reminder state changed: shown again.
	 */
	@Override
	public void onProductRemoved() {
		if (view != null) {
			view.findViewById(R.id.product_on_list).setVisibility(
					CartCounter.getInstance().isOnShoppingList(product) ? View.VISIBLE : View.GONE);
			view.findViewById(R.id.product_reminder).setVisibility(
					CartCounter.getInstance().getNotificationDate(product) != null ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void onProductDialogRequested(View button, DialogType dialogType) {
	}

	@Override
	public void startVariantChooser(Context context, String productErp) {
	}

	/**
	 * The info of the page's product is asked for: its description.
	 */
	@Override
	public void showProductOptions(Context context, Product product) {
		if (product != null && product.getProductId() != null && product.getProductId().equals(this.product.getProductId())
				&& product.getProductLanguageSet() != null) {
			((ProductDialogListener) getActivity()).showDetailDialog(product.getProductLanguageSet().getTitle(),
					product.getProductLanguageSet().getDescription());
		}
	}

	@Override
	public void onOpenSwipedProduct() {
	}

	@Override
	public void onSwipedProductAction() {
	}

	@Override
	public void onChangeQuantity(int position, Product product, int actionId) {
	}
}
