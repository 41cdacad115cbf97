package unnamed;

import android.os.AsyncTask;

import de.cydavia.mobile.model.StaticPage;
import de.cydavia.mobile.model.StaticPages;

/**
 * Stores loaded static pages on the device: each page's content under its type, and its id as
 * stored so it is not loaded again. keepStored tells that pages stored earlier stay in use.
 */
public abstract class StaticPagesTask extends AsyncTask<Void, Void, Void> {

	private final StaticPages staticPages;
	private final boolean keepStored;

	protected StaticPagesTask(StaticPages staticPages, boolean keepStored) {
		this.staticPages = staticPages;
		this.keepStored = keepStored;
	}

	@Override
	protected Void doInBackground(Void... params) {
		if (staticPages.getStaticPages() != null) {
			for (StaticPage page : staticPages.getStaticPages()) {
				PreferenceStore.getInstance().putString(StaticContentCache.STORED_PAGE + page.getStaticPageType(),
						page.getContent());
				PreferenceStore.getInstance().setStaticPageStored(page.getStaticPageId());
			}
		}
		return null;
	}
}
