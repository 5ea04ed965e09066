// Stand-in for the maker's framework class LogMarker: slf4j markers for log routing.
package com.zennerix.newidea.component.log;

import org.slf4j.Marker;
import org.slf4j.MarkerFactory;

public class LogMarker {

    /** Business events. */
    public static final Marker BIZ = MarkerFactory.getMarker("BIZ");
}
