/*
 * Campaign container holding an id, a start and end time, image URLs, a link, a campaign type, a
 * store-icon flag and its language sets. Both setCampaignType and setCampaignLanguageSet re-run
 * handleCampaignType. This makes the refinement independent of which of the two is set first. The
 * refinement applies only when the stored country code is "de" and the type is exactly CHEAPER. It
 * turns the type into CHEAPER_MONDAY or CHEAPER_THURSDAY from words in the selected language set's
 * title. Once refined, the type is no longer CHEAPER, so a later language set does not change it
 * again.
 */
package de.cydavia.mobile.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;
import java.util.List;

import unnamed.PreferenceStore;
import unnamed.StringUtils;

public class Campaign extends Container {

	/**
	 * 
	 * Enum values for possible campaign types.
	 * 
	 * 
	 */
	public enum CampaignType {

		/**
		 * CHEAPER_MONDAY and CHEAPER_THURSDAY are assigned by handleCampaignType from a CHEAPER
		 * campaign.
		 */
		REGULAR, PERMANENT, HIGHLIGHT, CHEAPER, SUPER_SATURDAY, PERMANENT_CHEAPER, CHEAPER_MONDAY, CHEAPER_THURSDAY
	}

	private long campaignId;

	private Date starttime;

	private Date endtime;

    private String imageUrl;
    private String largeImageUrl;

	private String url;

	private CampaignType campaignType;

	private boolean hideStoreIcon;

	/**
	 * The list is bound to the JSON property "CampaignLanguageSet". The single campaignLanguageSet
	 * field below is set on its own and is the one the type refinement reads.
	 */
	@JsonProperty("CampaignLanguageSet")
	private List<CampaignLanguageSet> campaignLanguageSets;

	private CampaignLanguageSet campaignLanguageSet;
	
	public String getLargeImageUrl() {
        return largeImageUrl;
    }
    
    public void setLargeImageUrl(String largeImageUrl) {
        this.largeImageUrl = largeImageUrl;
    }

    public boolean isHideStoreIcon() {
        return hideStoreIcon;
    }

    public void setHideStoreIcon(boolean hideStoreIcon) {
        this.hideStoreIcon = hideStoreIcon;
    }

    public long getCampaignId() {
		return this.campaignId;
	}

	public void setCampaignId(long campaignId) {
		this.campaignId = campaignId;
	}

	public Date getStarttime() {
		return this.starttime;
	}

	public void setStarttime(Date starttime) {
		this.starttime = starttime;
	}

	public Date getEndtime() {
		return this.endtime;
	}

	public void setEndtime(Date endtime) {
		this.endtime = endtime;
	}

	public String getImageUrl() {
		return this.imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getUrl() {
		return this.url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public CampaignType getCampaignType() {
		return this.campaignType;
	}

	/**
	 * Refinement runs after the assignment, so a CHEAPER type set after the language set is still
	 * refined.
	 */
	public void setCampaignType(CampaignType campaignType) {
		this.campaignType = campaignType;
		this.handleCampaignType();
	}

	public List<CampaignLanguageSet> getCampaignLanguageSets() {
		return this.campaignLanguageSets;
	}

	public void setCampaignLanguageSets(List<CampaignLanguageSet> campaignLanguageSets) {
		this.campaignLanguageSets = campaignLanguageSets;
	}

	public CampaignLanguageSet getCampaignLanguageSet() {
		return this.campaignLanguageSet;
	}

	/**
	 * Refinement runs here too, so a language set arriving after a CHEAPER type still refines it.
	 */
	public void setCampaignLanguageSet(CampaignLanguageSet campaignLanguageSet) {
		this.campaignLanguageSet = campaignLanguageSet;
		this.handleCampaignType();
	}
	
	
	/**
     * Refines a CHEAPER campaign in Germany to a weekday-specific type based on its title.
     */
    private void handleCampaignType() {

        // The country code is lowercased first, so "DE" also matches.
        if (CampaignType.CHEAPER.equals(this.campaignType) && "de".equals(PreferenceStore.getInstance().getCountryCode().toLowerCase())
                && this.campaignLanguageSet != null) {

            final String title = this.campaignLanguageSet.getTitle();

            // A null or empty title leaves the type as CHEAPER.
            if (StringUtils.isNotEmpty(title)) {

                final String lowerCaseMontag = title.toLowerCase();

                // The Monday group is tested first. "Ab Montag" becomes CHEAPER_MONDAY, and so
                // does a title containing both "ab dienstag" and "ab freitag".
                if (lowerCaseMontag.contains("ab montag") || lowerCaseMontag.contains("ab dienstag")) {
                    this.campaignType = CampaignType.CHEAPER_MONDAY;
                } else if (lowerCaseMontag.contains("ab donnerstag") || lowerCaseMontag.contains("ab freitag") || lowerCaseMontag.contains("ab mittwoch")) {
                    this.campaignType = CampaignType.CHEAPER_THURSDAY;
                }
            }
        }
    }


}
