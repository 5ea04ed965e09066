/*
 * Asks for one page of users to recommend following within an area.
 */
package com.zennerix.localnews.user.param;

import lombok.Data;

@Data
public class RecommendFollowUsersParam {
    private Long userId;
    private String areaCode;
    private Integer pageNum;
    private Integer pageSize;
}
