/*
 * Abstract base for every item that groups other items. It is itself a ContainerItem and holds a
 * list of ContainerItems, which may again be Containers, so a response forms a tree. The
 * annotation registers the concrete container type names Jackson accepts, on top of the
 * wrapper-object naming inherited from ContainerItem. Besides the children, it keeps three data
 * path strings, a sub-container post payload and a hasSubContainer flag, all stored as received
 * with no logic between them.
 */
package com.velvevex.eci.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.velvevex.eci.service.remote.model.HeaderTeaser;
import com.velvevex.eci.service.remote.model.LastSeenContainer;
import com.velvevex.eci.service.remote.model.SectionTitle;
import com.velvevex.eci.service.remote.model.StarText;
import com.velvevex.eci.service.remote.model.StarTextContainer;
import com.velvevex.eci.service.remote.model.evreto.AppLinkContainer;
import com.velvevex.eci.service.remote.model.campaign.Campaign;
import com.velvevex.eci.service.remote.model.flyer.FlyerContainer;
import com.velvevex.eci.service.remote.model.recommendations.RecommendationContainer;
import com.velvevex.eci.service.remote.model.rootcontainer.RootContainer;
import com.velvevex.eci.service.remote.model.search.DataPostPayload;
import com.velvevex.eci.service.remote.model.teaser.TeaserContainer;

import java.util.List;

/**
 * Each name must match the wrapper key in the JSON exactly, case and spelling included. A key with
 * no registered name cannot be resolved to a class.
 */
@JsonSubTypes({ @JsonSubTypes.Type(value = Campaign.class, name = "Campaign"),
        @JsonSubTypes.Type(value = RootContainer.class, name = "RootContainer"),
        @JsonSubTypes.Type(value = Product.class, name = "Product"),
        @JsonSubTypes.Type(value = TeaserContainer.class, name = "TeaserContainer"),
        @JsonSubTypes.Type(value = GroupedContainer.class, name = "GroupedContainer"),
        @JsonSubTypes.Type(value = FlyerContainer.class, name = "FlyerContainer"),
        @JsonSubTypes.Type(value = AppLinkContainer.class, name = "AppLinkContainer"),
        @JsonSubTypes.Type(value = RecommendationContainer.class, name = "RecommendationContainer"),
        @JsonSubTypes.Type(value = StarTextContainer.class, name = "StartextContainer"),
        @JsonSubTypes.Type(value = StarText.class, name = "Startext"),
        @JsonSubTypes.Type(value = SectionTitle.class, name = "SectionTitle"),
        @JsonSubTypes.Type(value = HeaderTeaser.class, name = "HeaderTeaser"),
        @JsonSubTypes.Type(value = LastSeenContainer.class, name = "LastSeenContainer"),})
public abstract class Container extends ContainerItem {

    // Fixed version id for Java serialization; changing it makes previously serialized Container
    // data unreadable.
    private static final long serialVersionUID = -4434229323156692261L;

    private String subContainerDataPath;

    private String nextPagingStepDataPath;

    private String subContainerReloadDataPath;

    // Mapped from the capitalised key SubContainerDataPostPayload, unlike the path fields, which
    // use Jackson's default names.
    @JsonProperty("SubContainerDataPostPayload")
    private DataPostPayload subContainerDataPostPayload;

    private boolean hasSubContainer;

    // Read from the ContainerItems key. Elements are resolved to their concrete subtype through
    // the registered type names, so one list can mix products, teasers and nested containers.
    @JsonProperty("ContainerItems")
    private List<ContainerItem> containerItems;

    public String getNextPagingStepDataPath() {
        return nextPagingStepDataPath;
    }

    public void setNextPagingStepDataPath(String nextPagingStepDataPath) {
        this.nextPagingStepDataPath = nextPagingStepDataPath;
    }

    public String getSubContainerReloadDataPath() {
        return subContainerReloadDataPath;
    }

    public void setSubContainerReloadDataPath(String subContainerReloadDataPath) {
        this.subContainerReloadDataPath = subContainerReloadDataPath;
    }

    // Returns the live list, not a copy, so edits through it change this container's children
    // directly.
    public List<ContainerItem> getContainerItems() {
        return containerItems;
    }

    public void setContainerItems(List<ContainerItem> containerItems) {
        this.containerItems = containerItems;
    }

    public boolean getHasSubContainer() {
        return hasSubContainer;
    }

    public void setHasSubContainer(boolean hasSubContainer) {
        this.hasSubContainer = hasSubContainer;
    }

    public String getSubContainerDataPath() {
        return subContainerDataPath;
    }

    public void setSubContainerDataPath(String subContainerDataPath) {
        this.subContainerDataPath = subContainerDataPath;
    }

    public DataPostPayload getSubContainerDataPostPayload() {
        return subContainerDataPostPayload;
    }

    public void setSubContainerDataPostPayload(DataPostPayload subContainerDataPostPayload) {
        this.subContainerDataPostPayload = subContainerDataPostPayload;
    }
}
