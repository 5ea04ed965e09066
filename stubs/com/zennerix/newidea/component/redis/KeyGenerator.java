// Stand-in for the maker's framework interface KeyGenerator: builds a Redis key from segments.
package com.zennerix.newidea.component.redis;

public interface KeyGenerator {

    /** The full key text. */
    String gen();

    /** An independent copy that can be extended without touching this one. */
    KeyGenerator copy();

    /** Adds one more key segment (in place) and returns this. */
    KeyGenerator appendKey(Object key);

    /** Replaces the key segments by this one (in place) and returns this. */
    KeyGenerator setKey(Object key);
}
