package unnamed;

import de.cydavia.mobile.model.Country;
import de.cydavia.mobile.model.StaticPage;

/**
 * The static pages (texts, help pages, templates) of the loaded country, found by their type.
 */
public final class StaticContentCache {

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
	 * The loaded country's page of the given type, or null.
	 */
	public StaticPage get(String staticPageType) {
		Country country = ConfigManager.getInstance().getCurrentCountry();
		if (country != null && country.getStaticPages() != null && staticPageType != null) {
			for (StaticPage page : country.getStaticPages()) {
				if (staticPageType.equals(page.getStaticPageType())) {
					return page;
				}
			}
		}
		return null;
	}
}
