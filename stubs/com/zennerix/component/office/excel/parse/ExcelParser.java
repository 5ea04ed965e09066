package com.zennerix.component.office.excel.parse;

import com.zennerix.component.office.excel.parse.setting.ParseSetting;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Stand-in for the maker's office component (not served by any registry): reads the first sheet of
 * an Excel file into one entity per row.
 */
public interface ExcelParser<T> {

    List<T> parse(InputStream inputStream, ParseSetting setting) throws IOException;
}
