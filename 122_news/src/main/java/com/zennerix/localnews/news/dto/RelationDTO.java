/*
 * Lombok @Data pair of two Long ids, used as a generic relation row.
 */
package com.zennerix.localnews.news.dto;

import lombok.Data;

/**
 * A relation pair: aid (e.g. post id) to bid (e.g. topic or forum id).
 */
@Data
public class RelationDTO {

    private Long aid;

    private Long bid;
}
