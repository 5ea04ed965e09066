/*
 * Writes activities through the activities mapper and their per-area rows through the
 * delivery-area mapper. Adding and updating share setLevelsAndCovers for show levels and covers
 * and saveAreas for area rows, and both run in one transaction so the area rows and the activity
 * row commit together. Going online or offline goes through moveStatus, which loads the row,
 * checks its current status and writes back only id and status. Lookups either page the manage
 * list or rebuild one activity into an info object with its area list.
 */
package com.zennerix.localnews.admin.service.news.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.admin.domain.MarketingActivitiesMapper;
import com.zennerix.localnews.admin.domain.NewsDeliveryAreaMapper;
import com.zennerix.localnews.admin.enums.MarketingActivitiesContentTypeEnum;
import com.zennerix.localnews.admin.enums.MarketingActivitiesDeliveryTypeEnum;
import com.zennerix.localnews.admin.enums.MarketingActivitiesStatusEnum;
import com.zennerix.localnews.admin.enums.NewsAreaRelationTypeEnum;
import com.zennerix.localnews.admin.param.MarketingActivitiesInfoParam;
import com.zennerix.localnews.admin.param.MarketingActivitiesPageQueryParam;
import com.zennerix.localnews.admin.service.news.MarketingActivitiesService;
import com.zennerix.localnews.admin.vo.NewsDeliveryArea;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.AreaCode;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.common.vo.Location;
import com.zennerix.localnews.news.config.NewsProperties;
import com.zennerix.localnews.quartz.vo.MarketingActivities;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.PageWarper;
import com.github.pagehelper.PageHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Marketing activities kept in the console: external-link activities delivered nationwide or to areas
 * (news_delivery_area), published by the quartz task at their publish time, then taken offline and back.
 */
@Service
public class MarketingActivitiesServiceImpl implements MarketingActivitiesService {

    /**
     * Supplies the recommend kind id that becomes every new activity's delivery channel.
     */
    private final NewsProperties newsConfigProperties;

    private final MarketingActivitiesMapper marketingActivitiesMapper;

    private final NewsDeliveryAreaMapper newsDeliveryAreaMapper;

    /**
     * Ids are drawn here before insert, so the new id is known in time to tag the area rows.
     */
    private final SequenceCreater sequenceCreater;

    @Autowired
    public MarketingActivitiesServiceImpl(NewsProperties newsConfigProperties,
                                          MarketingActivitiesMapper marketingActivitiesMapper,
                                          NewsDeliveryAreaMapper newsDeliveryAreaMapper,
                                          SequenceCreater sequenceCreater) {
        this.newsConfigProperties = newsConfigProperties;
        this.marketingActivitiesMapper = marketingActivitiesMapper;
        this.newsDeliveryAreaMapper = newsDeliveryAreaMapper;
        this.sequenceCreater = sequenceCreater;
    }

    /**
     * Saves the activity and, for area delivery, one delivery-area row per code plus a JSON summary of
     * the areas, all in one transaction.
     */
    @Transactional
    @Override
    public Json addMarketingActivities(String title, String author, String source, Date showTime, Date publishTime,
                                       String[] showLevels, Integer deliveryType, String linkUrl, String[] areaCodes,
                                       String[] coverUrls) {
        MarketingActivities activities = new MarketingActivities();
        // The id is set in code, not by the database, and saveAreas below uses it as the business
        // id of each area row.
        activities.setId(sequenceCreater.nextLongId());
        activities.setTitle(title);
        activities.setAuthor(author);
        activities.setSource(source);
        activities.setShowTime(showTime);
        activities.setPublishTime(publishTime);
        activities.setContentType(MarketingActivitiesContentTypeEnum.EXTERNAL_LINKS.getCode());
        activities.setLinkUrl(linkUrl);
        activities.setDeliveryType(deliveryType);
        // New activities wait to be published; the enable and disable methods only move between NORMAL
        // and DISABLE.
        activities.setStatus(MarketingActivitiesStatusEnum.DEFAULT.getCode());
        // Create time is taken from the server clock at save time; the caller cannot set it.
        activities.setCreateTime(Calendar.getInstance().getTime());
        // The delivery channel always comes from configuration, never from the caller.
        activities.setDeliveryChannel(newsConfigProperties.getRecommendKindId());

        // Levels and covers are filled in before the insert, so they go in with the first write.
        setLevelsAndCovers(activities, showLevels, coverUrls);

        if (deliveryType == MarketingActivitiesDeliveryTypeEnum.AREA.getCode()) {
            // An area delivery with no areas is rejected before anything is written.
            if (areaCodes == null || areaCodes.length <= 0) {
                return ResultUtil.genFailedResult("投放区域入参错误");
            }
            // The activity row is inserted first; area rows and the JSON summary follow in the
            // same transaction.
            marketingActivitiesMapper.save(activities);
            // A fresh object holding only the id and the summary, so the second write touches just
            // the area detail.
            MarketingActivities param = new MarketingActivities();
            // The summary is a JSON array with one name and code entry per requested area, in
            // input order.
            param.setAreaDetail(JSON.toJSONString(saveAreas(activities.getId(), areaCodes)));
            param.setId(activities.getId());
            marketingActivitiesMapper.update(param);
        } else {
            // Any non-area delivery type takes this path: one insert, no area rows and no area
            // summary.
            marketingActivitiesMapper.save(activities);
        }
        return ResultUtil.genSuccessResult();
    }

    /**
     * Show levels and covers, when given: the lowest level (by text) and the sorted level list, the joined
     * cover URLs.
     */
    private void setLevelsAndCovers(MarketingActivities target, String[] showLevels, String[] coverUrls) {
        if (showLevels != null && showLevels.length > 0) {
            List<String> list = Arrays.asList(showLevels);
            // Sorting the list view also sorts showLevels, so the joined detail is sorted too (by text).
            Collections.sort(list);
            // For example levels {"3","1","2"} sort to 1,2,3, so the show level is 1 and the
            // detail is "1,2,3". A level that is not a whole number makes parseInt throw.
            target.setShowLevel(Integer.parseInt(list.get(0)));
            target.setShowLevelDetail(StringUtils.join(showLevels, ","));
        }
        if (coverUrls != null && coverUrls.length > 0) {
            // Cover URLs keep their given order, joined with commas.
            target.setCoverUrl(StringUtils.join(coverUrls, ","));
        }
    }

    /**
     * One delivery-area row per code, named after its location; an unknown code fails (and rolls back
     * the caller's transaction).
     */
    private List<AreaCode> saveAreas(Long activitiesId, String[] areaCodes) {
        List<AreaCode> areaCodeList = new ArrayList<>();
        for (String code : areaCodes) {
            // Each code is looked up once to get its location name.
            Location location = newsDeliveryAreaMapper.getLocationByCode(code);
            NewsDeliveryArea area = new NewsDeliveryArea();
            // The row keeps the code as passed, while the summary entry below takes its code from
            // the location.
            area.setAreaCode(code);
            area.setAreaName(location.getName());
            area.setCreateTime(Calendar.getInstance().getTime());
            area.setBusinessId(activitiesId);
            // The relation type separates marketing-activity areas from other kinds of business in
            // the same table, and is the same type used to list and delete them.
            area.setRelationType(NewsAreaRelationTypeEnum.MARKETING_ACTIVITIES.getCode());
            newsDeliveryAreaMapper.save(area);

            AreaCode areaCode = new AreaCode();
            areaCode.setName(location.getName());
            areaCode.setCode(location.getCode());
            areaCodeList.add(areaCode);
        }
        return areaCodeList;
    }

    @Override
    public Json disableMarketingActivities(Long id) {
        // Offline only from NORMAL; any other status gets the refusal text.
        return moveStatus(id, MarketingActivitiesStatusEnum.NORMAL, MarketingActivitiesStatusEnum.DISABLE, "该活动当前状态不允许下线");
    }

    /**
     * Only a DISABLE activity can be brought online; a waiting one is published by the quartz task.
     */
    @Override
    public Json enableMarketingActivities(Long id) {
        // Online only from DISABLE, the reverse of the move above.
        return moveStatus(id, MarketingActivitiesStatusEnum.DISABLE, MarketingActivitiesStatusEnum.NORMAL, "该活动当前状态不允许上线");
    }

    /**
     * Shared by both status moves: a missing id and a wrong current status each return a failure
     * without writing. For example, enabling an activity in NORMAL finds NORMAL, not DISABLE, and
     * returns the refusal text.
     */
    private Json moveStatus(Long id, MarketingActivitiesStatusEnum from, MarketingActivitiesStatusEnum to, String refusal) {
        MarketingActivities activities = marketingActivitiesMapper.findById(id);
        if (activities == null) {
            return ResultUtil.genFailedResult("该营销活动不存在");
        }
        if (activities.getStatus() != from.getCode()) {
            return ResultUtil.genFailedResult(refusal);
        }
        // Only id and status are set on the update object.
        MarketingActivities param = new MarketingActivities();
        param.setId(activities.getId());
        param.setStatus(to.getCode());
        marketingActivitiesMapper.update(param);
        return ResultUtil.genSuccessResult();
    }

    /**
     * Updates only the fields given; the delivery type and area list change only while the activity
     * still waits to be published.
     */
    @Transactional
    @Override
    public Json updateMarketingActivities(Long id, String title, String author, String source, Date showTime,
                                          Date publishTime, String[] showLevels, String linkUrl, String[] coverUrls,
                                          Integer deliveryType, String areaCodes) {
        MarketingActivities activities = marketingActivitiesMapper.findById(id);
        if (activities == null) {
            return ResultUtil.genFailedResult("该营销活动不存在");
        }

        // A new object carries only the caller's values plus the id, not the loaded row.
        MarketingActivities param = new MarketingActivities();
        param.setId(activities.getId());
        param.setTitle(title);
        param.setAuthor(author);
        param.setSource(source);
        param.setShowTime(showTime);

        if (publishTime != null) {
            // The publish time can only be moved while it is still ahead.
            if (Calendar.getInstance().getTime().before(activities.getPublishTime())) {
                param.setPublishTime(publishTime);
            }
        }
        param.setLinkUrl(linkUrl);

        // Null or empty levels and covers leave those fields unset on the update object.
        setLevelsAndCovers(param, showLevels, coverUrls);
        //投放类型只有在未投放里可修改
        if (activities.getStatus() == MarketingActivitiesStatusEnum.DEFAULT.getCode()
                && deliveryType == MarketingActivitiesDeliveryTypeEnum.AREA.getCode()) {
            // The codes arrive as one comma-separated string, for example "A,B" becomes ["A","B"].
            String[] areaCodeArray = areaCodes.split(",");
            if (areaCodeArray == null || areaCodeArray.length <= 0) {
                return ResultUtil.genFailedResult("投放区域入参错误");
            }
            // The activity's areas are rebuilt from the new list.
            newsDeliveryAreaMapper.deleteByBusinessId(id, NewsAreaRelationTypeEnum.MARKETING_ACTIVITIES.getCode());
            param.setDeliveryType(deliveryType);
            // saveAreas writes the new rows and returns the summary, which replaces the stored
            // area detail.
            param.setAreaDetail(JSON.toJSONString(saveAreas(activities.getId(), areaCodeArray)));
        } else if (activities.getStatus() == MarketingActivitiesStatusEnum.DEFAULT.getCode()) {
            // Any other delivery type drops the activity's areas.
            newsDeliveryAreaMapper.deleteByBusinessId(id, NewsAreaRelationTypeEnum.MARKETING_ACTIVITIES.getCode());
            // The new delivery type is stored and the area detail becomes an empty JSON array, [].
            param.setDeliveryType(deliveryType);
            param.setAreaDetail(JSON.toJSONString(new ArrayList<>()));
        }
        //执行更新
        marketingActivitiesMapper.update(param);
        return ResultUtil.genSuccessResult();
    }

    @Override
    public PageWarper<MarketingActivities> listForManage(MarketingActivitiesPageQueryParam param) {
        // startPage must come right before the mapper call, since PageHelper pages the next query
        // run on the thread.
        PageHelper.startPage(param);
        // The wrapper is built from the page-aware list the mapper returns.
        return new PageWarper<>(marketingActivitiesMapper.listForManage(param));
    }

    @Override
    public Json<MarketingActivitiesInfoParam> findById(Long id) {
        // Rebuilds the stored row into an info object for the console.
        MarketingActivities activities = marketingActivitiesMapper.findById(id);
        if (activities == null) {
            return ResultUtil.genFailedResult("该营销活动不存在");
        }

        MarketingActivitiesInfoParam param = new MarketingActivitiesInfoParam();
        param.setId(activities.getId());
        param.setAuthor(activities.getAuthor());
        param.setContent(activities.getContent());
        param.setContentType(activities.getContentType());
        param.setCoverUrl(activities.getCoverUrl());
        param.setCreateAccount(activities.getCreateAccount());
        param.setCreateTime(activities.getCreateTime());
        param.setDeliveryChannel(activities.getDeliveryChannel());
        param.setDeliveryType(activities.getDeliveryType());
        param.setLinkUrl(activities.getLinkUrl());
        param.setPublishTime(activities.getPublishTime());
        param.setShowLevel(activities.getShowLevel());
        param.setShowLevelDetail(activities.getShowLevelDetail());
        // An activity saved without show levels gets an empty list.
        param.setShowLevelList(StringUtils.isBlank(activities.getShowLevelDetail()) ? new ArrayList<>()
                : Arrays.asList(activities.getShowLevelDetail().split(",")));
        param.setShowTime(activities.getShowTime());
        param.setSource(activities.getSource());
        param.setStatus(activities.getStatus());
        param.setTitle(activities.getTitle());

        // Areas are read back from the delivery-area rows, not from the JSON summary, and only for
        // area delivery; other types leave the area list unset.
        if (param.getDeliveryType() == MarketingActivitiesDeliveryTypeEnum.AREA.getCode()) {
            param.setAreaList(newsDeliveryAreaMapper.listByBusinessId(activities.getId(),
                    NewsAreaRelationTypeEnum.MARKETING_ACTIVITIES.getCode()));
        }
        return ResultUtil.genSuccessResult(param);
    }
}
