package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateFormat;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;

import de.cydavia.mobile.R;

/**
 * Gives V1 its texts from the app's resources in the language the user chose
 * (PreferenceStore's language and country), and formats prices and the "last updated" label.
 * init(context) must run before getInstance(); reset() reloads after the language changed.
 */
public final class StringResolver {

	private static StringResolver instance;

	private final Context context;
	private Resources resources;
	private Locale locale;

	private StringResolver(Context context) {
		this.context = context.getApplicationContext();
		reset();
	}

	public static synchronized void init(Context context) {
		instance = new StringResolver(context);
	}

	public static synchronized StringResolver getInstance() {
		if (instance == null) {
			throw new IllegalStateException("StringResolver.init was not called");
		}
		return instance;
	}

	/**
	 * Loads the resources again for the language and country now chosen.
	 */
	public void reset() {
		String language = null;
		String country = null;
		try {
			language = PreferenceStore.getInstance().getLanguageCode();
			country = PreferenceStore.getInstance().getCountryCode();
		} catch (IllegalStateException e) {
			// no settings yet: the device language
		}
		locale = StringUtils.isNotEmpty(language)
				? new Locale(language, country != null ? country.toUpperCase(Locale.ROOT) : "")
				: Locale.getDefault();
		android.content.res.Configuration configuration = new android.content.res.Configuration(
				context.getResources().getConfiguration());
		configuration.setLocale(locale);
		resources = context.createConfigurationContext(configuration).getResources();
	}

	public String getString(int resourceId) {
		return resources.getString(resourceId);
	}

	/**
	 * The text of resourceId, or an empty text when there is none.
	 */
	public String resolve(int resourceId) {
		try {
			return resources.getString(resourceId);
		} catch (Resources.NotFoundException e) {
			return "";
		}
	}

	/**
	 * The plural text for quantity with the quantity put in.
	 */
	public String getPluralString(int pluralsId, int quantity) {
		return resources.getQuantityString(pluralsId, quantity, quantity);
	}

	public String getQuantityString(int pluralsId, int quantity) {
		return getPluralString(pluralsId, quantity);
	}

	/**
	 * The price in the chosen country's format, with its currency symbol when withCurrency.
	 */
	public String formatPrice(double price, boolean withCurrency) {
		NumberFormat format;
		if (withCurrency && StringUtils.isNotEmpty(locale.getCountry())) {
			format = NumberFormat.getCurrencyInstance(locale);
			format.setCurrency(Currency.getInstance(locale));
		} else {
			format = NumberFormat.getNumberInstance(locale);
		}
		format.setMinimumFractionDigits(2);
		format.setMaximumFractionDigits(2);
		return format.format(price);
	}

	/**
	 * The time now, as the device shows times.
	 */
	public String getLastUpdated() {
		return DateFormat.getTimeFormat(context).format(new Date());
	}

	/**
	 * "Last updated: time now", shown under a pulled list.
	 */
	public String getLastUpdatedLabel() {
		return resources.getString(R.string.eci_refresh_lastupdated, getLastUpdated());
	}

	public String getLastUpdatedText() {
		return getLastUpdatedLabel();
	}
}
