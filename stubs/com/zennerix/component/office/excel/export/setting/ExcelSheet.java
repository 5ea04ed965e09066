// Stand-in for the maker's office component (not served by any registry): one exported sheet, its
// headers (column title and property name of the data objects) and data.
package com.zennerix.component.office.excel.export.setting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ExcelSheet {

    private String sheetName;

    private boolean freezeHeader;

    private Integer defaultWidth;

    private Collection<?> dataCollection;

    private final List<SheetHeader> headers = new ArrayList<>();

    public void addHeader(SheetHeader header) {
        headers.add(header);
    }
}
