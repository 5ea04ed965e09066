/*
 * Holds data for one export: a list of row objects, which starts empty rather than null until a
 * setter replaces it, and one string of header names.
 */
package com.zennerix.localnews.news.util.dto;

import java.util.ArrayList;
import java.util.List;

public class ExportModel {

    private List<ExportDataRow> dataRowList = new ArrayList<>();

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
