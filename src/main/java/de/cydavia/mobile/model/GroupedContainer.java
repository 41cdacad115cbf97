/*
 * Specializes Container for grouped content by adding its localized texts, kept both as a list and
 * as one separate set.
 */
package de.cydavia.mobile.model;

import java.util.List;

public class GroupedContainer extends Container {

	/**
	 * Serialization id; keep it fixed so stored instances still deserialize.
	 */
	private static final long serialVersionUID = 6792764690850878745L;
	private List<GroupedContainerLanguageSet> groupedContainerLanguageSets;
	private GroupedContainerLanguageSet groupedContainerLanguageSet;
	
	public List<GroupedContainerLanguageSet> getGroupedContainerLanguageSets() {
		return groupedContainerLanguageSets;
	}
	public void setGroupedContainerLanguageSets(
			List<GroupedContainerLanguageSet> groupedContainerLanguageSets) {
		this.groupedContainerLanguageSets = groupedContainerLanguageSets;
	}
	public GroupedContainerLanguageSet getGroupedContainerLanguageSet() {
		return groupedContainerLanguageSet;
	}
	public void setGroupedContainerLanguageSet(
			GroupedContainerLanguageSet groupedContainerLanguageSet) {
		this.groupedContainerLanguageSet = groupedContainerLanguageSet;
	}
	
}
