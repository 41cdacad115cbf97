/*
 * Specializes Container for flyers by adding localized container texts, held both as a full list
 * and as one separate set. Nothing here links the single set to the list.
 */
package de.cydavia.mobile.model;

import java.util.List;

public class FlyerContainer extends Container {

	/**
	 * Serialization id; it must stay fixed for previously serialized containers to load.
	 */
	private static final long serialVersionUID = 3246730448431836998L;
	private List<FlyerContainerLanguageSet> flyerContainerLanguageSets;
	private FlyerContainerLanguageSet flyerContainerLanguageSet;
	
	public List<FlyerContainerLanguageSet> getFlyerContainerLanguageSets() {
		return flyerContainerLanguageSets;
	}
	public void setFlyerContainerLanguageSets(
			List<FlyerContainerLanguageSet> flyerContainerLanguageSets) {
		this.flyerContainerLanguageSets = flyerContainerLanguageSets;
	}
	public FlyerContainerLanguageSet getFlyerContainerLanguageSet() {
		return flyerContainerLanguageSet;
	}
	public void setFlyerContainerLanguageSet(
			FlyerContainerLanguageSet flyerContainerLanguageSet) {
		this.flyerContainerLanguageSet = flyerContainerLanguageSet;
	}
	
}
