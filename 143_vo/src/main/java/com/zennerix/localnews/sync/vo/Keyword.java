/*
 * A keyword with a tf-idf weight whose natural order sorts the highest weight first, treating a
 * null weight as 0.
 */
package com.zennerix.localnews.sync.vo;

import lombok.Data;

/**
 * A keyword with its tf-idf weight; natural order is by weight, highest first.
 */
@Data
public class Keyword implements Comparable<Keyword> {

    private String name;

    private Double tfidfvalue;

    public Keyword() {
    }

    public Keyword(String name, Double tfidfvalue) {
        this.name = name;
        this.tfidfvalue = tfidfvalue;
    }

    @Override
    public int compareTo(Keyword o) {
        double a = tfidfvalue == null ? 0D : tfidfvalue;
        double b = o.tfidfvalue == null ? 0D : o.tfidfvalue;
        // The arguments are swapped to get descending order. For example, with this weight 0.8 and
        // the other 0.3, Double.compare(0.3, 0.8) returns -1, so 0.8 sorts before 0.3.
        return Double.compare(b, a);
    }
}
