/*
 * Serializable description of a container to show. It holds the container's kind from the nested
 * enum, a search query, a data path, a title and subtitle, a campaign type and group, a
 * hide-store-icon flag, a post payload and a Products object. The static copy method builds a new
 * instance from an existing one. The other methods are plain accessors, and toString prints four
 * of the fields.
 */
package com.velvevex.eci.model;

import com.velvevex.mobile.model.local.Products;

import com.velvevex.eci.service.remote.model.campaign.CampaignType;
import com.velvevex.eci.service.remote.model.search.DataPostPayload;

import java.io.Serializable;

public class ContainerInfo implements Serializable {

    /**
     * Fixed version id for Java serialization; changing it makes previously serialized
     * ContainerInfo data unreadable.
     */
    private static final long serialVersionUID = 290267195970512749L;

    private ContainerInfoType containerInfoType;

    private String searchQuery;

    private String dataPath;

    private String containerTitle;

    private String containerSubtitle;

    private CampaignType campaignType;

    private String campaignGroup;

    private boolean hideStoreIcon;

    private DataPostPayload dataPostPayload;

    private Products products;

    /**
     * A null input yields a fresh instance with every field unset rather than throwing. Otherwise
     * each field is carried over except dataPostPayload, which stays null in the copy. The
     * products field is the same Products reference, so changes to it show in both objects.
     */
    public static ContainerInfo copy(ContainerInfo containerInfo) {
        
        ContainerInfo ci = new ContainerInfo();

        if (containerInfo == null) {
            return ci;
        }

        ci.setSearchQuery(containerInfo.searchQuery);
        ci.setDataPath(containerInfo.dataPath);
        ci.setContainerInfoType(containerInfo.containerInfoType);
        ci.setContainerTitle(containerInfo.containerTitle);
        ci.setContainerSubtitle(containerInfo.containerSubtitle);
        ci.setCampaignType(containerInfo.campaignType);
        ci.setCampaignGroup(containerInfo.campaignGroup);
        ci.setHideStoreIcon(containerInfo.hideStoreIcon);
        ci.setProducts(containerInfo.getProducts());

        return ci;
    }

    public CampaignType getCampaignType() {
        return campaignType;
    }

    public void setCampaignType(CampaignType campaignType) {
        this.campaignType = campaignType;
    }

    public String getContainerTitle() {
        return containerTitle;
    }

    public void setContainerTitle(String containerTitle) {
        this.containerTitle = containerTitle;
    }

    public String getContainerSubtitle() {
        return containerSubtitle;
    }

    public void setContainerSubtitle(String containerSubtitle) {
        this.containerSubtitle = containerSubtitle;
    }

    /**
     * No-argument constructor, which copy relies on; every field stays null or false until set.
     */
    public ContainerInfo() {
    }

    public ContainerInfoType getContainerInfoType() {
        return containerInfoType;
    }

    public void setContainerInfoType(ContainerInfoType containerInfoType) {
        this.containerInfoType = containerInfoType;
    }

    public String getDataPath() {
        return dataPath;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    /**
     * Kinds of container this info can describe. Copy keeps the same constant, so the copied info
     * is of the same kind.
     */
    public enum ContainerInfoType {
        
        CAMPAIGN_CATEGORY,
        
        CAMPAIGN_PRODUCTS,
        
        CAMPAIGN_SEARCH,
        
        GLOBAL_SEARCH,
        
        FLYER,
        
        SHOPPING_CART,
    }

    @Override
    public String toString() {
        
        // Leaves out the search query, the campaign fields, the flag, the payload and the
        // products, so two instances can print the same text yet differ.
        return "dataPath:" + dataPath + " containerInfoType:" + containerInfoType + " containerTitle:" + containerTitle
                + " containerSubtitle:" + containerSubtitle;
    }

    public String getCampaignGroup() {
        return campaignGroup;
    }

    public void setCampaignGroup(String campaignGroup) {
        this.campaignGroup = campaignGroup;
    }

    /**
     * Primitive flag, so an instance that never had it set reports false.
     */
    public boolean getHideStoreIcon() {
        return hideStoreIcon;
    }

    public void setHideStoreIcon(boolean hideStoreIcon) {
        this.hideStoreIcon = hideStoreIcon;
    }

    public Products getProducts() {
        return products;
    }

    public void setProducts(Products products) {
        this.products = products;
    }

    public DataPostPayload getDataPostPayload() {
        return dataPostPayload;
    }

    public void setDataPostPayload(DataPostPayload dataPostPayload) {
        this.dataPostPayload = dataPostPayload;
    }
}
