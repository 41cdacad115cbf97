package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import de.cydavia.mobile.model.Teaser;
import de.cydavia.mobile.util.imagecache.ImageLoader;

/**
 * The welcome screen's teaser images at the given size. With more than one teaser the pages wrap
 * round: page 0 repeats the last teaser and the last page repeats the first, so the real teasers
 * are pages 1 to count - 2.
 */
public class TeaserPagerAdapter extends PagerAdapter {

	private final List<Teaser> pages = new ArrayList<Teaser>();
	private final int height;
	private final int width;

	public TeaserPagerAdapter(List<Teaser> teasers, int height, int width) {
		this.height = height;
		this.width = width;
		if (teasers.size() > 1) {
			pages.add(teasers.get(teasers.size() - 1));
			pages.addAll(teasers);
			pages.add(teasers.get(0));
		} else {
			pages.addAll(teasers);
		}
	}

	/**
	 * The teaser on the page, or null outside the pages.
	 */
	public Teaser getTeaserAt(int position) {
		return position >= 0 && position < pages.size() ? pages.get(position) : null;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView image = new ImageView(container.getContext());
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
		ImageLoader.getInstance().loadImage(pages.get(position).getTeaserImageUrl(), image, Integer.valueOf(width),
				Integer.valueOf(height));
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
