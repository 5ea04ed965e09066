/*
 * Records a post share for a user whose cached state equals the normal user code, and adds one to
 * that post's real share count. Any other user gets the same empty result without a write.
 */
package com.zennerix.localnews.news.action.impl;

import com.zennerix.egg.common.enums.UserTypeEnum;
import com.zennerix.localnews.integration.UserIntegrationService;
import com.zennerix.localnews.news.action.PostShareService;
import com.zennerix.localnews.news.domain.ForumPostShareMapper;
import com.zennerix.localnews.news.dto.NewsCompleTaskDTO;
import com.zennerix.localnews.news.model.entity.ForumPostTotalEntity;
import com.zennerix.localnews.news.model.param.action.SharePostParam;
import com.zennerix.localnews.news.model.vo.ForumPostShare;
import com.zennerix.localnews.news.service.ForumPostStatisticService;
import com.zennerix.localnews.news.vo.UserBean;
import com.zennerix.newidea.component.uuid.SequenceCreater;

import java.util.Date;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 帖子转发服务实现
 */
@Service
public class PostShareServiceImpl implements PostShareService {

    private static final Logger log = LoggerFactory.getLogger(PostShareServiceImpl.class);

    private UserIntegrationService userIntegrationService;

    private SequenceCreater sequenceCreater;

    private ForumPostShareMapper forumPostShareMapper;

    private ForumPostStatisticService forumPostStatisticService;

    /**
     * The share row stores the current time, a new sequence id, postId, userId and the share type
     * from the request.
     */
    @Override
    public NewsCompleTaskDTO doShareForumPost(SharePostParam param) {
        UserBean user = userIntegrationService.selectUserFromCache(param.getUserId());
        // A user missing from the cache, or in any state other than NORMAL, skips both the insert
        // and the statistics update.
        if (Objects.nonNull(user) && user.getState() == UserTypeEnum.NORMAL.getCode()) {
            ForumPostShare forumPostShare = new ForumPostShare();

            forumPostShare.setAddTime(new Date());
            forumPostShare.setId(sequenceCreater.nextLongId());
            forumPostShare.setPostId(param.getPostId());
            forumPostShare.setUserId(param.getUserId());
            forumPostShare.setType(param.getType());
            forumPostShareMapper.insertSelective(forumPostShare);

            // Sets only postId and realShareCount 1, so addCount receives one more real share for
            // this post.
            ForumPostTotalEntity totalEntity = new ForumPostTotalEntity();
            totalEntity.setRealShareCount(1);
            totalEntity.setPostId(param.getPostId());
            forumPostStatisticService.addCount(totalEntity);
            // Both paths return an empty NewsCompleTaskDTO, so the caller cannot tell from the
            // result whether the share was recorded.
            return new NewsCompleTaskDTO();
        }

        return new NewsCompleTaskDTO();
    }

    public PostShareServiceImpl(UserIntegrationService userIntegrationService, SequenceCreater sequenceCreater, ForumPostShareMapper forumPostShareMapper,
                                ForumPostStatisticService forumPostStatisticService) {
        this.userIntegrationService = userIntegrationService;
        this.sequenceCreater = sequenceCreater;
        this.forumPostShareMapper = forumPostShareMapper;
        this.forumPostStatisticService = forumPostStatisticService;
    }

}
