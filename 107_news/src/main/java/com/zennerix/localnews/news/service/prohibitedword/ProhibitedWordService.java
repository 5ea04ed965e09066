/*
 * Declares one check that tells whether a source string contains a prohibited word.
 */
package com.zennerix.localnews.news.service.prohibitedword;

public interface ProhibitedWordService {

    boolean contains(String source);
}
