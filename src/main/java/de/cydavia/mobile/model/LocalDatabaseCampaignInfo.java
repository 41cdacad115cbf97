/*
 * Pairs a campaign id with a nullable Boolean read flag, so "unknown" can be told apart from
 * false.
 */
package de.cydavia.mobile.model;

public class LocalDatabaseCampaignInfo {
	
	private Boolean read;
	private long campaignId;
	
	public void setRead(Boolean read) {
		this.read = read;
	}
	
	public long getCampaignId() {
		return campaignId;
	}
	
	public void setCampaignId(long campaignId) {
		this.campaignId = campaignId;
	}

}
