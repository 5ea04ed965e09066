/*
 * Holds a list of per-city post statistics rows as one object.
 */
package com.zennerix.localnews.news.model.dto;

import lombok.Data;

import java.util.List;

@Data
public class CalculateDto {
    private List<CalculatePostDTO> calculates;

}
