package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Intents that hand a url to other apps.
 */
public final class IntentFactory {

	private IntentFactory() {
	}

	public static Intent createShareIntent(String url) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, url);
		return intent;
	}

	public static Intent createViewIntent(String url) {
		return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	}

	/**
	 * The intent that opens a link: a web page in V1's web view screen, unless external, and any
	 * other link (or an external one) in the app that handles it. Null for an empty link.
	 */
	public static Intent createIntent(Context context, String url, boolean external) {
		if (StringUtils.isEmpty(url)) {
			return null;
		}
		if (!external && StringUtils.isWebUrl(url)) {
			return new Intent().setClassName(context, "de.cydavia.mobile.activity.WebViewActivity")
					.putExtra("URL_TO_SHOW", url);
		}
		return createViewIntent(url);
	}
}
