/*
 * Lets Jackson map a search response whose item list arrives under the JSON key Contents into a
 * list of container items.
 */
package de.cydavia.mobile.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class SearchResult
{

    @JsonProperty("Contents")
    private List<ContainerItem> contents;


    public List<ContainerItem> getContents() {
        return contents;
    }


    public void setContents(final List<ContainerItem> contents) {
        this.contents = contents;
    }
}
