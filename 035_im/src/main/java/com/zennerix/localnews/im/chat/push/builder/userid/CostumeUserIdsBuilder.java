/*
 * Resolves the USER_IDS scope by reading the push target as a comma-separated list of user ids.
 */
package com.zennerix.localnews.im.chat.push.builder.userid;

import com.zennerix.localnews.im.chat.push.builder.AbstractUserIdsBuilder;
import com.zennerix.localnews.im.enums.ChatBatchPushScopeEnum;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 自定义发送userId
 **/
@Component
public class CostumeUserIdsBuilder extends AbstractUserIdsBuilder {

    private static final Logger log = LoggerFactory.getLogger(CostumeUserIdsBuilder.class);

    @Override
    protected List<Long> doBuild(String pushTarget) {
        if (log.isDebugEnabled()) {
            log.debug("私聊推送构建userId, pushTarget: {}", pushTarget);
        }
        // Parts that are not all digits are dropped, so "12, 34,abc,56" gives [12, 56] since " 34"
        // has a space; empty parts are dropped and duplicates kept. A null target or a digit run
        // too long for a long throws, and the base build returns null.
        return Arrays.stream(pushTarget.split(","))
                .filter(StringUtils::isNumeric)
                .map(Long::valueOf)
                .collect(Collectors.toList());
    }

    @Override
    public ChatBatchPushScopeEnum scopeType() {
        return ChatBatchPushScopeEnum.USER_IDS;
    }
}
