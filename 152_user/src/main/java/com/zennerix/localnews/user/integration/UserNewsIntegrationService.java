/*
 * Passes user changes, new-user initialisation and like-count lookups to the news facade client,
 * logging the sync and init calls at debug level. The three image and note batch lookups make no
 * remote call and answer with an empty map, so callers get no entries for any user id.
 */
package com.zennerix.localnews.user.integration;

import com.zennerix.localnews.user.dto.ImgDTO;
import com.zennerix.localnews.user.dto.NoteDTO;
import com.zennerix.localnews.user.facade.NewsFacadeService;
import com.zennerix.localnews.user.param.UserSyncParam;
import com.zennerix.localnews.user.vo.UserLikeVo;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * A user's posts, images, notes and likes kept by the news service. A new user's channels and tags,
 * a changed user and likes are handed to the news service; the image and note lookups find nothing.
 */
@Service("userUserNewsIntegrationService")
public class UserNewsIntegrationService {

    private static final Logger log = LoggerFactory.getLogger(UserNewsIntegrationService.class);

    @Resource
    private NewsFacadeService newsFacadeService;

    public void syncUser(UserSyncParam user) {
        log.debug("用户信息变更，通知新闻服务：{}", user);
        // The whole param is written to the debug log through its toString before it is sent.
        newsFacadeService.syncUser(user);
    }

    public Map<Long, List<ImgDTO>> batchGetAllUserImg(List<Long> userIds, Long currentUserId) {
        // Collections.emptyMap cannot be modified, so a caller that puts into the result gets
        // UnsupportedOperationException.
        return Collections.emptyMap();
    }

    public Map<Long, NoteDTO> batchGetUserNote(List<Long> userIds, Long currentUserId) {
        return Collections.emptyMap();
    }

    public Map<Long, List<ImgDTO>> batchGetUserImg(List<Long> userIds) {
        return Collections.emptyMap();
    }

    /**
     * defaultUserId: the silent (visitor) user whose tags, recommendations and channels the new user takes; without
     * one the news service gives the default channels and tags.
     */
    public void initUserNewsImage(Long userId, Long defaultUserId) {
        log.debug("新用户[{}]，通知新闻服务初始化用户画像", userId);
        newsFacadeService.initUser(userId, defaultUserId);
    }

    public List<UserLikeVo> getLikeNumByUserIds(List<Long> userIds) {
        // The response body is returned without a null check.
        return newsFacadeService.getLikeNumByUserIds(userIds).getBody();
    }
}
