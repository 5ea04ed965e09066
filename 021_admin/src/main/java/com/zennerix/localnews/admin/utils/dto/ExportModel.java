/*
 * Holds the header names and data rows for an export, with the row list ready to fill from
 * construction.
 */
package com.zennerix.localnews.admin.utils.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述： 行标题和数据模型
 */
public class ExportModel {

    private List<ExportDataRow> dataRowList;

    private String headNames;

    {
        // Runs for every instance, so getDataRowList returns an empty list, not null, until
        // setDataRowList replaces it.
        dataRowList = new ArrayList<>();
    }

    /**
     * 获取标题和数据行列数据
     */
    public List<ExportDataRow> getDataRowList() {
        return dataRowList;
    }

    /**
     * 设置标题和数据行列数据
     */
    public void setDataRowList(List<ExportDataRow> dataRowList) {
        this.dataRowList = dataRowList;
    }

    /**
     * 获取标题名称
     */
    public String getHeadNames() {
        return headNames;
    }

    /**
     * 设置标题名称
     */
    public void setHeadNames(String headNames) {
        this.headNames = headNames;
    }
}
