/*
 * Spring Boot binds keys under activity.help.info into these fields, and Lombok generates the
 * accessors. Unset keys leave the wrapper-typed fields null.
 */
package com.zennerix.localnews.activity.common.config;

import java.math.BigDecimal;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Component
@Data
@ConfigurationProperties(value = "activity.help.info")
public class HelpInfoProperties {


    private Integer state;


    private String activeArea;


    private BigDecimal helpRate;


    private Integer helpPoint;

    private Integer helpTotalLimit;


    /**
     * Kept as raw text; no parsing or format check happens here.
     */
    private String startTime;


    private String endTime;

    private Long forumId;


    private String defaultTeamImg;

    private String postDetail;
}
