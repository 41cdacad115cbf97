/*
 * Bundles what one tab needs: its label, its tag, the name of the class to show, and the argument
 * Bundle for it. The constructor sets all four, and each can be replaced later through its setter.
 */
package de.cydavia.mobile.model;

import android.os.Bundle;

public class FragmentInfo {
	
	private String tabText;
	private String tabTag;
	private String targetClassName;
	private Bundle targetParameter;
	
	/**
	 * Stores the Bundle by reference, so later changes to that Bundle by the caller show through
	 * getTargetParameter.
	 */
	public FragmentInfo(String tabText, String tabTag, String targetClassName, Bundle targetParameter) {
		super();
		this.tabText = tabText;
		this.tabTag = tabTag;
		this.targetClassName = targetClassName;
		this.targetParameter = targetParameter;
	}
	
	public Bundle getTargetParameter() {
		return targetParameter;
	}
	public void setTargetParameter(Bundle targetParameter) {
		this.targetParameter = targetParameter;
	}
	public String getTargetClassName() {
		return targetClassName;
	}
	public void setTargetClassName(String targetClassName) {
		this.targetClassName = targetClassName;
	}
	public String getTabText() {
		return tabText;
	}
	public void setTabText(String tabText) {
		this.tabText = tabText;
	}
	public String getTabTag() {
		return tabTag;
	}
	public void setTabTag(String tabTag) {
		this.tabTag = tabTag;
	}

}
