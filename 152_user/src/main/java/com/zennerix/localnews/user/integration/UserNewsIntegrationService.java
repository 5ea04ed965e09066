package com.zennerix.localnews.user.integration;

import com.zennerix.localnews.user.dto.ImgDTO;
import com.zennerix.localnews.user.dto.NoteDTO;
import com.zennerix.localnews.user.facade.NewsFacadeService;
import com.zennerix.localnews.user.param.UserSyncParam;
import com.zennerix.localnews.user.vo.UserLikeVo;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * A user's posts, images, notes and likes kept by the news service. The likes are asked of its
 * facade (facade/news); the other lookups find nothing and updates are only logged.
 */
@Service("userUserNewsIntegrationService")
public class UserNewsIntegrationService {

    private static final Logger log = LoggerFactory.getLogger(UserNewsIntegrationService.class);

    @Autowired
    private NewsFacadeService newsFacadeService;

    public void syncUser(UserSyncParam user) {
        log.debug("用户信息变更，通知新闻服务：{}", user);
    }

    public Map<Long, List<ImgDTO>> batchGetAllUserImg(List<Long> userIds, Long currentUserId) {
        return Collections.emptyMap();
    }

    public Map<Long, NoteDTO> batchGetUserNote(List<Long> userIds, Long currentUserId) {
        return Collections.emptyMap();
    }

    public Map<Long, List<ImgDTO>> batchGetUserImg(List<Long> userIds) {
        return Collections.emptyMap();
    }

    public void initUserNewsImage(Long userId, String headImg) {
        log.debug("新用户[{}]，通知新闻服务初始化用户图片", userId);
    }

    public List<UserLikeVo> getLikeNumByUserIds(List<Long> userIds) {
        return newsFacadeService.getLikeNumByUserIds(userIds).getBody();
    }
}
