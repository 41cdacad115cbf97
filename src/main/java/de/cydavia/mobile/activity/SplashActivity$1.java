package de.cydavia.mobile.activity;

import android.os.AsyncTask;

import de.cydavia.mobile.model.Country;
import de.cydavia.mobile.model.StaticPage;
import de.cydavia.mobile.model.StaticPages;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppSettings;
import unnamed.PreferenceStore;

/**
* {@link AsyncTask}, which handles {@link StaticPages} for updates.
*/
class SplashActivity$1
	extends AsyncTask<Country, Void, Void>
{
	/** returned static pages for the current country, which have a pending Update */
	private final StaticPages staticPages = new StaticPages();

	/**
	 * Runs in the background. It stores the country and keeps only the pages not yet stored; a
	 * page already stored sets the activity's staticPagesChanged. With null or empty params, the
	 * page list stays unset.
	 */
	protected Void filterStaticPages(final Country... params)
	{
		Country country = null;
		if ((params != null) && (params.length > 0))
		{
			country = params[0];
			if (country != null)
			{
				PreferenceStore.getInstance().setCountry(country);
	
				// check which static page has an update
				List<StaticPage> filteredStaticPages = new ArrayList<StaticPage>();
				for (final StaticPage staticPage : country.getStaticPages())
				{
					if (!PreferenceStore.getInstance().isStaticPageStored(staticPage.getStaticPageId()))
					{
						filteredStaticPages.add(staticPage);
					}
					else
					{
						activity.staticPagesChanged = true;
					}
				}
				staticPages.setStaticPages(filteredStaticPages);
			}
		}
		return null;
	}

	final SplashActivity activity;

	/**
	 * Runs on the main thread. An unset or empty list counts as nothing to update.
	 */
	protected void onPagesFiltered(final Void result)
	{
		// as long as we have static pages which have to be updated, request them, if not load the root container
		if ((staticPages == null) || (staticPages.getStaticPages() == null) || (staticPages.getStaticPages().isEmpty()))
		{
			activity.loadRootContainer();
		}
		else
		{
			// The activity is the callback here, so the saved pages are expected back in
			// onResultSuccess as StaticPages.
			AppSettings.getInstance().saveStaticPages(staticPages, activity);
		}
	}

	@Override
	protected Void doInBackground(final Country... params)
	{
		// filter static pages
		return filterStaticPages(params);
	}

	@Override
	protected void onPostExecute(final Void result)
	{
		onPagesFiltered(result);
	}

	SplashActivity$1(SplashActivity Activity)
	{
		activity = Activity;
	}
}
