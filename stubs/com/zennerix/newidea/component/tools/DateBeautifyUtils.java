// Stand-in for the maker's framework class DateBeautifyUtils: human readable age of a time.
package com.zennerix.newidea.component.tools;

import java.util.Date;

public class DateBeautifyUtils {

    public static String timeConvertString(Date date) {
        return DateUtils.timeConvertString(date);
    }
}
