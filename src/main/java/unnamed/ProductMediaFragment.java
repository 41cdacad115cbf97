package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import de.cydavia.mobile.model.Product;
import de.cydavia.mobile.model.ProductMedia;
import de.cydavia.mobile.model.StaticPage;

/**
 * The product's video (its first YouTube id) or its 360° view in a web view. The 360° view is the
 * country's three-sixty template page with the product's id put in for "{id}".
 */
public class ProductMediaFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		WebView webView = new WebView(inflater.getContext());
		webView.getSettings().setJavaScriptEnabled(true);
		Bundle arguments = getArguments();
		Product product = arguments != null ? (Product) arguments.getSerializable(Product.class.getName()) : null;
		Object type = arguments != null ? arguments.getSerializable("MEDIA_TYPE") : null;
		if (product == null) {
			return webView;
		}
		if (ProductMedia.Type.THREE_SIXTY.equals(type)) {
			StaticPage template = StaticContentCache.getInstance().get(StaticPage.TYPE_TEMPLATE_THREE_SIXTY);
			if (template != null && template.getContent() != null) {
				ViewAnimator.loadHtml(webView, template.getContent().replace("{id}", product.getThreeSixtyDegreeId()));
			}
		} else if (StringUtils.isNotEmpty(product.getVideoIdsYoutube())) {
			String videoId = product.getVideoIdsYoutube().split(",")[0].trim();
			webView.loadUrl("https://www.youtube.com/embed/" + videoId);
		}
		return webView;
	}
}
