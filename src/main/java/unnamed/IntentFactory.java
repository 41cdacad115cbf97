package unnamed;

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
}
