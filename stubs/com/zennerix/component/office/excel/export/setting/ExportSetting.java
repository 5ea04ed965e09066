// Stand-in for the maker's office component (not served by any registry): the sheets of an export.
package com.zennerix.component.office.excel.export.setting;

import java.util.ArrayList;
import java.util.List;

public class ExportSetting {

    private final List<ExcelSheet> sheets = new ArrayList<>();

    public ExcelSheet addSheet() {
        ExcelSheet sheet = new ExcelSheet();
        sheets.add(sheet);
        return sheet;
    }

    public List<ExcelSheet> getSheets() {
        return sheets;
    }
}
