/*
 * Internal forum post service that returns four things: brief post views, admin post views, a
 * post's author id, and the area codes linked to each post. Brief views go through an in-memory
 * cache, and a miss is rebuilt from ForumPostRebirthService. Admin views start from the same
 * detail object without any cache. Both kinds of view convert a ForumPostDetailBO through
 * ForumPostDetailConverter and differ only in the restore method used.
 */
package com.zennerix.localnews.news.facade;

import com.zennerix.localnews.news.constant.MemoryCacheKey;
import com.zennerix.localnews.news.convert.ForumPostDetailConverter;
import com.zennerix.localnews.news.domain.ForumPostAreaRelationMapper;
import com.zennerix.localnews.news.domain.ForumPostMapper;
import com.zennerix.localnews.news.facade.service.ForumPostInnerService;
import com.zennerix.localnews.news.model.bo.ForumPostDetailBO;
import com.zennerix.localnews.news.model.entity.ForumPostAreaRelationEntity;
import com.zennerix.localnews.news.model.vo.AdminForumPost;
import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.localnews.news.service.ForumPostRebirthService;
import com.zennerix.newidea.component.sync.core.SyncCacheAgent;
import com.zennerix.newidea.component.sync.core.SyncCacheHolderFactory;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class ForumPostInnerServiceImpl implements ForumPostInnerService {

    private static final Logger log = LoggerFactory.getLogger(ForumPostInnerServiceImpl.class);

    private ForumPostRebirthService forumPostRebirthService;
    private ForumPostMapper forumPostMapper;

    private ForumPostAreaRelationMapper forumPostAreaRelationMapper;

    @Override
    public ForumPostVo getBriefInfo(Long postId) {
        // The agent is built on each call with load as its loader, so a cache miss for this post
        // id falls through to load.
        SyncCacheAgent<Long, ForumPostVo> cacheAgent = SyncCacheHolderFactory.build(MemoryCacheKey.POST_BRIEF_CACHE, this::load);
        return cacheAgent.get(postId);
    }

    /**
     * Reads the detail fresh every time; unlike getBriefInfo, no cache sits in front of it.
     */
    public AdminForumPost getAdminForumPost(Long postId) {
        ForumPostDetailBO detailBO = forumPostRebirthService.get(postId);
        return ForumPostDetailConverter.restoreAdmin(detailBO);
    }

    private ForumPostVo load(Long postId) {
        ForumPostDetailBO detailBO = forumPostRebirthService.get(postId);
        return ForumPostDetailConverter.restorePost(detailBO);
    }

    @Override
    public Long getPostUserId(Long postId) {
        return forumPostMapper.getUserIdByPostId(postId);
    }

    public Map<Long, List<String>> queryPostRelation(List<Long> postIdList) {
        List<ForumPostAreaRelationEntity> postRelationList = forumPostAreaRelationMapper.selectByPostIdList(postIdList);
        Map<Long, List<String>> resultMap = Maps.newHashMap();
        // Groups relation rows by post id and appends the area codes in row order. Duplicates are
        // kept, and ids with no rows are absent from the map. For example, rows (7,A), (7,B),
        // (9,A) give {7:[A,B], 9:[A]}.
        for (ForumPostAreaRelationEntity entity : postRelationList) {
            List<String> areaCodeList = resultMap.getOrDefault(entity.getPostId(), new ArrayList<>());
            areaCodeList.add(entity.getAreaCode());
            resultMap.put(entity.getPostId(), areaCodeList);
        }
        return resultMap;
    }


    public ForumPostInnerServiceImpl(ForumPostRebirthService forumPostRebirthService,
                                     ForumPostMapper forumPostMapper,
                                     ForumPostAreaRelationMapper forumPostAreaRelationMapper) {
        this.forumPostRebirthService = forumPostRebirthService;
        this.forumPostMapper = forumPostMapper;
        this.forumPostAreaRelationMapper = forumPostAreaRelationMapper;
    }
}
