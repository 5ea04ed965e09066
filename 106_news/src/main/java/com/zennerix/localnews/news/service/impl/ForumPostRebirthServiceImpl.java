/*
 * Reads and writes a post together with its content, area relations, statistics and pin record
 * through several mappers and two services. Reading joins the post detail with its area list.
 * Saving writes the post and its content, replaces the area rows, passes the totals to the
 * statistic service and then passes the pin data to the topping service. The statistic service is
 * looked up from the Spring context on each save instead of being injected.
 */
package com.zennerix.localnews.news.service.impl;

import com.zennerix.localnews.news.constant.GlobalConstant;
import com.zennerix.localnews.news.domain.ForumPostAreaRelationMapper;
import com.zennerix.localnews.news.domain.ForumPostContentMapper;
import com.zennerix.localnews.news.domain.ForumPostDetailMapper;
import com.zennerix.localnews.news.domain.ForumPostMapper;
import com.zennerix.localnews.news.model.bo.ForumPostDetailBO;
import com.zennerix.localnews.news.model.entity.ForumPostAreaRelationEntity;
import com.zennerix.localnews.news.model.entity.ForumPostEntity;
import com.zennerix.localnews.news.service.ForumPostRebirthService;
import com.zennerix.localnews.news.service.ForumPostStatisticService;
import com.zennerix.localnews.news.service.ToppingPostService;
import com.zennerix.newidea.component.bo.Message;
import com.zennerix.newidea.component.tools.SpringContextHolder;

import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 帖子重生实现
 */
@Service
public class ForumPostRebirthServiceImpl implements ForumPostRebirthService {

    private static final Logger log = LoggerFactory.getLogger(ForumPostRebirthServiceImpl.class);

    private ForumPostDetailMapper forumPostDetailMapper;

    private ForumPostContentMapper forumPostContentMapper;

    private ForumPostMapper forumPostMapper;

    private ForumPostAreaRelationMapper forumPostAreaRelationMapper;

    private ToppingPostService toppingPostService;

    @Override
    public ForumPostDetailBO get(Long postId) {
        // Area relations are loaded only when the detail row exists, so an unknown id gives null,
        // not a detail with an empty area list.
        ForumPostDetailBO detailBO = forumPostDetailMapper.get(postId);
        if (detailBO != null) {
            List<ForumPostAreaRelationEntity> relationEntityList = forumPostAreaRelationMapper.selectByPostId(postId);
            detailBO.setAreaRelationList(relationEntityList);
        }
        return detailBO;
    }

    @Override
    public ForumPostEntity getPostInfo(Long postId) {
        return forumPostMapper.selectById(postId);
    }

    @Override
    public Message save(ForumPostDetailBO detail, boolean updated) {
        // The id is read before any insert, so for a new post it is whatever the post info holds
        // at this point, and the area rows and the pin record use that value.
        Long postId = detail.getPostInfo().getId();
        Message message = Message.build();

        if (updated) {
            forumPostMapper.updateById(detail.getPostInfo());
            forumPostContentMapper.updateById(detail.getContent());
            // On update the old area rows are deleted first, so the list inserted below replaces
            // them instead of adding to them.
            forumPostAreaRelationMapper.deleteByPostId(postId);
        } else {
            forumPostMapper.insert(detail.getPostInfo());
            forumPostContentMapper.insert(detail.getContent());
        }

        // A null or empty list becomes one row with area code "0", which the log message treats as
        // nationwide delivery.
        if (CollectionUtils.isEmpty(detail.getAreaRelationList())) {
            log.info("帖子[{}]未提供投放地区信息，进行全国投放", postId);
            detail.setAreaRelationList(Collections.singletonList(ForumPostAreaRelationEntity.builder()
                    .postId(postId)
                    .areaCode("0")
                    .build()));
        }

        for (ForumPostAreaRelationEntity entity : detail.getAreaRelationList()) {
            forumPostAreaRelationMapper.insert(entity);
        }

        // The same updated flag is passed on, so the statistic service inserts a totals row on
        // create and updates one on edit.
        getForumPostStatisticService().saveOrModify(detail.getTotalInfo(), updated);

        // getTopping() is dereferenced here, so a detail passed to save must carry a pin object,
        // even on update.
        detail.getTopping().setPostId(postId);
        toppingPostService.saveToppingPost(detail);
        // This is the message built at the start, and none of the mapper results above are folded
        // into it.
        return message;
    }

    /**
     * 重置帖子投地区放信息
     *
     */
    @Override
    public Message resetPostAreaCode(Long postId, String areaCode) {
        // A null code falls back to GlobalConstant.GLOBAL_AREA. Because all earlier rows are
        // deleted before the insert, the post is left with this single area row, and the insert
        // result becomes the returned message.
        if (null == areaCode) {
            areaCode = GlobalConstant.GLOBAL_AREA;
        }
        //删除历史的地区投放信息
        forumPostAreaRelationMapper.deleteByPostId(postId);
        ForumPostAreaRelationEntity relationEntity = new ForumPostAreaRelationEntity();
        relationEntity.setPostId(postId);
        relationEntity.setAreaCode(areaCode);
        return Message.build(forumPostAreaRelationMapper.insert(relationEntity));
    }

    private ForumPostStatisticService getForumPostStatisticService() {
        return SpringContextHolder.getBean(ForumPostStatisticService.class);
    }

    public ForumPostRebirthServiceImpl(ForumPostDetailMapper forumPostDetailMapper,
                                       ForumPostContentMapper forumPostContentMapper,
                                       ForumPostMapper forumPostMapper,
                                       ForumPostAreaRelationMapper forumPostAreaRelationMapper,
                                       ToppingPostService toppingPostService) {
        this.forumPostDetailMapper = forumPostDetailMapper;
        this.forumPostContentMapper = forumPostContentMapper;
        this.forumPostMapper = forumPostMapper;
        this.forumPostAreaRelationMapper = forumPostAreaRelationMapper;
        this.toppingPostService = toppingPostService;
    }
}
