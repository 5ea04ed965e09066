/*
 * Builds, caches and pages per-area hot post rankings, and picks a guide post for a topic. A hot
 * list is read from a Redis hash keyed by area code. On a miss it is loaded from the mapper,
 * rescored by post age using a configured day-to-multiplier table, ranked, pushed as messages for
 * posts not yet pushed, and cached. hotForumPost slices that list into a page, reloads the page's
 * posts by id, copies rank and score back, sorts them and fills extra info. Topic guide info is
 * cached for five minutes per topic and area, and is found by paging through recommended post ids
 * until a post with an image turns up.
 */
package com.zennerix.localnews.news.post.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zennerix.localnews.base.integration.DomainIntegrationService;
import com.zennerix.localnews.common.constant.DomainScene;
import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.dto.LocationDTO;
import com.zennerix.localnews.integration.LocationIntegrationService;
import com.zennerix.localnews.integration.PushMsgIntegService;
import com.zennerix.localnews.news.config.ForumProperties;
import com.zennerix.localnews.news.config.NewsProperties;
import com.zennerix.localnews.news.constant.RedisConfig;
import com.zennerix.localnews.news.domain.ForumPostMapper;
import com.zennerix.localnews.news.enums.DisplayAreaEnum;
import com.zennerix.localnews.news.list.PostListService;
import com.zennerix.localnews.news.model.dto.HotForumListShareDTO;
import com.zennerix.localnews.news.model.param.ForumPostFillContext;
import com.zennerix.localnews.news.model.param.ForumPostListQueryParam;
import com.zennerix.localnews.news.model.param.HotForumListShareParam;
import com.zennerix.localnews.news.model.param.HotForumsParam;
import com.zennerix.localnews.news.model.vo.ForumBasicVo;
import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.localnews.news.model.vo.HotForumPostVo;
import com.zennerix.localnews.news.model.vo.TopicHotForumGuideInfo;
import com.zennerix.localnews.news.post.HotPostService;
import com.zennerix.localnews.news.recommend.RecommendPostService;
import com.zennerix.localnews.news.util.PlaceHolderUtil;
import com.zennerix.localnews.news.vo.HotForumDateBean;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.redis.RedisSetAdapter;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.tools.SpringContextHolder;
import com.zennerix.newidea.component.vo.PageWarper;
import com.fasterxml.jackson.core.type.TypeReference;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * 贴子热门处理接口
 */
@Service
public class HotPostServiceImpl implements HotPostService {

    private static final Logger log = LoggerFactory.getLogger(HotPostServiceImpl.class);

    @Resource
    private ForumPostMapper forumPostMapper;
    @Resource
    private ForumProperties forumProperties;
    @Resource
    private RedisHashMapAdapter redisHashMapAdapter;
    @Resource
    private PostListService postListService;
    @Resource
    private RedisSetAdapter redisSetAdapter;
    @Resource
    private PushMsgIntegService pushMsgIntegService;
    @Resource
    private DomainIntegrationService domainIntegrationService;
    @Resource
    private LocationIntegrationService locationIntegrationService;
    @Resource
    private NewsProperties newsProperties;

    /**
     * Resolved lazily through the Spring context rather than injected, so it stays null until the
     * first getRecommendPostService call.
     */
    private RecommendPostService recommendPostService;

    /**
     * Looks the bean up on first use and stores it in the field, so later calls return the stored
     * instance.
     */
    private RecommendPostService getRecommendPostService() {
        if (null == recommendPostService) {
            recommendPostService = SpringContextHolder.getBean(RecommendPostService.class);
        }
        return recommendPostService;
    }

    /**
     * Returns one page of the area's hot list, or an empty list at once when the area code is
     * null. viewType 0 pages over the whole list, and any other value first trims it to the
     * configured top-view count.
     */
    @Override
    public PageWarper<HotForumPostVo> hotForumPost(HotForumsParam param, BasicParam basicParam) {
        PageWarper<HotForumPostVo> forumPostPage = new PageWarper<>();
        if (Objects.isNull(param.getAreaCode())) {
            forumPostPage.setList(Collections.emptyList());
            return forumPostPage;
        }
        List<HotForumPostVo> hotForums = getHotForumList(param.getAreaCode());
        if (CollectionUtils.isNotEmpty(hotForums)) {
            // Example: with a top-view count of 10 and 25 cached posts, a non-zero viewType keeps
            // entries 0 to 9, while with only 6 posts it keeps all 6.
            hotForums = (param.getViewType() == 0 ? hotForums : hotForums.subList(0, forumProperties.getHotForumTopViewNum() < hotForums.size() ? forumProperties.getHotForumTopViewNum() : hotForums.size()));
            // Page numbers are 1-based, so pageNum 2 with pageSize 10 gives start 10 and end 20.
            int start = (param.getPageNum() - 1) * param.getPageSize();
            int end = param.getPageNum() * param.getPageSize();

            // pageNum 0 gives start -10, which is reset to 0. End is capped at the list size, so
            // pageNum 3 and size 10 over 25 posts gives entries 20 to 25.
            start = (start < 0) ? 0 : start;
            end = (end > hotForums.size()) ? hotForums.size() : end;
            // 页码超出范围时返回空页
            start = (start > end) ? end : start;

            List<HotForumPostVo> subForums = hotForums.subList(start, end);
            // An empty slice happens when start has been clamped down to end, meaning the page
            // lies past the list, so the page is marked last.
            if (CollectionUtils.isEmpty(subForums)) {
                forumPostPage.setList(Collections.emptyList());
                forumPostPage.setIsLastPage(true);
                forumPostPage.setHasNextPage(false);
                return forumPostPage;
            }
            List<Long> hotForumIds = subForums.stream().map(HotForumPostVo::getId).collect(Collectors.toList());
            // Full post data comes from the mapper by id. Rank and hot number are then copied back
            // by matching ids against every entry of the ranked list.
            List<HotForumPostVo> result = forumPostMapper.ForumsListByIds(hotForumIds);
            // hotForums was reassigned above, so an effectively final copy is needed for use
            // inside the lambda.
            List<HotForumPostVo> finalHotForums = hotForums;
            result.forEach(item -> finalHotForums.forEach(hotForumPostVo -> {
                if (Objects.equals(hotForumPostVo.getId(), item.getId())) {
                    item.setHotRank(hotForumPostVo.getHotRank());
                    item.setHotNum(hotForumPostVo.getHotNum());
                }
            }));

            // Re-sorts by hot number, highest first, so the page follows the ranking whatever
            // order the mapper returns.
            result = result.stream().sorted((post1, post2) -> post2.getHotNum() - post1.getHotNum()).collect(Collectors.toList());

            forumPostPage.setList(result);
            forumPostPage.setPageNum(param.getPageNum());
            forumPostPage.setPageSize(param.getPageSize());

            // The fill step gets a new list holding the same item objects, so changes it makes to
            // the items show in the returned page. Titles are not filled here.
            postListService.fillExtInfo(ForumPostFillContext.builder().data(new ArrayList<>(forumPostPage.getList()))
                    .userId(param.getUserId())
                    .basicParam(basicParam)
                    .areaCode(param.getAreaCode())
                    .fillTitle(false)
                    .displayArea(DisplayAreaEnum.OTHER)
                    .build());

            // A page shorter than pageSize is treated as the last one. A full page reports a next
            // page even when the list ends exactly there.
            if (CollectionUtils.isEmpty(result) || (result.size() < param.getPageSize())) {
                forumPostPage.setIsLastPage(true);
                forumPostPage.setHasNextPage(false);
            } else {
                forumPostPage.setHasNextPage(true);
            }
        }
        return forumPostPage;
    }

    @Override
    public List<HotForumPostVo> getHotForumList(String areaCode) {
        TypeReference<List<HotForumPostVo>> typeReference = new TypeReference<List<HotForumPostVo>>() {
        };
        List<HotForumPostVo> hotForumPostVos = redisHashMapAdapter.get(RedisConfig.FORUM_HOT_LIST.copy(), areaCode, typeReference);
        if (CollectionUtils.isEmpty(hotForumPostVos)) {
            return loadFromDb(areaCode);
        }
        return hotForumPostVos;
    }

    @Override
    public List<HotForumPostVo> loadFromDb(String areaCode) {
        // Loads up to the configured number of posts within the configured day window, then
        // replaces each raw hot number with its age-weighted score.
        List<HotForumPostVo> hotForums = forumPostMapper.hotListPost(areaCode, forumProperties.getHotForumLimitNum(), forumProperties.getHotForumDaysLimit());
        hotForums.forEach(item -> item.setHotNum(forumHotNum(item.getDisplayDateTime(), item.getHotNum())));

        hotForums = hotForums.stream().sorted((post1, post2) -> post2.getHotNum() - post1.getHotNum()).collect(Collectors.toList());
        // Ranks are 1-based positions after the descending sort, so the highest score gets rank 1.
        for (int i = 0; i < hotForums.size(); i++) {
            hotForums.get(i).setHotRank(i + 1);
        }

        // Only a non-empty list is pushed and cached. An empty result leaves the cache unchanged,
        // so the next read queries the database again.
        if (CollectionUtils.isNotEmpty(hotForums)) {
            pushMsgForHotForums(hotForums);

            redisHashMapAdapter.put(RedisConfig.FORUM_HOT_LIST.copy(), areaCode, hotForums);
            // The one-day TTL of 86400 seconds is set on the whole hash, so writing any area
            // resets the expiry for every area.
            redisHashMapAdapter.expire(RedisConfig.FORUM_HOT_LIST.copy(), (long) 60 * 60 * 24);
        }
        return hotForums;
    }

    /*
     * 结合发帖时间和排序偏移值 计算帖子的排序值
     * 近期的发帖 排序比例较大，时间距离远期 排序值较小
     * @param displayTime 帖子发帖时间或定时展示时间
     * @param hotNumOlder 帖子点赞数、评论数和转发数 加权和
     * @return 返回帖子的排序积分值
     *
     */
    private Integer forumHotNum(Date displayTime, Integer hotNumOlder) {
        // Parses the configured JSON array of day/multiplier entries on every call. Example: if a
        // post is 2 days old and an entry has days 2 with offerst 0.5, a hot number of 40 becomes
        // 20 (intValue truncates). A day count with no matching entry keeps the raw value.
        List<HotForumDateBean> list = JSONObject.parseArray(forumProperties.getHotForumDate(), HotForumDateBean.class);
        // The age in days is whatever DateUtils.getDiffDays returns for now and the display time,
        // and only an exact match on days selects a multiplier.
        int diffDays = DateUtils.getDiffDays(new Date(), displayTime, true);
        for (HotForumDateBean hotForumDateBean : list) {
            if (hotForumDateBean.getDays() == (diffDays)) {
                return hotForumDateBean.getOfferst().multiply(BigDecimal.valueOf(hotNumOlder)).intValue();
            }
        }
        return hotNumOlder;
    }


    /**
     * 给尚未推送过的热门帖子推送消息
     *
     * @param hotForums 热门帖子列表
     */
    private void pushMsgForHotForums(List<HotForumPostVo> hotForums) {
        // A Redis set records pushed post ids so that a post already in the set is skipped on
        // later reloads. The membership check and the add are separate calls.
        hotForums.forEach(forum -> {
            if (!redisSetAdapter.exists(RedisConfig.FORUM_HOT_PUSH_KEY.copy(), forum.getId())) {
                pushMsgIntegService.pushHotForum(forum);
                savePushForumToRedis(forum.getId());
            }
        });
    }


    /**
     * Adds the post id to the pushed set. No expiry is set on that key here.
     */
    private void savePushForumToRedis(Long forumId) {
        redisSetAdapter.add(RedisConfig.FORUM_HOT_PUSH_KEY.copy(), forumId);

    }

    @Override
    public HotForumListShareDTO hotForumsShareBaseInfo(HotForumListShareParam param) {
        // The area name looked up here is used in the title, the description and the URL.
        LocationDTO locationDTO = locationIntegrationService.getLocationByGeocode(param.getAreaCode());
        String shareH5host = domainIntegrationService.getOutSideShareBaseUrl(DomainScene.DomainViewScene.WX_JS_VIEW);
        String shareUrl = null;
        try {
            // Only the area name is URL-encoded, while the user id and area code are appended as
            // they are. If encoding throws, shareUrl stays null and the DTO is still built.
            shareUrl = shareH5host + newsProperties.getHotForumShareUrl() + "?userId=" + param.getUserId() +
                    "&areaCode=" + param.getAreaCode() + "&areaName=" + URLEncoder.encode(locationDTO.getName(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            log.error(e.getMessage(), e);
        }

        return HotForumListShareDTO.builder()
                .userId(param.getUserId())
                .title("新鲜出炉！" + locationDTO.getName() + "一周热门话题榜！")
                .contentDesc("我正在看" + locationDTO.getName() + "热门内容,快来一起看看吧")
                .imgUrl(newsProperties.getShareImgUrl())
                .shareUrl(shareUrl)
                .shareButtonText(newsProperties.getShareButtonText())
                .build();
    }

    @Override
    public TopicHotForumGuideInfo loadTopicHotPost(ForumPostListQueryParam param, BasicParam basicParam) {
        // The sub key joins topic id and area code with no separator.
        String subKey = param.getTopicId() + param.getAreaCode();
        TopicHotForumGuideInfo hotPost = redisHashMapAdapter.get(RedisConfig.TOPIC_HOT_POST_CACHE_KEY, subKey, TopicHotForumGuideInfo.class);
        // Expiry is stored inside the cached value rather than as a Redis TTL. A missing or stale
        // entry is rebuilt and written back with an expiry five minutes from now.
        if (hotPost == null || hotPost.getExpiredTime() < System.currentTimeMillis()) {
            // 放进缓存,过期时间5分钟
            hotPost = getTopicHotPost(param, basicParam);
            hotPost.setExpiredTime(System.currentTimeMillis() + 1000 * 60 * 5);
            redisHashMapAdapter.put(RedisConfig.TOPIC_HOT_POST_CACHE_KEY, subKey, hotPost);
        }
        return hotPost;
    }

    /*
     * 根据加载话题的条件相同的参数，加载话题推荐贴（热门贴）
     *
     * @param param 贴子列表查询参数
     * @param basicParam 基础参数
     * @return 返回话题引导信息
     *
     */
    private TopicHotForumGuideInfo getTopicHotPost(ForumPostListQueryParam param, BasicParam basicParam) {
        // Works on a copy of the query, forced to page 1, size 5 and type 0 and merged with the
        // basic params, so the caller's param keeps its values.
        TopicHotForumGuideInfo topicHotForumGuideInfo = new TopicHotForumGuideInfo();
        ForumPostListQueryParam newParam = new ForumPostListQueryParam();
        BeanUtils.copyProperties(param, newParam);
        newParam.setPageNum(1);
        newParam.setPageSize(5);
        newParam.setType(0);
        newParam.merge(basicParam);
        boolean flag = true;
        // At most five pages are tried. When the retries run out, the guide info is returned with
        // nothing filled in.
        int retryTimes = 5;
        do {
            if (retryTimes <= 0) {
                log.warn("重试次数结束，没有获取到热门帖子，请求参数：{}", JSON.toJSONString(param));
                return topicHotForumGuideInfo;
            }
            if (log.isDebugEnabled()) {
                log.debug("获取热门帖子信息：{}", JSON.toJSONString(param));
            }
            // An empty id list ends the loop, returning whatever was filled so far.
            List<Long> postIdList = this.getRecommendPostService().getRecommendPostIds(newParam);
            if (CollectionUtils.isNotEmpty(postIdList)) {
                List<ForumPostVo> postList = forumPostMapper.listPostByIds(postIdList);
                //取第一个有图片的热门贴
                for (ForumPostVo forumPostVo : postList) {
                    if (CollectionUtils.isNotEmpty(forumPostVo.getPostImgList())) {
                        convent(topicHotForumGuideInfo, forumPostVo, param);
                        flag = false;
                        break;
                    }
                }
                // No post with an image on this page, so the next round asks for the next page.
                if (Objects.isNull(topicHotForumGuideInfo.getImg())) {
                    newParam.setPageNum(newParam.getPageNum() + 1);
                }
            } else {
                flag = false;
            }
            retryTimes--;
        } while (flag);
        return topicHotForumGuideInfo;
    }

    /*
     * 转换加载引导帖子为加载话题的引导信息
     *
     * @param topicHotForumGuideInfo 话题引导信息容器
     * @param forumPostVo 热门引导贴
     * @param param 贴子列表查询参数
     *
     */
    private void convent(TopicHotForumGuideInfo topicHotForumGuideInfo, ForumPostVo forumPostVo, ForumPostListQueryParam param) {
        // Uses the first image of the post; the caller only passes posts whose image list is
        // non-empty.
        topicHotForumGuideInfo.setImg(forumPostVo.getPostImgList().get(0).getImgUrl());
        topicHotForumGuideInfo.setClickCount(forumPostVo.getClickCount());
        // The title falls back to the text field, then to the fixed text "分享图片".
        topicHotForumGuideInfo.setTitle(StringUtils.isNotBlank(forumPostVo.getTitle()) ? forumPostVo.getTitle() : StringUtils.isNotBlank(forumPostVo.getTextField()) ? forumPostVo.getTextField() : "分享图片");
        LocationDTO locationDTO = new LocationDTO();
        // Without an area code, the empty LocationDTO supplies the name passed to the areaname
        // placeholder, with "本地" as the other argument.
        if (StringUtils.isNotBlank(param.getAreaCode())) {
            locationDTO = locationIntegrationService.getLocationByGeocode(param.getAreaCode());
        }
        String title = PlaceHolderUtil.replace(topicHotForumGuideInfo.getTitle(), "areaname", locationDTO.getName(), "本地");
        topicHotForumGuideInfo.setTitle(title);
        topicHotForumGuideInfo.setId(forumPostVo.getId());
    }

}
