/*
 * Declares one operation that turns a title, content and an int limit into a list of Keyword.
 */
package com.zennerix.localnews.analysis;

import com.zennerix.localnews.sync.vo.Keyword;

import java.util.List;

public interface TFIDFAnalyzesService {

    List<Keyword> analyze(String title, String content, int limit);
}
