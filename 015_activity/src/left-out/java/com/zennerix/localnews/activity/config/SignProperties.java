/*
 * Holds three integer settings bound from the "activity.sign" prefix. Spring fills each field
 * through its setter when the bean is created, and other beans read the values through the
 * getters.
 */
package com.zennerix.localnews.activity.config;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Component
@ConfigurationProperties("activity.sign")
public class SignProperties {
    /**
     * These are boxed Integers, so a property missing from configuration leaves the field null
     * rather than zero, and a caller that unboxes it will throw.
     */
    private Integer rankSize;
    private Integer openDemandSize;
    private Integer openMinRequirement;

    public Integer getRankSize() {
        return rankSize;
    }

    public void setRankSize(Integer rankSize) {
        this.rankSize = rankSize;
    }

    public Integer getOpenDemandSize() {
        return openDemandSize;
    }

    public void setOpenDemandSize(Integer openDemandSize) {
        this.openDemandSize = openDemandSize;
    }

    public Integer getOpenMinRequirement() {
        return openMinRequirement;
    }

    public void setOpenMinRequirement(Integer openMinRequirement) {
        this.openMinRequirement = openMinRequirement;
    }
}
