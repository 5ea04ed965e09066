/*
 * Builds and caches, per area code, a list of top shared posts in a Redis hash whose fields are
 * area codes. getTopPost serves the cached list and calls putCache on a miss, while refreshCache
 * rebuilds every area already stored. putCache takes the area's top shared posts of the last two
 * days, then tops up with global posts until the configured count is reached. fillPostExtend,
 * convert and calShareNum feed a merge step for extra ForumPostVo posts.
 */
package com.zennerix.localnews.news.service.impl;

import com.zennerix.localnews.news.config.ForumProperties;
import com.zennerix.localnews.news.constant.RedisConfig;
import com.zennerix.localnews.news.domain.ForumPostBriefInfoMapper;
import com.zennerix.localnews.news.enums.DisplayAreaEnum;
import com.zennerix.localnews.news.list.PostListService;
import com.zennerix.localnews.news.model.dto.ShareContentDTO;
import com.zennerix.localnews.news.model.param.ForumPostFillContext;
import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.localnews.news.service.ShareRankService;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.tools.RandomUtils;
import com.zennerix.newidea.component.tools.StringUtils;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 社区分享排行服务实现类
 * </p>
 *
 */
@Service
public class ShareRankServiceImpl implements ShareRankService {

    private final RedisHashMapAdapter redisHashMapAdapter;

    private final ForumPostBriefInfoMapper forumPostBriefInfoMapper;

    private final ForumProperties forumProperties;

    private final PostListService postListService;

    /**
     * Jackson type the Redis adapter uses to read a cached field back as a list of
     * ShareContentDTO, the same shape putCache writes.
     */
    private TypeReference<List<ShareContentDTO>> typeReference = new TypeReference<List<ShareContentDTO>>(){};

    @Autowired
    public ShareRankServiceImpl(RedisHashMapAdapter redisHashMapAdapter, ForumPostBriefInfoMapper forumPostBriefInfoMapper, ForumProperties forumProperties, PostListService postListService) {
        this.redisHashMapAdapter = redisHashMapAdapter;
        this.forumPostBriefInfoMapper = forumPostBriefInfoMapper;
        this.forumProperties = forumProperties;
        this.postListService = postListService;
    }

    @Override
    public List<ShareContentDTO> getTopPost(String areaCode) {
        // A blank area code gets a fresh empty list and never touches Redis, so no hash field is
        // created for it.
        if (StringUtils.isBlank(areaCode)) {
            return Lists.newArrayList();
        }
        List<ShareContentDTO> cache = redisHashMapAdapter.get(RedisConfig.AREA_TOP_POST, areaCode, typeReference);
        // Only a null read counts as a miss; putCache stores the rebuilt list, so later calls for
        // the same area read it from Redis.
        if (cache == null) {
            cache = putCache(areaCode);
        }
        return cache;
    }

    private List<ShareContentDTO> putCache(String areaCode) {
        // 首先取本地区帖子
        Date fetchTime = DateUtils.addField(new Date(), Calendar.DAY_OF_YEAR, -2);
        List<ShareContentDTO> cache = Lists.newArrayList();
        // The list starts empty, so with a positive topPostNum the local fetch runs on every
        // build; with topPostNum 10 and only 6 local posts returned, the global fetch below is
        // asked for the remaining 4.
        if (cache.size() < forumProperties.getTopPostNum()) {
            int fixNum = forumProperties.getTopPostNum() - cache.size();
            cache.addAll(getPostList(areaCode, fetchTime, fixNum));
            // 取全局帖子
            if (cache.size() < forumProperties.getTopPostNum()) {
                fixNum = forumProperties.getTopPostNum() - cache.size();
                cache.addAll(getGlobalPostList(areaCode, fixNum));
            }
        }

        // 当前不加载动态帖子，列表始终为空
        List<ForumPostVo> forumPosts = new ArrayList<>();
        List<ShareContentDTO> result = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(forumPosts)) {
            fillPostExtend(areaCode, result, forumPosts);
        }
        if (!forumPosts.isEmpty()) {
            for (ForumPostVo forumPostVo : forumPosts) {
                // Drops cached entries whose id matches any extra post, so no post is listed
                // twice.
                cache = cache.stream().filter(shareContentDTO -> !forumPostVo.getId().equals(shareContentDTO.getId())).collect(Collectors.toList());
            }
            // Trims from the tail so cached plus extra posts fit topPostNum; with topPostNum 10, 9
            // cached and 3 extra, 2 tail entries are removed and the 3 converted posts go in
            // front.
            if(forumProperties.getTopPostNum() < cache.size() + forumPosts.size()) {
                int surplusNum = cache.size() + forumPosts.size() - forumProperties.getTopPostNum();
                for(int j=0;j<surplusNum;j++) {
                    cache.remove(cache.size() -1 );
                }
                cache.addAll(0, result);
            }
        }
        // The field is written even when the list is empty, and refreshCache reuses this method,
        // so each refresh overwrites the area's field in place.
        redisHashMapAdapter.put(RedisConfig.AREA_TOP_POST, areaCode, cache);
        return cache;
    }

    private List<ShareContentDTO> getPostList (String areaCode, Date fetchTime, int fixNum) {
        List<ShareContentDTO> list = forumPostBriefInfoMapper.getTopSharePostWithLimit(fetchTime, areaCode, fixNum);
        fillContent(list);
        return list;
    }

    private void fillContent(List<ShareContentDTO> list) {
        for (ShareContentDTO shareContentDTO : list) {
            // Replaces any image list with a mutable one-element list holding the row's share
            // image URL.
            shareContentDTO.setImgList(Lists.newArrayList(shareContentDTO.getShareImgUrl()));
        }
    }

    private List<ShareContentDTO> getGlobalPostList(String areaCode, int limit) {
        List<ShareContentDTO> list = forumPostBriefInfoMapper.getGlobalPostWithLimit(limit);
        fillContent(list);
        return list;
    }

    private void fillPostExtend(String areaCode, List<ShareContentDTO> result, List<ForumPostVo> data) {
        // Fills extra post data without a user: titles are generated, while comments, like status,
        // topics and collect status are skipped, and INDEX is given as the display area.
        ForumPostFillContext context = ForumPostFillContext.builder()
                .data(data)
                .userId(null)
                .areaCode(areaCode)
                .fillTitle(true)
                .loadComment(false)
                .loadLikeStatus(false)
                .loadTopic(false)
                .loadCollectStatus(false)
                .displayArea(DisplayAreaEnum.INDEX)
                .build();
        postListService.fillExtInfo(context);
        data.forEach(item -> {
            result.add(convert(item));
        });
    }

    private int calShareNum(int clickCount, int shareCount) {
        // Click count divided by 100 plus RandomUtils.nextInt(50, 100), raised to the real share
        // count if that is larger; 2500 clicks with a random 60 gives 85, but a real count of 120
        // wins.
        int shareNum = clickCount / 100 + RandomUtils.nextInt(50, 100);
        if (shareNum < shareCount) {
            shareNum = shareCount;
        }
        return shareNum;
    }

    private ShareContentDTO convert(ForumPostVo post) {
        return ShareContentDTO.builder()
                .id(post.getId())
                .imgList(ImmutableList.of(post.getShareImg().getImgUrl()))
                .readNum(post.getClickCount())
                .shareNum(calShareNum(post.getClickCount(), post.getShareCount()))
                .title(post.getTitle())
                .origin("1")
                .build();
    }

    @Override
    public void refreshCache() {
        // Only areas that already have a field are rebuilt; an area never requested stays absent
        // until getTopPost builds it.
        Set<String> keys = redisHashMapAdapter.keys(RedisConfig.AREA_TOP_POST);
        if (null != keys) {
            keys.forEach(this::putCache);
        }
    }
}
