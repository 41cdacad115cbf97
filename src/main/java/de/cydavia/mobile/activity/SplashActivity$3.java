package de.cydavia.mobile.activity;

import android.os.AsyncTask;

import de.cydavia.mobile.model.Configuration;
import de.cydavia.mobile.model.ConfigurationEntry;
import de.cydavia.mobile.model.ConfigurationEntry.ConfigurationEntryKey;
import de.cydavia.mobile.model.Country;
import de.cydavia.mobile.util.imagecache.ImageLoader;

import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.ListUtils;

class SplashActivity$3
	extends AsyncTask<Country, Void, Country>
{
	final SplashActivity splashActivity;

	/**
	 * Runs in the background. It preloads every image-type config entry into the image cache and
	 * hands the country on. Entries without a key are skipped, and null or empty params return
	 * null.
	 */
	protected Country loadConfigImages(Country country[])
	{
		Country pCountry = null;
		if(country!= null && country.length>0) {
			pCountry = country[0];
		} else {
			return pCountry;
		}
		if(pCountry!= null) {
			final Configuration countryConfig = pCountry.getConfiguration();
			if(countryConfig!= null) {
				final List<ConfigurationEntry> configurationEntries = countryConfig.getConfigurationMap();

				// iterate over all configuration entries and load the pictures behind their urls
				if (ListUtils.isNotEmpty(configurationEntries)) {
					ConfigurationEntryKey confKey;
					String confValue;
					for (final ConfigurationEntry entry : configurationEntries) {
						if( entry.getConfigurationEntryKey() != null ){
							confKey   = entry.getConfigurationEntryKey();
							confValue = entry.getConfigurationEntryValue();

							// Only image keys are loaded; every other key is ignored.
							switch( confKey )
							{
								case IMAGE_CHEAPER:
								case IMAGE_SUPER_SATURDAY:
								case IMAGE_PERMANENT_CHEAPER:
								case IMAGE_CLAIM:
								case IMAGE_CLAIM_HIGH_RES:
								case IMAGE_CLAIM_LOGO:
								case IMAGE_CLAIM_LOGO_HIGH_RES:
									// load the image into the image cache
									ImageLoader.getInstance().loadPhoto(confValue);
									break;
								default:
							}
						}
					}
				}
			}
		}
		return pCountry;
	}

	SplashActivity$3(SplashActivity activity)
	{
		super();
		splashActivity = activity;
	}

	/**
	 * Runs on the main thread. It tracks the pending country request, then loads static pages if
	 * the country has any. A null country or an empty page list goes straight to the root
	 * container.
	 */
	protected void onCountryReady(Country country)
	{
		AnalyticsTracker.getInstance().trackCountry(splashActivity.pendingCountryRequest);
		
		// if static pages are available for the selected country, download them
		if (country != null && ListUtils.isNotEmpty(country.getStaticPages()))
		{
			splashActivity.loadStaticPages(country);
		}
		else
		{
			splashActivity.loadRootContainer();
		}
	}

	@Override
	protected Country doInBackground(Country countries[])
	{
		return loadConfigImages(countries);
	}

	@Override
	protected void onPostExecute(Country country)
	{
		onCountryReady(country);
	}
}
