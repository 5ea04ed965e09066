/*
 * Backs the admin news screens by combining several remote services with local mappers. Lists and
 * single-item details are read through the search integration service. Adds, updates, reviews and
 * deletes are written through newsSyncService, while the existing row is usually read first
 * through adminNewsMapper. After a write, the code may update the mixed recommend pool, schedule a
 * timed publish job through the quartz integration, and drop Redis top-news caches for each
 * affected area code and for the nationwide list. A few methods pass straight through to the
 * spider management service for crawled content and account management.
 */
package com.zennerix.localnews.news.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zennerix.localnews.admin.service.QuartzIntegrationService;
import com.zennerix.localnews.base.integration.DomainIntegrationService;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.facade.NewsSyncFeignService;
import com.zennerix.localnews.facade.SpiderManageService;
import com.zennerix.localnews.integration.AdminMixRecommendPoolService;
import com.zennerix.localnews.integration.LocationIntegrationService;
import com.zennerix.localnews.integration.NewsSearchIntegrationService;
import com.zennerix.localnews.integration.NewsSeqComponent;
import com.zennerix.localnews.news.config.BizConfigProperties;
import com.zennerix.localnews.news.constant.RedisConfig;
import com.zennerix.localnews.news.convert.AdminNewsPageConverter;
import com.zennerix.localnews.news.convert.NewsConverter;
import com.zennerix.localnews.news.domain.AdminEditorMessageMapper;
import com.zennerix.localnews.news.domain.AdminMixedRecommendPoolMapper;
import com.zennerix.localnews.news.domain.AdminNewsKindMapper;
import com.zennerix.localnews.news.domain.AdminNewsMapper;
import com.zennerix.localnews.news.enums.MarketingActivitiesDeliveryTypeEnum;
import com.zennerix.localnews.news.enums.MixRecommendTypeEnum;
import com.zennerix.localnews.news.enums.NewsStatusEnum;
import com.zennerix.localnews.news.enums.RecommendContentTypeEnum;
import com.zennerix.localnews.news.enums.ShowLevelEnum;
import com.zennerix.localnews.news.model.dto.AdminAccountQueryDto;
import com.zennerix.localnews.news.model.dto.ContentDTO;
import com.zennerix.localnews.news.model.dto.NewsDTO;
import com.zennerix.localnews.news.model.dto.NewsWarperDTO;
import com.zennerix.localnews.news.model.param.AdminAccountAddParam;
import com.zennerix.localnews.news.model.param.AdminAccountQueryParam;
import com.zennerix.localnews.news.model.param.AdminCrawlingParam;
import com.zennerix.localnews.news.model.param.AdminNewsAddParam;
import com.zennerix.localnews.news.model.param.AdminNewsPageParam;
import com.zennerix.localnews.news.model.param.AdminNewsParam;
import com.zennerix.localnews.news.model.param.AdminNewsUpdateParam;
import com.zennerix.localnews.news.model.vo.AdminEditorMessage;
import com.zennerix.localnews.news.model.vo.AdminMixedRecommendPool;
import com.zennerix.localnews.news.model.vo.AdminNews;
import com.zennerix.localnews.news.model.vo.AdminNewsKind;
import com.zennerix.localnews.news.model.vo.AdminNewsOverView;
import com.zennerix.localnews.news.model.vo.PostImg;
import com.zennerix.localnews.news.service.AdminNewsService;
import com.zennerix.localnews.news.util.DealContentUtil;
import com.zennerix.localnews.news.vo.NewsVO;
import com.zennerix.localnews.quartz.param.PublishNewsBuildParam;
import com.zennerix.localnews.url.ProtocolFactory;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;
import com.github.pagehelper.Page;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

/**
 * (News)表服务实现类
 *
 */
@Service
@RefreshScope
public class AdminNewsServiceImpl implements AdminNewsService {

    private Logger logger = LoggerFactory.getLogger(getClass());
    private NewsSeqComponent newsSeqComponent;
    private AdminNewsKindMapper kindMapper;
    private AdminNewsMapper adminNewsMapper;
    private BizConfigProperties bizConfigProperties;
    private NewsSearchIntegrationService newsSearchIntegrationService;
    private NewsSyncFeignService newsSyncService;
    private RedisStringAdapter redisStringAdapter;
    private SpiderManageService spiderManageService;
    private NewsConverter newsConverter;
    private AdminMixedRecommendPoolMapper adminMixedRecommendPoolMapper;
    private DealContentUtil dealContentUtil;
    private AdminMixRecommendPoolService adminMixRecommendPoolService;
    private AdminEditorMessageMapper adminEditorMessageMapper;
    private LocationIntegrationService locationService;
    private AdminNewsPageConverter adminNewsPageConverter;
    private final QuartzIntegrationService newsQuartzService;
    private final DomainIntegrationService domainIntegrationService;


    /**
     * The constructor stores each of the seventeen collaborators. Only the last two fields are
     * final; the others are assigned once here and never reassigned in this class.
     */
    @Autowired(required = false)
    public AdminNewsServiceImpl(AdminNewsMapper adminNewsMapper, BizConfigProperties bizConfigProperties,
                                NewsSearchIntegrationService newsSearchIntegrationService,
                                NewsSeqComponent newsSeqComponent, AdminNewsKindMapper kindMapper,
                                NewsSyncFeignService newsSyncService, RedisStringAdapter redisStringAdapter,
                                SpiderManageService spiderManageService,
                                AdminMixedRecommendPoolMapper adminMixedRecommendPoolMapper,
                                AdminMixRecommendPoolService adminMixRecommendPoolService, DealContentUtil dealContentUtil,
                                NewsConverter newsConverter, AdminEditorMessageMapper adminEditorMessageMapper,
                                LocationIntegrationService locationService,
                                AdminNewsPageConverter adminNewsPageConverter,
                                QuartzIntegrationService newsQuartzService, DomainIntegrationService domainIntegrationService) {
        this.adminNewsMapper = adminNewsMapper;
        this.bizConfigProperties = bizConfigProperties;
        this.newsSearchIntegrationService = newsSearchIntegrationService;
        this.newsSeqComponent = newsSeqComponent;
        this.kindMapper = kindMapper;
        this.newsSyncService = newsSyncService;
        this.redisStringAdapter = redisStringAdapter;
        this.spiderManageService = spiderManageService;
        this.adminMixedRecommendPoolMapper = adminMixedRecommendPoolMapper;
        this.adminMixRecommendPoolService = adminMixRecommendPoolService;
        this.dealContentUtil = dealContentUtil;
        this.newsConverter = newsConverter;
        this.adminEditorMessageMapper = adminEditorMessageMapper;
        this.locationService = locationService;
        this.adminNewsPageConverter = adminNewsPageConverter;
        this.newsQuartzService = newsQuartzService;
        this.domainIntegrationService = domainIntegrationService;
    }

    @Override
    public PageWarper<AdminNewsOverView> queryNews(AdminNewsParam adminNewsParam) {
        logger.info("分页查询->AdminNewsParam:{}", JSON.toJSON(adminNewsParam));
        AdminNewsPageParam adminNewsPageParam = adminNewsPageConverter.convert(adminNewsParam);
        NewsDTO pageWarper = newsSearchIntegrationService.listNews(adminNewsPageParam);
        List<AdminNewsOverView> newsDtoList = new ArrayList<>();
        if (null == pageWarper || CollectionUtils.isEmpty(pageWarper.getNewsList())) {
            return new PageWarper<AdminNewsOverView>();
        }
        // The parallel stream runs the per-item location lookups concurrently, and collect still
        // keeps the order of the search results.
        newsDtoList = pageWarper.getNewsList().parallelStream().map(this::fillNewsOverView)
                .collect(Collectors.toList());
        // This Page is only a holder, not a paginated query. For example, pageNum 2, pageSize 10
        // and a search total of 57 give a page with those three values and the mapped rows added
        // below.
        Page page = new Page(adminNewsParam.getPageNum(), adminNewsParam.getPageSize());
        // A null total from the search service is reported as 0 instead of failing.
        page.setTotal(pageWarper.getTotal() != null ? pageWarper.getTotal().longValue() : 0L);
        page.addAll(newsDtoList);
        return new PageWarper<AdminNewsOverView>(page);
    }

    /**
     * Area detail arrives here as an array of codes, so it is passed as the array argument of
     * fillingShowLevelDetail and the string argument is null. The location service's detail JSON
     * replaces the codes only in the output object.
     */
    private AdminNewsOverView fillNewsOverView(NewsWarperDTO news) {
        AdminNewsOverView newsDto = new AdminNewsOverView();
        if (null != news.getAreaDetail()) {
            //填充地区名字
            newsDto.setAreaDetail(locationService.batchGetDetailJson(news.getAreaDetail()));
        }
        newsDto.setLinkUrl(getH5ServerHost(news.getId(), news.getType()));
        newsDto.setShowLevelDetail(fillingShowLevelDetail(news.getTop(), news.getHot(), news.getKindTop(), news.getAreaDetail(), null));
        convertNews(news, newsDto);
        return newsDto;
    }

    /**
     * Only news types 1 and 3 get a link, and any other type yields null. For example, id 42 with
     * type 3 produces the outer news URL with newsId 42, type 3 and no extension parameters.
     */
    private String getH5ServerHost(Long id, Byte type) {
        if (!(type == 1 || type == 3)) {
            return null;
        }
        return ProtocolFactory.news().outer().newsId(id).type(type.intValue()).noExtend().build();
    }

    /**
     * This builds the show-level list from the flags, in this order: 0 for top, 1 for hot 2, 2 for
     * kind top, 3 for hot 3, and 4 for area. Level 4 is added when either area argument is
     * present, and each caller passes null for one of them. If no level applies, the result is
     * "99". For example, top=2 and hot=3 give "0,3".
     */
    private String fillingShowLevelDetail(Byte top, Byte hot, Byte kindTop, String[] areaDetailArray, String areaDetailStr) {
        List<String> showLevelDetail = new ArrayList<>();
        if (top != null && top == 2) {
            showLevelDetail.add("0");
        }
        if (hot != null && hot == 2) {
            showLevelDetail.add("1");
        }
        if (kindTop != null && kindTop == 2) {
            showLevelDetail.add("2");
        }
        if (hot != null && hot == 3) {
            showLevelDetail.add("3");
        }
        // The string argument uses isNotEmpty, so a whitespace-only area string still adds level
        // 4.
        if (StringUtils.isNotEmpty(areaDetailStr) || ArrayUtils.isNotEmpty(areaDetailArray)) {
            showLevelDetail.add("4");
        }
        if (CollectionUtils.isEmpty(showLevelDetail)) {
            showLevelDetail.add("99");
        }
        // Levels are joined with bare commas, which is the same format settingLevel later splits
        // on.
        return StringUtils.join(showLevelDetail, ",");
    }

    /**
     * Copies twelve plain fields. The area detail, link URL and show-level detail are filled by
     * fillNewsOverView before this call, and this method does not touch them.
     */
    private void convertNews(NewsWarperDTO news, AdminNewsOverView newsDto) {
        newsDto.setAddTime(news.getAddTime());
        newsDto.setId(news.getId());
        newsDto.setIssueTime(news.getIssueTime());
        newsDto.setKindId(news.getKindId());
        newsDto.setPublishTime(news.getPublishTime());
        newsDto.setStatus(news.getStatus());
        newsDto.setTitle(news.getTitle());
        newsDto.setType(news.getType());
        newsDto.setReviewStatus(news.getReviewStatus());
        newsDto.setAuthor(news.getAuthor());
        newsDto.setIsRecommend(news.getIsRecommend());
        newsDto.setDeliveryType(news.getDeliveryType());
    }

    @Override
    public int updateByPrimaryKeySelective(AdminNews adminNews) {
        return adminNewsMapper.updateByPrimaryKeySelective(adminNews);
    }

    @Override
    public int updateNewsStatusByIds(String[] ids, Byte status) {
        return adminNewsMapper.updateNewsStatusByIds(ids, status);
    }

    @Override
    public AdminNews selectByPrimaryKey(Long id) {
        logger.debug("新闻详情es开始拉取 ");
        NewsVO newsDetailDTO = newsSearchIntegrationService.getNewsFromES(id);
        if (null == newsDetailDTO) {
            return null;
        }
        AdminNews adminNews = new AdminNews();
        BeanUtils.copyProperties(newsDetailDTO, adminNews);
        if (StringUtils.isNotBlank(newsDetailDTO.getAreaDetail())) {
            // The stored comma-separated area codes are replaced by the location service's detail
            // JSON. This must happen before the next line, because level 4 is decided from that
            // replaced string.
            adminNews.setAreaDetail(locationService.batchGetDetailJson(newsDetailDTO.getAreaDetail().split(",")));
        }
        adminNews.setShowLevelDetail(fillingShowLevelDetail(adminNews.getTop(), adminNews.getHot(), adminNews.getKindTop(), null, adminNews.getAreaDetail()));
        adminNews.setLinkUrl(getH5ServerHost(adminNews.getId(), adminNews.getType()));
        // The editor template name is looked up only when an id is present. A dangling id leaves
        // the name unset and does not fail.
        if (adminNews.getEditorMessageId() != null) {
            AdminEditorMessage adminEditorMessage = adminEditorMessageMapper.selectByPrimaryKey(adminNews.getEditorMessageId());
            if (adminEditorMessage != null) {
                adminNews.setEditorMessageName(adminEditorMessage.getTemplateName());
            }
        }
        //兼容原来的只有封面图的问题
        if (StringUtils.isEmpty(adminNews.getCoverList())) {
            // imgUrl holds the JSON array of content images that analyzeContent produced when the
            // news was saved, so it can stand in for a missing cover list.
            adminNews.setCoverList(adminNews.getImgUrl());
        }
        if (StringUtils.isNotBlank(adminNews.getVideoStr())) {
            // The video string is a JSON array of PostImg entries. Only entries whose type is
            // exactly "VIDEO" contribute their imgUrl. For example, one VIDEO entry with imgUrl
            // "a" and one other entry give videoPosterList ["a"]. The field stays unset when
            // nothing matches.
            List<PostImg> postImgList = JSONArray.parseArray(adminNews.getVideoStr(), PostImg.class);
            if (CollectionUtils.isNotEmpty(postImgList)) {
                List<String> videoList = postImgList.stream().filter(e -> org.apache.commons.lang3.StringUtils.isNotBlank(e.getType()) && "VIDEO".equals(e.getType())).map(PostImg::getImgUrl).collect(Collectors.toList());
                if (CollectionUtils.isNotEmpty(videoList)) {
                    adminNews.setVideoPosterList(JSONObject.toJSONString(videoList));
                }
            }
        }

        logger.debug("新闻详情拉取完成：{}", newsDetailDTO);
        return adminNews;
    }


    @Override
    public Json addNews(AdminNewsAddParam newsParam) {
        AdminNews adminNews = new AdminNews();
        adminNews.setId(getNewsId(newsParam));
        adminNews.setTitle(newsParam.getTitle());
        adminNews.setAddTime(Calendar.getInstance().getTime());
        adminNews.setIssueTime(newsParam.getIssueTime());
        adminNews.setPublishTime(newsParam.getPublishTime());
        // A missing status defaults to UNPUBLISHED, and a missing review status defaults to
        // AUDITED. The type is always set to 1 for news added here.
        adminNews.setStatus(newsParam.getStatus() == null ? NewsStatusEnum.UNPUBLISHED.getCode() : newsParam.getStatus());
        adminNews.setDeliveryType(newsParam.getDeliveryType());
        adminNews.setAddress("null");
        adminNews.setType((byte) 1);
        adminNews.setAuthor(newsParam.getAuthor());
        adminNews.setKindId(newsParam.getKindId());
        adminNews.setKindName(newsConverter.getKindName(newsParam.getKindId().longValue()));
        adminNews.setReviewStatus(newsParam.getReviewStatus() == null ? NewsStatusEnum.AUDITED.getCode() : newsParam.getReviewStatus());
        adminNews.setIsBootDownload(newsParam.getIsBootDownload());
        adminNews.setEditorMessage(newsParam.getEditorMessage());
        adminNews.setEditorMessageId(newsParam.getEditorMessageId());
        adminNews.setEnablePlaceholder(newsParam.getEnablePlaceholder());
        adminNews.setContent(newsParam.getContent());
        adminNews.setCoverSelect(newsParam.getCoverSelect());
        // Must run after setContent. It rewrites the content and derives the video list and image
        // URL fields from it.
        analyzeContent(adminNews);
        if (StringUtils.isNotBlank(newsParam.getCoverList())) {
            // Turns a comma-separated cover string into a JSON array. For example, "a.jpg,b.jpg"
            // becomes ["a.jpg","b.jpg"].
            adminNews.setCoverList(JSON.toJSONString(newsParam.getCoverList().split(",")));
        }
        adminNews.setHot(newsParam.getHot());
        // Hot value 2 needs a non-null issue time, because the hot expiry is computed from it. For
        // example, an issue time of 10:00 gives an expiry of 10:00 the next day.
        if (newsParam.getHot() == 2) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(newsParam.getIssueTime());
            //过期时间=发布时间+24小时
            calendar.add(Calendar.HOUR, 24);
            adminNews.setHotExpireTime(calendar.getTime());
        }
        //默认不是分类内的置顶
        adminNews.setKindTop((byte) 1);
        adminNews.setTop(newsParam.getTop());
        // The top expiry from the form is stored only when top is 2, and otherwise it stays unset.
        if (newsParam.getTop() == 2) {
            adminNews.setTopExpireTime(newsParam.getTopExpireTime());
        }

        // Area delivery with blank area codes is rejected before anything is saved.
        Message areaMessage = fillTheAreaDetail(adminNews, newsParam.getDeliveryType(), newsParam.getAreaCodes());
        // A failed area check returns the message text before the save, the publish job and any
        // cache clearing.
        if (!areaMessage.isSuccess()) {
            return ResultUtil.genFailedResult(areaMessage.getLastMessage());
        }
        // The save response is not checked here. The publish job is created on every successful
        // add, with the news publish time as its start time.
        newsSyncService.save(adminNews);
        createPublishNewsTaskJob(adminNews, newsParam.getAreaCodes());
        // There is no previous area on an add, so only the new codes' caches and the nationwide
        // list are dropped.
        clearRedisCacheOfTopNewsList(newsParam.getAreaCodes(), null);
        return ResultUtil.genSuccessResult();
    }

    /**
     * Any delivery type other than AREA, including null, is stored as NATIONWIDE, and the given
     * area string is still kept. AREA with a blank string fails and leaves the entity unchanged.
     */
    private Message fillTheAreaDetail(AdminNews adminNews, Integer deliveryType, String areaDetail) {
        if (MarketingActivitiesDeliveryTypeEnum.AREA.getCode().equals(deliveryType)) {
            if (!StringUtils.isNotBlank(areaDetail)) {
                return Message.build(false, "投放区域入参错误");
            }
            adminNews.setAreaDetail(areaDetail);
            adminNews.setDeliveryType(MarketingActivitiesDeliveryTypeEnum.AREA.getCode());
        } else {
            adminNews.setDeliveryType(MarketingActivitiesDeliveryTypeEnum.NATIONWIDE.getCode());
            adminNews.setAreaDetail(areaDetail);
        }
        return Message.build(true);
    }

    /**
     * The two lists are filled by dealContentUtil while it rewrites the content. The video list is
     * set only when videos were found. imgUrl is always overwritten, with "" when the content has
     * no images.
     */
    private void analyzeContent(AdminNews adminNews) {
        List<PostImg> videoList = new ArrayList<>();
        List<String> imgList = new ArrayList<>();
        String content = dealContentUtil.extractVideoAndImg(adminNews.getContent(), videoList, imgList);
        adminNews.setContent(content);
        if (CollectionUtils.isNotEmpty(videoList)) {
            adminNews.setVideoList(JSONObject.toJSONString(videoList));
        }
        if (CollectionUtils.isNotEmpty(imgList)) {
            adminNews.setImgUrl(JSONObject.toJSONString(imgList));
        } else {
            adminNews.setImgUrl("");
        }
    }

    /**
     * A caller-supplied id wins. Otherwise a new id comes from the same sequence that getCreateId
     * draws from.
     */
    private Long getNewsId(AdminNewsAddParam adminNewsAddParam) {
        Long id;
        if (null != adminNewsAddParam.getId()) {
            id = adminNewsAddParam.getId();
        } else {
            id = newsSeqComponent.getNewsId();
        }
        return id;
    }

    @Override
    public Json updateNews(AdminNewsUpdateParam newsUpdateParam) {
        AdminNews oldAdminNews = adminNewsMapper.selectByPrimaryKey(newsUpdateParam.getId());
        if (oldAdminNews == null) {
            return ResultUtil.genFailedResult("新闻不存在");
        }
        if (logger.isDebugEnabled()) {
            logger.debug("更新新闻参数:[{}],原始新闻数据:[{}]", JSONObject.toJSONString(newsUpdateParam), JSONObject.toJSONString(oldAdminNews));
        }
        AdminNews adminNews = new AdminNews();
        adminNews.setId(oldAdminNews.getId());
        adminNews.setTitle(newsUpdateParam.getTitle());
        // A review status of AUDITED is kept once reached. For example, an audited news whose form
        // sends another review status stays AUDITED. The status is handled the same way below:
        // ENABLE is kept once reached.
        if (NewsStatusEnum.AUDITED.getCode().equals(oldAdminNews.getReviewStatus())) {
            logger.debug("新闻审核时发现已经审核通过了");
            adminNews.setReviewStatus(oldAdminNews.getReviewStatus());
        } else {
            adminNews.setReviewStatus(newsUpdateParam.getReviewStatus());
        }

        if (NewsStatusEnum.ENABLE.getCode().equals(oldAdminNews.getStatus())) {
            logger.debug("新闻修改状态时发现已经上线了");
            adminNews.setStatus(oldAdminNews.getStatus());
        } else {
            adminNews.setStatus(newsUpdateParam.getStatus());
        }
        adminNews.setAuthor(newsUpdateParam.getAuthor());
        adminNews.setKindId(newsUpdateParam.getKindId());
        // kindId is unboxed here, so an update without a kind fails.
        adminNews.setKindName(newsConverter.getKindName(newsUpdateParam.getKindId().longValue()));
        adminNews.setIsBootDownload(newsUpdateParam.getIsBootDownload());
        adminNews.setIssueTime(newsUpdateParam.getIssueTime());
        adminNews.setPublishTime(newsUpdateParam.getPublishTime());
        adminNews.setEditorMessageId(newsUpdateParam.getEditorMessageId());
        adminNews.setEnablePlaceholder(newsUpdateParam.getEnablePlaceholder());
        adminNews.setContent(newsUpdateParam.getContent());
        adminNews.setVideoPosterList(newsUpdateParam.getVideoPosterList());
        adminNews.setCoverSelect(newsUpdateParam.getCoverSelect());
        analyzeContent(adminNews);
        // A blank cover string clears the field explicitly with null. addNews instead leaves the
        // field unset.
        adminNews.setCoverList(StringUtils.isNotBlank(newsUpdateParam.getCoverList()) ?
                JSON.toJSONString(newsUpdateParam.getCoverList().split(",")) : null);
        adminNews.setEditorMessage(StringUtils.isNotBlank(newsUpdateParam.getEditorMessage()) ?
                newsUpdateParam.getEditorMessage() : null);
        // The returned Message is not checked here. On the AREA path with blank codes, neither
        // deliveryType nor areaDetail is set on the entity.
        fillTheAreaDetail(adminNews, newsUpdateParam.getDeliveryType(), newsUpdateParam.getAreaCodes());
        adminNews.setTop(newsUpdateParam.getTop());
        adminNews.setKindTop(newsUpdateParam.getKindTop());
        // Top value 2 is accepted only when the form itself sends review status 2 and status 1.
        // The kept values computed above are not consulted. A rejection returns before anything is
        // saved, and both form values must be non-null.
        if (newsUpdateParam.getTop() == 2) {
            if (!(newsUpdateParam.getReviewStatus() == 2 && newsUpdateParam.getStatus() == 1)) {
                return ResultUtil.genFailedResult("亲，新闻审核状态异常或者新闻状态异常呢！");
            }
            adminNews.setTopExpireTime(newsUpdateParam.getTopExpireTime());
        }
        adminNews.setHot(newsUpdateParam.getHot());
        //如果两次(上次和这次时间)都是热点新闻的话,时间仅需要也只能更新一次
        if (newsUpdateParam.getHot() == 2 && oldAdminNews.getHotExpireTime() == null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(newsUpdateParam.getIssueTime());
            //过期时间=发布时间+24小时
            calendar.add(Calendar.HOUR, 24);
            adminNews.setHotExpireTime(calendar.getTime());
        }
        //原新闻未发布且已设置发布时间时，创建发布任务
        if (oldAdminNews.getStatus().equals(NewsStatusEnum.UNPUBLISHED.getCode()) && oldAdminNews.getPublishTime() != null) {
            createPublishNewsTaskJob(newsUpdateParam.getPublishTime() != null ? adminNews : oldAdminNews, newsUpdateParam.getAreaCodes());
        }
        // isRecommend is forced to 0 whenever top is 2, or when the status is neither -1 nor 1.
        // For example, status 1 with top 1 leaves isRecommend unset.
        if (!(adminNews.getStatus() == -1 || adminNews.getStatus() == 1) || adminNews.getTop() == 2) {
            adminNews.setIsRecommend((byte) 0);
        }
        // The recommend pool is updated only after the sync service answers 200. Cache clearing
        // below happens either way.
        ResponseEntity save = newsSyncService.save(adminNews);
        if (save.getStatusCode() == HttpStatus.OK) {
            updateRecommendWhenChanged(adminNews);
        }

        // Clearing both the old and new area codes means a news moved from one area to another
        // invalidates both cached lists.
        clearRedisCacheOfTopNewsList(newsUpdateParam.getAreaCodes(), oldAdminNews.getAreaDetail());
        return ResultUtil.genSuccessResult();
    }

    /**
     * 修改推荐库时的检查
     */
    public void updateRecommendWhenChanged(AdminNews param) {
        //查看推荐库是否存在此新闻
        AdminMixedRecommendPool result = adminMixedRecommendPoolMapper.selectByPrimaryKey(param.getId());
        // For a news already in the pool: if it is unpublished or enabled and not top 2, its entry
        // is rebuilt, and otherwise it is removed. The status and top values are unboxed, so both
        // must be non-null.
        if (Objects.nonNull(result)) {
            if ((param.getStatus().equals(NewsStatusEnum.UNPUBLISHED.getCode())
                    || param.getStatus().equals(NewsStatusEnum.ENABLE.getCode()))
                    && 2 != param.getTop()) {
                // News fields come from the update, while weight, auto flag, recommend time and
                // optimization notice are carried over from the existing pool row.
                AdminMixedRecommendPool adminMixedRecommendPool = AdminMixedRecommendPool.builder()
                        .id(param.getId())
                        .title(param.getTitle())
                        .type(RecommendContentTypeEnum.NEWS.getCode())
                        .publishTime(param.getPublishTime())
                        .issueTime(param.getIssueTime())
                        .author(param.getAuthor())
                        .areaDetail(param.getAreaDetail())
                        .weight(result.getWeight())
                        .auto(result.getAuto())
                        .recommendTime(result.getRecommendTime())
                        .optimizationNotice(result.getOptimizationNotice())
                        .deliveryType(param.getDeliveryType())
                        .build();
                //区域投放为本地新闻，否则为全国新闻
                if (1 == param.getDeliveryType()) {
                    adminMixedRecommendPool.setOrigin(MixRecommendTypeEnum.MIX_LOCAL_NEWS.getCode());
                } else {
                    adminMixedRecommendPool.setOrigin(MixRecommendTypeEnum.MIX_NATION_NEWS.getCode());
                }
                adminMixRecommendPoolService.updateMixRecommend(adminMixedRecommendPool);
            } else {
                adminMixedRecommendPoolMapper.deleteByPrimaryKey(result.getId());
            }
        } else {
            // A news missing from the pool is added automatically only when it is both audited and
            // enabled.
            if (param.getReviewStatus().equals(NewsStatusEnum.AUDITED.getCode()) && param.getStatus().equals(NewsStatusEnum.ENABLE.getCode())) {
                adminMixRecommendPoolService.addNewsToRecommendPoolAuto(param);
            }
        }
    }

    @Override
    public List<AdminNewsKind> getAllKind() {
        return kindMapper.selectAllKinds();
    }


    @Override
    public Json settingLevel(ShowLevelEnum showLevelEnum, Long id) {
        AdminNews adminNews = adminNewsMapper.selectByPrimaryKey(id);
        if (adminNews == null) {
            return ResultUtil.genFailedResult("新闻不存在");
        }
        AdminNews param = new AdminNews();
        if (StringUtils.isNotBlank(adminNews.getShowLevelDetail())) {
            String[] levels = StringUtils.split(adminNews.getShowLevelDetail(), ",");
            List<String> levelList = new ArrayList<>(Arrays.asList(levels));
            if (!levelList.contains(showLevelEnum.getCode() + "")) {
                levelList.add(showLevelEnum.getCode() + "");
            }
            // The sort compares strings, not numbers, so for example "10" would sort before "2".
            Collections.sort(levelList);
            param.setId(id);
            param.setShowLevel(Integer.parseInt(levelList.get(0)));
            param.setShowLevelDetail(StringUtils.join(levelList, ","));
            adminNewsMapper.updateByPrimaryKeySelective(param);
        } else {
            param.setId(id);
            param.setShowLevel(showLevelEnum.getCode());
            param.setShowLevelDetail(showLevelEnum.getCode() + "");
            adminNewsMapper.updateByPrimaryKeySelective(param);
        }
        return ResultUtil.genSuccessResult();
    }

    @Override
    public ContentDTO getSpiderContent(AdminCrawlingParam param) {
        // Returns the response body as given. The HTTP status is not inspected.
        ResponseEntity<ContentDTO> contentDTOResponseEntity = spiderManageService.pageDownload(param);
        return contentDTOResponseEntity.getBody();
    }

    @Override
    public Message addAccount(AdminAccountAddParam adminAccountAddParam) {

        // Passes straight through to the spider service and returns its message body.
        return spiderManageService.addAccountByName(adminAccountAddParam).getBody();
    }

    @Override
    public void review(Long id, Byte review) {
        AdminNews adminNews = adminNewsMapper.selectByPrimaryKey(id);
        if (null != adminNews) {
            AdminNews adminNewsParam = new AdminNews();
            adminNewsParam.setId(id);
            adminNewsParam.setReviewStatus(review);
            ResponseEntity save = newsSyncService.updateStatus(adminNewsParam);
            if (review.equals(NewsStatusEnum.AUDITED.getCode()) && save.getStatusCode() == HttpStatus.OK) {
                adminMixRecommendPoolService.addNewsToRecommendPoolAuto(adminNews);
            }
        }
    }

    @Override
    public void batchReview(String ids, Byte review) {
        String[] idArray = ids.split(",");
        if (idArray.length > 0) {
            for (String idStr : idArray) {
                AdminNews adminNews = adminNewsMapper.selectByPrimaryKey(Long.valueOf(idStr));
                AdminNews adminNewsParam = new AdminNews();
                adminNewsParam.setId(Long.valueOf(idStr));
                adminNewsParam.setReviewStatus(review);
                ResponseEntity save = newsSyncService.updateStatus(adminNewsParam);
                if (review.equals(NewsStatusEnum.AUDITED.getCode()) && save.getStatusCode() == HttpStatus.OK) {
                    adminMixRecommendPoolService.addNewsToRecommendPoolAuto(adminNews);
                }
            }
        }
    }

    @Override
    public Long getCreateId() {
        // Hands out the next id from the news sequence, the same source getNewsId falls back to.
        return newsSeqComponent.getNewsId();
    }


    /**
     * Removes one cached top-news list per area code. For example, "110000,120000" removes two
     * keys, and a null or empty string removes nothing.
     */
    private void cleanRedisCacheOfTopNews(String areaCodeStr) {
        if (StringUtils.isNotEmpty(areaCodeStr)) {
            String[] areaCodes = areaCodeStr.split(",");
            for (String areaCode : areaCodes) {
                KeyGenerator keyGenerator = RedisConfig.TOP_NEW_OF_AREA_LIST.copy().appendKey(areaCode);
                redisStringAdapter.remove(keyGenerator);
            }
        }
    }

    /**
     * Used by add and update. It removes the caches for both code lists and always removes the
     * nationwide list last.
     */
    private void clearRedisCacheOfTopNewsList(String newAreaCodeStr, String oldAreaCodeStr) {
        cleanRedisCacheOfTopNews(newAreaCodeStr);
        cleanRedisCacheOfTopNews(oldAreaCodeStr);
        //自身、清除整体数据
        redisStringAdapter.remove(RedisConfig.TOP_NEW_OF_WHOLE_COUNTRY_LIST);
    }

    /**
     * Single-list form used by deleteNewsById, with the same unconditional removal of the
     * nationwide list.
     */
    private void clearRedisCacheOfTopNewsList(String areaCodeStr) {
        cleanRedisCacheOfTopNews(areaCodeStr);
        //自身、清除整体数据
        redisStringAdapter.remove(RedisConfig.TOP_NEW_OF_WHOLE_COUNTRY_LIST);
    }


    /**
     * The job starts at the news publish time and carries the area codes as given. Scheduling
     * itself is left to the quartz integration service.
     */
    private void createPublishNewsTaskJob(AdminNews adminNews, String areaCodes) {
        //创建发布新闻任务
        PublishNewsBuildParam param = new PublishNewsBuildParam();
        param.setAreaCodes(areaCodes);
        param.setNewsId(adminNews.getId());
        param.setStartTime(adminNews.getPublishTime());
        logger.debug("创建发布新闻:{}", JSON.toJSONString(param));
        newsQuartzService.addPublish(param);
    }

    @Override
    public int deleteNewsById(Long id) {
        AdminNews oldAdminNews = adminNewsMapper.selectByPrimaryKey(id);
        AdminNews adminNewsParam = new AdminNews();
        adminNewsParam.setId(id);
        adminNewsParam.setIsRecommend((byte) 0);
        adminNewsParam.setStatus(NewsStatusEnum.DELETE.getCode());
        ResponseEntity update = newsSyncService.updateStatus(adminNewsParam);
        int result = 0;
        if (update.getStatusCode() == HttpStatus.OK) {
            result = adminMixedRecommendPoolMapper.deleteByPrimaryKey(id);
        }
        clearRedisCacheOfTopNewsList(oldAdminNews.getAreaDetail());
        return result;
    }


    @Override
    public PageWarper<AdminAccountQueryDto> listWechatAccount(AdminAccountQueryParam adminAccountQueryParam) {

        // Forwards the account name, region code and paging values to the spider service and
        // returns its page body.
        return spiderManageService.queryAccountByName(adminAccountQueryParam.getAccount(), adminAccountQueryParam.getRegionCode(), adminAccountQueryParam.getPageNum(), adminAccountQueryParam.getPageSize()).getBody();
    }

    @Override
    public void deleteWechatAccountById(Long id) {
        // The response body is read and discarded, so callers get no result from this call.
        spiderManageService.deleteById(id).getBody();
    }


}
