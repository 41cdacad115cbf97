/*
 * Runs as an AsyncTask. doInBackground gathers the products and works out the start page away from
 * the main thread. onPostExecute then runs on the UI thread: it builds the pager adapter through
 * the activity's static helpers and turns to that page. The startPosition field carries the page
 * from the one step to the other. A finishing activity is left untouched, and an empty result
 * closes it.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import de.cydavia.mobile.activity.ProductDetailActivity;
import de.cydavia.mobile.model.ContainerItem;
import de.cydavia.mobile.model.LocalDatabaseProductInfo;
import de.cydavia.mobile.model.Product;
import de.cydavia.mobile.model.ProductDetailInfo;

/**
 * Makes the pages of the product detail screen from a ProductDetailInfo: its products (the
 * products among its container items, or its product list), each with the entry the device keeps
 * for it, and shows the one at the start position.
 */
public class ProductDetailLoadTask extends AsyncTask<ProductDetailInfo, Void, List<Product>> {

	private final ProductDetailActivity activity;
	/**
	 * Index into the returned product list, not into the container items; doInBackground writes it
	 * before onPostExecute reads it.
	 */
	private int startPosition;

	/**
	 * The second argument is not read.
	 */
	public ProductDetailLoadTask(ProductDetailActivity activity, Object unused) {
		this.activity = activity;
	}

	@Override
	protected List<Product> doInBackground(ProductDetailInfo... infos) {
		ProductDetailInfo info = infos[0];
		List<Product> products = new ArrayList<Product>();
		// Counts the non-product items ahead of the start position, so the start index, which
		// counts all container items, can be moved onto the products-only list.
		int skipped = 0;
		if (info.getContainerItemList() != null) {
			List<ContainerItem> items = info.getContainerItemList();
			for (int i = 0; i < items.size(); i++) {
				if (items.get(i) instanceof Product) {
					products.add((Product) items.get(i));
				} else if (i < info.getStartPositon()) {
					skipped++;
				}
			}
		} else if (info.getProductList() != null) {
			products.addAll(info.getProductList());
		}
		// Example: items [P, X, P, P] with start 2 give skipped 1 and startPosition 1, which is
		// the same product. The value is clamped to the last product, and an empty list gives 0.
		startPosition = Math.max(0, Math.min(info.getStartPositon() - skipped, products.size() - 1));
		// The device's stored infos come first, so when both lists hold the same product id the
		// stored entry wins. A product that already has an entry keeps it.
		List<LocalDatabaseProductInfo> kept = new ArrayList<LocalDatabaseProductInfo>(CartCounter.getInstance().getLocalProductInfos());
		kept.addAll(CartCounter.getInstance().getProducts());
		for (Product product : products) {
			if (product.getLocalDatabaseProductInfo() == null) {
				for (LocalDatabaseProductInfo entry : kept) {
					if (entry.getProductId() != null && entry.getProductId().equals(product.getProductId())) {
						product.setLocalDatabaseProductInfo(entry);
						break;
					}
				}
			}
		}
		return products;
	}

	@Override
	protected void onPostExecute(List<Product> products) {
		// The activity may be closing by the time loading ends; its fragment manager and pager are
		// then no longer used.
		if (activity.isFinishing()) {
			return;
		}
		if (products.isEmpty()) {
			activity.finish();
			return;
		}
		ProductPagerAdapter adapter = ProductDetailActivity.setProductAdapter(activity, new ProductPagerAdapter(
				activity.getSupportFragmentManager(), products, ProductDetailActivity.isFromShoppingCart(activity),
				ProductDetailActivity.getProductErp(activity)));
		ProductDetailActivity.getViewPager(activity).setAdapter(adapter);
		ProductDetailActivity.getViewPager(activity).setCurrentItem(startPosition, false);
		ProductDetailActivity.selectProductAt(activity, startPosition);
	}
}
