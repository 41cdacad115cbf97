/*
 * Abstract root of every element that can appear in a container tree, read from JSON by Jackson.
 * Each item carries an id, its Country and Publication, an item type, a data path, a reload path,
 * a post payload and the list of containers that hold it. Identity is the id alone: equals and
 * hashCode ignore every other field, so in sets and maps two items collide whenever their class
 * and id agree.
 */
package com.velvevex.eci.model;

import de.cydavia.mobile.model.Publication;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.velvevex.eci.service.remote.model.StarTextLink;
import com.velvevex.eci.service.remote.model.flyer.Flyer;
import com.velvevex.eci.service.remote.model.search.DataPostPayload;
import com.velvevex.eci.service.remote.model.teaser.Teaser;

import java.io.Serializable;
import java.util.List;

/**
 * Type names travel as a wrapper object, so a Product arrives as an object whose single key is
 * Product and whose value holds the fields. Container adds further names through its own
 * annotation.
 */
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME, property = "type")
@JsonSubTypes({ @JsonSubTypes.Type(value = Product.class, name = "Product"), @JsonSubTypes.Type(value = Container.class, name = "Container"),
        @JsonSubTypes.Type(value = Teaser.class, name = "Teaser"), @JsonSubTypes.Type(value = Flyer.class, name = "Flyer"),
        @JsonSubTypes.Type(value = StarTextLink.class, name = "StartextLink"), @JsonSubTypes.Type(value = Flyer.class, name = "Flyer")})
public abstract class ContainerItem implements Serializable {

    private static final long serialVersionUID = -2562264353234661720L;

    // Protected, so subclasses can read and write the id directly. Equals and hashCode depend on
    // it, so it must not change while the item sits in a hash-based collection.
    protected long containerItemId;

    private Country country;
    
    private Publication publication;

    private ContainerItemType containerItemType;

    @JsonProperty("DataPostPayload")
    private DataPostPayload dataPostPayload;

    private String dataPath;

    private String reloadDataPath;

    // Mapped from the JSON key Container. Each element is itself a ContainerItem whose children
    // may include this item, so the links can run both ways.
    @JsonProperty("Container")
    private List<Container> parentContainers;
    
    public long getContainerItemId() {
        return containerItemId;
    }

    public void setContainerItemId(long containerItemId) {
        this.containerItemId = containerItemId;
    }
    
    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }
    
    public Publication getPublication() {
        return publication;
    }

    public void setPublication(Publication publication) {
        this.publication = publication;
    }

    public List<Container> getParentContainers() {
        return parentContainers;
    }

    public void setParentContainers(List<Container> parentContainers) {
        this.parentContainers = parentContainers;
    }

    public ContainerItemType getContainerItemType() {
        return containerItemType;
    }

    public void setContainerItemType(ContainerItemType containerItemType) {
        this.containerItemType = containerItemType;
    }

    public DataPostPayload getDataPostPayload() {
        return dataPostPayload;
    }

    public void setDataPostPayload(DataPostPayload dataPostPayload) {
        this.dataPostPayload = dataPostPayload;
    }

    public String getDataPath() {
        return dataPath;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    public String getReloadDataPath() {
        return reloadDataPath;
    }

    public void setReloadDataPath(String reloadDataPath) {
        this.reloadDataPath = reloadDataPath;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        
        // Compares runtime classes, so a Product and a Container with equal ids are still unequal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ContainerItem that = (ContainerItem) o;

        // Only the id decides, so items never given an id both hold 0 and compare equal when their
        // classes match.
        if (containerItemId != that.containerItemId) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR of its halves. For example, id 5 gives 5, while
        // id 4294967297 (high and low halves both 1) gives 0, the same hash as id 0.
        return (int) (containerItemId ^ (containerItemId >>> 32));
    }

    public enum ContainerItemType {
        
        CAMPAIGN, PRODUCT, FLYER, TEASER, FLYERCONTAINER, GROUPEDCONTAINER, ROOTCONTAINER, TEASERCONTAINER,
        WEEKCONTAINER, APPLINKCONTAINER, RECOMMENDATIONCONTAINER, HEADERTEASER, SECTIONTITLE, STARTEXT, UI_ELEMENT,
        STARTEXTLINK, STARTEXTCONTAINER, LASTSEENCONTAINER
    }
}
