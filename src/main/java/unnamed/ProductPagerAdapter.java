package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import de.cydavia.mobile.model.Product;
import de.cydavia.mobile.model.ProductVariant;

/**
 * The pages of the product detail screen, one ProductPageFragment per product; a product opened
 * from the cart shows the cart's variant (productErp).
 */
public class ProductPagerAdapter extends FragmentStatePagerAdapter {

	/**
	 * What a page shows: its product and the EAN of the variant shown (tracked as the page's
	 * reference).
	 */
	public class PageInfo {

		private final Product product;

		PageInfo(Product product) {
			this.product = product;
		}

		public String getReference() {
			ProductVariant variant = ProductUtils.findVariant(product, productErp);
			return variant != null && variant.getEan() != null ? variant.getEan() : product.getEan();
		}
	}

	private final List<Product> products = new ArrayList<Product>();
	private final boolean fromShoppingCart;
	private final String productErp;

	public ProductPagerAdapter(FragmentManager fragmentManager, List<Product> products, boolean fromShoppingCart,
			String productErp) {
		super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
		if (products != null) {
			this.products.addAll(products);
		}
		this.fromShoppingCart = fromShoppingCart;
		this.productErp = productErp;
	}

	public Product getProduct(int position) {
		return position >= 0 && position < products.size() ? products.get(position) : null;
	}

	public PageInfo getPageInfo(int position) {
		return new PageInfo(products.get(position));
	}

	/**
	 * The newer state of a shown product (by id).
	 */
	public void replaceProduct(Product product) {
		for (int i = 0; i < products.size(); i++) {
			if (products.get(i).getProductId().equals(product.getProductId())) {
				products.set(i, product);
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public Fragment getItem(int position) {
		return ProductPageFragment.newInstance(products.get(position), fromShoppingCart, productErp);
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public int getCount() {
		return products.size();
	}
}
