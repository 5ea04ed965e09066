/*
 * Serves merchant list pages and merchant detail views for one area and category. A list request
 * reads the merchant list from a Redis list keyed by area and category, or rebuilds it from the
 * database when that list is empty. It then fills distances from the caller's coordinates and
 * moves the pinned merchants to the front. It pages the sorted list in memory and attaches goods
 * to each row on the page. The V2 list fills each row with goods and, when there are fewer than
 * two goods, with coupons. A detail request reads the merchant's cached info, maps it into a
 * detail DTO with the collection flag and owner profile, and then adds the distance.
 */
package com.zennerix.localnews.merchants.service.impl;

import com.zennerix.localnews.merchant.common.config.RedisConfig;
import com.zennerix.localnews.merchant.coupon.facade.service.CouponFacadeService;
import com.zennerix.localnews.merchant.domain.MerchantWorkMapper;
import com.zennerix.localnews.dto.UserInfoDTO;
import com.zennerix.localnews.merchant.dto.coupon.MerchantCouponOverviewDTO;
import com.zennerix.localnews.merchant.integration.UserIntegrationService;
import com.zennerix.localnews.merchant.param.coupon.MerchantCouponStatusPageParam;
import com.zennerix.localnews.merchant.service.goods.GoodsService;
import com.zennerix.localnews.merchants.cache.collected.MerchantCollectRedisRefresh;
import com.zennerix.localnews.merchants.cache.detail.MerchantInfoRedisRefresh;
import com.zennerix.localnews.merchants.dto.MerchantChannelInfo;
import com.zennerix.localnews.merchants.dto.MerchantDetailDTO;
import com.zennerix.localnews.merchants.dto.MerchantInfoCacheDTO;
import com.zennerix.localnews.merchants.dto.MerchantWorkBase;
import com.zennerix.localnews.merchants.dto.MerchantWorkCouponDTO;
import com.zennerix.localnews.merchants.dto.MerchantWorkGoodsDTO;
import com.zennerix.localnews.merchants.dto.MerchantWorkGoodsV2DTO;
import com.zennerix.localnews.merchants.dto.MerchantWorkGroupBuyDTO;
import com.zennerix.localnews.merchants.dto.MerchantWorkListDTO;
import com.zennerix.localnews.merchants.dto.MerchantWorkV2ListDTO;
import com.zennerix.localnews.merchants.param.MerChantListParam;
import com.zennerix.localnews.merchants.param.MerchantDetailParam;
import com.zennerix.localnews.merchants.service.MerchantListService;
import com.zennerix.localnews.merchants.vo.MerchantChannelQuVo;
import com.zennerix.localnews.merchants.vo.MerchantWorkListVo;
import com.zennerix.localnews.merchants.vo.UserForMerchantInfo;
import com.zennerix.newidea.component.geo.dto.Coordinate;
import com.zennerix.newidea.component.geo.service.GeoService;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisListAdapter;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.tools.StringUtils;
import com.zennerix.newidea.component.vo.PageWarper;
import com.fasterxml.jackson.core.type.TypeReference;
import com.github.pagehelper.Page;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * A Spring service whose dependencies all arrive through the constructor at the end of the class.
 */
@Service
public class MerchantWorkServiceImpl implements MerchantListService {

    private static final Logger log = LogManager.getLogger(MerchantWorkServiceImpl.class);

    private GeoService geoService;

    private MerchantWorkMapper merchantWorkMapper;

    private UserIntegrationService userIntegrationService;

    private GoodsService goodsService;

    private RedisListAdapter redisListAdapter;

    private MerchantCollectRedisRefresh merchantCollectRedisRefresh;

    private final MerchantInfoRedisRefresh merchantInfoRedisRefresh;

    private CouponFacadeService couponFacadeService;

    /**
     * The shared zero sentinel: open type 0 means all day, sort type 0 means recommended, category
     * 0 takes the non-channel pinning branch, and hasCollected 0 means not collected.
     */
    private static int DEFAULT_NUM = 0;

    /**
     * 距离分级
     */
    private static int DISTANCE_LEVE = 1000;

    /**
     * Lower distance threshold in the same unit that distance() labels "m": anything below it is
     * shown only as "<500m".
     */
    private static int DISTANCE_LEVE2 = 500;

    @Override
    public PageWarper<MerchantWorkListDTO> getMerchantList(MerChantListParam param) {
        if (log.isDebugEnabled()) {
            log.debug("param : {}", param);
        }
        // Returns the full list for the area and category, with distances already filled when
        // coordinates are given; an empty list ends the call with an empty PageWarper.
        List<MerchantWorkListDTO> resultList = loadMerchantListInfo(param);
        if (resultList.size() <= 0) {
            return new PageWarper<>();
        }
        if (log.isDebugEnabled()) {
            log.debug("result : {}", resultList);
        }
        // May return a different list instance with the pinned merchants first, so the result must
        // be reassigned.
        resultList = sorted(resultList, param);
        // Clamped 1-based paging, e.g. 25 items and pageSize 10: page 2 gives 10..20, page 3 gives
        // 20..25 after end is clamped, page 4 gives start 30 pulled down to 25, so the page is
        // empty. Page 0 gives start -10 raised to 0 and end 0.
        int start = (param.getPageNum() - 1) * param.getPageSize();
        int end = param.getPageNum() * param.getPageSize();
        start = start < 0 ? 0 : start;
        end = end > resultList.size() ? resultList.size() : end;
        start = start > end ? end : start;
        // subList is a view over resultList, so setting goods on these rows changes the same
        // objects; goods are fetched only for rows on this page, with one goodsService call per
        // row.
        List<MerchantWorkListDTO> pageRecords = resultList.subList(start, end);
        if (!CollectionUtils.isEmpty(resultList)) {
            pageRecords.forEach(merchantWorkListDTO -> {
                if (merchantWorkListDTO != null) {
                    List<MerchantWorkGoodsDTO> merchantWorkGoodsDtoS = goodsService.queryWorkGoods(merchantWorkListDTO.getMerchantId());
                    merchantWorkListDTO.setGoodsDTOList(merchantWorkGoodsDtoS);
                }
            });
        }
        Page<MerchantWorkListDTO> page = new Page<>(param.getPageNum(), param.getPageSize());
        // The total is the size of the whole sorted list, not of this page, so the client can
        // count its pages.
        page.setTotal(resultList.size());
        page.addAll(pageRecords);

        return new PageWarper<>(page);
    }

    @Override
    public MerchantDetailDTO getMerchantDetail(MerchantDetailParam param) {
        if (log.isDebugEnabled()) {
            log.debug("param : {},merchantId：{}", param, param.getMerchantId());
        }
        // Cache-backed lookup; a missing merchant is logged and answered with an empty DTO rather
        // than null.
        MerchantInfoCacheDTO merchantInfo = merchantInfoRedisRefresh.getMerchantInfoCache(param.getMerchantId());
        if (Objects.isNull(merchantInfo)) {
            log.error("获取详情时 商家无数据  merchantId : {}", param.getMerchantId());
            return new MerchantDetailDTO();
        }
        if (log.isDebugEnabled()) {
            log.debug("merchantInfo : {}", merchantInfo);
        }
        // Only the formatted distance string is set for a detail, and distanceNum is left
        // untouched.
        MerchantDetailDTO merchantDetailDTO = convertToDetail(merchantInfo, param);
        //距离计算
        distanceCalculationDetail(param, merchantDetailDTO);
        return merchantDetailDTO;
    }

    /**
     * Distance is filled only when both the user and the merchant have latitude and longitude;
     * otherwise it stays unset.
     */
    private void distanceCalculationDetail(MerchantDetailParam param, MerchantDetailDTO merchantDetailDTO) {
        if (param.getLatitude() != null && param.getLongitude() != null) {
            Coordinate userLngAndLat = new Coordinate();
            userLngAndLat.setLongitude(param.getLongitude());
            userLngAndLat.setLatitude(param.getLatitude());
            if (merchantDetailDTO.getLat() != null && merchantDetailDTO.getLng() != null) {
                Long distance = fillDistance(userLngAndLat, merchantDetailDTO.getLat(), merchantDetailDTO.getLng());
                merchantDetailDTO.setDistance(distance(distance));
            }
        }
    }

    /**
     * 属性值封装
     *
     * @param merchantInfo
     * @return
     */
    private MerchantDetailDTO convertToDetail(MerchantInfoCacheDTO merchantInfo, MerchantDetailParam param) {
        MerchantDetailDTO result = new MerchantDetailDTO();
        // Copies same-named properties first; the lines below map the fields whose names differ
        // between the cache DTO and the detail DTO.
        BeanUtils.copyProperties(merchantInfo, result);
        result.setMerchantId(merchantInfo.getId());
        result.setIsVip(merchantInfo.getJudgeMarker());
        result.setShortDesc(merchantInfo.getDes());
        result.setTownName(merchantInfo.getAddress());
        result.setBusinessArea(Objects.nonNull(merchantInfo.getAddress()) ? merchantInfo.getAddress() : null);
        // getOpenType must not be null here because equals is called on it. Open type 0 gives
        // "全天"; any other value gives open and close times as HH:mm, e.g. 09:00 and 21:30 give
        // "09:00-21:30".
        result.setWorkTime(merchantInfo.getOpenType().equals(DEFAULT_NUM) ? "全天" : DateUtils.formatAtWill(merchantInfo.getOpenTime(), "HH:mm") + "-" + DateUtils.formatAtWill(merchantInfo.getCloseTime(), "HH:mm"));
        // Splits the comma-separated picture fields into lists, e.g. "a.jpg,b.jpg" becomes [a.jpg,
        // b.jpg]; a blank value gives an empty list, not null.
        result.setFacadeUrl(StringUtils.isNotBlank(merchantInfo.getHeadPics()) ? Arrays.asList(merchantInfo.getHeadPics().split(",")) : new ArrayList<>());
        result.setImgUrls(StringUtils.isNotBlank(merchantInfo.getAlbum()) ? Arrays.asList(merchantInfo.getAlbum().split(",")) : new ArrayList<>());
        result.setServicePhone(StringUtils.isNotBlank(merchantInfo.getMobile()) ? merchantInfo.getMobile() : null);
        result.setDescription(StringUtils.isNotBlank(merchantInfo.getDetailContent()) ? merchantInfo.getDetailContent() : null);
        if (merchantInfo.getLat() != null) {
            result.setLat(merchantInfo.getLat().doubleValue());
        }
        if (merchantInfo.getLng() != null) {
            result.setLng(merchantInfo.getLng().doubleValue());
        }
        // Per-user flag from the collection cache, sent to the client as 1 or 0.
        boolean collected = merchantCollectRedisRefresh.checkMerchantIsCollected(param.getUserId(), param.getMerchantId());
        result.setHasCollected(collected ? 1 : DEFAULT_NUM);
        result.setCategoryName(Objects.nonNull(merchantInfo.getCategoryName()) ? merchantInfo.getCategoryName() : null);
        // The owner profile is added only when the merchant has a user id and that user is found;
        // blank profile fields become "" and the Long id is narrowed to int.
        if (merchantInfo.getUserId() != null) {
            UserInfoDTO userInfoDTO = userIntegrationService.getUserFromRedisDB(merchantInfo.getUserId());
            if (Objects.nonNull(userInfoDTO)) {
                UserForMerchantInfo userInfo = UserForMerchantInfo.builder().userId(merchantInfo.getUserId().intValue())
                        .headimgurl(StringUtils.isNotBlank(userInfoDTO.getHeadImg()) ? userInfoDTO.getHeadImg() : "")
                        .nickName(StringUtils.isNotBlank(userInfoDTO.getNickname()) ? userInfoDTO.getNickname() : "")
                        .userJobDesc(StringUtils.isNotBlank(userInfoDTO.getJobTitle()) ? userInfoDTO.getJobTitle() : "")
                        .build();
                result.setUserForMerchantInfo(userInfo);
            }
        }

        return result;
    }

    /**
     * 排序逻辑
     *
     * @param list
     * @param param
     * @return
     */
    private List<MerchantWorkListDTO> sorted(List<MerchantWorkListDTO> list, MerChantListParam param) {
        //如果是渠道商家
        if (!Objects.isNull(param.getCategoryId()) && param.getCategoryId() != DEFAULT_NUM) {
            // A non-null, non-zero category pins merchants by channel. They need channelOrder
            // above 0, a start time that passes DateUtils.before and an end time that passes
            // DateUtils.after. They are ordered by ascending channelOrder, e.g. orders 3, 1, 2
            // become 1, 2, 3.
            List<MerchantWorkListDTO> topForChannel = list.stream()
                    .filter(item -> item.getChannelOrder() > 0 && DateUtils.before(item.getChannelStartTime()) && DateUtils.after(item.getChannelEndTime()))
                    .sorted(Comparator.comparing(MerchantWorkListDTO::getChannelOrder))
                    .collect(Collectors.toList());
            // Marks each pinned row with top status 1 before sortedCommon decides where it ends
            // up.
            topForChannel.forEach(i -> i.setChannelTopStatus(1));
            return sortedCommon(list, topForChannel, param);
        }
        // With no category, or category 0, the same pinning rule uses the bianMin order and time
        // window instead.
        List<MerchantWorkListDTO> topForBmTotal = list.stream()
                .filter(item -> item.getBianMinOrder() > 0 && DateUtils.before(item.getBianMinStartTime()) && DateUtils.after(item.getBianMinEndTime()))
                .sorted(Comparator.comparing(MerchantWorkListDTO::getBianMinOrder))
                .collect(Collectors.toList());
        topForBmTotal.forEach(i -> i.setBianMinTopStatus(1));
        return sortedCommon(list, topForBmTotal, param);
    }

    private List<MerchantWorkListDTO> sortedCommon(List<MerchantWorkListDTO> list, List<MerchantWorkListDTO> listTop, MerChantListParam param) {
        //经纬度为空或为0  按照是否vip  vip时间最新排序
        if (param.getLongitude() == null || param.getLatitude() == null || param.getLongitude() == 0 && param.getLatitude() == 0) {
            // The condition reads lon null OR lat null OR (lon 0 AND lat 0), since && binds
            // tighter than ||. The pinned rows are elements of list itself, so removeAll takes
            // them out. The rest are sorted newest toVipDate first, with nulls last, and appended
            // after the pinned rows.
            list.removeAll(listTop);
            list.sort(Comparator.comparing(MerchantWorkListDTO::getToVipDate, Comparator.nullsLast(Comparator.<Date>reverseOrder())));
            listTop.addAll(list);
            // Without usable coordinates, distances are cleared on every row so that no stale
            // value from the cached objects is shown.
            listTop.forEach(item -> {
                item.setDistance("");
                item.setDistanceNum(null);
            });
            return listTop;
        }


        //0为推荐
        if (param.getSortType() == DEFAULT_NUM) {
            // Recommended order: the pinned rows come first, then the rest by ascending
            // distanceNum, with rows that have no distance last.
            list.removeAll(listTop);
            list.sort(Comparator.comparing(MerchantWorkBase::getDistanceNum, Comparator.nullsLast(Long::compareTo)));
            listTop.addAll(list);
            return listTop;
        }
        //距离排序
        list.sort(Comparator.comparing(MerchantWorkBase::getDistanceNum, Comparator.nullsLast(Long::compareTo)));
        // Any other sort type orders every row, pinned ones included, purely by distance; their
        // top-status flags from sorted remain set.
        return list;
    }


    /**
     * 远程加载商家列表
     *
     * @return
     */
    private List<MerchantWorkListDTO> loadMerchantListInfo(MerChantListParam param) {
        // The same area and category always give the same key, which getFromDb and removeCache
        // rely on to find this list.
        KeyGenerator key = getListKey(param.getAreaCode(), param.getCategoryId());
        List<MerchantWorkListDTO> list = redisListAdapter.leftIndex(key, -1L, new TypeReference<MerchantWorkListDTO>() {
        });
        // A null or empty cached list falls back to the database, and that call also repopulates
        // the cache.
        if (CollectionUtils.isEmpty(list)) {
            list = getFromDb(param);
        }
        // 距离计算
        distanceCalculation(param, list);

        // Distances are computed after any caching, so the cached entries carry none and each
        // request computes them for its own coordinates.
        return list;
    }

    @Override
    public List<MerchantWorkListDTO> getFromDb(MerChantListParam param) {
        // The database query is filtered by category and area, the same pair that builds the cache
        // key.
        List<MerchantWorkListVo> listFromDb = merchantWorkMapper.selectByCategoryId(param.getCategoryId(), param.getAreaCode());
        KeyGenerator listKey = getListKey(param.getAreaCode(), param.getCategoryId());
        // Clears the old key before pushing, so a rebuild never appends to stale entries. When the
        // query is empty, the key stays deleted and the next request queries the database again.
        redisListAdapter.remove(listKey);
        if (listFromDb.size() > 0) {
            List<MerchantWorkListDTO> list = listFromDb.stream().map(this::convert).collect(Collectors.toList());
            // Pushes the whole converted list under the key that loadMerchantListInfo reads.
            redisListAdapter.leftPush(listKey, list);
            return list;
        }
        return new ArrayList<>();
    }

    @Override
    public void removeCache(String areaCode, Long categoryId) {
        // Drops the list for the given category and also the category-0 list of the same area, so
        // both list views refresh after a change.
        redisListAdapter.remove(getListKey(areaCode, categoryId));
        redisListAdapter.remove(getListKey(areaCode, 0L));
    }

    @Override
    public List<MerchantChannelInfo> getChannelQuMerchantList(MerChantListParam param) {
        List<MerchantChannelQuVo> merchantChannelQuVos = merchantWorkMapper.selectForQuByCategoryId(param.getCategoryId(), param.getAreaCode());
        return merchantChannelQuVos.stream().map(s -> {
            MerchantChannelInfo result = new MerchantChannelInfo();
            // After the same-name copy, the logo is mapped onto icon because the two names differ.
            BeanUtils.copyProperties(s, result);
            result.setIcon(s.getLogo());
            return result;
        }).collect(Collectors.toList());
    }

    /**
     * 对象转换
     *
     * @param merchantWorkListVo
     * @return
     */
    private MerchantWorkListDTO convert(MerchantWorkListVo merchantWorkListVo) {
        MerchantWorkListDTO merchantWorkListDTO = new MerchantWorkListDTO();
        BeanUtils.copyProperties(merchantWorkListVo, merchantWorkListDTO);
        // The database row must have both lat and lng, because doubleValue is called on them
        // without a null check.
        merchantWorkListDTO.setLat(merchantWorkListVo.getLat().doubleValue());
        merchantWorkListDTO.setLng(merchantWorkListVo.getLng().doubleValue());
        merchantWorkListDTO.setMerchantId(merchantWorkListVo.getId());
        merchantWorkListDTO.setShortDesc(Objects.nonNull(merchantWorkListVo.getDes()) ? merchantWorkListVo.getDes() : null);
        merchantWorkListDTO.setTownName(Objects.nonNull(merchantWorkListVo.getAddress()) ? merchantWorkListVo.getAddress() : null);
        // Uses only the first comma-separated picture as the list thumbnail, e.g. "a.jpg,b.jpg"
        // gives "a.jpg"; a null field gives null.
        merchantWorkListDTO.setHeadImg(Objects.nonNull(merchantWorkListVo.getHeadPics()) ? Arrays.asList(merchantWorkListVo.getHeadPics().split(",")).get(0) : null);
        // Same work-time rule as the detail view: open type 0 gives "全天", otherwise an HH:mm-HH:mm
        // range.
        merchantWorkListDTO.setWorkTime(merchantWorkListVo.getOpenType().equals(DEFAULT_NUM) ? "全天" : DateUtils.formatAtWill(merchantWorkListVo.getOpenTime(), "HH:mm") + "-" + DateUtils.formatAtWill(merchantWorkListVo.getCloseTime(), "HH:mm"));
        merchantWorkListDTO.setIsVip(merchantWorkListVo.getJudgeMarker());
        return merchantWorkListDTO;
    }

    /**
     * 距离计算
     *
     * @param list
     */
    private void distanceCalculation(MerChantListParam param, List<MerchantWorkListDTO> list) {
        // Sets both the display string and the numeric distanceNum that sortedCommon sorts on.
        // Rows without coordinates keep a null distanceNum and sort last.
        if (param.getLatitude() != null && param.getLongitude() != null) {
            Coordinate userLngAndLat = new Coordinate();
            userLngAndLat.setLongitude(param.getLongitude());
            userLngAndLat.setLatitude(param.getLatitude());
            for (MerchantWorkBase merchantListDTO : list) {
                if (merchantListDTO.getLat() != null && merchantListDTO.getLng() != null) {
                    Long distance = fillDistance(userLngAndLat, merchantListDTO.getLat(), merchantListDTO.getLng());
                    merchantListDTO.setDistance(distance(distance));
                    merchantListDTO.setDistanceNum(distance);
                }
            }
        }
    }

    private String distance(Long distance) {
        if (distance >= DISTANCE_LEVE) {
            // From 1000 upward, the value is rounded to one decimal in km, e.g. 1234 gives
            // round(12.34)=12, then 1.2km, and 1250 gives 1.3km. From 500 to 999 it is shown as
            // is, e.g. "750m", and below 500 as "<500m".
            return Math.round(distance / 100d) / 10d + "km";
        } else if (distance >= DISTANCE_LEVE2) {
            return distance + "m";
        } else {
            return "<500m";
        }
    }

    private Long fillDistance(Coordinate userLngAndLat, Double geoLat, Double geoLng) {
        // Takes the merchant's latitude before its longitude as parameters, but fills the
        // Coordinate by explicit setters, so the order of the calls has no effect.
        Coordinate lngAndLat = new Coordinate();
        lngAndLat.setLongitude(geoLng);
        lngAndLat.setLatitude(geoLat);
        // The returned value is what distance() formats and what the list sort compares.
        return geoService.getDistance(userLngAndLat, lngAndLat);
    }

    /**
     * 获取商家列表时 key
     *
     * @return
     */
    private KeyGenerator getListKey(String areaCode, Long categoryId) {
        // Starts from the shared base key and appends the area code, or "all" when it is blank,
        // and then the category id.
        return RedisConfig.MERCHANT_LIST_WORK_KEY
                .copy()
                .appendKey(StringUtils.isNotBlank(areaCode) ? areaCode : "all")
                .appendKey(categoryId);
    }


    @Override
    public PageWarper<MerchantWorkV2ListDTO> merchantListInfoV2(MerChantListParam param) {
        if (log.isDebugEnabled()) {
            log.debug("param : {}", param);
        }
        // Loads, sorts and pages exactly like getMerchantList, but builds a new V2 DTO per page
        // row instead of changing the cached rows.
        List<MerchantWorkListDTO> resultList = loadMerchantListInfo(param);
        if (resultList.isEmpty()) {
            return new PageWarper<>();
        }
        if (log.isDebugEnabled()) {
            log.debug("resultList : {}", resultList);
        }
        resultList = sorted(resultList, param);
        List<MerchantWorkV2ListDTO> workV2ListDTOS = new ArrayList<>();
        int start = (param.getPageNum() - 1) * param.getPageSize();
        int end = param.getPageNum() * param.getPageSize();
        start = start < 0 ? 0 : start;
        end = end > resultList.size() ? resultList.size() : end;
        start = start > end ? end : start;
        List<MerchantWorkListDTO> pageRecords = resultList.subList(start, end);
        if (!CollectionUtils.isEmpty(resultList)) {
            pageRecords.forEach(merchantWorkListDTO -> {
                if (merchantWorkListDTO != null) {
                    MerchantWorkV2ListDTO merchantWorkV2ListDTO = new MerchantWorkV2ListDTO();
                    // After the property copy, the goods list is set explicitly with the mixed
                    // goods and coupon entries from getFixGoodsList.
                    BeanUtils.copyProperties(merchantWorkListDTO, merchantWorkV2ListDTO);
                    List<MerchantWorkGoodsV2DTO> fixGoodsList = getFixGoodsList(merchantWorkListDTO.getMerchantId());
                    merchantWorkV2ListDTO.setGoodsDTOList(fixGoodsList);
                    workV2ListDTOS.add(merchantWorkV2ListDTO);
                }
            });
        }
        Page<MerchantWorkV2ListDTO> page = new Page<>(param.getPageNum(), param.getPageSize());
        // As in the first list, the total counts the whole sorted list.
        page.setTotal(resultList.size());
        page.addAll(workV2ListDTOS);
        return new PageWarper<>(page);
    }

    /**
     * 封装数据
     *
     * @param merchantId
     * @return
     */
    private List<MerchantWorkGoodsV2DTO> getFixGoodsList(Long merchantId) {
        List<MerchantWorkGoodsV2DTO> merchantWorkGoodsV2DTOS = new ArrayList<>();
        // Two is the target number of entries per row. Every goods entry is always added, even
        // past two, and coupons only fill the slots the goods leave empty.
        int maxLength = 2;
        List<MerchantWorkGoodsDTO> merchantWorkGoodsDtoS = goodsService.queryWorkGoods(merchantId);
        int merchantWorkGoodsNums = 0;
        if (merchantWorkGoodsDtoS != null) {
            merchantWorkGoodsNums = merchantWorkGoodsDtoS.size();
            merchantWorkGoodsDtoS.forEach(merchantWorkGoodsDTO -> {
                MerchantWorkGoodsV2DTO merchantWorkGoodsV2DTO = new MerchantWorkGoodsV2DTO();
                // Type 1 marks a group-buy goods entry; coupon entries use type 2.
                merchantWorkGoodsV2DTO.setType(1);
                MerchantWorkGroupBuyDTO merchantWorkGroupBuyDTO = MerchantWorkGroupBuyDTO.builder()
                        .goodsId(merchantWorkGoodsDTO.getGoodsId())
                        .name(merchantWorkGoodsDTO.getName())
                        .originalPrice(merchantWorkGoodsDTO.getOriginalPrice())
                        .price(merchantWorkGoodsDTO.getPrice())
                        .vipDiscount(merchantWorkGoodsDTO.getVipDiscount())
                        .vipPrice(merchantWorkGoodsDTO.getVipPrice())
                        .build();
                merchantWorkGoodsV2DTO.setGroupBuyDTO(merchantWorkGroupBuyDTO);
                merchantWorkGoodsV2DTOS.add(merchantWorkGoodsV2DTO);
            });
        }
        // e.g. 0 goods asks for a page of 2 coupons, 1 goods asks for 1, and 2 or more goods skip
        // the coupon query entirely.
        if (maxLength - merchantWorkGoodsNums > 0) {
            MerchantCouponStatusPageParam pageParam = new MerchantCouponStatusPageParam();
            pageParam.setMerchantId(merchantId);
            pageParam.setPageSize(maxLength - merchantWorkGoodsNums);
            PageWarper<MerchantCouponOverviewDTO> query = couponFacadeService.query(pageParam);
            // The coupon page's list is used directly, so the facade must return a non-null list.
            List<MerchantCouponOverviewDTO> list = query.getList();
            list.forEach(merchantCouponOverviewDTO -> {
                MerchantWorkGoodsV2DTO merchantWorkGoodsV2DTO = new MerchantWorkGoodsV2DTO();
                merchantWorkGoodsV2DTO.setType(2);
                MerchantWorkCouponDTO merchantWorkCouponDTO = MerchantWorkCouponDTO.builder()
                        .conditionAmount(merchantCouponOverviewDTO.getConditionAmount() ? 1 : 0)
                        .couponId(merchantCouponOverviewDTO.getCouponId())
                        .discount(merchantCouponOverviewDTO.getDiscount())
                        .totalAmount(merchantCouponOverviewDTO.getTotalAmount())
                        .build();
                merchantWorkGoodsV2DTO.setCouponDTO(merchantWorkCouponDTO);
                merchantWorkGoodsV2DTOS.add(merchantWorkGoodsV2DTO);
            });
        }

        return merchantWorkGoodsV2DTOS;
    }


    /**
     * The only constructor, so Spring uses it for injection; all eight dependencies are stored for
     * the methods above.
     */
    public MerchantWorkServiceImpl(GeoService geoService, MerchantWorkMapper merchantWorkMapper, UserIntegrationService userIntegrationService, GoodsService goodsService, RedisListAdapter redisListAdapter, MerchantCollectRedisRefresh merchantCollectRedisRefresh, MerchantInfoRedisRefresh merchantInfoRedisRefresh, CouponFacadeService couponFacadeService) {
        this.geoService = geoService;
        this.merchantWorkMapper = merchantWorkMapper;
        this.userIntegrationService = userIntegrationService;
        this.goodsService = goodsService;
        this.redisListAdapter = redisListAdapter;
        this.merchantCollectRedisRefresh = merchantCollectRedisRefresh;
        this.merchantInfoRedisRefresh = merchantInfoRedisRefresh;
        this.couponFacadeService = couponFacadeService;

    }
}
