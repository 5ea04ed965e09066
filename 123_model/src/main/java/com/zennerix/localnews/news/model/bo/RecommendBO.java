/*
 * Lombok @Data holder of one post id.
 */
package com.zennerix.localnews.news.model.bo;

import lombok.Data;

/**
 * A post picked by a recommend strategy.
 */
@Data
public class RecommendBO {

    private Long postId;
}
