/*
 * Describes one teaser inside a container: a title, a type, and content fields for an image, HTML,
 * a target link and a video, plus an optional campaign and product that Jackson reads from the
 * keys Campaign and Product. Which content field matters depends on teaserType; the setters do not
 * check that the matching field is filled.
 */
package de.cydavia.mobile.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Teaser extends ContainerItem implements Cloneable {

	private static final long serialVersionUID = -8353896259251650937L;

	@JsonProperty("Campaign")
	private Campaign campaign;

	@JsonProperty("Product")
	private Product product;

	private String title;
	private TeaserType teaserType;
	private String teaserImageUrl;
	private String teaserHtmlContent;
	private String targetUrl;
	private String teaserYouTubeUrl;

	public String getTitle() {

		return title;
	}

	public void setTitle(String title) {

		this.title = title;
	}

	public TeaserType getTeaserType() {

		return teaserType;
	}

	public void setTeaserType(TeaserType teaserType) {

		this.teaserType = teaserType;
	}

	public String getTeaserImageUrl() {

		return teaserImageUrl;
	}

	public void setTeaserImageUrl(String teaserImageUrl) {

		this.teaserImageUrl = teaserImageUrl;
	}

	public String getTeaserHtmlContent() {

		return teaserHtmlContent;
	}

	public void setTeaserHtmlContent(String teaserHtmlContent) {

		this.teaserHtmlContent = teaserHtmlContent;
	}

	public String getTargetUrl() {

		return targetUrl;
	}

	public void setTargetUrl(String targetUrl) {

		this.targetUrl = targetUrl;
	}

	public String getTeaserYouTubeUrl() {

		return teaserYouTubeUrl;
	}

	public void setTeaserYouTubeUrl(String teaserYouTubeUrl) {

		this.teaserYouTubeUrl = teaserYouTubeUrl;
	}

	public Campaign getCampaign() {

		return campaign;
	}

	public void setCampaign(Campaign campaign) {

		this.campaign = campaign;
	}

	public Product getProduct() {

		return product;
	}

	public void setProduct(Product product) {

		this.product = product;
	}

	/**
	 * Narrows the superclass clone to Teaser without copying any of its own fields, so whether
	 * campaign and product are shared with the original depends on what the superclass clone does.
	 */
	@Override
	public Teaser clone() throws CloneNotSupportedException {

		return (Teaser) super.clone();
	}

	public enum TeaserType {

		IMAGE, HTML, YOUTUBE_VIDEO, MESSAGE
	}
}
