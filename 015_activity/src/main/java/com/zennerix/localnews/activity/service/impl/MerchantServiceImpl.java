/*
 * Stores merchants and serves the merchant list and detail views. For the list, getInfoList reads
 * a per-area JSON copy from Redis or, on a miss, loads merchants from the database through the
 * location service and caches them. distanceCalculation then fills in per-request distances from
 * the caller's coordinates, and sorted puts merchants inside their active sort window ahead of the
 * others. Detail lookups load one merchant by id, convert it and attach the linked user's profile
 * from UserIntegrationService. They add a distance only when coordinates are given, and the
 * share-page variant skips the distance.
 */
package com.zennerix.localnews.activity.service.impl;

import com.alibaba.fastjson.JSONArray;
import com.zennerix.localnews.activity.common.constant.MerchantSortTypeEnum;
import com.zennerix.localnews.activity.domain.MerchantMapper;
import com.zennerix.localnews.activity.dto.MerchantDetailDTO;
import com.zennerix.localnews.activity.dto.MerchantListDTO;
import com.zennerix.localnews.activity.param.MerchantDetailBasicParam;
import com.zennerix.localnews.activity.param.MerchantDetailParam;
import com.zennerix.localnews.activity.param.MerchantListParam;
import com.zennerix.localnews.activity.param.MerchantParam;
import com.zennerix.localnews.activity.service.MerchantService;
import com.zennerix.localnews.activity.vo.MerchantVO;
import com.zennerix.localnews.activity.vo.UserForMerchantInfo;
import com.zennerix.localnews.base.service.LocationFacadeService;
import com.zennerix.localnews.common.constant.RedisConfig;
import com.zennerix.localnews.common.dto.LocationDetailDTO;
import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.dto.UserInfoDTO;
import com.zennerix.localnews.integration.UserIntegrationService;
import com.zennerix.newidea.component.geo.dto.Coordinate;
import com.zennerix.newidea.component.geo.service.GeoService;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.tools.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("merchantService")
public class MerchantServiceImpl implements MerchantService {

    private static final Logger log = LogManager.getLogger(MerchantServiceImpl.class);
    /**
     * Nearer merchants first; merchants without a distance go last.
     */
    private static final Comparator<MerchantListDTO> BY_DISTANCE = Comparator.comparing(MerchantListDTO::getDistanceNum,
            Comparator.nullsLast(Comparator.naturalOrder()));
    @Resource
    private MerchantMapper merchantMapper;
    @Resource
    private RedisStringAdapter redisStringAdapter;
    @Resource
    private GeoService geoService;
    @Autowired
    private UserIntegrationService userIntegrationService;
    @Autowired
    LocationFacadeService locationFacadeService;


    @Override
    public int saveMerchant(MerchantParam merchantParam) {
        // Status and delete flag are forced to 0 whatever the param carried, because they are set
        // after the property copy.
        MerchantVO merchantVO = new MerchantVO();
        BeanUtils.copyProperties(merchantParam,merchantVO);
        merchantVO.setStatus(0);
        merchantVO.setDeleteFlag(0);
        // A missing user id is stored as 0 rather than null.
        if (merchantVO.getUserId() == null) {
            merchantVO.setUserId(0L);
        }
        return merchantMapper.saveMerchant(merchantVO);
    }

    @Override
    public List<MerchantListDTO> getMerchantList(MerchantListParam param) {
        log.info("MerchantListParam : {}",param);
        List<MerchantListDTO> listInfo  = getInfoList(param);
        //根据排序类别，进行排序。
        return sorted(listInfo,param);
    }

    /**
     * 排序逻辑
     * 在排序时间内有重要排序的商家排在前面，按重要排序从小到大排序，相同时按距离排序；
     * 其余商家在用户选择距离排序时，按距离排序，距离相同再按优惠排序
     */
    private List<MerchantListDTO> sorted(List<MerchantListDTO> listInfo, MerchantListParam param) {

        List<MerchantListDTO> listForSort = listInfo.stream().filter(p -> {return p.getSort() != null && DateUtils.before(p.getSortStartTime()) && DateUtils.after(p.getSortEndTime());} ).collect(Collectors.toList());
        List<MerchantListDTO> listOther = listInfo.stream().filter(p -> {return p.getSort() == null || DateUtils.before(p.getSortEndTime()) || DateUtils.after(p.getSortStartTime());} ).collect(Collectors.toList());

        //有权重的商家，只要在排序时间内，就优先排序。
        // Different sort values go in ascending order; a smaller number places the merchant
        // earlier. 重要排序一样，按照距离排序。
        listForSort.sort(Comparator.comparing(MerchantListDTO::getSort).thenComparing(BY_DISTANCE));
        //无排序的商家
        //按照距离排序：
        if(!param.getSortType().equals(MerchantSortTypeEnum.RECOMMEND_SORT.getCode()) && param.getSortType().equals(MerchantSortTypeEnum.DISTANCE_SORT.getCode())) {
            //按照距离排序，再按照优惠值从大到小
            listOther.sort(BY_DISTANCE.thenComparing(MerchantListDTO::getDiscount,
                    Comparator.nullsLast(Comparator.reverseOrder())));
        }
        // The other list is appended after the priority merchants. It has been sorted by distance,
        // then larger discount first, only when the sort type equals the distance code; otherwise
        // it stays in loaded order. Because List.sort is stable, entries with equal keys keep
        // their cached order.
        listForSort.addAll(listOther);
        // Returns the priority list itself, which now holds both groups.
        return listForSort;
    }

    private List<MerchantListDTO> getInfoList(MerchantListParam param){
        List<MerchantListDTO> list = new ArrayList<>();
        // The key is per area code, so each area's list is cached once and shared by every caller
        // asking for that area.
        String listInfoStr = redisStringAdapter.getString(getListKey(param));
        if(StringUtils.isNotBlank(listInfoStr)) {
            list = JSONArray.parseArray(listInfoStr,MerchantListDTO.class);
        } else {
            list = getFromDb(param);
            // Empty results are not cached, so an area with no merchants goes to the database on
            // every request.
            if(list.size() > 0) {
                // The cache is written before distances are computed, so the stored JSON holds no
                // caller-specific distance fields.
                redisStringAdapter.set(getListKey(param), JSONArray.toJSONString(list));
            }
        }
        //经纬度不为空时，计算并显示距离
        distanceCalculation(param,list);
        return list;

    }

    private void distanceCalculation(MerchantListParam param, List<MerchantListDTO> list) {
        // Without both user coordinates, distance and distanceNum stay as loaded.
        if(param.getLatitude() == null || param.getLongitude() == null) {
            return;
        }
        Coordinate userLngAndLat = new Coordinate();
        userLngAndLat.setLongitude(param.getLongitude());
        userLngAndLat.setLatitude(param.getLatitude());
        for(MerchantListDTO merchantListDTO : list) {
            // A merchant lacking either coordinate gets no distance and ends up last in any
            // distance ordering.
            if(merchantListDTO.getGeoLat() == null || merchantListDTO.getGeoLng() == null) {
                continue;
            }
            Long distance = fillInstance(userLngAndLat,merchantListDTO.getGeoLat(),merchantListDTO.getGeoLng());
            // Dividing by 100, rounding and then dividing by 10 gives kilometres to one decimal,
            // treating the value as metres. For example, 1234 becomes 12.34, then 12, then 1.2,
            // shown as "1.2km". 940 becomes 9.4, then 9, then 0.9, shown as "<1km". 950 rounds up
            // to 1.0 and shows "1.0km".
            merchantListDTO.setDistance(Math.round(distance/100.0)/10.0 < 1.0 ? "<1km" :  String.valueOf(Math.round(distance/100.0)/10.0)+"km");
            // The raw value is kept for sorting, since the display text cannot be compared as a
            // number.
            merchantListDTO.setDistanceNum(distance);
        }
    }

    private List<MerchantListDTO> getFromDb(MerchantListParam param) {
        LocationDetailDTO locationDetailDTO = null;
        // Only a non-blank area code is resolved through the location service; otherwise the
        // mapper gets null.
        if(StringUtils.isNotBlank(param.getAreaCode())) {
            BasicParam basicParam = new BasicParam();
            // Fills BasicParam's same-named fields from the list param for the location lookup.
            BeanUtils.copyProperties(param, basicParam);
            locationDetailDTO = locationFacadeService.getInternalLocationByGeocode(param.getAreaCode(), basicParam);
        }
        // If no location is resolved, null is passed, just as when no area code was given.
        List<MerchantVO> list = merchantMapper.selectForList(Objects.nonNull(locationDetailDTO)?locationDetailDTO.getCode():null);
        return list.stream().map(this::convert).collect(Collectors.toList());
    }

    private MerchantListDTO convert(MerchantVO merchantVO) {
        // merchantId narrows the Long id to int, and facadeUrl splits a comma-separated string
        // into a list, which is empty when the string is blank.
        MerchantListDTO merchantListDTO = MerchantListDTO.builder()
                .merchantId(merchantVO.getId().intValue())
                .merchantName(merchantVO.getName())
                .facadeUrl(StringUtils.isNotBlank(merchantVO.getFacadeUrl())?Arrays.asList(merchantVO.getFacadeUrl().split(",")):new ArrayList<>())
                .merchantTypeDesc(StringUtils.isNotBlank(merchantVO.getType())?merchantVO.getType():"")
                .build();
        // Runs after the builder, so VO properties with matching names and compatible types
        // overwrite what the builder set.
        BeanUtils.copyProperties(merchantVO,merchantListDTO);
        return merchantListDTO;
    }

    private KeyGenerator getListKey(MerchantListParam param) {
        // The key is MERCHANT_LIST plus the area code, or "all" when the code is blank, which
        // matches the case where getFromDb passes null to selectForList.
        return RedisConfig.MERCHANT_LIST.copy().appendKey(StringUtils.isNotBlank(param.getAreaCode())?param.getAreaCode():"all");
    }

    @Override
    public MerchantDetailDTO getMerchantDetail(MerchantDetailParam param) {
        MerchantVO merchantVO = merchantMapper.selectByPrimaryKey(param.getMerchantId());
        MerchantDetailDTO merchantDetailDTO = convertToDetail(merchantVO);
        // Runs after conversion because it reads the geo fields copied onto the DTO.
        distanceCalculationDetail(param,merchantDetailDTO);
        return merchantDetailDTO;
    }

    private MerchantDetailDTO convertToDetail(MerchantVO merchantVO) {
        MerchantDetailDTO detail = new MerchantDetailDTO();
        // Both URL fields split comma-separated strings; a blank string gives an empty list.
        detail.setFacadeUrl(StringUtils.isNotBlank(merchantVO.getFacadeUrl())?Arrays.asList(merchantVO.getFacadeUrl().split(",")):new ArrayList<>());
        detail.setImgUrls(StringUtils.isNotBlank(merchantVO.getImgUrls())?Arrays.asList(merchantVO.getImgUrls().split(",")):new ArrayList<>());
        detail.setMerchantName(merchantVO.getName());
        detail.setMerchantTypeDesc(StringUtils.isNotBlank(merchantVO.getType())?merchantVO.getType():"");
        // Copied last, so matching VO properties replace the values set above.
        BeanUtils.copyProperties(merchantVO,detail);
        //获取商家/手艺人信息
        if(merchantVO.getRelationUserId() != null) {
            // The relation id is converted through int to long before the lookup.
            UserInfoDTO userInfoDTO = userIntegrationService.getUserFromRedisDB((long) merchantVO.getRelationUserId().intValue());
            // No profile is attached when the user cannot be found.
            if(Objects.nonNull(userInfoDTO)){
                // A blank avatar or nickname becomes an empty string. The job description uses a
                // fixed placeholder sentence when the profile is blank or begins with the default
                // prompt text.
                UserForMerchantInfo userInfo = UserForMerchantInfo.builder()
                        .userId(merchantVO.getRelationUserId())
                        .headimgurl(StringUtils.isNotBlank(userInfoDTO.getHeadImg()) ? userInfoDTO.getHeadImg() : "")
                        .nickName(StringUtils.isNotBlank(userInfoDTO.getNickname()) ? userInfoDTO.getNickname() : "")
                        .userJobDesc(StringUtils.isNotBlank(userInfoDTO.getPersonalProfile()) ?
                                userInfoDTO.getPersonalProfile().startsWith("一句话介绍下自己") ? "暂时没有介绍自己" : userInfoDTO.getPersonalProfile() : "暂时没有介绍自己").build();
                detail.setUserForMerchantInfo(userInfo);
            }
        }
        return detail;
    }

    /**
     * 给h5 分享页使用，区别在于不需要计算距离。
     */
    @Override
    public MerchantDetailDTO getDetailForShareOutSite(MerchantDetailBasicParam param) {
        // Uses the same conversion as the detail view, including the linked-user lookup.
        MerchantVO merchantVO = merchantMapper.selectByPrimaryKey(param.getMerchantId());
        return convertToDetail(merchantVO);
    }


    private void distanceCalculationDetail(MerchantDetailParam param, MerchantDetailDTO merchantDetailDTO) {
        if(param.getLatitude() == null || param.getLongitude() == null) {
            return;
        }
        Coordinate userLngAndLat = new Coordinate();
        userLngAndLat.setLongitude(param.getLongitude());
        userLngAndLat.setLatitude(param.getLatitude());
        // Unlike the list view, no numeric distance is kept, and missing merchant coordinates
        // leave the field unset.
        if(merchantDetailDTO.getGeoLat() != null && merchantDetailDTO.getGeoLng() != null) {
            Long distance = fillInstance(userLngAndLat, merchantDetailDTO.getGeoLat(), merchantDetailDTO.getGeoLng());
            merchantDetailDTO.setDistance(Math.round(distance/100.0)/10.0 < 1.0 ? "<1km" : String.valueOf(Math.round(distance/100.0)/10.0)+"km");
        }
    }
    /**
     * Builds the merchant coordinate from latitude and longitude and returns GeoService's
     * distance, which both callers format as metres.
     */
    private Long fillInstance(Coordinate userLngAndLat,Double geoLat,Double geoLng) {
        Coordinate lngAndLat = new Coordinate();
        lngAndLat.setLongitude(geoLng);
        lngAndLat.setLatitude(geoLat);
        return geoService.getDistance(userLngAndLat,lngAndLat);
    }
}
