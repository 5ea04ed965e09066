/*
 * Binds one word and its Double weight from the segmentation reply. The weight stays null when the
 * value is absent.
 */
package com.zennerix.localnews.sync.dto;

import lombok.Data;

/**
 * One keyword with its weight as the python segmentation service returns it.
 */
@Data
public class ExtractTagsResponseDto {

    private String word;
    private Double weight;
}
