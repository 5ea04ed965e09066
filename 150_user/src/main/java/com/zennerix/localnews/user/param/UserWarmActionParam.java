/*
 * Describes one warmth-adding action for a user: the rule that applies, the amount, free-form
 * extra data and a note. The private no-args constructor leaves the builder as the usual way to
 * create one outside this package.
 */
package com.zennerix.localnews.user.param;

import com.zennerix.localnews.user.enums.WarmRuleEnum;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor(access = AccessLevel.PRIVATE)
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class UserWarmActionParam {

    /**
     * 加暖对应的枚举
     */
    private WarmRuleEnum warmRuleEnum;

    /**
     * 加暖值
     */
    private Integer warmValue;

    /**
     * 用户ID
     */
    private Long userId;

    /**
     * 扩展字段
     */
    private Object extData;

    /**
     * 操作备注
     */
    private String remake;

}
