/*
 * Lets the user pick one variant of a product passed in the launching intent, and returns the
 * chosen ERP number as the activity result. onCreate reads the product and the current ERP from
 * the extras, builds the title-bar buttons and hands both to the variant layout with this activity
 * as its callback. The layout reports through onChoiceStateChanged, which installs a confirm
 * button that returns RESULT_OK with "PRODUCT_ERP". Both back paths return RESULT_CANCELED, and
 * onStart sends a screen-view event built from the product.
 */
package de.cydavia.mobile.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import de.cydavia.mobile.R;
import de.cydavia.mobile.customlayout.ProductVariantLayout;
import de.cydavia.mobile.customlayout.TitleBar;
import de.cydavia.mobile.model.Product;
import de.cydavia.mobile.model.ProductLanguageSet;
import de.cydavia.mobile.tracking.TrackingUtils;

import unnamed.IntentExtrasHelper;
import unnamed.StringUtils;
import unnamed.ProductSelectionCallback;

public class ProductVariantChooserActivity extends BaseActivity implements ProductSelectionCallback {

	/**
	 * Filled in onCreate from the "OBJECT_PRODUCT" extra; onStart tracks only when it is non-null.
	 */
	private Product product;

	ProductVariantLayout productVariantLayout;

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_product_variant_chooser;
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (product != null) {
			// Tracking values keyed by slot number: slot 3 always holds the product id, while 4
			// (title) and 7 (ERP number) are added only when non-empty. Example: id 42 with no
			// title and no ERP sends just {3: "42"}.
			SparseArray<String> data = new SparseArray<String>();
			data.put(3, String.valueOf(product.getProductId()));
			ProductLanguageSet productLanguageSet = product.getProductLanguageSet();
			if (productLanguageSet != null && StringUtils.isNotEmpty((CharSequence) productLanguageSet.getTitle())) {
				data.put(4, productLanguageSet.getTitle());
			}
			if (StringUtils.isNotEmpty((CharSequence) product.getErpNumber())) {
				data.put(7, String.valueOf(product.getErpNumber()));
			}
			TrackingUtils.trackScreenView(this, "ProductVariantChooser", data);
		}
	}

	@Override
	public void onBackPressed() {
		// Hardware back gives the same result as the title-bar back button: RESULT_CANCELED with
		// no data.
		setResult(RESULT_CANCELED);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		productVariantLayout = (ProductVariantLayout) findViewById(R.id.product_variant_chooser_layout);

		// get the product to show and the current erp
		product = IntentExtrasHelper.getInstance().getObjectExtra(getIntent(), "OBJECT_PRODUCT", Product.class);
		// May be null; it is passed unchanged to the layout together with the product.
		final String currentVariantErp = getIntent().getStringExtra("PRODUCT_ERP");

		if (product == null) {
			// we can't do anything
			finish();
		} else {
			// we got a product - title the titlebar
			setTitleResource(R.string.product_variants, null);

			// Placeholder confirm button with no action. onChoiceStateChanged puts the working one
			// at the same position.
			addButton(TitleBar.ButtonPosition.RIGHTOUTER, R.drawable.right_action_check, R.color.lidl_blue, null, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// no action until a variant has been selected
				}
			});

			addButton(TitleBar.ButtonPosition.LEFTOUTER, R.drawable.navigation_back, null, null, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					TrackingUtils.trackButtonClick(ProductVariantChooserActivity.this, TrackingUtils.ButtonType.TITLEBAR_BACK);
					setResult(Activity.RESULT_CANCELED);
					finish();
				}
			});

			// Passes this activity as the ProductSelectionCallback, so selection changes arrive in
			// onChoiceStateChanged.
			productVariantLayout.setProduct(product, currentVariantErp, ProductVariantChooserActivity.this);
		}

		// Runs in both branches, including after finish() when no product was supplied.
		refreshTitleBarState(getResources().getColor(R.color.lidl_blue), TitleBar.ButtonPosition.RIGHT);
	}

	@Override
	public void onChoiceStateChanged(boolean showConfirm) {
		if (showConfirm) {
			// A true call adds the confirm button at RIGHTOUTER, and each further true call adds
			// it again; a false call adds nothing.
			addButton(TitleBar.ButtonPosition.RIGHTOUTER, R.drawable.right_action_check, android.R.color.white, null, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					TrackingUtils.trackButtonClick(ProductVariantChooserActivity.this, TrackingUtils.ButtonType.TITLEBAR_CONFIRM);

					Intent data = new Intent();
					// Read from the layout when the button is clicked, not when it was added, and
					// returned under the same key as the input extra.
					data.putExtra("PRODUCT_ERP", productVariantLayout.getSelectedErp());
					setResult(Activity.RESULT_OK, data);
					finish();
				}
			});
		}
	}
}
