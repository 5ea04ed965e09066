/*
 * Picks an InviteTypeProcessor by invite type name from a map built once out of every processor
 * bean Spring injects, falling back to a separate default processor.
 */
package com.zennerix.localnews.merchant.service.invite;

import com.zennerix.localnews.merchant.service.invite.processor.DefaultInviteTypeProcessor;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @Description: 邀请注册的类型管理
 */
@Component
public class InviteTypeProcessorManager {
    /**
     * 处理器集合
     */
    private Map<String, InviteTypeProcessor> processorMap = Maps.newHashMap();
    /**
     * Returned by obtain for any name no processor claims, including null, since HashMap lookups
     * accept a null key.
     */
    private DefaultInviteTypeProcessor defaultProcessor;

    @Autowired
    public InviteTypeProcessorManager(List<InviteTypeProcessor> processors,
                                      DefaultInviteTypeProcessor defaultProcessor) {
        if (null != processors) {
            processors.forEach(processor -> {
                    // Keyed by the enum's getName(); if two processors report the same type, the
                    // later one in the list replaces the earlier.
                    InviteTypeProcessor processor1=processorMap.put(processor.support().getName(), processor);
            });
        }
        this.defaultProcessor = defaultProcessor;
    }

    /**
     * 获取处理器
     *
     * @param inviteType
     * @return
     */
    public InviteTypeProcessor obtain(String inviteType) {
        //提供默认处理器
        return processorMap.getOrDefault(inviteType, defaultProcessor);
    }
}
