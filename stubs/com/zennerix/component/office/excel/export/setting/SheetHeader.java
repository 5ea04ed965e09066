// Stand-in for the maker's office component (not served by any registry): a column of an exported
// sheet, its title and the property of the data objects it shows.
package com.zennerix.component.office.excel.export.setting;

public class SheetHeader {

    private final String title;

    private final String property;

    public SheetHeader(String title, String property) {
        this.title = title;
        this.property = property;
    }

    public String getTitle() {
        return title;
    }

    public String getProperty() {
        return property;
    }
}
