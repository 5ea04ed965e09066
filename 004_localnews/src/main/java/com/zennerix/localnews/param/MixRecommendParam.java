/*
 * Carries the user, the area, the action type and an Integer platform for one mixed recommend
 * request.
 */
package com.zennerix.localnews.param;

import lombok.Data;

/**
 * Request of the mixed recommend list.
 */
@Data
public class MixRecommendParam {

    private Long userId;

    private String areaCode;

    /** 推荐动作 */
    private String actionType;

    private Integer platform;
}
