/*
 * Wraps a list of static page ids; the list is stored by reference and stays null until set.
 */
package de.cydavia.mobile.model;

import java.util.List;

public class StaticPageIds {

    private List<Long> staticPageIds;


    public List<Long> getStaticPageIds() {
        return staticPageIds;
    }


    public void setStaticPageIds(List<Long> staticPageIds) {
        this.staticPageIds = staticPageIds;
    }

}
