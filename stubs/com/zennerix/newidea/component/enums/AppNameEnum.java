// Stand-in for the maker's framework enum AppNameEnum: names of the maker's apps.
package com.zennerix.newidea.component.enums;

public enum AppNameEnum {
    LOCAL_NEWS
}
