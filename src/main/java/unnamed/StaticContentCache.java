package unnamed;

import de.cydavia.mobile.model.Country;
import de.cydavia.mobile.model.StaticPage;

/**
 * The static pages (texts, help pages, templates) of the loaded country, found by their type.
 */
public final class StaticContentCache {

	/**
	 * Prefix of the preference that holds a stored page's content (StaticPagesTask).
	 */
	static final String STORED_PAGE = "PREFERENCE_STATIC_PAGE_CONTENT_";

	private static StaticContentCache instance;

	private StaticContentCache() {
	}

	public static synchronized StaticContentCache getInstance() {
		if (instance == null) {
			instance = new StaticContentCache();
		}
		return instance;
	}

	/**
	 * The loaded country's page of the given type, with the content stored on the device when the
	 * country's copy has none; null when there is no such page.
	 */
	public StaticPage get(String staticPageType) {
		Country country = ConfigManager.getInstance().getCurrentCountry();
		if (country != null && country.getStaticPages() != null && staticPageType != null) {
			for (StaticPage page : country.getStaticPages()) {
				if (staticPageType.equals(page.getStaticPageType())) {
					if (StringUtils.isEmpty(page.getContent())) {
						page.setContent(PreferenceStore.getInstance().getString(STORED_PAGE + staticPageType, null));
					}
					return page;
				}
			}
		}
		return null;
	}
}
