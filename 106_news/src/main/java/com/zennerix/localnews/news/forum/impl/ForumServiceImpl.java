/*
 * Serves forum lists and single forums, reading an area-keyed list from a Redis hash and falling
 * back to the mapper on a miss. listForum reorders that list from a per-user Redis list of
 * recently opened forum ids. getForumDetail rewrites the recent list through updateForum, putting
 * the opened id first. Single and listed forums get applet and app share URLs from
 * fillForumShareInfo before they are returned.
 */
package com.zennerix.localnews.news.forum.impl;

import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.news.config.BizConfigProperties;
import com.zennerix.localnews.news.constant.RedisConfig;
import com.zennerix.localnews.news.domain.ForumMapper;
import com.zennerix.localnews.news.dto.RelationDTO;
import com.zennerix.localnews.news.enums.UrlCategoryEnum;
import com.zennerix.localnews.news.enums.UrlPositionEnum;
import com.zennerix.localnews.news.enums.UrlTypeEnum;
import com.zennerix.localnews.news.factory.IUrlFactory;
import com.zennerix.localnews.news.forum.ForumService;
import com.zennerix.localnews.news.model.vo.ForumVo;
import com.zennerix.localnews.news.model.vo.PostForumVO;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.redis.RedisListAdapter;
import com.zennerix.newidea.component.service.BaseService;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class ForumServiceImpl extends BaseService implements ForumService {
    @Resource
    private ForumMapper forumMapper;
    @Resource
    private IUrlFactory iUrlFactory;
    @Resource
    private BizConfigProperties bizConfigProperties;
    @Resource
    private RedisHashMapAdapter redisHashMapAdapter;
    @Resource
    private RedisListAdapter redisListAdapter;


    @Override
    public List<PostForumVO> listForumByPostId(List<Long> postIds, Long userId) {
        List<PostForumVO> postForumVoList = new ArrayList<>();
        // Each relation maps aid to the post id and bid to the forum id, and a post whose bid is
        // null still yields an entry that holds only its post id.
        List<RelationDTO> relationList = forumMapper.getPostForumRelation(postIds);
        if (CollectionUtils.isNotEmpty(relationList)) {
            for (RelationDTO relation : relationList) {

                PostForumVO postForum = new PostForumVO();
                postForum.setPostId(relation.getAid());
                if (null != relation.getBid()) {
                    // getForumPost passes a null area code, so the lookup searches the "0" cache
                    // entry before querying the mapper by id.
                    ForumVo forumVo = getForumPost(relation.getBid(), userId);
                    if (null != forumVo) {
                        BeanUtils.copyProperties(forumVo, postForum);
                    }
                }
                postForumVoList.add(postForum);
            }
        }
        return postForumVoList;
    }

    @Override
    public void fillForumShareInfo(ForumVo forumVo, Long userId) {
        if (forumVo != null) {
            // A null forum is skipped, so getForumDetail can pass a failed lookup straight
            // through.
            forumVo.setAppletShareUrl(iUrlFactory.getAppletUrl(UrlPositionEnum.BLOCK, forumVo.getId(), userId));
            forumVo.setShareUrl(iUrlFactory.getAppUrl(UrlCategoryEnum.FORUM, UrlTypeEnum.BLOCK, forumVo.getId(), userId));
        }
    }

    /**
     * 获取板块信息
     *
     * @param forumId
     * @param userId
     * @return
     */
    @Override
    public ForumVo getForumPost(Long forumId, Long userId) {
        ForumVo forumVo = getForumById(forumId, null);
        fillForumShareInfo(forumVo, userId);
        return forumVo;
    }

    @Override
    public List<ForumVo> listForum(String areaCode, Integer size, Long userId, BasicParam basicParam) {
        List<ForumVo> forumVoList = getForumList(areaCode);
        if (CollectionUtils.isNotEmpty(forumVoList)) {
            //跟据用户访问历史调整排列顺序
            if (null != userId) {
                // sortForm inserts recently opened forums at index 2, which duplicates them, and
                // distinct keeps only the first occurrence. With list [A,B,C,D] and recent [D,B],
                // sortForm gives [A,B,D,B,C,D], and distinct gives [A,B,D,C].
                sortForm(forumVoList, userId);
                forumVoList = forumVoList.stream().distinct().collect(Collectors.toList());
            }
            if (size != null) {
                // The limit applies after reordering but before the review filter, so the result
                // can hold fewer than size forums.
                forumVoList = forumVoList.stream().limit(size).collect(Collectors.toList());
            }
            // 小程序审核期间屏蔽指定板块
            forumVoList = filterForum(forumVoList, basicParam);
            // userId may be null here and is passed unchanged to the URL factory.
            forumVoList.forEach(e -> fillForumShareInfo(e, userId));
        }
        return forumVoList;
    }

    /**
     * 根据id进入板块详情获取推荐流更新板块顺序
     *
     * @param forumId
     * @param userId
     */
    @Override
    public void updateForum(Long forumId, Long userId) {
        List<Long> ids = new ArrayList<>();
        ids.add(forumId);
        // This key must match the one built in sortForm, because sortForm reads the list written
        // here.
        KeyGenerator forumKey = RedisConfig.FORUM_INFO.copy().appendKey(userId).appendKey("forum").appendKey("recent");
        if (redisListAdapter.size(forumKey) > 0) {
            List<Long> forumList = redisListAdapter.leftIndex(forumKey, redisListAdapter.size(forumKey),Long.class);
            ids.addAll(forumList);
        }
        // distinct keeps the first occurrence, so the opened id moves to the front. With the
        // stored list [7,3,5], opening 5 gives [5,7,3,5], which becomes [5,7,3].
        ids = ids.stream()
                .distinct()
                .collect(Collectors.toList());
        logger.debug("根据id进入板块详情获取推荐流更新板块顺序,id:{},userId:{},redisKey:{}", forumId, userId, forumKey.gen());
        // The list is deleted and pushed again in full in the new order, and each visit resets the
        // expiry to 259200 seconds (three days).
        redisListAdapter.remove(forumKey);
        redisListAdapter.rightPush(forumKey, ids.toArray(new Long[0]));
        redisListAdapter.expire(forumKey,259200);
    }

    /**
     * 根据id获取板块详情
     *
     * @param id
     * @return
     */
    @Override
    public ForumVo getForumDetail(Long id, Long userId, String areaCode) {
        ForumVo forumVo = getForumById(id, areaCode);
        if (null != forumVo) {
            // A visit is recorded only when the forum exists.
            updateForum(id, userId);
        }
        fillForumShareInfo(forumVo, userId);
        return forumVo;
    }

    /**
     * 根据id获取板块信息
     *
     * @param id
     * @return
     */
    private ForumVo getForumById(Long id, String areaCode) {
        // Forums missing from the area list fall back to selectForumById with the same area code.
        List<ForumVo> forumVoList = getForumList(areaCode);
        if (CollectionUtils.isNotEmpty(forumVoList)) {
            for (ForumVo forumVo : forumVoList) {
                if (forumVo.getId().equals(id)) {
                    return forumVo;
                }
            }
        }
        return forumMapper.selectForumById(id, areaCode);
    }

    /**
     * 获取区域下的板块列表
     *
     * @param areaCode
     * @return
     */
    private List<ForumVo> getForumList(String areaCode) {
        String areaCodeKey = areaCode;
        // A blank area code maps to hash field "0", but the mapper below still receives the
        // original areaCode.
        if (StringUtils.isBlank(areaCode)) {
            areaCodeKey = "0";
        }

        List<ForumVo> forumVoList = redisHashMapAdapter.get(RedisConfig.FORUM.copy(), areaCodeKey, new TypeReference<List<ForumVo>>() {
        });
        // Empty results are not cached, so an area with no forums queries the mapper on every
        // call.
        if (CollectionUtils.isEmpty(forumVoList)) {
            forumVoList = forumMapper.getForumList(areaCode, 1);
            if (CollectionUtils.isNotEmpty(forumVoList)) {
                redisHashMapAdapter.put(RedisConfig.FORUM.copy(), areaCodeKey, forumVoList);
            }
        }
        return forumVoList;
    }

    /**
     * 根据用户点击历史排列板块顺序
     *
     * @param forumVoList
     * @param userId
     */
    private void sortForm(List<ForumVo> forumVoList, Long userId) {
        KeyGenerator forumKey = RedisConfig.FORUM_INFO.copy().appendKey(userId).appendKey("forum").appendKey("recent");
        if (redisListAdapter.size(forumKey) > 0) {
            List<Long> forumList = redisListAdapter.leftIndex(forumKey, redisListAdapter.size(forumKey),Long.class);
            if (CollectionUtils.isNotEmpty(forumList)) {
                List<ForumVo> existence = new ArrayList<>();
                // existence follows the order of the recent list, not the order of the forum list.
                for (Long id : forumList) {
                    for (ForumVo forumVo : forumVoList) {
                        if (forumVo.getId().equals(id)) {
                            existence.add(forumVo);
                        }
                    }
                }
                // Inserting at index 2 keeps the first two forums in place, and a list shorter
                // than two gets the recent forums appended instead.
                if (forumVoList.size() >= 2) {
                    forumVoList.addAll(2, existence);
                } else {
                    forumVoList.addAll(existence);
                }
            }
        }
    }

    /**
     * 平台为5且开启小程序审核时，屏蔽指定板块
     *
     * @param forumVoList
     * @param basicParam
     * @return
     */
    private List<ForumVo> filterForum(List<ForumVo> forumVoList, BasicParam basicParam) {
        // When the platform is 5 and applet review is enabled, forums whose ids appear in the
        // fixed list below are removed.
        if (5 == basicParam.getPlatform() && bizConfigProperties.getAppletReviewEnable()) {
            List<Long> postIds = ImmutableList.of(72317665317008L, 79585788760192L, 80775388106880L, 81892185086080L,
                    77973991071872L, 80669901684864L, 79211746459776L, 79211241126016L);
            return forumVoList.stream().filter(e -> !postIds.contains(e.getId())).collect(Collectors.toList());
        }
        return forumVoList;
    }
}
