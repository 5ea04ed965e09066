package com.zennerix.localnews.param;

import com.zennerix.localnews.enums.WarmRuleEnum;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 用户行为加热参数
 */
@Data
@Builder
@NoArgsConstructor(access = AccessLevel.PRIVATE)
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class UserWarmActionParam {
    /**
     * 加热规则
     */
    private WarmRuleEnum warmRuleEnum;
    /**
     * 加热值
     */
    private Integer warmValue;
    /**
     * 用户id
     */
    private Long userId;

    // 额外信息
    private Object extData;

    // 备注信息
    private String remake;
}
