/*
 * Single-method callback that takes a task ID string, so a lambda can implement it.
 */
package com.zennerix.localnews.news.util;

@FunctionalInterface
public interface TranscodeCallback {

    void apply(String taskId);
}
