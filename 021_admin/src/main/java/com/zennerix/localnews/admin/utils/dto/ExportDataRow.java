/*
 * cellList starts empty. setCellList keeps the given list itself, so the caller's later changes
 * show in the row.
 */
package com.zennerix.localnews.admin.utils.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * 导出数据的一行(按列顺序的单元格值)
 */
public class ExportDataRow {

    private List<String> cellList = new ArrayList<>();

    public List<String> getCellList() {
        return cellList;
    }

    public void setCellList(List<String> cellList) {
        this.cellList = cellList;
    }
}
