package com.zennerix.component.office.excel.parse.setting;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's office component (not served by any registry): the entity class and the
 * columns to read. In header mode columns are matched by the title in the first row, otherwise by
 * the order the headers were added (the first row is still skipped as the title row).
 */
public class ParseSetting {

    private Class<?> entityClasz;

    private boolean headerModel;

    private final List<ParseHeader> heads = new ArrayList<>();

    public ParseSetting setEntityClasz(Class<?> entityClasz) {
        this.entityClasz = entityClasz;
        return this;
    }

    public Class<?> getEntityClasz() {
        return entityClasz;
    }

    public ParseSetting setHeaderModel(boolean headerModel) {
        this.headerModel = headerModel;
        return this;
    }

    public boolean isHeaderModel() {
        return headerModel;
    }

    public ParseSetting addHead(ParseHeader header) {
        heads.add(header);
        return this;
    }

    public List<ParseHeader> getHeads() {
        return heads;
    }
}
