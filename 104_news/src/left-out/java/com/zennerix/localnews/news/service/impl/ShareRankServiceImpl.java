/*
 * Builds and caches, per area code, a list of posts and news items for share promotion, stored in
 * one Redis hash keyed by area code. getTopPost reads that hash and calls putCache only when the
 * area has no entry. putCache starts from the recommendation pool, tops it up with recent area
 * posts and then global posts until the configured top-post count is reached, and puts configured
 * teaching posts at the front. refreshCache runs the same rebuild for every area already in the
 * hash.
 */
package com.zennerix.localnews.news.service.impl;

import com.zennerix.localnews.dto.MixRecommendDTO;
import com.zennerix.localnews.news.config.ForumProperties;
import com.zennerix.localnews.news.constant.RedisConfig;
import com.zennerix.localnews.news.domain.ForumPostBriefInfoMapper;
import com.zennerix.localnews.news.domain.MixedRecommendPoolMapper;
import com.zennerix.localnews.news.model.dto.ShareContentDTO;
import com.zennerix.localnews.news.enums.DisplayAreaEnum;
import com.zennerix.localnews.news.list.PostListService;
import com.zennerix.localnews.news.model.param.ForumPostFillContext;
import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.localnews.news.service.RecommendService;
import com.zennerix.localnews.news.service.ShareRankService;
import com.zennerix.localnews.news.vo.MixedRecommendPool;
import com.zennerix.localnews.news.vo.News4Client;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.tools.NumberUtils;
import com.zennerix.newidea.component.tools.RandomUtils;
import com.zennerix.newidea.component.tools.StringUtils;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 分享推广
 */
@Service
public class ShareRankServiceImpl implements ShareRankService {
    /**
     * One Redis hash under RedisConfig.AREA_TOP_POST: putCache writes it, getTopPost reads one
     * area from it, and refreshCache uses its keys as the list of areas to rebuild.
     */
    private final RedisHashMapAdapter redisHashMapAdapter;
    private final ForumPostBriefInfoMapper forumPostBriefInfoMapper;
    private final MixedRecommendPoolMapper mixedRecommendPoolMapper;
    private final RecommendService recommendService;
    private final ForumProperties forumProperties;
    private final PostListService postListService;
    /**
     * Gives the adapter the full generic type, so a cached value is read back as a list of
     * ShareContentDTO; an anonymous subclass is needed to keep that type past erasure.
     */
    private TypeReference<List<ShareContentDTO>> typeReference = new TypeReference<List<ShareContentDTO>>(){};

    @Autowired
    public ShareRankServiceImpl(RedisHashMapAdapter redisHashMapAdapter,
                                ForumPostBriefInfoMapper forumPostBriefInfoMapper,
                                MixedRecommendPoolMapper mixedRecommendPoolMapper,
                                RecommendService recommendService,
                                ForumProperties forumProperties,
                                PostListService postListService) {
        this.redisHashMapAdapter = redisHashMapAdapter;
        this.forumPostBriefInfoMapper = forumPostBriefInfoMapper;
        this.mixedRecommendPoolMapper = mixedRecommendPoolMapper;
        this.recommendService = recommendService;
        this.forumProperties = forumProperties;
        this.postListService = postListService;
    }

    @Override
    public List<ShareContentDTO> getTopPost(String areaCode) {
        // A blank area code returns an empty list and writes nothing to the cache.
        if (StringUtils.isBlank(areaCode)) {
            return Lists.newArrayList();
        }
        List<ShareContentDTO> cache = redisHashMapAdapter.get(RedisConfig.AREA_TOP_POST, areaCode, typeReference);
        // Only a missing cache entry triggers a rebuild; a cached empty list is returned as it is.
        if (cache == null) {
            cache = putCache(areaCode);
        }
        return cache;
    }

    private List<ShareContentDTO> putCache(String areaCode) {
        // Area top posts are limited to those since two days ago.
        Date fetchTime = DateUtils.addField(new Date(), Calendar.DAY_OF_YEAR, -2);
        // Recommended content comes first, and the later fill steps only append to it, so it keeps
        // the leading places.
        List<ShareContentDTO> cache = getRecommendList(areaCode);
        //补推荐缺失的数据
        if (cache.size() < forumProperties.getTopPostNum()) {
            // For example, with a top-post count of 10 and 6 recommended items, fixNum is 4 and 10
            // posts are fetched, because some may already be in the list; addDistinct then adds at
            // most 4 of them.
            int fixNum = forumProperties.getTopPostNum() - cache.size();
            addDistinct(cache, getPostList(areaCode, fetchTime, fixNum + cache.size()), fixNum);
            //同地区数据不够
            if (cache.size() < forumProperties.getTopPostNum()) {
                // The second top-up uses posts from all areas and over-fetches in the same way.
                fixNum = forumProperties.getTopPostNum() - cache.size();
                addDistinct(cache, getGlobalPostList(areaCode, fixNum + cache.size()), fixNum);
            }
        }
        //处理教学帖
        List<Long> teachIds = forumProperties.getTeachIds();
        List<ForumPostVo> forumPosts = new ArrayList<>();
        // getTeachIds is assumed to be non-null; the configured posts are pinned at the head of
        // the list.
        if (teachIds.size() > 0){
            forumPosts = forumPostBriefInfoMapper.getForumPostByIds(teachIds);
        }
        List<ShareContentDTO> result = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(forumPosts)) {
            // The pinned posts are enriched and converted into result first; result is only added
            // to cache further down.
            fillPostExtend(areaCode, result, forumPosts);
        }
        if(!forumPosts.isEmpty()){
            // Drops any item whose id equals a pinned post's id, comparing by id only, so a pinned
            // post does not also appear lower in the list.
            for(ForumPostVo forumPostVo : forumPosts){
                // 去除重复的帖子
                cache = cache.stream().filter(shareContentDTO ->  !forumPostVo.getId().equals(shareContentDTO.getId()))
                        .collect(Collectors.toList());
            }
            //之前元素超出了条数后
            if(forumProperties.getTopPostNum() < cache.size() + forumPosts.size()){
                // For example, with a top-post count of 10, 10 items left after filtering and 2
                // pinned posts, surplus is 2. The last two items go, which are the later fills, so
                // the total stays at 10.
                int surplusNum = cache.size() + forumPosts.size() - forumProperties.getTopPostNum() ;
                for(int j = 0; j < surplusNum; j++){
                    cache.remove(cache.size() - 1);
                }
            }
            // result holds the pinned posts already converted, put at the front.
            cache.addAll(0,result);
        }
        // The final list is stored even when it is empty, so later calls to getTopPost return it
        // as it is until refreshCache rebuilds the area.
        redisHashMapAdapter.put(RedisConfig.AREA_TOP_POST, areaCode, cache);
        return cache;
    }

    /**
     * 获取推荐内容
     */
    private List<ShareContentDTO> getRecommendList(String areaCode) {
        List<ShareContentDTO> result = Lists.newArrayList();
        // The pool query is capped at the top-post count, so the recommended part can never exceed
        // the target on its own.
        List<MixedRecommendPool> recommendList = mixedRecommendPoolMapper.selectShareContent(areaCode, forumProperties.getTopPostNum());
        if(CollectionUtils.isNotEmpty(recommendList)) {
            List<MixRecommendDTO> recommendMapResult = recommendList.stream()
                    .map(record -> {
                        MixRecommendDTO mixRecommendDTO = new MixRecommendDTO();
                        mixRecommendDTO.setId(record.getId());
                        mixRecommendDTO.setOrigin(record.getOrigin());
                        return mixRecommendDTO;
                    }).collect(Collectors.toList());
            // The second argument is passed as null. Each returned entry is turned into one DTO
            // from its post or its news item, and an entry with neither still adds a DTO that has
            // only default fields.
            List<News4Client> news4Clients = recommendService
                    .listNews4Client(recommendMapResult,
                            null,
                            areaCode, true);
            for (News4Client news4Client : news4Clients) {
                ShareContentDTO shareContentDTO  = ShareContentDTO.builder().build();
                if (news4Client.getPost() != null) {
                    shareContentDTO.setId(news4Client.getPost().getId());
                    shareContentDTO.setTitle(news4Client.getPost().getTitle());
                    // Origin "1" marks a forum post and "2" a news item.
                    shareContentDTO.setOrigin("1");
                    shareContentDTO.setReadNum(news4Client.getPost().getClickCount());
                    shareContentDTO.setShareNum(calShareNum(news4Client.getPost().getClickCount(), news4Client.getPost().getShareCount()));
                    if (news4Client.getPost().getShareImg() != null) {
                        shareContentDTO.setImgList(Lists.newArrayList(news4Client.getPost().getShareImg().getImgUrl()));
                    }
                } else if (news4Client.getNews() != null) {
                    // Views and shares are passed through a string before parsing, so a null
                    // becomes the text "null" and is then parsed.
                    int clickCount = NumberUtils.parseToInt(String.valueOf(news4Client.getNews().getViews()));
                    int shareCount = NumberUtils.parseToInt(String.valueOf(news4Client.getNews().getShares()));
                    shareContentDTO.setId(news4Client.getNews().getId());
                    shareContentDTO.setTitle(news4Client.getNews().getTitle());
                    shareContentDTO.setOrigin("2");
                    shareContentDTO.setReadNum(clickCount);
                    shareContentDTO.setShareNum(calShareNum(clickCount, shareCount));
                    if (news4Client.getNews().getShareImg() != null) {
                        shareContentDTO.setImgList(Lists.newArrayList(news4Client.getNews().getShareImg().getImgUrl()));
                    }
                }
                result.add(shareContentDTO);
            }
        }

        return result;
    }

    private void addDistinct(List<ShareContentDTO> cache, List<ShareContentDTO> posts, int limit) {
        // Walks posts in the order given and adds each one unless the list already holds an item
        // with the same id and the same origin. A post and a news item that share an id are
        // therefore both kept. limit caps how many items are added.
        for (ShareContentDTO post : posts) {
            if (limit > 0 && cache.stream().noneMatch(item -> Objects.equals(item.getId(), post.getId())
                    && Objects.equals(item.getOrigin(), post.getOrigin()))) {
                cache.add(post);
                limit--;
            }
        }
    }

    private List<ShareContentDTO> getPostList(String areaCode,
                                              Date fetchTime,
                                              int fixNum) {
        List<ShareContentDTO> result = Lists.newArrayList();
        // The limit passed here is the over-fetch count from putCache, not the number of items
        // still needed.
        List<ForumPostVo> postList = forumPostBriefInfoMapper.getTopSharePostWithLimit(fetchTime, areaCode, fixNum);
        if (CollectionUtils.isNotEmpty(postList)) {
            fillPostExtend(areaCode, result, postList);
        }
        return result;
    }

    private List<ShareContentDTO> getGlobalPostList(String areaCode, int limit) {
        List<ShareContentDTO> result = Lists.newArrayList();
        // The area code is not part of this query. It is used only when the details are filled in,
        // so any area's posts can come back.
        List<ForumPostVo> postList = forumPostBriefInfoMapper.getGlobalPostWithLimit(limit);
        if (CollectionUtils.isNotEmpty(postList)) {
            fillPostExtend(areaCode, result, postList);
        }
        return result;
    }

    /**
     * 填充详情
     */
    private void fillPostExtend(String areaCode, List<ShareContentDTO> result, List<ForumPostVo> postList) {
        // No user id is given and the per-user loads (comments, likes, collect status, topic) are
        // switched off, so the filled data is the same for every viewer; titles are filled for the
        // index display area.
        ForumPostFillContext context = ForumPostFillContext.builder()
                .data(postList)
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
        // Conversion runs after fillExtInfo on the same post objects, so convert reads them in
        // their filled state, in the same order as postList.
        postList.forEach(item ->{
            result.add(convert(item));
        });
    }

    /**
     * 计算分享数
     */
    private int calShareNum(int clickCount, int shareCount) {
        // Shown share count is clicks / 100 plus a random number from 50 up, e.g. 5000 clicks
        // gives 100 or more, but never below the real share count; values change on every rebuild.
        int shareNum = clickCount / 100 + RandomUtils.nextInt(50, 100);
        // The shown number is never lower than the real share count; for example, a random result
        // of 80 against 120 real shares gives 120.
        if (shareNum < shareCount) {
            shareNum = shareCount;
        }
        return shareNum;
    }

    private ShareContentDTO convert(ForumPostVo post) {
        // Always marks the item as a forum post (origin "1"). imgList is null when there is no
        // share image, whereas getRecommendList leaves it at the builder default.
        return ShareContentDTO.builder()
                .id(post.getId())
                .imgList(post.getShareImg() == null ? null : Lists.newArrayList(post.getShareImg().getImgUrl()))
                .readNum(post.getClickCount())
                .shareNum(calShareNum(post.getClickCount(), post.getShareCount())).title(post.getTitle())
                .origin("1")
                .build();
    }

    @Override
    public void refreshCache() {
        // Rebuilds every area that already has a cache entry; areas not yet requested are not
        // added.
        Set<String> keys = redisHashMapAdapter.keys(RedisConfig.AREA_TOP_POST);
        if(null != keys){
            // Each key is an area code. putCache rebuilds and overwrites each one in turn on the
            // calling thread.
            keys.forEach(this::putCache);
        }
    }
}
