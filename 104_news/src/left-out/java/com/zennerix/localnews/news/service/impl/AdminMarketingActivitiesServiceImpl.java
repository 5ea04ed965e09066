/*
 * Manages marketing activities for the admin side: creating them, switching them on and off,
 * updating them, and reading them back as a page or as one detail view. Each activity is one row
 * through AdminMarketingActivitiesMapper. Area-targeted activities also get one
 * AdminNewsDeliveryArea row per area, tagged with the MARKETING_ACTIVITIES relation type, plus a
 * JSON copy of the same areas in the activity's areaDetail. Area names come from
 * LocationIntegrationService, one lookup per geocode. Writes to an existing row go through a new
 * AdminMarketingActivities holding the id and only the fields being changed.
 */
package com.zennerix.localnews.news.service.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.dto.LocationDTO;
import com.zennerix.localnews.integration.LocationIntegrationService;
import com.zennerix.localnews.news.config.NewsProperties;
import com.zennerix.localnews.news.domain.AdminMarketingActivitiesMapper;
import com.zennerix.localnews.news.domain.AdminNewsDeliveryAreaMapper;
import com.zennerix.localnews.news.enums.MarketingActivitiesContentTypeEnum;
import com.zennerix.localnews.news.enums.MarketingActivitiesDeliveryTypeEnum;
import com.zennerix.localnews.news.enums.MarketingActivitiesStatusEnum;
import com.zennerix.localnews.news.enums.NewsAreaRelationTypeEnum;
import com.zennerix.localnews.news.model.dto.AreaCode;
import com.zennerix.localnews.news.model.param.AdminMarketingActivitiesInfoParam;
import com.zennerix.localnews.news.model.param.AdminMarketingActivitiesPageQueryParam;
import com.zennerix.localnews.news.model.vo.AdminMarketingActivities;
import com.zennerix.localnews.news.model.vo.AdminNewsDeliveryArea;
import com.zennerix.localnews.news.service.AdminMarketingActivitiesService;
import com.zennerix.newidea.component.vo.PageWarper;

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

@Service
public class AdminMarketingActivitiesServiceImpl implements AdminMarketingActivitiesService {

    /**
     * Supplies the recommend kind id that every new activity uses as its delivery channel.
     */
    private NewsProperties newsConfigProperties;

    private AdminMarketingActivitiesMapper adminMarketingActivitiesMapper;

    private AdminNewsDeliveryAreaMapper adminNewsDeliveryAreaMapper;

    private LocationIntegrationService locationIntegrationService;

    @Autowired
    public AdminMarketingActivitiesServiceImpl(NewsProperties newsConfigProperties,
                                               AdminMarketingActivitiesMapper adminMarketingActivitiesMapper,
                                               AdminNewsDeliveryAreaMapper adminNewsDeliveryAreaMapper,
                                               LocationIntegrationService locationIntegrationService) {
        this.newsConfigProperties = newsConfigProperties;
        this.adminMarketingActivitiesMapper = adminMarketingActivitiesMapper;
        this.adminNewsDeliveryAreaMapper = adminNewsDeliveryAreaMapper;
        this.locationIntegrationService = locationIntegrationService;
    }

    /**
     * Because this is transactional, a runtime exception from a location lookup or any save rolls
     * back the activity row and any area rows already written.
     */
    @Transactional
    @Override
    public Json addMarketingActivities(String title,
                                       String author,
                                       String source,
                                       Date showTime,
                                       Date publishTime,
                                       String[] showLevels,
                                       Integer deliveryType,
                                       String linkUrl,
                                       String[] areaCodes,
                                       String[] coverUrls) {

        AdminMarketingActivities adminMarketingActivities = new AdminMarketingActivities();
        adminMarketingActivities.setTitle(title);
        adminMarketingActivities.setAuthor(author);
        adminMarketingActivities.setSource(source);
        adminMarketingActivities.setShowTime(showTime);
        adminMarketingActivities.setPublishTime(publishTime);
        // Activities created here are always external-link content, so linkUrl is the payload and
        // no content body is set.
        adminMarketingActivities.setContentType(MarketingActivitiesContentTypeEnum.EXTERNAL_LINKS.getCode());
        adminMarketingActivities.setLinkUrl(linkUrl);
        adminMarketingActivities.setDeliveryType(deliveryType);
        // New activities start in DEFAULT. Enable only accepts DISABLE and disable only accepts
        // NORMAL, so neither method applies to a DEFAULT activity.
        adminMarketingActivities.setStatus(MarketingActivitiesStatusEnum.DEFAULT.getCode());
        adminMarketingActivities.setCreateTime(Calendar.getInstance().getTime());
        adminMarketingActivities.setDeliveryChannel(newsConfigProperties.getRecommendKindId());

        // Arrays.asList is a view over showLevels, so the sort also reorders the array itself. The
        // joined detail is therefore sorted too: ["3","1"] gives showLevel 1 and detail "1,3". The
        // values compare as text, not as numbers.
        if (showLevels != null && showLevels.length > 0) {
            List<String> list = Arrays.asList(showLevels);
            Collections.sort(list);
            adminMarketingActivities.setShowLevel((Integer.parseInt(list.get(0))));
            adminMarketingActivities.setShowLevelDetail(StringUtils.join(showLevels, ","));
        }

        // Several cover URLs are kept as one comma-joined string, for example "a.jpg,b.jpg".
        if (coverUrls != null && coverUrls.length > 0) {
            adminMarketingActivities.setCoverUrl(StringUtils.join(coverUrls, ","));
        }

        if (deliveryType == MarketingActivitiesDeliveryTypeEnum.AREA.getCode()) {
            // This check runs before any save, so a bad area list leaves nothing behind in the
            // database.
            if (areaCodes == null || areaCodes.length <= 0) {
                return ResultUtil.genFailedResult("投放区域入参错误");
            }
            List<AreaCode> areaCodeList = new ArrayList<>();
            // The activity is saved before its area rows because each area row takes its
            // businessId from adminMarketingActivities.getId() after this save.
            adminMarketingActivitiesMapper.save(adminMarketingActivities);
            for (String code : areaCodes) {
                // The stored areaCode is the caller's geocode, while the JSON entry below uses the
                // code that the location service returns.
                LocationDTO locationDTO = locationIntegrationService.getLocationByGeocode(code);
                AdminNewsDeliveryArea adminNewsDeliveryArea = new AdminNewsDeliveryArea();
                adminNewsDeliveryArea.setAreaCode(code);
                adminNewsDeliveryArea.setAreaName(locationDTO.getName());
                adminNewsDeliveryArea.setCreateTime(Calendar.getInstance().getTime());
                adminNewsDeliveryArea.setBusinessId(adminMarketingActivities.getId());
                adminNewsDeliveryArea.setRelationType(NewsAreaRelationTypeEnum.MARKETING_ACTIVITIES.getCode());
                adminNewsDeliveryAreaMapper.save(adminNewsDeliveryArea);

                AreaCode areaCode = new AreaCode();
                areaCode.setAreaName(locationDTO.getName());
                areaCode.setAreaCode(locationDTO.getCode());
                areaCodeList.add(areaCode);
            }

            // Area details are known only after the loop, so a second update writes them, holding
            // just the id and the JSON.
            AdminMarketingActivities param = new AdminMarketingActivities();
            param.setAreaDetail(JSON.toJSONString(areaCodeList));
            param.setId(adminMarketingActivities.getId());
            adminMarketingActivitiesMapper.update(param);
        } else {
            // Non-area delivery saves the activity without area rows or areaDetail.
            adminMarketingActivitiesMapper.save(adminMarketingActivities);
        }
        return ResultUtil.genSuccessResult();
    }

    @Override
    public Json disableMarketingActivities(Long id) {
        // Offline is allowed only from NORMAL. A missing id or any other status returns a failed
        // result without writing.
        AdminMarketingActivities adminMarketingActivities = adminMarketingActivitiesMapper.findById(id);
        if (adminMarketingActivities == null) {
            return ResultUtil.genFailedResult("该营销活动不存在");
        }
        if (adminMarketingActivities.getStatus() != MarketingActivitiesStatusEnum.NORMAL.getCode()) {
            return ResultUtil.genFailedResult("该活动当前状态不允许下线");
        }
        // The update object carries only the id and the new status.
        AdminMarketingActivities param = new AdminMarketingActivities();
        param.setId(adminMarketingActivities.getId());
        param.setStatus(MarketingActivitiesStatusEnum.DISABLE.getCode());
        adminMarketingActivitiesMapper.update(param);
        return ResultUtil.genSuccessResult();
    }

    @Override
    public Json enableMarketingActivities(Long id) {
        // The reverse of disable: only a DISABLE activity can go back to NORMAL.
        AdminMarketingActivities adminMarketingActivities = adminMarketingActivitiesMapper.findById(id);
        if (adminMarketingActivities == null) {
            return ResultUtil.genFailedResult("该营销活动不存在");
        }
        if (adminMarketingActivities.getStatus() != MarketingActivitiesStatusEnum.DISABLE.getCode()) {
            return ResultUtil.genFailedResult("该活动当前状态不允许上线");
        }
        AdminMarketingActivities param = new AdminMarketingActivities();
        param.setId(adminMarketingActivities.getId());
        param.setStatus(MarketingActivitiesStatusEnum.NORMAL.getCode());
        adminMarketingActivitiesMapper.update(param);
        return ResultUtil.genSuccessResult();
    }

    /**
     * Transactional so that deleting the old area rows, inserting the new ones and updating the
     * activity succeed or roll back together.
     */
    @Transactional
    @Override
    public Json updateMarketingActivities(Long id,
                                          String title,
                                          String author,
                                          String source,
                                          Date showTime,
                                          Date publishTime,
                                          String[] showLevels,
                                          String linkUrl,
                                          String[] coverUrls,
                                          Integer deliveryType,
                                          String areaCodes) {
        // The stored row is needed for its current status and publish time, which decide what this
        // update may change.
        AdminMarketingActivities adminMarketingActivities = adminMarketingActivitiesMapper.findById(id);
        if (adminMarketingActivities == null) {
            return ResultUtil.genFailedResult("该营销活动不存在");
        }

        AdminMarketingActivities param = new AdminMarketingActivities();
        param.setId(adminMarketingActivities.getId());
        param.setTitle(title);
        param.setAuthor(author);
        param.setSource(source);
        param.setShowTime(showTime);

        if (publishTime != null) {
            // A new publish time is accepted only while the stored one is still in the future. If
            // it is now 10:00, a stored 12:00 can be replaced, but a stored 09:00 is kept.
            if (Calendar.getInstance().getTime().before(adminMarketingActivities.getPublishTime())) {
                param.setPublishTime(publishTime);
            }
        }
        param.setLinkUrl(linkUrl);

        // Same sorting rule as in creation: the lowest level as text becomes showLevel, and the
        // array is reordered in place before the join.
        if (showLevels != null && showLevels.length > 0) {
            List<String> list = Arrays.asList(showLevels);
            Collections.sort(list);
            param.setShowLevelDetail(StringUtils.join(showLevels, ","));
            param.setShowLevel(Integer.parseInt(list.get(0)));
        }

        if (coverUrls != null && coverUrls.length > 0) {
            param.setCoverUrl(StringUtils.join(coverUrls, ","));
        }
        //投放类型只有在未投放里可修改
        if (adminMarketingActivities.getStatus() == MarketingActivitiesStatusEnum.DEFAULT.getCode()
                && deliveryType == MarketingActivitiesDeliveryTypeEnum.AREA.getCode()) {
            // areaCodes arrives as one comma-separated string here, unlike the array used when
            // creating.
            String[] areaCodeArray = areaCodes.split(",");
            if (areaCodeArray == null || areaCodeArray.length <= 0) {
                return ResultUtil.genFailedResult("投放区域入参错误");
            }
            List<AreaCode> areaCodeList = new ArrayList<>();
            // Old area rows for this activity are removed first, so the new list replaces the old
            // one instead of adding to it.
            adminNewsDeliveryAreaMapper.deleteByBusinessId(id, NewsAreaRelationTypeEnum.MARKETING_ACTIVITIES.getCode());
            for (String code : areaCodeArray) {
                AdminNewsDeliveryArea adminNewsDeliveryArea = new AdminNewsDeliveryArea();
                LocationDTO locationDTO = locationIntegrationService.getLocationByGeocode(code);
                adminNewsDeliveryArea.setAreaName(locationDTO.getName());
                adminNewsDeliveryArea.setAreaCode(code);
                adminNewsDeliveryArea.setCreateTime(Calendar.getInstance().getTime());
                adminNewsDeliveryArea.setBusinessId(adminMarketingActivities.getId());
                adminNewsDeliveryArea.setRelationType(NewsAreaRelationTypeEnum.MARKETING_ACTIVITIES.getCode());
                adminNewsDeliveryAreaMapper.save(adminNewsDeliveryArea);

                AreaCode areaCode = new AreaCode();
                areaCode.setAreaCode(locationDTO.getCode());
                areaCode.setAreaName(locationDTO.getName());
                areaCodeList.add(areaCode);
            }
            // Delivery type and areaDetail are written only in the two DEFAULT-status branches.
            // For any other status, or a null deliveryType in DEFAULT, both stay as stored and no
            // area rows change.
            param.setDeliveryType(deliveryType);
            param.setAreaDetail(JSON.toJSONString(areaCodeList));
        } else if (adminMarketingActivities.getStatus() == MarketingActivitiesStatusEnum.DEFAULT.getCode()
                && deliveryType != null) {
            // Any other delivery type drops the activity's areas.
            adminNewsDeliveryAreaMapper.deleteByBusinessId(id, NewsAreaRelationTypeEnum.MARKETING_ACTIVITIES.getCode());
            // Switching away from AREA stores an empty JSON list, "[]", so areaDetail does not
            // keep areas that were just deleted.
            param.setDeliveryType(deliveryType);
            param.setAreaDetail(JSON.toJSONString(new ArrayList<>()));
        }
        //执行更新
        adminMarketingActivitiesMapper.update(param);
        return ResultUtil.genSuccessResult();
    }


    /**
     * Passes the query parameters to the mapper and wraps its list in a PageWarper for the caller.
     */
    @Override
    public PageWarper<AdminMarketingActivities> listForManage(AdminMarketingActivitiesPageQueryParam param) {
        return new PageWarper<>(adminMarketingActivitiesMapper.listForManage(param));
    }

    @Override
    public Json<AdminMarketingActivitiesInfoParam> findById(Long id) {
        // Builds the detail view by copying the stored fields one by one, with show levels also
        // split into a list.
        AdminMarketingActivities adminMarketingActivities = adminMarketingActivitiesMapper.findById(id);
        if (adminMarketingActivities == null) {
            return ResultUtil.genFailedResult("该营销活动不存在");
        }

        AdminMarketingActivitiesInfoParam param = new AdminMarketingActivitiesInfoParam();
        param.setId(adminMarketingActivities.getId());
        param.setAuthor(adminMarketingActivities.getAuthor());
        param.setContent(adminMarketingActivities.getContent());
        param.setContentType(adminMarketingActivities.getContentType());
        param.setCoverUrl(adminMarketingActivities.getCoverUrl());
        param.setCreateAccount(adminMarketingActivities.getCreateAccount());
        param.setCreateTime(adminMarketingActivities.getCreateTime());
        param.setDeliveryChannel(adminMarketingActivities.getDeliveryChannel());
        param.setDeliveryType(adminMarketingActivities.getDeliveryType());
        param.setLinkUrl(adminMarketingActivities.getLinkUrl());
        param.setPublishTime(adminMarketingActivities.getPublishTime());
        param.setShowLevel(adminMarketingActivities.getShowLevel());
        param.setShowLevelDetail(adminMarketingActivities.getShowLevelDetail());
        // An activity saved with no show levels gets an empty list. For example, "1,3" gives the
        // list ["1", "3"].
        List<String> levelList = StringUtils.isBlank(adminMarketingActivities.getShowLevelDetail()) ? new ArrayList<>()
                : Arrays.asList(adminMarketingActivities.getShowLevelDetail().split(","));
        param.setShowLevelList(levelList);
        param.setShowTime(adminMarketingActivities.getShowTime());
        param.setSource(adminMarketingActivities.getSource());
        param.setStatus(adminMarketingActivities.getStatus());
        param.setTitle(adminMarketingActivities.getTitle());

        // For area delivery, the area list is read from the delivery-area rows, not parsed from
        // the areaDetail JSON. Other delivery types leave areaList unset.
        if (param.getDeliveryType() == MarketingActivitiesDeliveryTypeEnum.AREA.getCode()) {
            List<AdminNewsDeliveryArea> list = adminNewsDeliveryAreaMapper.listByBusinessId(
                    adminMarketingActivities.getId(),
                    NewsAreaRelationTypeEnum.MARKETING_ACTIVITIES.getCode());
            param.setAreaList(list);
        }
        return ResultUtil.genSuccessResult(param);
    }
}
