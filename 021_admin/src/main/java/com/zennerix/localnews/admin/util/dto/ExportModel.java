/*
 * A mutable holder for one export: a list of data rows together with a single string of header
 * names.
 */
package com.zennerix.localnews.admin.util.dto;

import java.util.ArrayList;
import java.util.List;

public class ExportModel {

	/**
	 * Starts as an empty list, so the getter returns null only after setDataRowList(null); the
	 * getter hands back this same list, so rows added to it land in the model.
	 */
	private List<ExportDataRow> dataRowList = new ArrayList<ExportDataRow>();
	
	/**
	 * All header names live in one String, which stays null until set.
	 */
	private String headNames; 

	public List<ExportDataRow> getDataRowList() {
		return dataRowList;
	}

	public void setDataRowList(List<ExportDataRow> dataRowList) {
		this.dataRowList = dataRowList;
	}

	public String getHeadNames() {
		return headNames;
	}

	public void setHeadNames(String headNames) {
		this.headNames = headNames;
	}
	
}
