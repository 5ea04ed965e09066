/*
 * Pagination parameters for a user search, extending PageParam with a push receiver rule and its
 * free-form rule parameters; Lombok generates accessors, a builder, and equality that includes the
 * parent's fields.
 */
package com.zennerix.localnews.msg.param;

import com.zennerix.localnews.mq.common.constant.PushReceiverRuleEnum;
import com.zennerix.newidea.component.vo.PageParam;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import java.util.Map;

/**
 * The all-args constructor is package-private, so other code builds instances with the builder or
 * setters; the builder covers only the two fields here, so inherited paging fields need setters.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class UserSearchPageParam extends PageParam {


    /**
     * 接收者规则
     */
    private PushReceiverRuleEnum pushReceiverRule;

    /**
     *  规则参数
     */
    private Map<String, Object> ruleParam;

}
