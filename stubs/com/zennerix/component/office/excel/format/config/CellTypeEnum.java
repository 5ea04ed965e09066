package com.zennerix.component.office.excel.format.config;

/**
 * Stand-in for the maker's office component (not served by any registry): how a cell's value is read.
 */
public enum CellTypeEnum {
    STRING, NUMBER, DATE
}
