/*
 * Picks a message-building strategy for a batch send from the request's object name, validates the
 * request with it, and on success attaches the built platform message to the result under
 * BASE_PARAM_KEY. At startup, run collects every AbstractBaseParamStrategy bean into the static
 * config map, keyed by the type each bean reports from support(). Lookups through that map
 * therefore depend on run having executed first. Requests whose object name matches no enum value
 * fall back to the text strategy.
 */
package com.zennerix.localnews.im.batchmessage;

import com.alibaba.fastjson.JSONObject;
import com.zennerix.localnews.im.batchmessage.strategy.AbstractBaseParamStrategy;
import com.zennerix.localnews.im.batchmessage.strategy.TextMessageStrategy;
import com.zennerix.localnews.im.enums.ObjectNameEnum;
import com.zennerix.localnews.im.param.BatchMessageParam;
import com.zennerix.newidea.component.tools.SpringContextHolder;
import com.zennerix.newidea.component.vo.Message;
import com.google.common.collect.Maps;

import io.rong.messages.BaseMessage;

import java.util.Collection;
import java.util.Map;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.ApplicationRunner;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * 消息参数上下文
 **/
@Component
public class BatchMessageContext implements ApplicationRunner, ApplicationContextAware {
    private static final Logger log = LoggerFactory.getLogger(BatchMessageContext.class);

    private ApplicationContext applicationContext;

    public static final String BASE_PARAM_KEY = "baseParam";
    /**
     * 消息参数填充映射缓存
     */
    private static final Map<ObjectNameEnum, AbstractBaseParamStrategy> config = Maps.newHashMap();

    /**
     * 获取发送消息的必须参数
     */
    public Message getBaseParam(BatchMessageParam param) {
        ObjectNameEnum sendEnum = ObjectNameEnum.getSendEnum(param.getObjectName());
        AbstractBaseParamStrategy messageStrategy;
        // A null enum means the object name matched no known type. In that case the text strategy
        // bean is fetched directly instead of through config.
        if (Objects.isNull(sendEnum)) {
            // 默认文本消息策略
            messageStrategy = SpringContextHolder.getBean(TextMessageStrategy.class);
        } else {
            messageStrategy = config.get(sendEnum);
        }
        Message message = messageStrategy.checkParam(param);
        // On a failed check the failing Message is returned unchanged and assemblyParam is never
        // called, so no base message is added.
        if (!message.isSuccess()) {
            log.debug("参数校验结果,result=[{}]", JSONObject.toJSONString(message));
            return message;
        }

        BaseMessage baseMessage = messageStrategy.assemblyParam(param);
        // Callers read the built message back under this key. It holds whatever assemblyParam
        // returned.
        message.addParam(BASE_PARAM_KEY, baseMessage);

        return message;
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }

    @Override
    public void run(ApplicationArguments args) throws Exception {
        // 加载消息参数组装策略
        Map<String, AbstractBaseParamStrategy> beansOfType = applicationContext.getBeansOfType(AbstractBaseParamStrategy.class);
        Collection<AbstractBaseParamStrategy> values = beansOfType.values();
        values.forEach(strategy -> {
            config.put(strategy.support(), strategy);
        });
    }
}
