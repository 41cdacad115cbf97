/*
 * Serializable description of a container to show. It records its kind (campaign, search or
 * flyer), campaign id, title and subtitle, search query, campaign group, store-icon flag and
 * campaign type. It is a plain value holder without equals, so two instances compare by identity.
 */
package de.cydavia.mobile.model;

import java.io.Serializable;

/**
 * Class to describe containerInfos.
 * 
 * 
 */
public class ContainerInfo implements Serializable {

	/**
	 * 
	 * Enum values for possible container info types.
	 * 
	 * 
	 */
	public enum ContainerInfoType {

		CAMPAIGN, SEARCH, FLYER

	}

	private static final long serialVersionUID = 290267195970512749L;

	private ContainerInfoType containerInfoType;

	/**
	 * Defaults to 0 when never set, for example on a SEARCH info.
	 */
	private long campaignId;

	private String containerTitle;

	private String containerSubtitle;

	private String searchQuery;

	private String campaignGroup;

	private boolean hideStoreIcon;

	/**
	 * Can hold any Campaign.CampaignType, including the refined CHEAPER_MONDAY and
	 * CHEAPER_THURSDAY.
	 */
	private Campaign.CampaignType campaignType;

    public Campaign.CampaignType getCampaignType() {
		return this.campaignType;
	}

	public void setCampaignType(Campaign.CampaignType campaignType) {
		this.campaignType = campaignType;
	}

	public String getContainerTitle() {
		return this.containerTitle;
	}

	public void setContainerTitle(String containerTitle) {
		this.containerTitle = containerTitle;
	}

	public String getContainerSubtitle() {
		return this.containerSubtitle;
	}

	public void setContainerSubtitle(String containerSubtitle) {
		this.containerSubtitle = containerSubtitle;
	}

	public ContainerInfoType getContainerInfoType() {
		return this.containerInfoType;
	}

	public void setContainerInfoType(ContainerInfoType containerInfoType) {
		this.containerInfoType = containerInfoType;
	}

	public long getCampaignId() {
		return this.campaignId;
	}

	public void setCampaignId(long campaignId) {
		this.campaignId = campaignId;
	}

	public String getSearchQuery() {
		return this.searchQuery;
	}

	public void setSearchQuery(String searchQuery) {
		this.searchQuery = searchQuery;
	}

	@Override
	public String toString() {
		// Only four fields appear, and the query, group, flag and type are left out. A fresh info
		// set to SEARCH prints "campaignId:0 containerInfoType:SEARCH containerTitle:null
		// containerSubtitle:null".
		return "campaignId:" + this.campaignId + " containerInfoType:" + this.containerInfoType + " containerTitle:" + this.containerTitle + " containerSubtitle:" + this.containerSubtitle;
	}

	public String getCampaignGroup() {
		return this.campaignGroup;
	}

	public void setCampaignGroup(String campaignGroup) {
		this.campaignGroup = campaignGroup;
	}

	public boolean getHideStoreIcon() {
		return this.hideStoreIcon;
	}

	public void setHideStoreIcon(boolean hideStoreIcon) {
		this.hideStoreIcon = hideStoreIcon;
	}

}
