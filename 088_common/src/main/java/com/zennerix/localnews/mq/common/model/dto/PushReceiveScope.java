/*
 * Serializable description of push receivers, made of a rule and a parameter map. Both static
 * factories use the CONDITION rule and put the ids under the key "userIds". The setters return
 * this so that calls chain.
 */
package com.zennerix.localnews.mq.common.model.dto;

import com.zennerix.localnews.mq.common.constant.PushReceiverRuleEnum;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Who receives a group push: the receiver rule and the rule's parameters (e.g. area codes).
 */
public class PushReceiveScope implements Serializable {

    private static final long serialVersionUID = 1L;

    private PushReceiverRuleEnum pushReceiverRule;

    /**
     * The map's values must be serializable themselves for the whole object to serialize.
     */
    private Map<String, Object> ruleParam;

    /**
     * Push to one user: the CONDITION rule (filter by id list) with the id list holding that user.
     */
    public static PushReceiveScope pushSignle(Long userId) {
        Map<String, Object> ruleParam = new HashMap<>();
        // singletonList is immutable and holds the id even when it is null, so this scope always
        // carries exactly one entry.
        ruleParam.put("userIds", Collections.singletonList(userId));
        return new PushReceiveScope().setPushReceiverRule(PushReceiverRuleEnum.CONDITION).setRuleParam(ruleParam);
    }

    /**
     * Push to a group of users: the CONDITION rule with the id list holding those users.
     */
    public static PushReceiveScope pushGroup(List<?> userIds) {
        Map<String, Object> ruleParam = new HashMap<>();
        // The caller's list is stored by reference, so later changes to it show in this scope.
        ruleParam.put("userIds", userIds);
        return new PushReceiveScope().setPushReceiverRule(PushReceiverRuleEnum.CONDITION).setRuleParam(ruleParam);
    }

    public PushReceiverRuleEnum getPushReceiverRule() {
        return pushReceiverRule;
    }

    public PushReceiveScope setPushReceiverRule(PushReceiverRuleEnum pushReceiverRule) {
        this.pushReceiverRule = pushReceiverRule;
        return this;
    }

    public Map<String, Object> getRuleParam() {
        return ruleParam;
    }

    public PushReceiveScope setRuleParam(Map<String, Object> ruleParam) {
        this.ruleParam = ruleParam;
        return this;
    }
}
