/*
 * Batch jobs and helpers for forum post statistics, all writing through MyBatis mappers or a Redis
 * hash adapter. Recommend counts and cached like/reply JSON are written back to posts in MyBatis
 * batches. Per-area new and pending post counts are gathered for reporting, and topic participant
 * numbers are recomputed, nationally first and then per area. Seeded replies from virtual users
 * are scheduled over three days, and per-type and per-area post totals are kept in Redis hashes.
 * Methods share only the injected collaborators, and none keep state of their own between calls.
 */
package com.zennerix.localnews.news.statistics.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.component.mybatis.utils.MybatisBatchBuilder;
import com.zennerix.localnews.dto.LocationDTO;
import com.zennerix.localnews.integration.LocationIntegrationService;
import com.zennerix.localnews.integration.MissionIntegrationService;
import com.zennerix.localnews.integration.UserIntegrationService;
import com.zennerix.localnews.news.config.ReplyConfigProperties;
import com.zennerix.localnews.news.constant.RedisConfig;
import com.zennerix.localnews.news.domain.ForumPostLikeMapper;
import com.zennerix.localnews.news.domain.ForumPostMapper;
import com.zennerix.localnews.news.domain.ForumTopicMapper;
import com.zennerix.localnews.news.domain.NewsReplyMapper;
import com.zennerix.localnews.news.domain.UserReplyMapper;
import com.zennerix.localnews.news.model.dto.CalculatePostDTO;
import com.zennerix.localnews.news.model.vo.action.ForumPostLike;
import com.zennerix.localnews.news.model.vo.ForumPostStatistic;
import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.localnews.news.model.vo.topic.ForumTopicAreaRelationVo;
import com.zennerix.localnews.news.model.vo.NewsReply;
import com.zennerix.localnews.news.model.vo.PostCount;
import com.zennerix.localnews.news.model.vo.topic.TopicVo;
import com.zennerix.localnews.news.model.vo.UserReply;
import com.zennerix.localnews.news.statistics.ForumPostStatisticService;
import com.zennerix.localnews.vo.VirtualUserInfo;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.sync.core.CacheHolder;
import com.google.common.collect.Lists;

import java.util.Date;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.BeanUtils;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

@Service
public class ForumPostStatisticServiceImpl extends BaseService implements ForumPostStatisticService {

    private final static Logger log = LogManager.getLogger(ForumPostStatisticServiceImpl.class);

    @Resource
    private ForumTopicMapper forumTopicMapper;

    @Resource
    private NewsReplyMapper newsReplyMapper;

    @Resource
    private UserReplyMapper userReplyMapper;

    @Resource
    private ForumPostLikeMapper forumPostLikeMapper;

    @Resource
    private ForumPostMapper forumPostMapper;

    @Resource
    private UserIntegrationService userIntegrationService;

    @Resource
    private LocationIntegrationService locationIntegrationService;

    @Resource
    private MissionIntegrationService missionIntegrationService;

    @Resource
    private ReplyConfigProperties replyConfigProperties;

    /**
     * Backs the Redis post-total hashes updated by addCrumbsTotal.
     */
    @Resource
    private RedisHashMapAdapter redisHashMapAdapter;
    @Resource
    private CacheHolder cacheHolder;

    @Override
    public void doConsumeRecommendedCount(List<Long> ids, Long userId) {
        // Each id becomes one statistic row built with a value of 1; an empty id list produces an
        // empty batch.
        List<ForumPostStatistic> forumPostStatisticList = ids.stream().map(id -> ForumPostStatistic.buildRecommend(id, 1)).collect(Collectors.toList());
        MybatisBatchBuilder.create(ForumPostMapper.class, forumPostStatisticList).run(
                ((mapper, statistic) -> mapper.updateStatisticByPrimaryKeySelective((ForumPostStatistic) statistic))
        );
    }

    @Override
    public void doSyncPostStaticInfo() {
        // Costs two queries per returned post, one for replies and one for likes, before a single
        // batch update.
        List<Long> list = forumPostMapper.selectNotExitReplyAndLikeInfo();
        List<ForumPostStatistic> paramList = Lists.newArrayList();
        list.forEach(postId -> {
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
            // Posts with neither replies nor likes are left out of the batch, so their row is not
            // updated; a post with only likes still gets its like JSON written.
            boolean flag = !StringUtils.isBlank(forumPostStatistic.getLikeInfo()) || !StringUtils.isBlank(forumPostStatistic.getReplyInfo());
            if (flag) {
                paramList.add(forumPostStatistic);
            }
        });

        MybatisBatchBuilder.create(ForumPostMapper.class, paramList).run(
                ((mapper, statistic) -> mapper.updateStatisticByPrimaryKeySelective((ForumPostStatistic) statistic))
        );
    }

    @Override
    public List<CalculatePostDTO> calculatePostCount() {
        List<CalculatePostDTO> result = Lists.newArrayList();
        List<PostCount> newPostCount = forumPostMapper.selectNewPostCount();
        List<PostCount> unreviewedCounts = forumPostMapper.selectPendingReviewCount();
        newPostCount.forEach(e -> {
            CalculatePostDTO calculatePostDTO = new CalculatePostDTO();
            // A blank area code is reported under a fixed label with an empty code instead of
            // calling the location service.
            if (StringUtils.isNotBlank(e.getAreaCode())){
                LocationDTO location = locationIntegrationService.getLocationByGeocode(e.getAreaCode());
                calculatePostDTO.setAreaName(location.getName());
                calculatePostDTO.setAreaCode(e.getAreaCode());
            }else {
                calculatePostDTO.setAreaName("其他地区");
                calculatePostDTO.setAreaCode("");
            }

            calculatePostDTO.setNewPostCount(e.getNum());

            // Pending counts are matched by area code case-insensitively, defaulting to 0 when
            // absent. A null area code on both sides counts as a match, but a null code does not
            // match an empty one. For example, new-post rows for areas A and B and a pending row
            // only for A give B a pending count of 0.
            Integer unReviewed = unreviewedCounts.stream().filter(k -> StringUtils.equalsIgnoreCase(e.getAreaCode(), k.getAreaCode())).findFirst().map(PostCount::getNum).orElse(0);
            calculatePostDTO.setPendingReviewCount(unReviewed);
            //获取总用户量
            int userCount = forumPostMapper.selectUserCount(e.getAreaCode());
            calculatePostDTO.setUserCount(userCount);
            result.add(calculatePostDTO);
        });
        return result;
    }

    @Override
    public void calcParticipantsNum() {
        logger.info("calculate participants num start. ");
        // Topic-wide totals are computed before the per-area totals. The two passes write to
        // separate updates, so neither depends on the other's result.
        calcAllParticipantsNum();
        calcAreaParticipantsNum();
        logger.info("calculate participants num end. ");
    }

    /**
     * 计算全部话题参与人数
     */
    private void calcAllParticipantsNum() {
        // Null filters here fetch every topic, and each topic's count is then recomputed and
        // stored one by one.
        List<TopicVo> topicVoList = forumTopicMapper.getTopicList(null, null);
        if (CollectionUtils.isNotEmpty(topicVoList)) {
            for (TopicVo topicVo : topicVoList) {
                Integer participantsNum = getParticipantsNum(topicVo.getId(), null);

                forumTopicMapper.updateTopic(topicVo.getId(), participantsNum);
            }
        }
    }

    /**
     * 计算分站话题参与人数
     */
    private void calcAreaParticipantsNum() {
        List<ForumTopicAreaRelationVo> areaRelationVoList = forumTopicMapper.getAreaRelationList();
        if (CollectionUtils.isNotEmpty(areaRelationVoList)) {
            // Rows missing a type, relation id or area code are skipped. Of the rest, only type 2
            // is processed: relationId serves as the topic id, while the update is keyed by the
            // relation row's own id.
            areaRelationVoList.stream().filter(e -> null != e.getType() && null != e.getRelationId() && StringUtils.isNotBlank(e.getAreaCode())).forEach(e -> {
                //话题分站
                if (2 == e.getType().byteValue()) {
                    Integer participantsNum = getParticipantsNum(e.getRelationId(), e.getAreaCode());

                    forumTopicMapper.updateAreaParticipantsNum(e.getId(), participantsNum);
                }
            });
        }
    }

    /**
     * 获取参与人数
     *
     * @param topicId  话题ID
     * @param areaCode 区域编码
     * @return 参与人数
     */
    private Integer getParticipantsNum(Long topicId, String areaCode) {
        //主贴数量
        Integer participantsNum = forumPostMapper.calcPostNum(null, topicId, areaCode);
        // The total is the topic's post count plus each post's reply count, with nulls read as 0.
        // Example: 3 posts whose reply counts are 2, null and 4 give 3 + 2 + 4 = 9.
        if (null == participantsNum) {
            participantsNum = 0;
        }

        //主贴id集合
        List<Long> postIdList = forumPostMapper.getPostIdList(null, topicId, areaCode);

        if (CollectionUtils.isNotEmpty(postIdList)) {
            for (Long postId : postIdList) {
                //评论参与人数
                Integer replyNum = newsReplyMapper.calcReplyNum(postId);
                if (replyNum != null) {
                    participantsNum += replyNum;
                }
            }
        }

        return participantsNum;
    }

    @Override
    @Async
    public void addPostReply(ForumPostVo forumPostVo) {
        try {
            //拿到评论库
            List<String> list = newsReplyMapper.selectRandomReplyLibrary(replyConfigProperties.getNewReportId(), 24);
            //拿到虚拟用户
            List<VirtualUserInfo> userList = userIntegrationService.getVirtualUserListNew(24, Lists.newArrayList(1, 2, 3), forumPostVo.getAreaCode());
            //记录选中个数用于下一次截断
            //第一波评论
            int choiceNum = ThreadLocalRandom.current().nextInt(3, 6);
            // First wave, starting now, takes 3 to 5 items (nextInt upper bound is exclusive).
            addNewsReplyDo(forumPostVo, System.currentTimeMillis(), subList(list, 0, choiceNum), subList(userList, 0, choiceNum));

            choiceNum = ThreadLocalRandom.current().nextInt(3, 6);
            // Second wave is based one day later (86400000 ms) and takes 3 to 5 items from index
            // 5.
            addNewsReplyDo(forumPostVo, System.currentTimeMillis() + 86400000, subList(list, 5, choiceNum), subList(userList, 5, choiceNum));

            // nextInt(1, 2) always returns 1, so the third wave, two days later (172800000 ms),
            // adds exactly one reply from index 10.
            choiceNum = ThreadLocalRandom.current().nextInt(1, 2);
            addNewsReplyDo(forumPostVo, System.currentTimeMillis() + 172800000, subList(list, 10, choiceNum), subList(userList, 10, choiceNum));
        } catch (Exception e) {
            log.error("增加评论失败, forumPostVo: {}", JSON.toJSONString(forumPostVo), e);
        }
    }

    /**
     * 截断list
     *
     * @param list  列表
     * @param start 开始下标
     * @param limit 截取个数
     * @return 截断list
     */
    private <T> List<T> subList(List<T> list, int start, int limit) {
        // A start past the end or a short list just yields fewer items, possibly none, rather than
        // an error.
        return list.stream().skip(start).limit(limit).collect(Collectors.toList());
    }

    /**
     * Each text is paired with the user at the same index, so userList must have at least as many
     * entries as list. Each reply's time is the wave base plus a random 0 to 119999 ms. The reply
     * is stored in the news reply table, and then a property copy of it goes to the user reply
     * table.
     */
    private void addNewsReplyDo(ForumPostVo forumPostVo, long currentTime, List<String> list, List<VirtualUserInfo> userList) {
        int i = 0;
        if (!CollectionUtils.isEmpty(list) && !CollectionUtils.isEmpty(userList)) {
            for (String replyContent : list) {
                int nextTime = ThreadLocalRandom.current().nextInt(120000);
                VirtualUserInfo virtualUser = userList.get(i);

                NewsReply newsReply = new NewsReply();
                newsReply.setAddTime(new Date(currentTime + nextTime));
                newsReply.setDeleteFlag((byte) 0);
                newsReply.setHeadImg(virtualUser.getHeadImg());
                newsReply.setId(nextSequence());
                newsReply.setLevel((byte) 0);
                newsReply.setLikeCount(0);
                newsReply.setNewsId(forumPostVo.getId());
                newsReply.setReplyContent(replyContent);
                newsReply.setType((byte) 3);
                newsReply.setParentId(0l);
                newsReply.setStatus((byte) 0);
                newsReply.setUserId(virtualUser.getId());
                newsReply.setUserNickname(virtualUser.getNickname());
                newsReply.setInteractiveCount(0);
                newsReply.setRootId(0l);
                newsReply.setReplyUserType(1);
                newsReplyMapper.insertSelective(newsReply);

                UserReply userReply = new UserReply();
                BeanUtils.copyProperties(newsReply, userReply);
                userReplyMapper.insertSelective(userReply);

                i = i + 1;
            }
        }
    }

    /**
     * Only delivery types 0 and 1 change anything. Type 0 keeps one national hash whose fields are
     * post types. Type 1 keeps one hash per post type whose fields are area codes. A missing field
     * is first set to 1; an existing one is incremented by 1.
     */
    @Override
    public void addCrumbsTotal( Integer deliveryType,  String areaCode, Byte postType) {
        if(deliveryType!=null&&deliveryType == 0) {
            //全国分站
            KeyGenerator crumbsNationalTotal =  getNationalAreaTotal();
            if(postType!=null) {
                boolean exists = redisHashMapAdapter.exists(crumbsNationalTotal, postType.toString());
                if (exists) {
                    redisHashMapAdapter.increment(crumbsNationalTotal, postType.toString(), 1);
                } else {
                    //初始化全国帖子总数
                    int initNum = 1;
                    redisHashMapAdapter.put(crumbsNationalTotal, postType.toString(), initNum);
                }
            }
        }
        if (deliveryType!=null&&deliveryType == 1&&postType!=null&&org.apache.commons.lang3.StringUtils.isNotBlank(areaCode)) {
            //区县分站
            String[] areaCodes = areaCode.split(",");
            logger.info("新增区域帖子或小纸条，postType:{},区域编码：{}",postType,areaCode);
            for(String areaCodeItem:areaCodes){
                KeyGenerator crumbsAreaTotal = getCrumbsAreaTotalKey(postType);
                boolean exists = redisHashMapAdapter.exists(crumbsAreaTotal, areaCodeItem);
                if (exists) {
                    redisHashMapAdapter.increment(crumbsAreaTotal, areaCodeItem, 1);
                } else {
                    //初始化区域帖子总数
                    int initNum = 1;
                    redisHashMapAdapter.put(crumbsAreaTotal, areaCodeItem, initNum);

                }
            }

        }

    }

    /**
     * 全国帖子数-按类型
     *
     * @return
     */
    private KeyGenerator getNationalAreaTotal() {
        return RedisConfig.NATIONAL_AREA_TOTAL.copy();
    }

    /**
     * 面包屑分类表缓存key
     *
     * @param postType 发帖类型
     * @return
     */
    private KeyGenerator getCrumbsAreaTotalKey(int postType) {
        // The Byte post type arrives here unboxed to int, which gives each post type its own
        // area-total key.
        return RedisConfig.CRUMBS_AREA_TOTAL.copy().appendKey(postType);
    }
}
