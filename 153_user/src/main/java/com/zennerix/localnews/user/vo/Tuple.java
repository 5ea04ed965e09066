/*
 * A label and value pair with an optional total.
 */
package com.zennerix.localnews.user.vo;

import lombok.Data;

@Data
public class Tuple {
    private String label;
    private Integer total;
    private String value;

    public Tuple() {
    }

    /**
     * Leaves total null, so code that reads it gets null until a setter fills it.
     */
    public Tuple(String label, String value) {
        this.label = label;
        this.value = value;
    }
}
