/*
 * Carries a receiver rule with its parameters, plus the page number and size, for a paged user
 * search.
 */
package com.zennerix.localnews.mq.common.param;

import com.zennerix.localnews.mq.common.constant.PushReceiverRuleEnum;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.Map;

/**
 * 用户查询参数
 */
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@NoArgsConstructor
@Data
@Builder
public class UserSearchPageParam {

    /**
     * 规则
     */
    private PushReceiverRuleEnum pushReceiverRule;

    /**
     * 规则参数
     */
    private Map<String, Object> ruleParam;

    @Builder.Default
    private Integer pageNum = 1;

    @Builder.Default
    private Integer pageSize = 10;

}
