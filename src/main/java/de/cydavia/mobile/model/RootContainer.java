/*
 * Extends Container with a root type and a language set, adding only plain accessors on top of the
 * inherited container data.
 */
package de.cydavia.mobile.model;

public class RootContainer extends Container
{

    private static final long serialVersionUID = -7327191371276160076L;

    private RootContainerType rootContainerType;
    private RootContainerLanguageSet rootContainerLanguageSet;


    public RootContainerType getRootContainerType() {
        return rootContainerType;
    }


    public void setRootContainerType(final RootContainerType rootContainerType) {
        this.rootContainerType = rootContainerType;
    }


    public RootContainerLanguageSet getRootContainerLanguageSet() {
        return rootContainerLanguageSet;
    }


    public void setRootContainerLanguageSet(final RootContainerLanguageSet rootContainerLanguageSet) {
        this.rootContainerLanguageSet = rootContainerLanguageSet;
    }


    /**
     * Kinds of root container; the field stays null until setRootContainerType is called, so
     * readers must handle a missing type.
     */
    public enum RootContainerType {

        ROOT, ONLINESHOP, FLYER
    }
}
