/*
 * A recommended user, carried by id alone.
 */
package com.zennerix.localnews.user.vo;

import lombok.Data;

@Data
public class RecommendUserFacadeVo {
    private Long userId;
}
