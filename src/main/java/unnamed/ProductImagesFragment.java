/*
 * Builds its view in code: a ScrollView holding a vertical LinearLayout, with one ImageView per
 * picture URL that ImageLoader fills at full size. The product and START_POSITION come from the
 * fragment's arguments; with no product the column stays empty.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import de.cydavia.mobile.model.Image;
import de.cydavia.mobile.model.Media;
import de.cydavia.mobile.model.Product;
import de.cydavia.mobile.util.imagecache.ImageLoader;

/**
 * The product's pictures (its main image, then its media images) one below the other, scrolled to
 * START_POSITION.
 */
public class ProductImagesFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final ScrollView scroll = new ScrollView(inflater.getContext());
		final LinearLayout images = new LinearLayout(inflater.getContext());
		images.setOrientation(LinearLayout.VERTICAL);
		scroll.addView(images);
		Bundle arguments = getArguments();
		Product product = arguments != null ? (Product) arguments.getSerializable(Product.class.getName()) : null;
		List<String> urls = new ArrayList<String>();
		if (product != null && product.getMainImage() != null) {
			urls.add(product.getMainImage().getUrl());
		}
		if (product != null && product.getMedia() != null) {
			for (Media media : product.getMedia()) {
				// Only Image media count. A URL already listed, such as the main image repeated
				// among the media, is skipped, so each picture appears once and the child indexes
				// match START_POSITION.
				if (media instanceof Image && !urls.contains(((Image) media).getUrl())) {
					urls.add(((Image) media).getUrl());
				}
			}
		}
		for (String url : urls) {
			ImageView image = new ImageView(inflater.getContext());
			image.setAdjustViewBounds(true);
			images.addView(image);
			ImageLoader.getInstance().loadImage(url, image, ImageLoader.MediaStoreSize.FULL);
		}
		final int start = arguments != null ? arguments.getInt("START_POSITION", 0) : 0;
		// Posted so the scroll runs after layout, when the child's getTop holds its real offset.
		// Index 0 is already at the top, and an index past the last picture is ignored.
		scroll.post(new Runnable() {
			public void run() {
				if (start > 0 && start < images.getChildCount()) {
					scroll.scrollTo(0, images.getChildAt(start).getTop());
				}
			}
		});
		return scroll;
	}
}
