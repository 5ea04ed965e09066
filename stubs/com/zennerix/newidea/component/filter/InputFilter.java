// Stand-in for the maker's framework class InputFilter: makes user text safe to place in HTML (tags and scripts neutralised).
package com.zennerix.newidea.component.filter;

import org.springframework.web.util.HtmlUtils;

public class InputFilter {

    private final String text;

    private InputFilter(String text) {
        this.text = text;
    }

    public static InputFilter builder(String text) {
        return new InputFilter(text);
    }

    /** The text with HTML special characters escaped. */
    public String filte() {
        return text == null ? null : HtmlUtils.htmlEscape(text, "UTF-8");
    }
}
