/*
 * Container subtype, registered under the name GroupedContainer, that adds a layout choice and
 * language-specific data: a list of language sets and a separate single language set. Nothing here
 * links the single set to the list; each is stored and returned as given.
 */
package com.velvevex.eci.model;

import com.velvevex.mobile.model.remote.GroupedContainerLanguageSet;

import java.util.List;

public class GroupedContainer extends Container {

    private static final long serialVersionUID = 6792764690850878745L;

    private LayoutType layoutType;
    
    private List<GroupedContainerLanguageSet> groupedContainerLanguageSets;
    
    private GroupedContainerLanguageSet groupedContainerLanguageSet;

    public List<GroupedContainerLanguageSet> getGroupedContainerLanguageSets() {
    
        return groupedContainerLanguageSets;
    }

    
    public void setGroupedContainerLanguageSets(List<GroupedContainerLanguageSet> groupedContainerLanguageSets) {
    
        this.groupedContainerLanguageSets = groupedContainerLanguageSets;
    }

    
    public GroupedContainerLanguageSet getGroupedContainerLanguageSet() {
    
        return groupedContainerLanguageSet;
    }

    
    public void setGroupedContainerLanguageSet(GroupedContainerLanguageSet groupedContainerLanguageSet) {
    
        this.groupedContainerLanguageSet = groupedContainerLanguageSet;
    }

    public LayoutType getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(LayoutType layoutType) {
        this.layoutType = layoutType;
    }

    /**
     * Three layouts; an instance that never had one set returns null from getLayoutType.
     */
    public enum LayoutType {
        GRID,
        
        SLIDER,
        
        LIST
    }
}
