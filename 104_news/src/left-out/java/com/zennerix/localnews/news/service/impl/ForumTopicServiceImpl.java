/*
 * Serves forum topics for posts and areas. Each area's topic list is read from a Redis hash keyed
 * by area code, with a blank code becoming "0". On a miss the list is loaded from the mapper,
 * filled with participant head images, placeholder-filled recommend text, second titles and a
 * reward flag, and then cached. Single-topic lookups scan that area list before asking the mapper
 * by id, and share URLs are attached by fillTopicShareInfo. Topic detail also runs a guide-popup
 * check against a JSON list from configuration, recording shown users in a Redis set per topic and
 * popup type.
 */
package com.zennerix.localnews.news.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.zennerix.localnews.dto.LocationDTO;
import com.zennerix.localnews.integration.LocationIntegrationService;
import com.zennerix.localnews.news.config.ForumProperties;
import com.zennerix.localnews.news.config.NewsProperties;
import com.zennerix.localnews.news.constant.RedisConfig;
import com.zennerix.localnews.news.domain.ForumPostMapper;
import com.zennerix.localnews.news.domain.ForumTopicMapper;
import com.zennerix.localnews.news.domain.NewsReplyMapper;
import com.zennerix.localnews.news.model.dto.PostTopicDTO;
import com.zennerix.localnews.news.dto.RelationDTO;
import com.zennerix.localnews.news.enums.UrlCategoryEnum;
import com.zennerix.localnews.news.enums.UrlPositionEnum;
import com.zennerix.localnews.news.enums.UrlTypeEnum;
import com.zennerix.localnews.news.factory.IUrlFactory;
import com.zennerix.localnews.news.service.ForumTopicService;
import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.localnews.news.model.vo.PostTopicVO;
import com.zennerix.localnews.news.vo.TopicInfo;
import com.zennerix.localnews.news.vo.TopicPopInfoBean;
import com.zennerix.localnews.news.model.vo.topic.TopicVo;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.redis.RedisSetAdapter;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.tools.RandomUtils;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class ForumTopicServiceImpl extends BaseService implements ForumTopicService {

    /**
     * Tokens replaced with the resolved area name and the topic title in recommend text and popup
     * text; String.replace substitutes every occurrence.
     */
    private static final String AREA_PLACE_HOLDER = "{areaname}";
    private static final String TOPIC_PLACE_HOLDER = "{topicname}";

    @Resource
    private ForumTopicMapper forumTopicMapper;
    @Resource
    private NewsReplyMapper newsReplyMapper;
    @Resource
    private IUrlFactory iUrlFactory;
    @Resource
    private ForumProperties forumProperties;
    @Resource
    private NewsProperties newsProperties;
    @Resource
    private RedisHashMapAdapter redisHashMapAdapter;
    @Resource
    private RedisSetAdapter redisSetAdapter;
    @Resource
    private LocationIntegrationService locationIntegrationService;
    @Resource
    private ForumPostMapper forumPostMapper;

    /**
     * Builds one entry per relation row, so a post linked to three topics yields three entries,
     * and posts with no rows are absent. A row with a null topic id, or whose topic is not found,
     * still yields an entry carrying only the post id.
     */
    @Override
    public List<PostTopicVO> listTopicByPostIds(List<Long> postIds,Long userId) {
        List<PostTopicVO> postTopicVoList = new ArrayList<>();
        List<RelationDTO> relationList = forumTopicMapper.getPostTopicRelation(postIds);
        if (CollectionUtils.isNotEmpty(relationList)) {
            for (RelationDTO relation : relationList) {
                PostTopicVO postTopic = new PostTopicVO();
                postTopic.setPostId(relation.getAid());
                if (null != relation.getBid()) {
                    // The area code is null here, so the lookup goes through the nationwide cache
                    // field "0" before falling back to the mapper.
                    TopicVo topicVo = getTopicDetail(relation.getBid(), userId,null);
                    if (null != topicVo) {
                        // Spring copies same-named properties that are readable on the source and
                        // writable on the target, so only matching fields reach the post entry.
                        BeanUtils.copyProperties(topicVo, postTopic);
                    }
                }
                postTopicVoList.add(postTopic);
            }
        }
        return postTopicVoList;
    }

    /**
     * Unlike listTopicByPostIds, relation rows with no topic id or an unknown topic are dropped
     * instead of producing empty entries.
     */
    @Override
    public List<TopicVo> listTopicByPostId(Long postId,Long userId) {
        List<TopicVo> topicVoList = new ArrayList<>();
        List<RelationDTO> relationList = forumTopicMapper.getPostTopicRelation(Collections.singletonList(postId));
        if (CollectionUtils.isNotEmpty(relationList)) {
            for (RelationDTO relation : relationList) {
                if (null != relation.getBid()) {
                    TopicVo topicVo = getTopicDetail(relation.getBid(), userId,null);
                    if(null != topicVo) {
                        topicVoList.add(topicVo);
                    }
                }
            }
        }
        return topicVoList;
    }


    /**
     * Mutates the given object in place and ignores null, which lets getTopicDetail pass the
     * result of a lookup that found nothing.
     */
    @Override
    public void fillTopicShareInfo(TopicVo topicVo, Long userId) {
        if (topicVo != null) {
            topicVo.setAppletShareUrl(iUrlFactory.getAppletUrl(UrlPositionEnum.TOPIC, topicVo.getId(), userId));
            topicVo.setShareUrl(iUrlFactory.getAppUrl(UrlCategoryEnum.FORUM, UrlTypeEnum.TOPIC, topicVo.getId(), userId));
        }
    }

    /**
     * @param size     2：取前六个话题并随机追加两个话题  其他或null：不作设置,返回所有数据
     */
    @Override
    public List<TopicVo> listTopic(String areaCode, Integer size, Long userId, Integer postPage) {
        // A blank area or a missing user ends the call with an empty immutable list, so no
        // nationwide fallback happens on this path.
        if (StringUtils.isBlank(areaCode)) {
            logger.warn("根据地区获取话题列表 区域编码为空");
            return Collections.emptyList();
        }
        if (Objects.isNull(userId)) {
            logger.warn("根据地区获取话题列表 用户id为空");
            return Collections.emptyList();
        }
        List<TopicVo> topicVoList = getTopicList(areaCode);

        if (CollectionUtils.isEmpty(topicVoList)) {
            return topicVoList;
        }
        //postPage为1时过滤掉配置的noteTopicId话题，再参与随机的逻辑
        if((postPage != null) && (1 == postPage.intValue())) {
            Long noteTopicId = forumProperties.getNoteTopicId();
            // The stream builds a new list, so the list returned by getTopicList is not shortened.
            topicVoList = topicVoList.stream().filter(e -> !noteTopicId.equals(e.getId())).collect(Collectors.toList());
        }

        if (CollectionUtils.isEmpty(topicVoList)) {
            return topicVoList;
        }
        // Only size 2 triggers sampling. With 7 topics the result is the first six plus the single
        // remaining one. With 3 topics all three come back in their stored order, because the pool
        // after the first six is empty.
        if ((size != null) && (size.intValue() == 2)) {
            topicVoList = generateRandomTopic(topicVoList);
        }
        // Share URLs depend on the user, so they are set on each call rather than stored with the
        // cached list.
        topicVoList.forEach(e -> fillTopicShareInfo(e, userId));
        return topicVoList;
    }

    @Override
    public List<TopicVo> getTopicList(String areaCode) {
        // Only the cache field is mapped to "0"; the mapper query below still receives the
        // original, possibly blank, area code.
        String areaCodeKey = areaCode;
        if (StringUtils.isBlank(areaCode)) {
            areaCodeKey = "0";
        }
        // The anonymous TypeReference keeps the generic element type so entries come back as
        // TopicVo objects.
        List<TopicVo> topicVoList = redisHashMapAdapter.get(RedisConfig.TOPIC, areaCodeKey, new TypeReference<List<TopicVo>>() {
        });
        // A cache hit returns the stored list after recomputing hasReward from the reward window.
        // A null hasReward is left as it is, and the reward times must be non-null
        // when it is 1.
        if (CollectionUtils.isNotEmpty(topicVoList)) {
            topicVoList.forEach(topicVo -> {
                if (Objects.nonNull(topicVo.getHasReward()) && topicVo.getHasReward() == 1) {
                    Date now = new Date();
                    topicVo.setHasReward(DateUtils.before(now, topicVo.getRewardEndTime()) && DateUtils.after(now, topicVo.getRewardStartTime()) ? 1 : 0);
                }
            });
            return topicVoList;
        }
        // Reached when the cache field holds no entries; the constant second argument is passed to
        // the mapper as is.
        topicVoList = forumTopicMapper.getTopicList(areaCode, 1);
        if (CollectionUtils.isNotEmpty(topicVoList)) {
            // Head images are computed before caching, so later cache hits return them without
            // repeating the per-topic queries.
            calcJoinHeadImgList(topicVoList);
            // Stays at the nationwide label when the area code is blank or the location service
            // returns no name.
            String areaName = "全国";
            if (StringUtils.isNotBlank(areaCode)) {
                LocationDTO locationDTO = locationIntegrationService.getLocationByGeocode(areaCode);
                if (null != locationDTO && StringUtils.isNotBlank(locationDTO.getName())) {
                    areaName = locationDTO.getName();
                }
            }
            for (TopicVo topicVo : topicVoList) {
                String recommendContent = topicVo.getRecommendContent();
                logger.info("》》》recommendContent：{},areaName={}", forumProperties.getDefaultRecommendContent(), areaName);
                //话题未配置推荐文案时，使用配置中心的默认文案，再退回到内置文案
                if (StringUtils.isBlank(recommendContent)) {
                    recommendContent = forumProperties.getDefaultRecommendContent();
                    if (StringUtils.isBlank(recommendContent)) {
                        recommendContent = "今天{areaname}人都在参与讨论啦，你还不快来看看{topicname}里都发生了啥大事！";
                    }
                }
                logger.info("》》》配置iwenjian默认：{}", forumProperties.getDefaultRecommendContent());
                // Example: with area name A and title T, the built-in template ends up naming A as
                // the area and T as the topic, since both tokens are replaced in turn.
                recommendContent = recommendContent.replace(AREA_PLACE_HOLDER, areaName);
                topicVo.setRecommendContent(recommendContent.replace(TOPIC_PLACE_HOLDER, topicVo.getTitle()));
                String guidePopText = topicVo.getGuidePopText();
                // Only the area token is substituted in popup text; the topic token is left in
                // place.
                if (StringUtils.isNotBlank(guidePopText) && guidePopText.contains(AREA_PLACE_HOLDER)) {
                    topicVo.setGuidePopText(topicVo.getGuidePopText().replace(AREA_PLACE_HOLDER, areaName));
                }
                // One extra mapper query per topic, done only on a cache miss.
                topicVo.setTopicSecondInfoList(forumTopicMapper.getTopicSecondTitle(topicVo.getId()));
                // Unlike the cache-hit path, both reward times are checked for null first, so a
                // topic flagged 1 with a missing time keeps its stored flag.
                if (Objects.nonNull(topicVo.getHasReward()) && topicVo.getHasReward().intValue() == 1) {
                    Date now = new Date();
                    if (Objects.nonNull(topicVo.getRewardEndTime()) && Objects.nonNull(topicVo.getRewardStartTime())) {
                        topicVo.setHasReward(DateUtils.before(now, topicVo.getRewardEndTime()) && DateUtils.after(now, topicVo.getRewardStartTime()) ? 1 : 0);
                    }
                }
            }
            // Written only when the mapper returned topics, so an area with none is queried again
            // on every call; no expiry is set here.
            redisHashMapAdapter.put(RedisConfig.TOPIC, areaCodeKey, topicVoList);
        }
        return topicVoList;
    }


    @Override
    public List<TopicVo> getHotTopicList(String areaCode) {
        List<TopicVo> result = new ArrayList<>();
        if (StringUtils.isNotBlank(areaCode)) {
            List<TopicVo> listAreaCode = getTopicList(areaCode);
            result.addAll(listAreaCode);
        } else {
            result.addAll(getTopicList(null));
        }
        // Keeps only topics whose hot value equals 1, preserving their list order.
        result = result.stream().filter(topicVo -> topicVo.getHot() == 1).collect(Collectors.toList());
        return result;
    }

    @Override
    public TopicVo getTopicDetail(Long id, Long userId,String areaCode) {
        // Detail has no cache of its own; it reuses the area list so that cached enrichment
        // reaches the detail view.
        TopicVo topicVo = getTopicById(id,areaCode);
        fillTopicShareInfo(topicVo, userId);
        return topicVo;
    }

    @Override
    public TopicInfo getTopicDetailNew(Long id, Long userId, String areaCode, Integer type) {
        // Always returns a TopicInfo, even when no topic is found, and the popup logic still runs
        // on it with a null topic id.
        TopicInfo topicInfo = new TopicInfo();
        TopicVo topicVo = getTopicDetail(id, userId, areaCode);
        if (Objects.nonNull(topicVo)) {
            Date now = new Date();
            if (Objects.nonNull(topicVo.getRewardEndTime()) && Objects.nonNull(topicVo.getRewardStartTime())) {
                // Here the flag is recomputed whatever its stored value, so a topic stored with 0
                // or null becomes 1 while the current time lies inside the reward window.
                topicVo.setHasReward(DateUtils.before(now, topicVo.getRewardEndTime()) && DateUtils.after(now, topicVo.getRewardStartTime()) ? 1 : 0);
            }
            BeanUtils.copyProperties(topicVo,topicInfo);
        }
        afterLogic(topicInfo,userId,id,type,areaCode);
        return topicInfo;
    }

    /**
     * 话题详情的引导弹窗逻辑
     */
    private void afterLogic(TopicInfo topicInfo, Long userId, Long id, Integer type, String areaCode) {
        // The popup rules are a JSON array held in configuration and parsed on every detail call;
        // nothing is done when parsing yields null.
        List<TopicPopInfoBean> popInfo = JSONObject.parseArray(newsProperties.getTopicPopInfo(), TopicPopInfoBean.class);
        if (Objects.isNull(popInfo)) {
            return;
        }
        // Matching stops at the first entry whose type or topic id fits, even when that entry ends
        // with the flag at 0, so later entries are never consulted.
        for (TopicPopInfoBean topicPopInfoBean : popInfo) {
            //弹窗类型或话题id匹配的第一条配置生效
            if (Objects.equals(type, topicPopInfoBean.getPopType()) || Objects.equals(topicPopInfoBean.getTopicId(), topicInfo.getId())) {
                //未弹出过且发布过帖子的用户才弹出引导
                topicInfo.setGuidePopFlag(!redisSetAdapter.exists(buildkeyForPop(id, topicPopInfoBean.getPopType()), userId) && forumPostMapper.selectPublishPostNumByUserId(userId) >= 1 ? 1 : 0);
                // Once the user is recorded below, the next detail call for the same topic id and
                // popup type finds them in the set and gets flag 0.
                if (topicInfo.getGuidePopFlag() == 1) {
                    topicInfo.setType(topicPopInfoBean.getPopType());
                    topicInfo.setGuidePopText(replace(topicPopInfoBean.getPopText(), areaCode));
                    //记录已弹出，存入缓存
                    guidePopSaveToRedis(userId, id, topicPopInfoBean.getPopType());
                }
                break;
            }
        }

    }

    /**
     * Resolves the area name the same way as getTopicList, with one location lookup per call.
     */
    private String replace(String popText, String areaCode) {
        String areaName = "全国";
        if (StringUtils.isNotBlank(areaCode)) {
            LocationDTO locationDTO = locationIntegrationService.getLocationByGeocode(areaCode);
            if (null != locationDTO && StringUtils.isNotBlank(locationDTO.getName())) {
                areaName = locationDTO.getName();
            }
        }
        return popText.replace(AREA_PLACE_HOLDER, areaName);
    }


    /**
     * 记录用户已弹出过该话题的引导，保留360天
     **/
    private void guidePopSaveToRedis(Long userId, Long topicId, Integer type) {
        // Adding comes first so the key exists when the expiry is set; each add resets it, so 360
        // days, that is 31,104,000 seconds, count from the latest recorded user.
        redisSetAdapter.add(buildkeyForPop(topicId, type), userId);
        redisSetAdapter.expire(buildkeyForPop(topicId, type), 360 * 24 * 60 * 60L);
    }

    //按话题id和弹窗类型生成已弹出用户集合的key，类型为空时使用0
    private KeyGenerator buildkeyForPop(Long topicId, Integer type) {
        if (Objects.nonNull(type)) {
            // Example: topic 15 with popup type 3 gives the suffix "15#3", and topic 15 with no
            // type gives "15#0".
            return RedisConfig.TOPIC_DETAIL_GUIDE_HAS_POP_LIST.copy().appendKey(topicId.toString() + "#" + type.toString());
        }
        return RedisConfig.TOPIC_DETAIL_GUIDE_HAS_POP_LIST.copy().appendKey(topicId.toString() + "#" + "0");
    }

    @Override
    public void updateTopic(ForumPostVo forumPostVo) {
        // Logs before validation, so calls that then return early are still logged.
        logger.warn("帖子更新话题，id:[{}],话题列表:[{}]", forumPostVo.getId(), JSONObject.toJSON(forumPostVo.getTopicList()));
        // Without a post id or topic ids nothing changes, so a post's existing topic links are
        // kept rather than cleared.
        if (null == forumPostVo.getId() || CollectionUtils.isEmpty(forumPostVo.getTopicIdList())) {
            return;
        }
        // Old links are deleted before the new rows are inserted, making the call replace the
        // post's topic set instead of merging into it.
        forumTopicMapper.batchDeleteTopic(forumPostVo.getId());
        if (CollectionUtils.isNotEmpty(forumPostVo.getTopicIdList())) {
            List<PostTopicDTO> list = new ArrayList<>();
            forumPostVo.getTopicIdList().forEach(topicId -> {
                list.add(getPostTopic(forumPostVo.getId(), topicId, forumPostVo));
            });
            forumTopicMapper.batchInsertTopic(list);
        }
    }

    /**
     * Each row gets a fresh id from nextSequence, and the post's single second topic id is copied
     * onto every row, with 0 when it is absent.
     */
    private PostTopicDTO getPostTopic(Long postId, Long topicId, ForumPostVo forumPostVo) {
        PostTopicDTO postTopicDTO = new PostTopicDTO();
        postTopicDTO.setId(nextSequence());
        postTopicDTO.setPostId(postId);
        postTopicDTO.setTopicId(topicId);
        postTopicDTO.setSecondTopicId(Objects.nonNull(forumPostVo.getSecondTopicId()) ? forumPostVo.getSecondTopicId().longValue() : 0L);
        return postTopicDTO;
    }

    /**
     * Scans the area list first; the mapper fallback result is returned as is, without head
     * images, recommend text or caching added by this method.
     */
    public TopicVo getTopicById(Long id, String areaCode) {
        List<TopicVo> topicVoList = getTopicList(areaCode);
        if (CollectionUtils.isNotEmpty(topicVoList)) {
            for (TopicVo topicVo : topicVoList) {
                if (topicVo.getId().equals(id)) {
                    return topicVo;
                }
            }
        }
        return forumTopicMapper.selectTopicById(id, areaCode);
    }

    /**
     * 收集最多5个参与者头像：先取发帖人，不足时补充回复人，再不足时补充点赞人
     */
    private void calcJoinHeadImgList(List<TopicVo> topicVoList) {
        for (TopicVo topicVo : topicVoList) {
            List<String> postHeadImgList = forumTopicMapper.getPostHeadImgList(topicVo.getId());
            // Topics with no post author images are skipped entirely, so they get no head image
            // list even if replies or likes exist.
            if (CollectionUtils.isEmpty(postHeadImgList)) {
                continue;
            }
            // The set removes duplicate image values across posts, replies and likes. Its
            // iteration order is unrelated to source order, so which five survive the final limit
            // is not fixed by priority.
            Set<String> joinHeadImgSet = new HashSet<>(postHeadImgList);
            if (joinHeadImgSet.size() < 5) {
                List<Long> postIdList = forumTopicMapper.getPostIdListByTopicId(topicVo.getId());
                // Likes are consulted only when the topic has post ids and replies still leave
                // fewer than 5 images; with no post ids the like query is skipped.
                boolean isNotEnough = false;
                if (CollectionUtils.isNotEmpty(postIdList)) {
                    for (Long postId : postIdList) {
                        List<String> replyHeadImgList = newsReplyMapper.getReplyHeadImgList(postId);
                        if (!CollectionUtils.isNotEmpty(replyHeadImgList)) {
                            continue;
                        }
                        joinHeadImgSet.addAll(replyHeadImgList);
                        // Example: 3 post images plus a reply batch adding 4 new ones gives 7, so
                        // the loop stops and the limit below keeps 5.
                        if (joinHeadImgSet.size() >= 5) {
                            break;
                        }
                    }
                    if (joinHeadImgSet.size() < 5) {
                        isNotEnough = true;
                    }
                }
                if (isNotEnough) {
                    List<String> likeHeadImgList = forumTopicMapper.getLikeHeadImgList(topicVo.getId());
                    if (CollectionUtils.isNotEmpty(likeHeadImgList)) {
                        joinHeadImgSet.addAll(likeHeadImgList);
                    }
                }
            }
            topicVo.setJoinHeadImgList(joinHeadImgSet.stream().limit(5).collect(Collectors.toList()));
        }
    }

    /**
     * 首页话题：取前六个话题，另外两个从话题池中随机取
     */
    private List<TopicVo> generateRandomTopic(List<TopicVo> originList) {
        // Lists of two or fewer topics are returned unchanged, with no sampling.
        if (originList.size() <= 2) {
            return originList;
        }
        List<TopicVo> randomTopicVoList = originList.stream().limit(6).collect(Collectors.toList());
        // The sublist is copied into a new ArrayList so removing the first pick does not touch the
        // caller's list.
        originList = new ArrayList<>(originList.subList(randomTopicVoList.size(), originList.size()));
        logger.debug("随机取两条话题:[{}]", originList.size());
        if (CollectionUtils.isNotEmpty(originList)) {
            // Both picks draw only from the topics after the first six.
            // The picked item is then removed from that pool,
            // so the second pick cannot repeat the first. Example: with 10 topics the result
            // holds 8 entries.
            int random = RandomUtils.nextInt(0, originList.size());
            logger.debug("随机取数1:[{}]", random);
            randomTopicVoList.add(originList.get(random));
            originList.remove(random);
            if (CollectionUtils.isNotEmpty(originList)) {
                int random2 = RandomUtils.nextInt(0, originList.size());
                logger.debug("随机取数2:[{}]", random2);
                randomTopicVoList.add(originList.get(random2));
            }
        }
        logger.debug("获得话题:[{}]", JSONObject.toJSONString(randomTopicVoList));
        return randomTopicVoList;
    }

}
