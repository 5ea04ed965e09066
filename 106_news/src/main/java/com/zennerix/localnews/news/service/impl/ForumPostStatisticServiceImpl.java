/*
 * Maintains post statistics in the database and in Redis. It writes and increments the per-post
 * totals row, batch-adds recommend counts, and stores each post's replies and likes as JSON on the
 * post. It also counts new posts and recently audited replies per area, recalculates topic
 * participant numbers, and bumps Redis hash counters for content delivered nationally or by area.
 * The methods share only the injected mappers, services and Redis adapter.
 */
package com.zennerix.localnews.news.service.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.component.mybatis.utils.MybatisBatchBuilder;
import com.zennerix.localnews.integration.LocationIntegrationService;
import com.zennerix.localnews.news.comment.service.CommentFacadeService;
import com.zennerix.localnews.news.constant.GlobalConstant;
import com.zennerix.localnews.news.constant.RedisConfig;
import com.zennerix.localnews.news.domain.ForumPostLikeMapper;
import com.zennerix.localnews.news.domain.ForumPostMapper;
import com.zennerix.localnews.news.domain.ForumPostTotalMapper;
import com.zennerix.localnews.news.domain.ForumTopicMapper;
import com.zennerix.localnews.news.domain.NewsReplyMapper;
import com.zennerix.localnews.dto.LocationDTO;
import com.zennerix.localnews.news.model.dto.CalculatePostDTO;
import com.zennerix.localnews.news.model.entity.ForumPostTotalEntity;
import com.zennerix.localnews.news.model.entity.NewsReplyAllCountInfo;
import com.zennerix.localnews.news.model.vo.ForumPostStatistic;
import com.zennerix.localnews.news.model.vo.NewsReply;
import com.zennerix.localnews.news.model.vo.PostCount;
import com.zennerix.localnews.news.model.vo.action.ForumPostLike;
import com.zennerix.localnews.news.model.vo.topic.ForumTopicAreaRelationVo;
import com.zennerix.localnews.news.model.vo.topic.TopicVo;
import com.zennerix.localnews.news.service.ForumPostStatisticService;
import com.zennerix.newidea.component.bo.Message;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.tools.DateUtils;
import com.google.common.collect.Lists;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Service;

@Service("serviceForumPostStatisticServiceImpl")
public class ForumPostStatisticServiceImpl extends BaseService implements ForumPostStatisticService {

    private static final Logger log = LogManager.getLogger(ForumPostStatisticServiceImpl.class);

    private ForumTopicMapper forumTopicMapper;

    private ForumPostMapper forumPostMapper;

    private LocationIntegrationService locationIntegrationService;

    private RedisHashMapAdapter redisHashMapAdapter;

    private ForumPostTotalMapper forumPostTotalMapper;

    private CommentFacadeService commentFacadeService;

    private NewsReplyMapper newsReplyMapper;

    private ForumPostLikeMapper forumPostLikeMapper;

    /**
     * 保存或者修改帖子统计信息
     *
     * @param totalEntity
     * @param updated
     */
    @Override
    public Message saveOrModify(ForumPostTotalEntity totalEntity, boolean updated) {
        // On update the row is written only when hasNewValue() reports something to write;
        // otherwise nothing is written and an empty message is returned. On insert a missing
        // create time is set to now.
        if (updated) {
            if (totalEntity.hasNewValue()) {
                return Message.build(forumPostTotalMapper.updateById(totalEntity));
            }
            return Message.build();
        }
        if (totalEntity.getCreateTime() == null) {
            totalEntity.setCreateTime(new Date());
        }
        return Message.build(forumPostTotalMapper.insert(totalEntity));
    }


    /**
     * 增加统计数量
     *
     * @param entity
     */
    @Override
    public Message addCount(ForumPostTotalEntity entity) {
        // doConsumeRecommendedCount below sends entities through this same mapper method with
        // recommendCount set to 1 and the post id filled in.
        return Message.build(forumPostTotalMapper.addCount(entity));
    }

    @Override
    public void doConsumeRecommendedCount(List<Long> ids, Long userId) {
        // Each built entity holds the post id and recommendCount = 1; userId is not used.
        List<ForumPostTotalEntity> forumPostStatisticList = ids.stream()
                .map(id -> ForumPostTotalEntity.builder()
                        .postId(id)
                        .recommendCount(1)
                        .build())
                .collect(Collectors.toList());
        // The batch builder runs ForumPostTotalMapper.addCount once per entity. For example, ids
        // [7, 9, 7] add one recommendation to post 9 and two to post 7, because duplicate ids are
        // not merged.
        MybatisBatchBuilder.create(ForumPostTotalMapper.class, forumPostStatisticList
        ).run(ForumPostTotalMapper::addCount);
    }


    @Override
    public void doSyncPostStaticInfo() {
        List<ForumPostStatistic> paramList = Lists.newArrayList();
        // Only the post ids returned by selectNotExitReplyAndLikeInfo are visited. For each one,
        // replies and likes are read in add-time order and serialized with fastjson.
        forumPostMapper.selectNotExitReplyAndLikeInfo().forEach(postId -> {
            ForumPostStatistic forumPostStatistic = new ForumPostStatistic();
            forumPostStatistic.setId(postId);
            List<NewsReply> replyList = newsReplyMapper.selectPostReplyByNewsIdOrderByAddTime(postId);
            if (CollectionUtils.isNotEmpty(replyList)) {
                forumPostStatistic.setReplyInfo(JSON.toJSONString(replyList));
            }
            List<ForumPostLike> forumPostLikes = forumPostLikeMapper.selectByPostIdAndOrderByAddtime(postId);
            if (CollectionUtils.isNotEmpty(forumPostLikes)) {
                forumPostStatistic.setLikeInfo(JSON.toJSONString(forumPostLikes));
            }
            // A post with neither replies nor likes is left out of the batch, so no update is
            // issued for it.
            if (StringUtils.isNotBlank(forumPostStatistic.getLikeInfo()) || StringUtils.isNotBlank(forumPostStatistic.getReplyInfo())) {
                paramList.add(forumPostStatistic);
            }
        });
        // A post that has only replies or only likes reaches the update with the other JSON field
        // still null.
        MybatisBatchBuilder.create(ForumPostMapper.class, paramList).run(
                ((mapper, statistic) -> mapper.updateStatisticByPrimaryKeySelective(statistic))
        );
    }

    /**
     * 各地区资讯发布数量计算
     *
     * @return
     */
    @Override
    public List<CalculatePostDTO> calculatePostCount() {
        List<CalculatePostDTO> result = Lists.newArrayList();
        List<PostCount> newPostCount = forumPostMapper.selectNewPostCount();
        //全国投放的帖子不计入地区统计
        newPostCount.forEach(e -> {
            // Rows with the global area code are skipped. Each row with a blank code becomes an
            // entry named 其他地区 with an empty code, and any other row takes its name from the
            // location service when a location is found.
            if (Objects.equals(e.getAreaCode(), GlobalConstant.GLOBAL_AREA)) {
                return;
            }
            CalculatePostDTO calculatePostDTO = new CalculatePostDTO();
            if (StringUtils.isNotBlank(e.getAreaCode())) {
                LocationDTO location = locationIntegrationService.getLocationByGeocode(e.getAreaCode());
                if (Objects.nonNull(location)) {
                    calculatePostDTO.setAreaName(location.getName());
                }
                calculatePostDTO.setAreaCode(e.getAreaCode());
            } else {
                calculatePostDTO.setAreaName("其他地区");
                calculatePostDTO.setAreaCode("");
            }
            calculatePostDTO.setNewPostCount(e.getNum());
            result.add(calculatePostDTO);
        });
        Date now = new Date();
        // The audited reply window is the last five minutes. For example, a call at 10:05 counts
        // replies from 10:00 to 10:05.
        Date startTime = DateUtils.addField(now, Calendar.MINUTE, -5);
        List<NewsReplyAllCountInfo> newsReplyAllCountInfos = commentFacadeService.getAuditReplyCount(startTime, now);

        // Grouping keys are never null, because blank codes were replaced by an empty string
        // above. Each reply count goes to the first entry of its area. An area that has replies
        // but no new posts gets a new entry whose newPostCount is never set.
        Map<String, List<CalculatePostDTO>> areaInfos = result.stream().collect(Collectors.groupingBy(CalculatePostDTO::getAreaCode));
        newsReplyAllCountInfos.forEach(replyInfo -> {
            List<CalculatePostDTO> calculatePosts = areaInfos.get(replyInfo.getAreaCode());
            CalculatePostDTO postDTO;
            if(CollectionUtils.isEmpty(calculatePosts)){
                postDTO = new CalculatePostDTO();
                postDTO.setAreaCode(replyInfo.getAreaCode());
                LocationDTO locationByGeocode = locationIntegrationService.getLocationByGeocode(replyInfo.getAreaCode());
                if(Objects.nonNull(locationByGeocode)){
                    postDTO.setAreaName(locationByGeocode.getName());
                }
                result.add(postDTO);
            }else{
                postDTO = calculatePosts.get(0);
            }
            postDTO.setAuditReplyCount(replyInfo.getCount().intValue());
        });
        return result;
    }

    /**
     * 计算参与人数
     */
    @Override
    public void calcParticipantsNum() {
        // The global pass runs first and writes each topic row. The area pass then writes each
        // area relation row.
        calcAllParticipantsNum();
        calcAreaParticipantsNum();
    }

    /**
     * 全局话题的参与人数
     */
    private void calcAllParticipantsNum() {
        // Called with two null filters. Each returned topic gets its count from getParticipantsNum
        // with a null area code and is updated one at a time.
        List<TopicVo> topicVoList = forumTopicMapper.getTopicList(null, null);
        if (CollectionUtils.isNotEmpty(topicVoList)) {
            for (TopicVo topicVo : topicVoList) {
                Integer participantsNum = getParticipantsNum(topicVo.getId(), null);
                forumTopicMapper.updateTopic(topicVo.getId(), participantsNum);
            }
        }
    }

    /**
     * 区域话题的参与人数,需要根据区域编码去查询
     */
    private void calcAreaParticipantsNum() {
        List<ForumTopicAreaRelationVo> areaRelationVoList = forumTopicMapper.getAreaRelationList();
        if (CollectionUtils.isNotEmpty(areaRelationVoList)) {

            // Relations without a type, a relation id or an area code are dropped. Of the rest,
            // only type 2 is counted: the relation id is used as the topic id, and the result is
            // written to the relation row's own id.
            areaRelationVoList.stream().filter(e -> null != e.getType()
                    && null != e.getRelationId() && StringUtils.isNotBlank(e.getAreaCode()))
                    .forEach(e -> {
                        if (2 == e.getType()) {
                            Integer participantsNum = getParticipantsNum(e.getRelationId(), e.getAreaCode());
                            forumTopicMapper.updateAreaParticipantsNum(e.getId(), participantsNum);
                        }
                    });

        }
    }

    private Integer getParticipantsNum(Long topicId, String areaCode) {
        // A null result becomes 0, so the participant number written back is never null.
        Integer participantsNum = forumPostTotalMapper.calcPostNum(topicId, areaCode);
        if (null == participantsNum) {
            participantsNum = 0;
        }
        return participantsNum;
    }

    @Override
    public void addCrumbsTotal(Integer deliveryType, String areaCode, Integer postType) {
        // deliveryType 0 bumps the national hash with postType as the field, and deliveryType 1
        // bumps a per-postType hash once per area code. Null or any other value changes nothing,
        // and so does a null postType.
        if (deliveryType != null && deliveryType == 0) {
            //全国投放
            KeyGenerator crumbsNationalTotal = getNationalAreaTotal();
            if (postType != null) {
                // A missing field is created with 1 and an existing one is incremented by 1. For
                // example, three calls with postType 3 leave field "3" at 3.
                boolean exists = redisHashMapAdapter.exists(crumbsNationalTotal, postType.toString());
                if (exists) {
                    redisHashMapAdapter.increment(crumbsNationalTotal, postType.toString(), 1);
                } else {
                    int initNum = 1;
                    redisHashMapAdapter.put(crumbsNationalTotal, postType.toString(), 1);
                }
            }
        }

        if (deliveryType != null && deliveryType == 1) {
            if (postType != null && org.apache.commons.lang3.StringUtils.isNotBlank(areaCode)) {
                // areaCode is a comma-separated list. For example, "110000,120000" with postType 2
                // adds 1 to fields 110000 and 120000 of the hash for type 2. Items are not
                // trimmed, so a space after a comma becomes part of the field name.
                String[] areaCodes = areaCode.split(",");
                logger.info("新增区域帖子或小纸条，postType:{},区域编码：{}", postType, areaCode);
                for (String areaCodeItem : areaCodes) {
                    //区域投放
                    KeyGenerator crumbsAreaTotal = getCrumbsAreaTotalKey(postType);
                    boolean exists = redisHashMapAdapter.exists(crumbsAreaTotal, areaCodeItem);
                    if (exists) {
                        redisHashMapAdapter.increment(crumbsAreaTotal, areaCodeItem, 1);
                    } else {
                        int initNum = 1;
                        redisHashMapAdapter.put(crumbsAreaTotal, areaCodeItem, 1);
                    }
                }
            }
        }
    }

    private KeyGenerator getNationalAreaTotal() {
        return RedisConfig.NATIONAL_AREA_TOTAL.copy();
    }

    /**
     * Both key helpers start from copy() of a RedisConfig key. This one then appends postType,
     * which gives one area hash per post type.
     */
    private KeyGenerator getCrumbsAreaTotalKey(int postType) {
        return RedisConfig.CRUMBS_AREA_TOTAL.copy().appendKey(postType);
    }

    public ForumPostStatisticServiceImpl(ForumTopicMapper forumTopicMapper, ForumPostMapper forumPostMapper, LocationIntegrationService locationIntegrationService, RedisHashMapAdapter redisHashMapAdapter, ForumPostTotalMapper forumPostTotalMapper, CommentFacadeService commentFacadeService, NewsReplyMapper newsReplyMapper, ForumPostLikeMapper forumPostLikeMapper) {
        this.forumTopicMapper = forumTopicMapper;
        this.forumPostMapper = forumPostMapper;
        this.locationIntegrationService = locationIntegrationService;
        this.redisHashMapAdapter = redisHashMapAdapter;
        this.forumPostTotalMapper = forumPostTotalMapper;
        this.commentFacadeService = commentFacadeService;
        this.newsReplyMapper = newsReplyMapper;
        this.forumPostLikeMapper = forumPostLikeMapper;
    }
}
