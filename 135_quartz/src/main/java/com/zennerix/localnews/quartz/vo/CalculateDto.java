/*
 * Wraps a list of per-city post statistics in one Lombok-generated bean.
 */
package com.zennerix.localnews.quartz.vo;

import lombok.Data;

import java.util.List;

@Data
public class CalculateDto {

    private List<CalculatePost> calculates;

}
