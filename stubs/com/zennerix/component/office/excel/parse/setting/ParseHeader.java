package com.zennerix.component.office.excel.parse.setting;

import com.zennerix.component.office.excel.format.config.CellTypeEnum;

/**
 * Stand-in for the maker's office component (not served by any registry): a column title and the
 * entity field it fills.
 */
public class ParseHeader {

    private final String title;

    private final String field;

    private final CellTypeEnum type;

    public ParseHeader(String title, String field) {
        this(title, field, CellTypeEnum.STRING);
    }

    public ParseHeader(String title, String field, CellTypeEnum type) {
        this.title = title;
        this.field = field;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getField() {
        return field;
    }

    public CellTypeEnum getType() {
        return type;
    }
}
