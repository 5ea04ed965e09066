/*
 * Request body carrying the text to analyse and how many top keywords to return.
 */
package com.zennerix.localnews.sync.dto;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class ExtractTagsRequestDto {

    private String content;

    private Integer topN;

}
