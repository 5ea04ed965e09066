/*
 * Base for resolvers that turn a push target string into recipient user ids, each subclass
 * reporting the push scope it serves through scopeType.
 */
package com.zennerix.localnews.im.chat.push.builder;

import com.zennerix.localnews.im.enums.ChatBatchPushScopeEnum;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 私聊推送用户id获取逻辑
 * 构造userId
 */
public abstract class AbstractUserIdsBuilder {

    private static final Logger log = LoggerFactory.getLogger(AbstractUserIdsBuilder.class);

    /**
     * An exception from doBuild is logged and turned into null, so null means failure while an
     * empty list is a normal result.
     */
    public List<Long> build(String pushTarget) {
        try {
            return doBuild(pushTarget);
        } catch (Exception e) {
            log.error("处理用户id的build失败, pushTarget: {}", pushTarget, e);
            return null;
        }
    }
    /**
     * pageNo and size are ignored, and doBuild is called directly, so exceptions here propagate
     * rather than becoming null.
     */
    public List<Long> build(String pushTarget,Long pageNo,Long size) {
        return doBuild(pushTarget);
    }
    /**
     * 根据推送目标构建用户id列表
     * @param pushTarget 推送目标
     * @return 用户id列表
     */
    protected abstract List<Long> doBuild(String pushTarget);

    /**
     * 推送目标类型
     * @return 推送目标类型
     */
    public abstract ChatBatchPushScopeEnum scopeType();

}
