/*
 * Binds one table column of a product language set content: a numeric column id and its list of
 * entries, which Jackson reads from the JSON key Entries.
 */
package com.velvevex.eci.model;

import com.velvevex.mobile.model.local.ProductLanguageSetContentTableColumnEntry;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class ProductLanguageSetContentTableColumns {
	
	private long tableColumnId;

	@JsonProperty("Entries")
	private List<ProductLanguageSetContentTableColumnEntry> entries;

	public long getTableColumnId() {
		return tableColumnId;
	}

	public void setTableColumnId(long tableColumnId) {
		this.tableColumnId = tableColumnId;
	}

	public List<ProductLanguageSetContentTableColumnEntry> getEntries() {
		return entries;
	}

	public void setEntries(List<ProductLanguageSetContentTableColumnEntry> entries) {
		this.entries = entries;
	}
	
}
