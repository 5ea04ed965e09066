/*
 * Lombok holder with builder and constructors. appendResult grows the result text one line at a
 * time.
 */
package com.zennerix.localnews.user.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Outcome of an operator action: success flag, a title and the collected result text.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ResultDTO {

    private Boolean success;

    private String title;

    private String result;

    /**
     * Adds one line to the result text and marks the action as failed.
     */
    public void appendResult(String line) {
        this.success = false;
        // The first line is stored as is and later ones are joined with a newline, so appending
        // "a" then "b" gives "a", newline, "b". success stays false until set again.
        this.result = result == null ? line : result + "\n" + line;
    }
}
