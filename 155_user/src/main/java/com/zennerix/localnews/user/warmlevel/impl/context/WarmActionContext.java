/*
 * Holds one warm-value action's request, its callback and its rule detail, shared by the caller,
 * the bound rules and the handler's steps.
 */
package com.zennerix.localnews.user.warmlevel.impl.context;

import com.zennerix.localnews.user.enums.WarmRuleEnum;
import com.zennerix.localnews.user.param.UserWarmActionParam;
import com.zennerix.localnews.user.vo.warmlevel.WarmRuleDetail;
import com.zennerix.localnews.user.warmlevel.impl.callback.WarmActionCallback;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * State of one warm-value action while its handler runs.
 */
@Getter
@Setter
@ToString
public class WarmActionContext {

    private final UserWarmActionParam originParam;

    /**
     * Must be set before AbstractWarmActionHandler.handle runs, which calls the callback without a
     * null check.
     */
    private WarmActionCallback callback;

    /** Rule detail of the action, set by the handler; it gives the warm value to add. */
    private WarmRuleDetail warmRuleDetail;

    public WarmActionContext(UserWarmActionParam originParam) {
        this.originParam = originParam;
    }

    /**
     * The action and the user id are read from the request on each call, not stored separately.
     */
    public WarmRuleEnum getAction() {
        return originParam.getWarmRuleEnum();
    }

    public Long getUserId() {
        return originParam.getUserId();
    }
}
