// Stand-in for the maker's framework class UUIDUtils: random ids.
package com.zennerix.newidea.component.tools;

import java.util.UUID;

public class UUIDUtils {

    /** A random UUID without dashes. */
    public static String nextID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
