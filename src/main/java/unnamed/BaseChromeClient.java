package unnamed;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import de.cydavia.mobile.activity.BaseActivity;

/**
 * The web screens' chrome client: the title bar's progress indicator goes away once the page has
 * loaded.
 */
public class BaseChromeClient extends WebChromeClient {

	private final Activity activity;

	public BaseChromeClient(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		if (newProgress == 100 && activity instanceof BaseActivity && ((BaseActivity) activity).getTitleBar() != null) {
			((BaseActivity) activity).getTitleBar().hideProgress();
		}
	}
}
