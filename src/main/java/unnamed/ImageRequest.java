package unnamed;

import android.widget.ImageView;

import de.cydavia.mobile.util.imagecache.ImageLoader;

/**
 * One image to load for ImageLoader: its url, the view to show it in, whether it fades in, and the
 * size it is wanted at (null for the original size).
 */
public class ImageRequest {

	private final ImageLoader loader;
	private final String url;
	private final ImageView view;
	private final boolean animated;
	private final Integer width;
	private final Integer height;
	private boolean fromCache = true;

	public ImageRequest(ImageLoader loader, String url, ImageView view, boolean animated, Integer width,
			Integer height) {
		this.loader = loader;
		this.url = url;
		this.view = view;
		this.animated = animated;
		this.width = width;
		this.height = height;
	}

	public static ImageView getView(ImageRequest request) {
		return request != null ? request.view : null;
	}

	public static String getUrl(ImageRequest request) {
		return request.url;
	}

	public static Integer getWidth(ImageRequest request) {
		return request.width;
	}

	public static Integer getHeight(ImageRequest request) {
		return request.height;
	}

	public static boolean isAnimated(ImageRequest request) {
		return request.animated;
	}

	public static void setFromCache(ImageRequest request, boolean fromCache) {
		request.fromCache = fromCache;
	}

}
