/*
 * Describes one flyer as a container item: where its PDF and image live, its kind, its byte size,
 * a read flag, and its localized texts as both a list and a single set.
 */
package de.cydavia.mobile.model;

import java.util.List;

public class Flyer extends ContainerItem {

	/**
	 * Serialization id for this class; saved instances only load again while it matches.
	 */
	private static final long serialVersionUID = -2941125500430251758L;
	private String pdfUrl;
	private FlyerType flyerType;
	private String imageUrl;
	/**
	 * Holds every language set, while the field below holds just one. Nothing in this class ties
	 * the two together, so whoever fills them must keep them consistent.
	 */
	private List<FlyerLanguageSet> flyerLanguageSets;
	private FlyerLanguageSet flyerLanguageSet;
	/**
	 * Boxed so the size can be absent (null), unlike read, which defaults to false.
	 */
	private Integer sizeInBytes;
	private boolean read;

	/**
	 * A serialized enum stores the constant's name(), so renaming a constant breaks stored or
	 * transmitted flyers that use the old name.
	 */
	public enum FlyerType {
		HHZ,
		HHZ_PREVIEW,
		PVU,
		PVU_PREVIEW,
		REISEN,
		REISEN_TF,
		SHOP
	}

	public String getPdfUrl() {
		return pdfUrl;
	}
	public void setPdfUrl(String pdfUrl) {
		this.pdfUrl = pdfUrl;
	}
	public FlyerType getFlyerType() {
		return flyerType;
	}
	public void setFlyerType(FlyerType flyerType) {
		this.flyerType = flyerType;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public List<FlyerLanguageSet> getFlyerLanguageSets() {
		return flyerLanguageSets;
	}
	public void setFlyerLanguageSets(List<FlyerLanguageSet> flyerLanguageSets) {
		this.flyerLanguageSets = flyerLanguageSets;
	}
	public FlyerLanguageSet getFlyerLanguageSet() {
		return flyerLanguageSet;
	}
	public void setFlyerLanguageSet(FlyerLanguageSet flyerLanguageSet) {
		this.flyerLanguageSet = flyerLanguageSet;
	}
	public Integer getSizeInBytes() {
		return sizeInBytes;
	}
	public void setSizeInBytes(Integer sizeInBytes) {
		this.sizeInBytes = sizeInBytes;
	}
	public boolean isRead() {
		return read;
	}
	public void setRead(boolean read) {
		this.read = read;
	}
	
}
