package com.zennerix.localnews.dto;

import lombok.Data;

/**
 * One entry of the mixed recommend list (news or post id and its origin).
 */
@Data
public class MixRecommendDTO {

    /** 内容id */
    private Long id;

    /** 内容来源 */
    private String origin;
}
