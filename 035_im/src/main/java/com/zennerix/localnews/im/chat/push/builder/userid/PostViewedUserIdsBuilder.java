/*
 * Resolves the ACTION_VIEW_POST scope, where the push target is a post id and the recipients are
 * the users ForumpostIntegration reports as having viewed that post.
 */
package com.zennerix.localnews.im.chat.push.builder.userid;

import com.zennerix.localnews.im.chat.push.builder.AbstractUserIdsBuilder;
import com.zennerix.localnews.im.enums.ChatBatchPushScopeEnum;
import com.zennerix.localnews.im.integration.ForumpostIntegration;
import com.zennerix.newidea.component.tools.StringUtils;

import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 浏览过帖子的用户userId
 **/
@Component
public class PostViewedUserIdsBuilder extends AbstractUserIdsBuilder {

    private static final Logger log = LoggerFactory.getLogger(PostViewedUserIdsBuilder.class);

    private final ForumpostIntegration forumpostIntegration;
    @Override
    protected List<Long> doBuild(String pushTarget) {
        if (log.isDebugEnabled()) {
            log.debug("私聊构建用户id, 类型为浏览过帖子: {}",pushTarget);
        }
        // A target that fails the numeric check yields an empty list, so nobody is messaged,
        // whereas an exception gives null from the base build.
        if (!StringUtils.isNumeric(pushTarget)) {
            log.warn("私聊构建用户id，类型为浏览过帖子 但帖子id: {}格式不正确", pushTarget);
            return Collections.emptyList();
        }
        // Whatever list the integration returns is handed back unchanged, null included.
        return forumpostIntegration.getViewedPostUserIds(Long.parseLong(pushTarget));
    }

    @Override
    public ChatBatchPushScopeEnum scopeType() {
        return ChatBatchPushScopeEnum.ACTION_VIEW_POST;
    }

    public PostViewedUserIdsBuilder(ForumpostIntegration forumpostIntegration) {
        this.forumpostIntegration = forumpostIntegration;
    }
}
