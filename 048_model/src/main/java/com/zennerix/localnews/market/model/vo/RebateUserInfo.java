package com.zennerix.localnews.market.model.vo;

import lombok.Data;

/**
 * 返利用户信息
 */
@Data
public class RebateUserInfo {
    //用户
    private Long rebateUserId;
    //用户达人等级
    private Integer rebateUserTalentLevel;
    //父
    private Long rebateParentUserId;
    //上级
    private Long rebateSuperiorUserId;
}
