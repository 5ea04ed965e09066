/*
 * Builds the home-feed list sent to clients. It asks a recommend service for ordered ids, loads
 * news and forum posts for those ids, and wraps each item as a News4Client inside a NewsMeta
 * result. listMixRecommend chooses between the mixed news-and-post path (retryMixResult) and the
 * news-only path (retry) from the review state, the area's community setting and the channel. It
 * then splices topic cards, topic promotion and adverts into the list. Pinned news comes from area
 * and nationwide lists cached as JSON in Redis, and a Redis hash keeps each user's rotating
 * position in the topic list.
 */
package com.zennerix.localnews.news.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.dto.LocationDTO;
import com.zennerix.localnews.dto.MixRecommendDTO;
import com.zennerix.localnews.integration.AdvertIntegrationService;
import com.zennerix.localnews.integration.AppVersionIntegrationService;
import com.zennerix.localnews.integration.LocationIntegrationService;
import com.zennerix.localnews.integration.NewsRecommendIntegrationService;
import com.zennerix.localnews.integration.NewsSearchIntegrationService;
import com.zennerix.localnews.news.activity.ForumTeachService;
import com.zennerix.localnews.news.config.AdvertProperties;
import com.zennerix.localnews.news.config.ForumProperties;
import com.zennerix.localnews.news.config.NewsProperties;
import com.zennerix.localnews.news.constant.RedisConfig;
import com.zennerix.localnews.news.convert.ForumPostConvert;
import com.zennerix.localnews.news.convert.NewsRecommendConvert;
import com.zennerix.localnews.news.domain.ForumPostMapper;
import com.zennerix.localnews.news.domain.MixedRecommendPoolMapper;
import com.zennerix.localnews.news.dto.AdvertDTO;
import com.zennerix.localnews.news.dto.VideoDto;
import com.zennerix.localnews.news.enums.DisplayAreaEnum;
import com.zennerix.localnews.news.list.PostListService;
import com.zennerix.localnews.news.model.dto.ForumPostDTO;
import com.zennerix.localnews.news.model.param.ForumPostFillContext;
import com.zennerix.localnews.news.model.vo.AdvertVO;
import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.localnews.news.model.vo.topic.TopicVo;
import com.zennerix.localnews.news.param.HomeRecommendParam;
import com.zennerix.localnews.news.param.VideoQueryParam;
import com.zennerix.localnews.news.recommend.TopicForumService;
import com.zennerix.localnews.news.service.NewsService;
import com.zennerix.localnews.news.service.RecommendService;
import com.zennerix.localnews.news.service.VideoRecommendService;
import com.zennerix.localnews.news.topic.ForumTopicService;
import com.zennerix.localnews.news.util.VersionUtils;
import com.zennerix.localnews.news.vo.AdvertIndexBean;
import com.zennerix.localnews.news.vo.News;
import com.zennerix.localnews.news.vo.News4Client;
import com.zennerix.localnews.news.vo.NewsMeta;
import com.zennerix.localnews.news.vo.NewsRecommendParam;
import com.zennerix.localnews.news.vo.NewsTopListParam;
import com.zennerix.localnews.param.MixRecommendParam;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.service.BaseService;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * 首页推荐服务实现类
 */
@Service("newsRecommendServiceImpl")
@AllArgsConstructor
public class RecommendServiceImpl extends BaseService implements RecommendService {

    private static final Logger logger = LoggerFactory.getLogger(RecommendServiceImpl.class);

    /**
     * The Lombok all-args constructor sets every collaborator below, and Spring uses that
     * constructor for injection; no shown method reassigns any of them.
     */
    private AdvertProperties advertProperties;
    private MixedRecommendPoolMapper mixedRecommendPoolMapper;
    private NewsRecommendConvert newsRecommendConvert;
    private AppVersionIntegrationService appVersionIntegrationService;
    private NewsProperties newsProperties;
    private VideoRecommendService videoRecommendService;
    /**
     * Holds the pinned-news lists as JSON strings, one key per area plus one nationwide key.
     */
    private RedisStringAdapter redisStringAdapter;
    private NewsSearchIntegrationService newsSearchIntegrationService;
    private NewsService newsService;
    private NewsRecommendIntegrationService newsRecommendIntegrationService;
    private ForumPostMapper forumPostMapper;
    private LocationIntegrationService locationIntegrationService;
    private ForumTopicService forumTopicService;
    /**
     * Holds, per user id, the index of the recommended topic last shown, so each refresh moves to
     * the next topic.
     */
    private RedisHashMapAdapter redisHashMapAdapter;
    private AdvertIntegrationService advertIntegrationService;
    private ForumProperties forumProperties;
    private ForumTeachService forumTeachService;
    private TopicForumService topicForumService;
    private PostListService postListService;

    @Override
    public Json<NewsMeta> execRecommend(NewsRecommendParam param, BasicParam basicParam) {
        logger.debug("[oldExecRecommend]新闻推荐请求+1：{}", param);
        int count = 0;
        return retry(param, count, basicParam);
    }

    /**
     * Gets a page of ordered news ids for the user, kind, area and page. It loads those news
     * items, fills per-user extras and wraps each one as a News4Client. An empty id list returns a
     * success result with an empty NewsMeta whose list is never set. A video card is considered
     * only outside review state and only for the home feed.
     */
    private Json<NewsMeta> retry(NewsRecommendParam param, int count, BasicParam basicParam) {
        long start = System.currentTimeMillis();
        NewsMeta meta = new NewsMeta();
        // A null kindId is passed on as null rather than unboxed; any other value is narrowed to
        // int.
        List<Long> idList = newsRecommendIntegrationService.recommendList(param.getUserId(), param.getKindId() == null ? null : param.getKindId().intValue(), param.getPagesize(), param.getAreaCode(), param.getCurPage());
        if (CollectionUtils.isEmpty(idList)) {
            return ResultUtil.genSuccessResult(meta);
        }
        List<News> list = newsSearchIntegrationService.listRecommendedNews(idList.toArray(new Long[0]));
        newsService.fillExtInfo(param.getUserId(), list, param.getAreaCode());
        // Each news item is wrapped with a null second argument, so no video list is attached.
        List<News4Client> news4ClientList = list.stream().map(news -> new News4Client(news, null)).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(news4ClientList)) {
            //审核版本不展示视频模块
            if (!getPublishState(basicParam)) {
                //param.getKindId() == null => 首页推荐展示视频
                if (param.getKindId() ==  null || (newsProperties.getRecommendKindId() == (param.getKindId().longValue()))) {
                    addRecommendVideo(param.getUserId(), param.getCurPage(), news4ClientList);
                }
            }
        }
        meta.setList(news4ClientList);
        // The count is the list size at this point, so it includes any video card added above.
        meta.setNewsCount(meta.getList().size());
        // hideInfo checks only the version service's publish state, not the platform condition in
        // getPublishState. It can therefore still act on lists where the video step did run.
        hideInfo(param, meta);
        return ResultUtil.genSuccessResult(meta);
    }

    /**
     * Inserts, in place, one card that carries a whole list of recommended videos. It does nothing
     * when video is switched off in NewsProperties or on page 0, and it adds a card only on page
     * numbers divisible by two. curPage must be non-null because it is unboxed.
     */
    private void addRecommendVideo(Long userId, Integer curPage, List<News4Client> news4ClientList) {
        //首页是否显示视频
        if (!newsProperties.getIncludeVideo()) {
            return;
        }
        logger.info("[addRecommendVideo]首页添加小视频，参数->userId:{},curPage:{}", userId, curPage);
        //第一页不显示小视频
        if (curPage == 0) {
            return;
        }
        //奇数页显示视频
        if (curPage % 2 == 0) {
            VideoQueryParam videoParam = new VideoQueryParam();
            videoParam.setUserId(userId);
            List<VideoDto> videoDtoList = videoRecommendService.execRecommend(videoParam);
            if (CollectionUtils.isNotEmpty(videoDtoList)) {
                int size = news4ClientList.size();
                // Integer division picks the middle slot. Example: with 10 items the card goes to
                // index 5 and becomes the sixth entry; with 7 items it goes to index 3.
                news4ClientList.add(size / 2, new News4Client(videoDtoList));
            }
        }
    }

    /**
     * In review state, removes every entry that holds videos and blanks the author on each news
     * entry. It changes meta's list in place, so that list must already be set and must allow
     * removal.
     */
    private void hideInfo(BasicParam param, NewsMeta meta) {
        if (appVersionIntegrationService.getPublishState(param)) {
            meta.getList().removeIf(client -> client.getVideos() != null);
            for (News4Client client : meta.getList()) {
                if (client.getNews() != null) {
                    client.getNews().setAuthor(null);
                }
            }
        }
    }

    @Override
    public Json<NewsMeta> getTopNewsList(NewsTopListParam param) {
        List<News> topNewsOfAreaList = new ArrayList<>();
        KeyGenerator keyGeneratorOfArea = RedisConfig.TOP_NEW_OF_AREA_LIST.copy().appendKey(param.getAreaCode());
        String topNewsOfAreaListStr = redisStringAdapter.getString(keyGeneratorOfArea);

        // A cached "[]" marker is not blank, so it parses to an empty list and skips the search
        // call until its expiry lapses.
        if (StringUtils.isNotBlank(topNewsOfAreaListStr)) {
            topNewsOfAreaList = JSON.parseArray(topNewsOfAreaListStr, News.class);
        } else {
            // With no area code there is nothing to look up, so a "[]" marker is stored with an
            // expiry of 10 and the area list stays empty.
            if (param.getAreaCode() != null) {
                topNewsOfAreaList = newsSearchIntegrationService.listTopNews(5, param.getAreaCode());
                // A non-empty area result is cached with no expiry call here. An empty area result
                // is not cached, so later requests query the search service again.
                if (topNewsOfAreaList != null && topNewsOfAreaList.size() > 0) {
                    redisStringAdapter.set(keyGeneratorOfArea, JSON.toJSONString(topNewsOfAreaList));
                }
            } else {
                redisStringAdapter.set(keyGeneratorOfArea, "[]");
                redisStringAdapter.expire(keyGeneratorOfArea, 10);
            }
        }

        // 获取全国置顶新闻
        KeyGenerator keyGeneratorOfWholeCountry = RedisConfig.TOP_NEW_OF_WHOLE_COUNTRY_LIST.copy();
        String topNewsOfWholeCountryListStr = redisStringAdapter.getString(keyGeneratorOfWholeCountry);
        List<News> topNewsOfWholeCountryList;
        if (StringUtils.isNotBlank(topNewsOfWholeCountryListStr)) {
            topNewsOfWholeCountryList = JSON.parseArray(topNewsOfWholeCountryListStr, News.class);
        } else {
            // A null area code asks for the nationwide pinned list; up to 5 items are requested.
            topNewsOfWholeCountryList = newsSearchIntegrationService.listTopNews(5, null);
            if (topNewsOfWholeCountryList != null && topNewsOfWholeCountryList.size() > 0) {
                redisStringAdapter.set(keyGeneratorOfWholeCountry, JSON.toJSONString(topNewsOfWholeCountryList));
            } else {
                // Unlike the area branch, an empty nationwide result is cached as "[]" with an
                // expiry of 10, so repeated misses don't hit the search service.
                redisStringAdapter.set(keyGeneratorOfWholeCountry, "[]");
                redisStringAdapter.expire(keyGeneratorOfWholeCountry, 10);
            }
        }

        NewsMeta newsMeta = new NewsMeta();
        // With both lists empty, the result carries an empty NewsMeta whose list is never set.
        if (CollectionUtils.isEmpty(topNewsOfAreaList) && CollectionUtils.isEmpty(topNewsOfWholeCountryList)) {
            logger.debug("当前未配置置顶新闻");
            return ResultUtil.genSuccessResult(newsMeta);
        }
        List<News> topNewsList = filterTopNews(topNewsOfAreaList, topNewsOfWholeCountryList, param);
        // Only the ids of the cached objects are used; the returned items come from this fresh
        // lookup, and an empty lookup ends with an empty meta.
        List<News> newTopNewsList = newsSearchIntegrationService.listRecommendedNews(
                topNewsList.stream().map(News::getId).toArray(Long[]::new));
        if (CollectionUtils.isEmpty(newTopNewsList)) {
            return ResultUtil.genSuccessResult(newsMeta);
        }
        newsService.fillExtInfo(param.getUserId(), newTopNewsList, param.getAreaCode());
        List<News4Client> news4ClientList = newTopNewsList.stream().map(news -> new News4Client(news, null)).collect(Collectors.toList());
        newsMeta.setList(news4ClientList);
        newsMeta.setNewsCount(newsMeta.getList().size());
        // NewsTopListParam is passed where hideInfo expects a BasicParam, so the same review-state
        // hiding applies here.
        hideInfo(param, newsMeta);
        return ResultUtil.genSuccessResult(newsMeta);
    }

    /**
     * 过滤置顶新闻结果，地域和全国各拿第一条，不足的填充
     *
     * @param topNewsOfAreaList         地域置顶新闻列表
     * @param topNewsOfWholeCountryList 全国置顶新闻列表
     * @param param                     置顶新闻查询参数
     * @return 过滤的置顶新闻结果list
     */
    private List<News> filterTopNews(List<News> topNewsOfAreaList, List<News> topNewsOfWholeCountryList, NewsTopListParam param) {
        // Example: area [A1,A2,A3] with nationwide [C1] gives [A1,C1]. Area [A1,A2,A3] with an
        // empty nationwide list gives [A1,A2]. Two empty lists would give an empty list, but
        // getTopNewsList returns before calling this method in that case.
        List<News> topNewsList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(topNewsOfAreaList) && CollectionUtils.isNotEmpty(topNewsOfWholeCountryList)) {
            topNewsList.add(topNewsOfAreaList.get(0));
            topNewsList.add(topNewsOfWholeCountryList.get(0));
            return topNewsList;
        }

        if (CollectionUtils.isNotEmpty(topNewsOfAreaList) && CollectionUtils.isEmpty(topNewsOfWholeCountryList)) {
            topNewsList.addAll(topNewsOfAreaList);
        } else if (CollectionUtils.isNotEmpty(topNewsOfWholeCountryList) && CollectionUtils.isEmpty(topNewsOfAreaList)) {
            topNewsList.addAll(topNewsOfWholeCountryList);
        }
        // The cap of two matters only when a single list supplied the items.
        topNewsList = topNewsList.stream().limit(2).collect(Collectors.toList());
        return topNewsList;
    }


    /**
     * 推荐混合查询
     * 查询推荐列表（新闻和帖子）
     * 判断审核版本&&是否需要联合查询帖子
     * 如果是不是审核&&需要联合查询就是新查询(增加分页和帖子 - 历史查询的方法不增加)
     * 否则老查询（推荐的新闻）
     *
     * @param param     HomeRecommendParam 首页推荐参数
     * @param basicParam BasicParam 基础参数
     */
    @Override
    public Json<NewsMeta> listMixRecommend(HomeRecommendParam param, BasicParam basicParam) {
        Json<NewsMeta> result;
        boolean isPublishState = getPublishState(basicParam);
        // The mixed path needs all of these: not in review state (publish state plus platform 2),
        // community content enabled for the area, and a home-feed kind (null or the configured
        // recommend kind).
        if (!isPublishState && checkIsNewVersionRecommend(param)) {
            result = listMixRecommendByPromotion(param, basicParam);
        } else {
            // Any other case is mapped to the news-only parameters and served by execRecommend.
            NewsRecommendParam newsRecommendParam = newsRecommendConvert.convert(param);
            result = execRecommend(newsRecommendParam, basicParam);
        }

        if (result != null && result.getResult() != null) {
            List<News4Client> list = result.getResult().getList();

            //高于 2.5.0 且低于 3.10.0 的版本添加推荐话题模块
            if (list != null && list.size() >= 5 && VersionUtils.isHighVersion(basicParam.getCurVer(), "2.5.0") > 0 && VersionUtils.isHighVersion(basicParam.getCurVer(), "3.10.0") < 0) {
                addRecommendTopic(param, list, result);
            }
            // 高于 3.9.0 的版本使用话题推广模块
            if (list != null && VersionUtils.isHighVersion(basicParam.getCurVer(), "3.9.0") > 0) {
                // recommendTopic receives list, the list read at the start of this block, and
                // whatever it returns becomes the result list.
                result.getResult().setList(topicForumService.recommendTopic(list, 1, param.getUserId(), param.getAreaCode()));
            }
        }
        // Called for every path; a result with no list is returned as it is.
        addAdvert(param, result);
        return result;
    }

    /**
     * Rebuilds the list with one topic card placed just before the item at index 5, so the card
     * becomes the sixth entry. With exactly five items the loop never reaches i == 5, so no card
     * is added. At most the first six topics take part in the rotation.
     */
    private void addRecommendTopic(HomeRecommendParam param, List<News4Client> list, Json<NewsMeta> result) {
        List<TopicVo> topicVoList = forumTopicService.getTopicList(param.getAreaCode());
        //最多前6个话题
        if (CollectionUtils.isNotEmpty(topicVoList)) {
            if (topicVoList.size() > 6) {
                topicVoList = topicVoList.stream().limit(6).collect(Collectors.toList());
            }
            //核心需求,刷新列表,用户阅读过了,就看下一个
            Integer order = redisHashMapAdapter.get(RedisConfig.USER_READ_RECOMMEND_TOPIC.copy(), param.getUserId() + "", Integer.class);
            if (null == order || ++order >= topicVoList.size()) {
                order = 0;
            }
            // The new index is written back even after a reset, so the next refresh shows the
            // following topic.
            redisHashMapAdapter.put(RedisConfig.USER_READ_RECOMMEND_TOPIC.copy(), param.getUserId() + "", order);
            TopicVo topic = topicVoList.get(order);
            List<News4Client> newList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {

                //在第6位插入
                if (i == 5) {
                    News4Client news4Client = new News4Client();
                    news4Client.setRecommendTopicVo(topic);
                    newList.add(news4Client);
                }
                newList.add(list.get(i));
            }
            result.getResult().setList(newList);
        }
    }

    /**
     * 添加营销组件，添加到列表中
     */
    private void addAdvert(HomeRecommendParam param, Json<NewsMeta> result) {
        // Runs only on page 1 of a non-empty list. Advert slots are parsed on each call from a
        // JSON array in AdvertProperties into AdvertIndexBean entries with a type and a 1-based
        // index. Each slot that has adverts adds one card holding all adverts of that type.
        List<News4Client> newList = result.getResult().getList();
        if (CollectionUtils.isEmpty(newList)) {
            return;
        }
        if (param.getPageNum() != 1 ) {
            return;
        }
        List<AdvertIndexBean> list = JSONObject.parseArray(advertProperties.getTouTiaoIndex(), AdvertIndexBean.class);
        list.forEach(advertIndexBean -> {
            List<AdvertVO> advertList = advertIntegrationService.getAdvertsByType(advertIndexBean.getAdvertType(), param.getAreaCode(), null);
            if (advertList.size() > 0) {
                //如果不够len则添加到最后一个
                newList.add(newList.size() >= advertIndexBean.getIndex() ? advertIndexBean.getIndex() - 1 : newList.size(), convert(advertList));
            }

        });
        result.getResult().setList(newList);
    }

    /**
     * Copies same-named, compatible properties from each AdvertVO into a new AdvertDTO with
     * Spring's BeanUtils, then wraps all of them in a single News4Client.
     */
    private News4Client convert(List<AdvertVO> list) {
        List<AdvertDTO> advertDTOList =
                list.stream().map(item -> {
                    AdvertDTO advertDTO = new AdvertDTO();
                    BeanUtils.copyProperties(item, advertDTO);
                    return advertDTO;
                }).collect(Collectors.toList());
        News4Client news4Client = new News4Client();
        news4Client.setAdvert(advertDTOList);
        return news4Client;
    }

    /**
     * Used for the video step in retry and for the path choice in listMixRecommend; hideInfo uses
     * the version check alone.
     */
    private Boolean getPublishState(BasicParam basicParam) {
        //审核版本且平台为2时视为审核状态
        return appVersionIntegrationService.getPublishState(basicParam) && basicParam.getPlatform() ==2;
    }

    /**
     * 判断是否 是更新的版本
     * <p>
     * 新版本（使用新的推荐查询）的条件：
     * 坐标地域可以发帖
     * 查询的是最新频道 / 首页推荐的一级频道
     */
    private boolean checkIsNewVersionRecommend(HomeRecommendParam param) {
        // The area check goes first and calls the location service. The kind condition is the same
        // one retry uses for showing video.
        return checkForumPostEnable(param.getAreaCode()) && (
                param.getKindId() == null || param.getKindId().longValue() == newsProperties.getRecommendKindId()
        );
    }

    /**
     * 检查当前地域是否开启了社区内容
     */
    private boolean checkForumPostEnable(String areaCode) {
        // An empty area code or an unknown location counts as disabled; the area is enabled only
        // when the location's flag equals 1.
        if (com.zennerix.newidea.component.tools.StringUtils.isNotEmpty(areaCode)) {
            LocationDTO locationDTO = locationIntegrationService.getLocationByGeocode(areaCode);
            if (locationDTO != null) {
                return locationDTO.getEnableCommunityContent() == 1;
            }
        }
        return false;

    }

    /**
     * 参数和老的接口保持一致
     */
    public Json<NewsMeta> listMixRecommendByPromotion(HomeRecommendParam param, BasicParam basicParam) {
        int count = 0;
        return retryMixResult(param, basicParam, count);
    }

    /**
     * Asks for mixed ids, each tagged with an origin. If none come back, the result is an empty
     * meta. Otherwise a teaching post may replace one slot, the items are loaded with post titles
     * filled, a video card may be added, and hideInfo runs last.
     */
    private Json<NewsMeta> retryMixResult(HomeRecommendParam param, BasicParam basicParam, Integer count) {
        NewsMeta meta = new NewsMeta();
        MixRecommendParam mixRecommendParam = new MixRecommendParam();
        // Copies the same-named properties from the home param. The two setters that follow fill
        // fields that this copy does not cover by name.
        BeanUtils.copyProperties(param, mixRecommendParam);
        mixRecommendParam.setActionType(param.getRecommendType());
        //区分安卓和IOS
        mixRecommendParam.setPlatform(basicParam.getPlatform());
        List<MixRecommendDTO> mixRecommendDTOList = newsRecommendIntegrationService.listMixRecommendDTO(mixRecommendParam);
        if (CollectionUtils.isEmpty(mixRecommendDTOList)) {
            return ResultUtil.genSuccessResult(meta);
        }
        //填充教学帖子
        fillTeachForumPost(mixRecommendDTOList, param, basicParam);

        List<News4Client> news4ClientList = listNews4Client(mixRecommendDTOList, param.getUserId(), param.getAreaCode(), true);

        if (CollectionUtils.isNotEmpty(news4ClientList)) {
            //品牌版本不允许显示小视频
            if(5!= basicParam.getPlatform()){
                // pageNum is passed as curPage, so the page-0 and divisible-by-two rules of
                // addRecommendVideo apply to pageNum.
                addRecommendVideo(param.getUserId(), param.getPageNum(), news4ClientList);
            }
        }

        meta.setList(news4ClientList);
        meta.setNewsCount(meta.getList().size());
        hideInfo(basicParam, meta);
        return ResultUtil.genSuccessResult(meta);
    }

    private void fillTeachForumPost(List<MixRecommendDTO> mixRecommendDTOList, HomeRecommendParam param, BasicParam basicParam) {
        // When a teaching post id is present, it is written into the id list before any content is
        // loaded, so it is then fetched as a post.
        Optional<Long> teachForumPostId = forumTeachService.getTeachForumPostId(param.getUserId(), basicParam);
        teachForumPostId.ifPresent(forumPostId -> fillWithForumId(forumPostId, mixRecommendDTOList));
    }

    private void fillWithForumId(Long forumId, List<MixRecommendDTO> mixRecommendDTOList) {
        //列表长度超过配置的位置时，用教学帖子替换该位置的内容
        if (mixRecommendDTOList.size() > forumProperties.getForumTeachIndex()) {
            MixRecommendDTO recommendDTO = new MixRecommendDTO();
            recommendDTO.setId(forumId);
            // Origin "1" marks a forum post; listNews4Client treats every other origin as news.
            recommendDTO.setOrigin("1");
            mixRecommendDTOList.set(forumProperties.getForumTeachIndex(), recommendDTO);
        }
    }

    /**
     * 返回新闻列表
     * 比如top5 或 首页推荐列表
     *
     * @param mixRecommendDTOList 混合推荐结果
     * @param userId      Long
     * @param areaCode    String 地域
     * @param isFillTitle 是否填充帖子标题
     */
    @Override
    public List<News4Client> listNews4Client(List<MixRecommendDTO> mixRecommendDTOList, Long userId, String areaCode, boolean isFillTitle) {

        // Splits the ids by origin. "1" means a forum post id, and any other origin, including
        // null, means a news id.
        List<Long> postIdList = mixRecommendDTOList.stream().filter(mix -> "1".equals(mix.getOrigin())).map(MixRecommendDTO::getId).collect(Collectors.toList());
        Long[] newsIds = mixRecommendDTOList.stream().filter(mix -> !"1".equals(mix.getOrigin())).map(MixRecommendDTO::getId).toArray(Long[]::new);


        List<News> list = newsSearchIntegrationService.listRecommendedNews(newsIds);
        newsService.fillExtInfo(userId, list, areaCode);
        List<ForumPostVo> forumPostVoList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(postIdList)) {
            // Posts are loaded only when there are post ids. Hot replies, like status and collect
            // status are skipped, titles follow isFillTitle, and the index display area is used.
            forumPostVoList = forumPostMapper.listPostByIdsInHome(postIdList);
            ForumPostFillContext context = ForumPostFillContext.builder().data(forumPostVoList).userId(userId).areaCode(areaCode).fillTitle(isFillTitle)
                    .loadHotReplay(false).loadLikeStatus(false).loadCollectStatus(false).displayArea(DisplayAreaEnum.INDEX).build();
            postListService.fillExtInfo(context);
        }

        List<ForumPostDTO> forumPostResult = forumPostVoList.stream().map(ForumPostConvert::convertForumPost2DTO).collect(Collectors.toList());
        List<News4Client> news4ClientList = new ArrayList<>();
        // The output keeps the order of mixRecommendDTOList. Ids with no loaded post or news are
        // dropped, and news is kept only when its status equals 1. Each lookup is a linear scan
        // where the first match wins, so repeated ids all map to the same loaded object.
        for (MixRecommendDTO mixRecommendDTO : mixRecommendDTOList) {
            if ("1".equals(mixRecommendDTO.getOrigin())) {
                ForumPostDTO post = forumPostResult.stream().filter(forumPostDTO -> forumPostDTO.getId().equals(mixRecommendDTO.getId())).findFirst().orElse(null);
                if (Objects.nonNull(post)) {
                    News4Client news4Client = new News4Client();
                    news4Client.setPost(post);
                    news4ClientList.add(news4Client);
                }
            } else {
                News news = list.stream().filter(newsDTO -> newsDTO.getId().equals(mixRecommendDTO.getId())).findFirst().orElse(null);
                if (Objects.nonNull(news) && 1 == news.getStatus()) {
                    News4Client news4Client = new News4Client();
                    news4Client.setNews(news);
                    news4ClientList.add(news4Client);
                }
            }
        }

        return news4ClientList;
    }




    @Override
    public Json<NewsMeta> listPostByMixRecommendPool(HomeRecommendParam param) {
        NewsMeta meta = new NewsMeta();
        List<Long> postIdList = mixedRecommendPoolMapper.listPostRecommend(param);
        if (CollectionUtils.isNotEmpty(postIdList)) {
            List<ForumPostVo> forumPostVoList = forumPostMapper.listPostByIdsInHome(postIdList);
            ForumPostFillContext context = ForumPostFillContext.builder()
                    .data(forumPostVoList).userId(param.getUserId()).areaCode(param.getAreaCode())
                    .fillTitle(false).loadCollectStatus(false).loadLikeStatus(false).displayArea(DisplayAreaEnum.INDEX).build();
            postListService.fillExtInfo(context);
            List<ForumPostDTO> forumPostResult = forumPostVoList.stream().map(
                    ForumPostConvert::convertForumPost2DTO).collect(Collectors.toList());
            List<News4Client> news4ClientList = new ArrayList<>();
            for (Long mixRecommendDTO : postIdList) {
                ForumPostDTO post = forumPostResult.stream().filter(forumPostDTO -> forumPostDTO.getId().equals(mixRecommendDTO)).findFirst().orElse(null);
                if(Objects.nonNull(post)){
                    News4Client news4Client = new News4Client();
                    news4Client.setPost(post);
                    news4ClientList.add(news4Client);
                }

            }

            meta.setList(news4ClientList);
            meta.setNewsCount(meta.getList().size());
        }

        return ResultUtil.genSuccessResult(meta);
    }
}
