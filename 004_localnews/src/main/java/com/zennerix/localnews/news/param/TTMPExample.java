/*
 * Each createCriteria call appends a new criteria to oredCriteria and returns it, so its
 * conditions can be chained.
 */
package com.zennerix.localnews.news.param;

import java.util.ArrayList;
import java.util.List;

/**
 * Query conditions for public accounts: the criteria are joined with OR, the conditions of one
 * criteria with AND.
 */
public class TTMPExample {

    /**
     * Returned by reference through getOredCriteria, so callers see and can change the live list.
     */
    private final List<Criteria> oredCriteria = new ArrayList<>();

    public List<Criteria> getOredCriteria() {
        return oredCriteria;
    }

    public Criteria createCriteria() {
        Criteria criteria = new Criteria();
        oredCriteria.add(criteria);
        return criteria;
    }

    public static class Criteria {
        private String mpName;

        public String getMpName() {
            return mpName;
        }

        /**
         * Calling this again overwrites the previous value, so one criteria holds a single name
         * condition.
         */
        public Criteria andMpNameEqualTo(String value) {
            this.mpName = value;
            return this;
        }
    }
}
