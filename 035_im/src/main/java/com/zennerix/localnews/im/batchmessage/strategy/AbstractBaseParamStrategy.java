/*
 * Base class for the per-type message strategies. It supplies a shared validation and two abstract
 * hooks: one turns a request into the platform message object, and the other names the message
 * type the strategy is registered under.
 */
package com.zennerix.localnews.im.batchmessage.strategy;

import com.zennerix.localnews.im.enums.ObjectNameEnum;
import com.zennerix.localnews.im.param.BatchMessageParam;
import com.zennerix.newidea.component.tools.StringUtils;
import com.zennerix.newidea.component.vo.Message;

import io.rong.messages.BaseMessage;

import java.util.List;

import org.springframework.util.CollectionUtils;

/**
 * 消息发送策略抽象类
 **/
public abstract class AbstractBaseParamStrategy {

    /**
     * 参数校验
     */
    public Message checkParam(BatchMessageParam batchMessageParam) {
        String content = batchMessageParam.getContent();
        List<Long> toUserId = batchMessageParam.getToUserId();
        // Passes only when content is not blank and there is at least one recipient id. Spring's
        // CollectionUtils.isEmpty treats a null list as empty.
        boolean flag = StringUtils.isNotBlank(content)
                && !CollectionUtils.isEmpty(toUserId);
        if (!flag) {
            return Message.build(Boolean.FALSE, "参数校验不通过");
        }
        return Message.build(Boolean.TRUE);
    }

    /**
     * 参数填充
     */
    public abstract BaseMessage assemblyParam(BatchMessageParam param);

    /**
     * 支持的消息类型
     */
    public abstract ObjectNameEnum support();
}
