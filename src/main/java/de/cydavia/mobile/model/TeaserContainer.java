/*
 * Extends Container with a layout type, either a carousel or a list, held in one field that stays
 * null until set.
 */
package de.cydavia.mobile.model;

public class TeaserContainer extends Container
{

    private static final long serialVersionUID = 7409296600884653076L;

    private TeaserContainerType teaserContainerType;


    public TeaserContainerType getTeaserContainerType() {
        return teaserContainerType;
    }


    public void setTeaserContainerType(final TeaserContainerType teaserContainerType) {
        this.teaserContainerType = teaserContainerType;
    }


    public enum TeaserContainerType
    {
        CAROUSEL, LIST
    }
}
