/*
 * Shows each drawable id of the list as one ViewPager page. instantiateItem adds a new image view
 * to the container and returns that view as the page's key. destroyItem removes that key again,
 * and isViewFromObject matches a view to its key by identity.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages of bundled pictures (drawable ids) at the given height, as the store search help shows them.
 */
public class ImagePagerAdapter extends PagerAdapter {

	private final List<Integer> images;
	private final int height;

	public ImagePagerAdapter(List<Integer> images, int height) {
		this.images = images;
		this.height = height;
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView image = new ImageView(container.getContext());
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		image.setImageResource(images.get(position));
		// The page fills the pager's width and takes the given height in pixels, and FIT_CENTER
		// fits the picture inside that box.
		container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
