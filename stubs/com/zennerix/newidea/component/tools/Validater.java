// Stand-in for the maker's framework class Validater: input format checks.
package com.zennerix.newidea.component.tools;

import java.util.regex.Pattern;

public class Validater {

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /** Mainland mobile number: 11 digits starting with 13..19. */
    public static boolean checkPhone(String phone) {
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }
}
