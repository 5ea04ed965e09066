/*
 * Builds the paged merchant listing and the single-merchant detail view. For a listing,
 * loadMerchantListInfo reads the area/category list from a Redis JSON string or, on a miss, from
 * getFromDb, which refills or deletes that key; distances from the caller's position are then
 * filled in, sorted moves active pinned merchants to the front and orders the rest by VIP date or
 * distance, goods are attached, and one page is cut from the full list in memory. The detail path
 * reads one merchant row, adds category name, favorite status and owner profile, then a formatted
 * distance. removeCache deletes the area's key for the given category and its category-0 key.
 */
package com.zennerix.localnews.merchant.service.work.impl;

import com.alibaba.fastjson.JSONArray;
import com.zennerix.localnews.merchant.common.config.RedisConfig;
import com.zennerix.localnews.merchant.domain.MerchantCategoryMapper;
import com.zennerix.localnews.merchant.domain.MerchantCollectMapper;
import com.zennerix.localnews.merchant.domain.MerchantInfoMapper;
import com.zennerix.localnews.merchant.domain.MerchantWorkMapper;
import com.zennerix.localnews.merchant.dto.MerchantChannelInfo;
import com.zennerix.localnews.merchants.dto.MerchantDetailDTO;
import com.zennerix.localnews.merchant.dto.MerchantWorkBase;
import com.zennerix.localnews.merchants.dto.MerchantWorkListDTO;
import com.zennerix.localnews.dto.UserInfoDTO;
import com.zennerix.localnews.merchant.dto.goods.MerchantWorkGoodsDTO;
import com.zennerix.localnews.merchant.entity.MerchantCategoryEntity;
import com.zennerix.localnews.merchant.integration.UserIntegrationService;
import com.zennerix.localnews.merchants.param.MerChantListParam;
import com.zennerix.localnews.merchant.param.MerchantDetailParam;
import com.zennerix.localnews.merchant.service.goods.GoodsService;
import com.zennerix.localnews.merchant.service.work.MerchantListService;
import com.zennerix.localnews.merchants.vo.MerchantChannelQuVo;
import com.zennerix.localnews.merchant.vo.MerchantFavoriteVo;
import com.zennerix.localnews.merchants.vo.MerchantInfo;
import com.zennerix.localnews.merchants.vo.MerchantWorkListVo;
import com.zennerix.localnews.merchants.vo.UserForMerchantInfo;
import com.zennerix.newidea.component.geo.dto.Coordinate;
import com.zennerix.newidea.component.geo.service.GeoService;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.tools.StringUtils;
import com.zennerix.newidea.component.vo.PageWarper;
import com.github.pagehelper.Page;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class MerchantWorkServiceImpl implements MerchantListService {

    private static final Logger log = LogManager.getLogger(MerchantWorkServiceImpl.class);

    @Resource
    private RedisStringAdapter redisStringAdapter;
    @Resource
    private GeoService geoService;
    @Resource
    MerchantWorkMapper merchantWorkMapper;
    @Resource
    MerchantInfoMapper merchantInfoMapper;
    @Resource
    UserIntegrationService userIntegrationService;
    @Resource
    MerchantCollectMapper merchantCollectMapper;
    @Resource
    MerchantCategoryMapper merchantCategoryMapper;

    @Resource
    private GoodsService goodsService;

    /**
     * 0 serves as the all-day open type, the no-category value, the default sort type and the
     * not-collected status.
     */
    private static int DEFAULT_NUM = 0;
    /**
     * Distances at or above 1000 are shown in km; from 500 up they are shown as exact metres;
     * below 500 they become "<500m".
     */
    private static int DISTANCE_LEVE = 1000;
    private static int DISTANCE_LEVE2 = 500;


    @Override
    public PageWarper<MerchantWorkListDTO> getMerchantList(MerChantListParam param) {
        if (log.isDebugEnabled()) {
            log.debug("param : {}", param);
        }

        // The returned items already carry distances when the caller sent coordinates.
        List<MerchantWorkListDTO> resultList = loadMerchantListInfo(param);
        if (resultList.size() <= 0) {
            return new PageWarper<>();
        }
        if (log.isDebugEnabled()) {
            log.debug("result : {}", resultList);
        }
        // The result may be a different list object from the one passed in, with pinned items
        // moved first.
        resultList = sorted(resultList, param);

        // Goods are queried once per merchant in the whole sorted list, before paging.
        if (!CollectionUtils.isEmpty(resultList)) {
            resultList.forEach(merchantWorkListDTO -> {
                if (merchantWorkListDTO != null) {
                    List<MerchantWorkGoodsDTO> merchantWorkGoodsDTOS = goodsService.queryWorkGoods(merchantWorkListDTO.getMerchantId());
                    merchantWorkListDTO.setGoodsDTOList(merchantWorkGoodsDTOS);
                }
            });
        }

        // Example: pageNum 3, pageSize 10, 25 merchants gives start 20 and end 30 clipped to 25,
        // so 5 items; pageNum 4 gives start 30 > end 25, which the start > end check turns into an
        // empty page. pageNum 0 gives start -10, raised to 0, and end 0.
        int start = (param.getPageNum() - 1) * param.getPageSize();
        int end = param.getPageNum() * param.getPageSize();
        if (start < 0) {
            start = 0;
        }
        if (end > resultList.size()) {
            end = resultList.size();
        }
        // 页码超出范围时返回空页
        if (start > end) {
            start = end;
        }

        List<MerchantWorkListDTO> pageRecords = resultList.subList(start, end);

        // The total is the size of the full sorted list, not of the slice.
        Page<MerchantWorkListDTO> page = new Page<>(param.getPageNum(), param.getPageSize());
        page.setTotal(resultList.size());
        page.addAll(pageRecords);
        return new PageWarper<>(page);
    }

    @Override
    public MerchantDetailDTO getMerchantDetail(MerchantDetailParam param) {
        if (log.isDebugEnabled()) {
            log.debug("param : {},merchantId：{}", param, param.getMerchantId());
        }

        // A missing merchant is logged and answered with an empty DTO rather than an exception.
        MerchantInfo merchantInfo = merchantInfoMapper.selectByPrimaryKey(param.getMerchantId());
        if (Objects.isNull(merchantInfo)) {
            log.error("获取详情时 商家无数据  merchantId : {}", param.getMerchantId());
            return new MerchantDetailDTO();
        }
        if (log.isDebugEnabled()) {
            log.debug("merchantInfo : {}", merchantInfo);
        }
        MerchantDetailDTO merchantDetailDTO = convertToDetail(merchantInfo, param);
        //计算距离
        distanceCalculationDetail(param, merchantDetailDTO);
        return merchantDetailDTO;
    }

    /**
     * 计算距离
     *
     * @param param            params
     * @param merchantDetailDTO dto
     */
    private void distanceCalculationDetail(MerchantDetailParam param, MerchantDetailDTO merchantDetailDTO) {
        // A distance is set only when the caller and the merchant both have latitude and
        // longitude; the detail view gets only the formatted text, not a numeric distance.
        if (param.getLatitude() != null && param.getLongitude() != null) {
            Coordinate userLngAndLat = new Coordinate();
            userLngAndLat.setLongitude(param.getLongitude());
            userLngAndLat.setLatitude(param.getLatitude());
            //详情距离计算
            if (merchantDetailDTO.getLat() != null && merchantDetailDTO.getLng() != null) {
                Long distance = fillDistance(userLngAndLat, merchantDetailDTO.getLat(), merchantDetailDTO.getLng());
                merchantDetailDTO.setDistance(distance(distance));
            }
        }
    }

    /**
     * 转换 dto
     *
     * @param merchantInfo 原始数据
     * @return dto
     */
    private MerchantDetailDTO convertToDetail(MerchantInfo merchantInfo, MerchantDetailParam param) {
        MerchantDetailDTO result = new MerchantDetailDTO();
        // Same-named properties are copied first; the setters below then fill fields whose names
        // differ and override copied ones.
        BeanUtils.copyProperties(merchantInfo, result);
        result.setMerchantId(merchantInfo.getId());
        result.setIsVip(merchantInfo.getJudgeMarker());
        result.setShortDesc(merchantInfo.getDes());
        result.setTownName(merchantInfo.getAddress());
        result.setBusinessArea(Objects.nonNull(merchantInfo.getAddress()) ? merchantInfo.getAddress() : null);
        // Open type 0 shows "全天"; any other value joins open and close time with a hyphen.
        result.setWorkTime(merchantInfo.getOpenType().equals(DEFAULT_NUM) ? "全天" : (merchantInfo.getOpenTime() + "-" + merchantInfo.getCloseTime()));
        // Head pictures and album are split on commas into full lists; a blank value gives an
        // empty list.
        result.setFacadeUrl(StringUtils.isNotBlank(merchantInfo.getHeadPics()) ? Arrays.asList(merchantInfo.getHeadPics().split(",")) : new ArrayList<>());
        result.setImgUrls(StringUtils.isNotBlank(merchantInfo.getAlbum()) ? Arrays.asList(merchantInfo.getAlbum().split(",")) : new ArrayList<>());
        result.setServicePhone(StringUtils.isNotBlank(merchantInfo.getMobile()) ? merchantInfo.getMobile() : null);
        result.setDescription(StringUtils.isNotBlank(merchantInfo.getDetailContent()) ? merchantInfo.getDetailContent() : null);
        // Coordinates are converted to double only when present, which the distance step checks
        // for.
        if (merchantInfo.getLat() != null) {
            result.setLat(merchantInfo.getLat().doubleValue());
        }
        if (merchantInfo.getLng() != null) {
            result.setLng(merchantInfo.getLng().doubleValue());
        }

        // The favorite row's status becomes hasCollected; with no row the merchant counts as not
        // collected (0).
        MerchantFavoriteVo merchantFavoriteVo = merchantCollectMapper.getFavoriteInfo(param.getMerchantId(), param.getUserId());
        if (Objects.nonNull(merchantFavoriteVo)) {
            result.setHasCollected(merchantFavoriteVo.getStatus());
        } else {
            result.setHasCollected(DEFAULT_NUM);
        }

        MerchantCategoryEntity categoryEntity = merchantCategoryMapper.selectByPrimaryKey(merchantInfo.getCategoryId());
        result.setCategoryName(Objects.nonNull(categoryEntity) ? categoryEntity.getCatName() : null);

        // Owner info is attached only when the merchant has a user id and the user lookup returns
        // a value; blank avatar, nickname or job title become "".
        if (merchantInfo.getUserId() != null) {
            //填充 user 信息
            UserInfoDTO userInfoDTO = userIntegrationService.getUserFromRedisDB(merchantInfo.getUserId());
            if (Objects.nonNull(userInfoDTO)) {
                UserForMerchantInfo userInfo = UserForMerchantInfo.builder()
                        .userId(merchantInfo.getUserId().intValue())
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
     * 排序
     *
     * @param list  list
     * @param param 参数
     * @return list
     */
    private List<MerchantWorkListDTO> sorted(List<MerchantWorkListDTO> list, MerChantListParam param) {
        //指定了分类,排序方式：频道置顶优先 --> 默认逻辑
        if (!Objects.isNull(param.getCategoryId()) && param.getCategoryId() != DEFAULT_NUM) {
            // With a category other than 0, merchants with a positive channel order whose start
            // and end times pass the DateUtils.before/after checks are pinned, ascending by order,
            // so order 1 comes before order 2.
            List<MerchantWorkListDTO> topForChannel = list.stream()
                    .filter(item -> item.getChannelOrder() > 0 && DateUtils.before(item.getChannelStartTime()) && DateUtils.after(item.getChannelEndTime()))
                    .sorted(Comparator.comparing(MerchantWorkListDTO::getChannelOrder))
                    .collect(Collectors.toList());
            // These flags are set after getFromDb has written the cache, so the cached JSON never
            // carries them; they are recomputed per request.
            topForChannel.forEach(i -> i.setChannelTopStatus(1));
            return sortedCommon(list, topForChannel, param);
        }

        //未指定分类,排序方式为：便民置顶 --> 默认逻辑
        List<MerchantWorkListDTO> topForBmTotal = list.stream()
                .filter(item -> item.getBianMinOrder() > 0 && DateUtils.before(item.getBianMinStartTime()) && DateUtils.after(item.getBianMinEndTime()))
                .sorted(Comparator.comparing(MerchantWorkListDTO::getBianMinOrder))
                .collect(Collectors.toList());
        // Without a category (null or 0), the convenience-service order and time window decide
        // pinning in the same way.
        topForBmTotal.forEach(i -> i.setBianMinTopStatus(1));
        return sortedCommon(list, topForBmTotal, param);
    }


    /**
     * 排序通用
     */
    private List<MerchantWorkListDTO> sortedCommon(List<MerchantWorkListDTO> list, List<MerchantWorkListDTO> listTop, MerChantListParam param) {
        //经纬度为空或为 0：置顶 + 成为 VIP 时间倒序，距离强制置空; sortType 0：置顶 + 距离; 其他：按距离排序
        if (param.getLongitude() == null || param.getLatitude() == null || param.getLongitude() == 0 && param.getLatitude() == 0) {
            //置顶 + 成为 VIP 时间 返回
            list.removeAll(listTop);
            // Newest VIP date first; merchants with no VIP date end up last.
            list.sort(Comparator.comparing(MerchantWorkListDTO::getToVipDate, Comparator.nullsLast(Comparator.<Date>reverseOrder())));
            // Pinned merchants keep their order and the rest follow. Distances are cleared for
            // every item, including those computed when the caller sent 0,0.
            listTop.addAll(list);
            listTop.forEach(item -> {
                item.setDistance("");
                item.setDistanceNum(null);
            });
            return listTop;
        }
        // Sort type 0 with coordinates: pinned merchants first, then the rest by ascending
        // distance, e.g. 800, null, 300 becomes 300, 800, null.
        if (param.getSortType() == DEFAULT_NUM) {
            //list拼接为置顶 + 距离
            list.removeAll(listTop);
            list.sort(Comparator.comparing(MerchantWorkListDTO::getDistanceNum, Comparator.nullsLast(Long::compareTo)));
            listTop.addAll(list);
            return listTop;
        }

        // Any other sort type orders the whole list by distance, so pinned merchants lose their
        // place but keep their top-status flag.
        list.sort(Comparator.comparing(MerchantWorkListDTO::getDistanceNum, Comparator.nullsLast(Long::compareTo)));
        return list;
    }


    /**
     * 加载列表信息
     *
     * @param param 入参
     * @return list
     */
    private List<MerchantWorkListDTO> loadMerchantListInfo(MerChantListParam param) {
        List<MerchantWorkListDTO> list = new ArrayList<>();

        // The key depends on area (blank becomes "all") and category, so each pair has its own
        // cached list.
        String listInfoStrFromRedis = redisStringAdapter.getString(getListKey(param.getAreaCode(), param.getCategoryId()));
        if (StringUtils.isNotBlank(listInfoStrFromRedis)) {
            list = JSONArray.parseArray(listInfoStrFromRedis, MerchantWorkListDTO.class);
        } else {
            list = getFromDb(param);
        }
        // Distances are filled after the cache is read or written, so cached JSON holds no
        // caller-specific distances.
        distanceCalculation(param, list);
        return list;
    }

    @Override
    public List<MerchantWorkListDTO> getFromDb(MerChantListParam param) {
        // Rows are converted and cached whole; an empty result deletes the key, so empty lists are
        // never cached and each request queries again.
        List<MerchantWorkListVo> listFromDb = merchantWorkMapper.selectByCategoryId(param.getCategoryId(), param.getAreaCode());
        KeyGenerator listKey = getListKey(param.getAreaCode(), param.getCategoryId());
        if (listFromDb.size() > 0) {
            List<MerchantWorkListDTO> list = listFromDb.stream().map(this::convert).collect(Collectors.toList());
            redisStringAdapter.set(listKey, JSONArray.toJSONString(list));
            return list;
        }
        redisStringAdapter.remove(listKey);
        return new ArrayList<>();
    }

    /**
     * 刷新缓存信息
     *
     * @param areaCode   区域 code
     * @param categoryId 分类 id
     */
    @Override
    public void removeCache(String areaCode, Long categoryId) {
        // The category-0 key is the one read for the uncategorized listing, which also includes
        // the area's merchants, so both are removed.
        redisStringAdapter.remove(getListKey(areaCode, categoryId));
        redisStringAdapter.remove(getListKey(areaCode, 0L));
    }

    /**
     * 获取频道区县列表 - 批量获取
     *
     * @param param 查询条件
     * @return 频道区县列表
     */
    @Override
    public List<MerchantChannelInfo> getChannelQuMerchantList(MerChantListParam param) {
        // Read straight from the database on each call with no caching; each row's logo becomes
        // the icon and same-named properties are copied.
        List<MerchantChannelQuVo> merchantChannelQuVos = merchantWorkMapper.selectForQuByCategoryId(param.getCategoryId(), param.getAreaCode());
        return merchantChannelQuVos.stream().map(s -> {
            MerchantChannelInfo result = new MerchantChannelInfo();
            BeanUtils.copyProperties(s, result);
            result.setIcon(s.getLogo());
            return result;
        }).collect(Collectors.toList());
    }


    /**
     * 转换
     *
     * @param merchantWorkListVo merchantWorkListVo
     * @return MerchantWorkListDTO
     */
    private MerchantWorkListDTO convert(MerchantWorkListVo merchantWorkListVo) {
        MerchantWorkListDTO merchantWorkListDTO = new MerchantWorkListDTO();
        BeanUtils.copyProperties(merchantWorkListVo, merchantWorkListDTO);
        // Coordinates are unboxed to double here for the later distance step.
        merchantWorkListDTO.setLat(merchantWorkListVo.getLat().doubleValue());
        merchantWorkListDTO.setLng(merchantWorkListVo.getLng().doubleValue());
        merchantWorkListDTO.setMerchantId(merchantWorkListVo.getId());
        merchantWorkListDTO.setShortDesc(Objects.nonNull(merchantWorkListVo.getDes()) ? merchantWorkListVo.getDes() : null);
        merchantWorkListDTO.setTownName(Objects.nonNull(merchantWorkListVo.getAddress()) ? merchantWorkListVo.getAddress() : null);
        // Only the first comma-separated head picture is kept; null headPics give null.
        merchantWorkListDTO.setHeadImg(Objects.nonNull(merchantWorkListVo.getHeadPics()) ? Arrays.asList(merchantWorkListVo.getHeadPics().split(",")).get(0) : null);
        // Open type 0 shows "全天"; otherwise open and close time are joined with a hyphen.
        merchantWorkListDTO.setWorkTime(merchantWorkListVo.getOpenType().equals(DEFAULT_NUM) ? "全天" : (merchantWorkListVo.getOpenTime() + "-" + merchantWorkListVo.getCloseTime()));
        merchantWorkListDTO.setIsVip(merchantWorkListVo.getJudgeMarker());
        return merchantWorkListDTO;
    }


    /**
     * 距离计算
     *
     * @param param 参数
     * @param list  列表
     */
    private void distanceCalculation(MerChantListParam param, List<MerchantWorkListDTO> list) {
        // Merchants without coordinates keep a null distanceNum, which the distance sorts place
        // last.
        if (param.getLatitude() != null && param.getLongitude() != null) {
            Coordinate userLngAndLat = new Coordinate();
            userLngAndLat.setLongitude(param.getLongitude());
            userLngAndLat.setLatitude(param.getLatitude());
            //list 距离计算
            for (MerchantWorkBase merchantListDTO : list) {
                if (merchantListDTO.getLat() != null && merchantListDTO.getLng() != null) {
                    Long distance = fillDistance(userLngAndLat, merchantListDTO.getLat(), merchantListDTO.getLng());
                    merchantListDTO.setDistance(distance(distance));
                    merchantListDTO.setDistanceNum(distance);
                }
            }
        }
    }

    /**
     * 格式化距离
     *
     * @param distance distance
     * @return string
     */
    private String distance(Long distance) {
        // Example: 1234 gives round(12.34) = 12, then 1.2km; 1950 gives round(19.5) = 20, then
        // 2.0km; 700 gives "700m"; 499 gives "<500m".
        if (distance >= DISTANCE_LEVE) {
            return Math.round(distance / 100d) / 10d + "km";
        } else if (distance >= DISTANCE_LEVE2) {
            return distance + "m";
        } else {
            return "<500m";
        }
    }


    /**
     * 计算距离
     *
     * @param userLngAndLat userLngAndLat
     * @param geoLat        geoLat
     * @param geoLng        geoLng
     * @return distance
     */
    private Long fillDistance(Coordinate userLngAndLat, Double geoLat, Double geoLng) {
        Coordinate lngAndLat = new Coordinate();
        lngAndLat.setLongitude(geoLng);
        lngAndLat.setLatitude(geoLat);
        // The returned Long is what distance() formats as metres and what the sorts compare.
        return geoService.getDistance(userLngAndLat, lngAndLat);
    }

    private KeyGenerator getListKey(String areaCode, Long categoryId) {
        // Example: area "3301" and category 5 append "3301" then 5 to the prefix; a blank area
        // appends "all" instead.
        return RedisConfig.MERCHANT_WORK_KEY.copy().appendKey(StringUtils.isNotBlank(areaCode) ? areaCode : "all").appendKey(categoryId);
    }
}
