// Stand-in for the maker's framework class MapstructTypeHandler: value conversions used by MapStruct mappers.
package com.zennerix.newidea.component.converter;

public class MapstructTypeHandler {

    /** true -> 1, false -> 0, null stays null. */
    public Integer booleanToInt(Boolean value) {
        return value == null ? null : (value ? 1 : 0);
    }

    /** 1 (any non-zero) -> true, 0 -> false, null stays null. */
    public Boolean intToBoolean(Integer value) {
        return value == null ? null : value != 0;
    }
}
