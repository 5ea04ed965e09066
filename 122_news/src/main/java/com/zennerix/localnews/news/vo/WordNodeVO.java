/*
 * Node of a character trie whose children are keyed by int character codes. A word is stored by
 * calling addIfNoExist once per character, passing last only for the final one.
 */
package com.zennerix.localnews.news.vo;

import java.util.HashMap;
import java.util.Map;

/**
 * One character of the prohibited-word search tree; last marks that a word ends here.
 */
public class WordNodeVO {

    private final int value;
    private boolean last;
    /**
     * Created lazily on the first add, so leaf nodes hold no map; querySub treats a null map as
     * having no child.
     */
    private Map<Integer, WordNodeVO> subNodes;

    public WordNodeVO(int value, boolean last) {
        this.value = value;
        this.last = last;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public WordNodeVO querySub(int value) {
        return subNodes == null ? null : subNodes.get(value);
    }

    /**
     * Returns the child for the character, adding it if missing; a word ending here marks it last.
     */
    public WordNodeVO addIfNoExist(int value, boolean last) {
        if (subNodes == null) {
            subNodes = new HashMap<>();
        }
        WordNodeVO sub = subNodes.get(value);
        if (sub == null) {
            sub = new WordNodeVO(value, last);
            subNodes.put(value, sub);
        } else if (last) {
            sub.last = true;
        }
        return sub;
    }
}
