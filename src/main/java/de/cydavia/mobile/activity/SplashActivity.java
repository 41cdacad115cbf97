/*
 * Runs the startup screen: it either reloads the stored country or lets the user pick one, then
 * drives a chain of asynchronous steps, each showing its own progress message. The chain runs
 * through a country request (or a country list request), config image preloading in
 * LoadConfigImagesTask, static page filtering and saving, a root container request, and then
 * either a shop container request or opening the home screen. Network results arrive in
 * onResultSuccess, which picks the next step by result class. The background tasks call back into
 * the activity from onPostExecute. The resultLoadStarted flag stops onResume from starting the
 * chain again after onActivityResult has already started it.
 */
package de.cydavia.mobile.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import de.cydavia.mobile.R;
import de.cydavia.mobile.customlayout.TitleBar.MessageType;
import de.cydavia.mobile.customview.LidlTextView;
import de.cydavia.mobile.model.Configuration;
import de.cydavia.mobile.model.ConfigurationEntry;
import de.cydavia.mobile.model.ConfigurationEntry.ConfigurationEntryKey;
import de.cydavia.mobile.model.Countries;
import de.cydavia.mobile.model.Country;
import de.cydavia.mobile.model.RootContainer;
import de.cydavia.mobile.model.RootContainer.RootContainerType;
import de.cydavia.mobile.model.StaticPage;
import de.cydavia.mobile.model.StaticPages;
import de.cydavia.mobile.tracking.components.TrackedBaseActivity;
import de.cydavia.mobile.util.imagecache.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.AppSettings;
import unnamed.AsyncTaskExecutor;
import unnamed.CartCounter;
import unnamed.ConfigManager;
import unnamed.ContainerCallback;
import unnamed.ListUtils;
import unnamed.NavigationUtils;
import unnamed.PreferenceStore;
import unnamed.PushRegistrar;
import unnamed.ShopSettings;
import unnamed.StaticPagesTask;
import unnamed.StringResolver;
import unnamed.StringUtils;

public class SplashActivity extends TrackedBaseActivity {

    private LidlTextView headlineView;
    private LidlTextView subtitleView;

    private LidlTextView messageView;
    private ProgressBar progressBar;
    private ImageView splashImage;

    /**
     * Country list from the settings cache or from the last Countries result. onActivityResult
     * uses null here to decide whether to fetch the list instead of the chosen country.
     */
    private Countries countries;
    /** country request id*/
    String pendingCountryRequest;
    /**
     * Set by FilterStaticPagesTask when any of the country's static pages is already stored. It is
     * handed to SaveStaticPagesTask as its flag.
     */
    boolean staticPagesChanged;
    /** Set when onActivityResult already started the chain, so the following onResume skips it. */
    private boolean resultLoadStarted;

    @Override
    public void onCreate(final Bundle pBundle) {
        super.onCreate(pBundle);

        headlineView = (LidlTextView) findViewById(R.id.text1);
        subtitleView = (LidlTextView) findViewById(R.id.text2);
        // Resolved once at creation. refreshCountryUi sets it again after the resolver has been
        // reset for a country.
        subtitleView.setText(StringResolver.getInstance().getString(R.string.divider_1));

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        messageView = (LidlTextView) findViewById(R.id.message);

        splashImage = (ImageView) findViewById(R.id.splashImage);
    }

    @Override
    public String getLogTag() {
        return "ECI_Splash";
    }

    @Override
    public boolean handleBackKey() {
        finish();
        return true;
    }

    @Override
    protected String getTrackingName() {
        return "Splash";
    }

    @Override
    public void onConfigurationChanged(final android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the splash drawable so the image is drawn again for the new configuration.
        splashImage.invalidate();
        splashImage.setImageResource(R.drawable.start_load);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // set the app name
        headlineView.setText("Example Market");

        // Returning from the country selector, onActivityResult runs before this onResume and has
        // already started loading. The flag is consumed once here so the chain is not started
        // twice.
        if (resultLoadStarted) {
            resultLoadStarted = false;
            return;
        }

        // Three paths follow. A stored country with no calling activity reloads that country.
        // Otherwise, cached countries open the selector, and with nothing cached the list is
        // fetched first. When started for a result, the stored country is ignored, so the user
        // always chooses.
        final String countryCode = PreferenceStore.getInstance().getCountryCode();

        //A country is selected and this Activity was not started for a result.
        if ((countryCode != null)
                && (getCallingActivity() == null)) {

            //reinitialize StringResolver
            StringResolver.getInstance().reset();
            // The resolver is reset just before this, so the labels that refreshCountryUi sets
            // come from the resolver after its reset.
            Log.i(getLogTag(), "selected country found.");
            // Shows the stored name at once. The server's values replace it when the Country
            // result arrives in onResultSuccess.
            refreshCountryUi(PreferenceStore.getInstance().getCountryName(), countryCode, PreferenceStore.getInstance().getLanguageCode());
            loadCountry(countryCode);
        } else {
            countries = AppSettings.getInstance().getCachedCountries();
            if (countries==null) {
                Log.i(getLogTag(), "no selected country and no countries in cache found.");
                loadCountries();
            } else {
                Log.i(getLogTag(), "show LanguageSelector");
                startCountrySelector();
            }
        }
    }

    /**
     * refresh UI with country information<br/>
     *   1. translation variables
     *   2  UI with country name and code
     */
    private void refreshCountryUi(String countryName, String countryCode, String languageCode) {
        Log.i(getLogTag(), "new country, refresh UI:" + countryCode);

        //refresh translation variables
        subtitleView.setText(StringResolver.getInstance().getString(R.string.divider_1));
        // countryName can be null here when the server country has no display name.
        headlineView.setText(StringUtils.formatCountryLabel(countryName, countryCode, languageCode));
    }

    /**
     * Every load step calls this first, so the progress bar, the message line and the window title
     * all show the same status string.
     */
    private void showProgress(int progressStatusResource) {
        progressBar.setVisibility(View.VISIBLE);
        messageView.setText(StringResolver.getInstance().getString(progressStatusResource));
        setTitle(StringResolver.getInstance().getString(progressStatusResource));
    }


    /**
     * Filtering runs off the main thread. FilterStaticPagesTask then either hands the new pages to
     * AppSettings or continues straight to loadRootContainer.
     */
    void loadStaticPages(final Country country) {
        Log.i(getLogTag(), "refresh StaticPages for Country " + country.getCode());
        showProgress(R.string.progress_refreshing_static_pages);
        new FilterStaticPagesTask(this).execute(country);
    }

    /**
     * Reached from several branches of the chain; its result comes back to onResultSuccess as a
     * RootContainer. The cast succeeds only if this activity's runtime type implements
     * ContainerCallback.
     */
    final void loadRootContainer() {
        Log.i(getLogTag(), "get Rootcontainer for last country");
        showProgress(R.string.progress_refreshing_startpage);
        AppSettings.getInstance().requestRootContainer((ContainerCallback) this);
    }

    private void loadCountries() {
        Log.i(getLogTag(), "get countries");
        showProgress(R.string.progress_refreshing_countries);
        AppSettings.getInstance().requestCountries(this);
    }

    private void loadCountry(final String countryCode) {
        Log.i(getLogTag(), "refresh Country for CountryCode " + countryCode);
        showProgress(R.string.progress_refreshing_country);
        // The returned id is kept so LoadConfigImagesTask can pass it to the analytics tracker
        // once the country has been processed.
        pendingCountryRequest = AppSettings.getInstance().requestCountry(countryCode, this);
    }


    @Override
    public void onResultSuccess(Object pResultObject, Class<?> pResultClass) {
        // Chooses the next step by the result class. A result whose class matches none of the four
        // branches is ignored.
        if (pResultClass == Countries.class) {
            countries = (Countries) pResultObject;
            // A null or empty list leaves nothing to choose from, so the only way on is the error
            // action, which closes the screen.
            if (this.countries!=null && !ListUtils.isEmpty(countries.getCountries())) {
                startCountrySelector();
            } else {
                //we got no countries, stop the app
                showErrorWithAction(R.string.message_got_no_countries, new FinishClickListener(this));
            }
        } else if (pResultClass == Country.class) {
            if (pResultObject!=null) {
                Country country = (Country) pResultObject;

                // The country is set in ConfigManager before the following steps. The root
                // container branch later reads HAS_ONLINE_SHOP from it.
                ConfigManager.getInstance().setCountry(country);
                PushRegistrar.register(this);

                CartCounter.getInstance().refresh();

                // A missing display name gives a null name, which refreshCountryUi passes on to
                // the label formatter.
                String countryName = country.getDisplayName()!=null ? country.getDisplayName().getCountryName() : null;
                //update UI with information from server
                refreshCountryUi(countryName, country.getCode(),country.getDefaultLanguageCode());
                // load images from ConfigurationMap
                new LoadConfigImagesTask(this).execute(country);
            } else {
                // A null country falls back to fetching the full list, which leads to the selector
                // so the user can choose again.
                loadCountries();
            }

        } else if (pResultClass == StaticPages.class) {
            Log.i(getLogTag(), "got staticpages");

            if (pResultObject!=null) {
                // Non-null pages are saved in the background, and SaveStaticPagesTask calls
                // loadRootContainer afterwards. Both branches therefore end at the root container.
                Log.i(getLogTag(), "not null");
                //saves static pages
                AsyncTaskExecutor.execute(new SaveStaticPagesTask(this, (StaticPages) pResultObject, staticPagesChanged), new Void[0]);
            } else {
                Log.i(getLogTag(), "null");
                loadRootContainer();
            }
        } else if(pResultClass == RootContainer.class) {
            final RootContainer rootContainer = (RootContainer) pResultObject;

            if (rootContainer != null) {

                //if this country has no shop, only the home screen needs to be loaded.
                if (rootContainer.getRootContainerType() == RootContainerType.ROOT) {

                    // The default is false, so a country whose configuration lacks the entry goes
                    // straight to the home screen.
                    boolean countryHasOnlineshop = ConfigManager.getInstance().getBoolean(ConfigurationEntryKey.HAS_ONLINE_SHOP, Boolean.valueOf(false));
                    Log.i(getLogTag(), "countryHasOnlineshop: " + countryHasOnlineshop);
                    if (countryHasOnlineshop) {
                        // The shop container is requested with this activity as callback, instead
                        // of opening home here.
                        AppSettings.getInstance().requestShopContainer(this);
                    } else {
                        ShopSettings.getInstance().setShopCountry(PreferenceStore.getInstance().getCountryCode());
                        openHomeOrFinish();
                    }
                } else {
                    // Any container type other than ROOT also records the stored country as shop
                    // country and ends the chain.
                    ShopSettings.getInstance().setShopCountry(PreferenceStore.getInstance().getCountryCode());
                    openHomeOrFinish();
                }
            } else {
                // A null root container only shows an error; no further step is started.
                showMessageText(MessageType.ERROR, "got empty root container");
            }
        }
    }

    private void openHomeOrFinish() {
        // Home is opened only when nothing started this activity for a result. Otherwise nothing
        // is opened, and only a log line is written.
        if (getCallingActivity()==null) {
            //no calling Activity, show HomeScreen
            NavigationUtils.openHome(SplashActivity.this);
        } else {
            // this activity was started for a result, nothing to open here
            Log.d(getLogTag(), "---------------");
        }
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // if country has been selected, reload its data
        if (requestCode==1&& resultCode==647) {
            // Only request code 1, which startCountrySelector uses, together with result code 647
            // gets here. The country code is read back from preferences, not from the result
            // intent.
            final String selectedCountryCode =  PreferenceStore.getInstance().getCountryCode();
            // Set before loading so that the onResume following this callback returns early
            // instead of starting the chain a second time.
            resultLoadStarted = true;
            //we already have countrys cached, load selected country
            if (countries!=null) {
                // countries is non-null when this instance loaded the list from the cache or from
                // an earlier Countries result.
                loadCountry(selectedCountryCode);
            } else {
                // no countries cached, load general info from server
                loadCountries();
            }
        }

    }

    private void startCountrySelector() {
        // Request code 1 must match the check in onActivityResult.
        startActivityForResult(new Intent(this, CountrySelector.class), 1);
    }

    @Override
    public boolean hasCustomContentPadding() {
        return true;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.p_splash;
    }

    /**
     * {@link AsyncTask}, which handles {@link StaticPages} for updates.
     */
    private static class FilterStaticPagesTask
        extends AsyncTask<Country, Void, Void>
    {
        /** returned static pages for the current country, which have a pending Update */
        private final StaticPages staticPages = new StaticPages();

        /**
         * Runs on the background thread. It stores the country in preferences, then keeps only the
         * pages whose id is not yet stored. Example: with pages A, B and C, where B is stored, the
         * result is [A, C] and staticPagesChanged becomes true. Null or empty params, or a null
         * country, leave staticPages without a list.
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

        /**
         * Activity whose flag and load methods the task uses, from the background step through
         * onPostExecute.
         */
        final SplashActivity activity;

        /**
         * Runs on the main thread. With nothing left to fetch it goes on to the root container.
         * Otherwise the filtered pages go to AppSettings with the activity as callback.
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
            // AsyncTask calls this on the main thread after filterStaticPages, so the UI updates
            // in the load methods happen there.
            onPagesFiltered(result);
        }

        FilterStaticPagesTask(SplashActivity Activity)
        {
            activity = Activity;
        }
    }

    /**
     * Action for the empty country list error: it only finishes the splash screen.
     */
    private static class FinishClickListener
        implements View.OnClickListener
    {
        final SplashActivity splashActivity;

        FinishClickListener(SplashActivity activity)
        {
            splashActivity = activity;
        }

        public void onClick(final View v)
        {
            splashActivity.finish();
        }
    }

    private static class LoadConfigImagesTask
        extends AsyncTask<Country, Void, Country>
    {
        final SplashActivity splashActivity;

        /**
         * Returns the first country, or null for null or empty params. For every configuration
         * entry whose key is one of the seven image keys, the entry's value is passed to the image
         * loader. Entries with a null key and all other keys are skipped.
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
                                    // Entries with any other key are left alone.
                                    default:
                                }
                            }
                        }
                    }
                }
            }
            return pCountry;
        }

        LoadConfigImagesTask(SplashActivity activity)
        {
            super();
            splashActivity = activity;
        }

        protected void onCountryReady(Country country)
        {
            // Tracks with the id returned by the most recent requestCountry call.
            AnalyticsTracker.getInstance().trackCountry(splashActivity.pendingCountryRequest);
            
            // if static pages are available for the selected country, download them
            if (country != null && ListUtils.isNotEmpty(country.getStaticPages()))
            {
                // A country with static pages is filtered first. A null country, or one without
                // pages, skips straight to the root container.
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

    /**
     * Saving is done by StaticPagesTask. This subclass only overrides onPostExecute so the chain
     * continues afterwards.
     */
    private static class SaveStaticPagesTask
        extends StaticPagesTask
    {
        final SplashActivity splashActivity;

        protected void onStaticPagesSaved(Void result)
        {
            // as soon as the static pages are handled, load the root container
            splashActivity.loadRootContainer();
        }

        @Override
        protected void onPostExecute(Void result)
        {
            onStaticPagesSaved(result);
        }

        SaveStaticPagesTask(SplashActivity activity, StaticPages staticPages, boolean flag)
        {
            // flag receives the activity's staticPagesChanged value as it was when the StaticPages
            // result arrived.
            super(staticPages, flag);
            splashActivity = activity;
        }
    }
}
