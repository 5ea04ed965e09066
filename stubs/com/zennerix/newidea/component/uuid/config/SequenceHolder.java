// Stand-in for the maker's framework class SequenceHolder: static access to the same id sequence as SequenceCreater.
package com.zennerix.newidea.component.uuid.config;

import com.zennerix.newidea.component.uuid.SequenceCreater;

public class SequenceHolder {

    private static final SequenceCreater CREATER = new SequenceCreater();

    public static Long nextLongId() {
        return CREATER.nextLongId();
    }

    public static String nextStringId() {
        return CREATER.nextStringId();
    }
}
