/*
 * Serves advert lists by type and area. queryAdByType fills an AdvertisementParam and calls
 * loadCacheInfo, which reads a per-type, per-area list from areaWhiteBlackService's cache. On a
 * miss it loads positions from advertPositionMapper, applies the area white and black lists, and
 * stores the result. The list is then narrowed by put time and position business id, converted to
 * AdvertVO and passed to advertFilterService. When a user id is given, the adverts that remain are
 * recorded as views. queryAdByTypeIds follows the same path for a comma-separated id list, and
 * vipPageClassificationList runs queryAdByType once per configured classification.
 */
package com.zennerix.localnews.thirdparty.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zennerix.localnews.activity.common.config.AdvertProperties;
import com.zennerix.localnews.base.service.AppVersionSupplyService;
import com.zennerix.localnews.base.service.AreaWhiteBlackService;
import com.zennerix.localnews.base.service.LocationFacadeService;
import com.zennerix.localnews.common.constant.AreaWhiteBlackKeyEnum;
import com.zennerix.localnews.common.dto.AppVersionDTO;
import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.integration.UserIntegrationService;
import com.zennerix.localnews.thirdparty.constant.AdvertTypeEnum;
import com.zennerix.localnews.thirdparty.domain.AdvertAreaMapper;
import com.zennerix.localnews.thirdparty.domain.AdvertMapper;
import com.zennerix.localnews.thirdparty.domain.AdvertPositionMapper;
import com.zennerix.localnews.thirdparty.dto.AdvertDTO;
import com.zennerix.localnews.thirdparty.dto.ClassificationDTO;
import com.zennerix.localnews.thirdparty.dto.HomeWindowDTO;
import com.zennerix.localnews.thirdparty.filter.AdvertFilterService;
import com.zennerix.localnews.thirdparty.param.AdvertParam;
import com.zennerix.localnews.thirdparty.param.AdvertisementParam;
import com.zennerix.localnews.thirdparty.param.HomeWindowParam;
import com.zennerix.localnews.thirdparty.service.AdvertService;
import com.zennerix.localnews.thirdparty.vo.Advert;
import com.zennerix.localnews.thirdparty.vo.AdvertArea;
import com.zennerix.localnews.thirdparty.vo.AdvertRecord;
import com.zennerix.localnews.thirdparty.vo.AdvertVO;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.tools.MD5Util;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AdvertServiceImpl implements AdvertService {

    private static final Logger LOG = LoggerFactory.getLogger(AdvertServiceImpl.class);

    private AdvertMapper advertMapper;
    private AdvertAreaMapper advertAreaMapper;
    private RedisStringAdapter redisStringAdapter;
    private LocationFacadeService locationFacadeService;
    private AdvertPositionMapper advertPositionMapper;
    private UserIntegrationService userIntegrationService;
    private AppVersionSupplyService appVersionSupplyService;

    /**
     * Injected into the field rather than through the constructor, so this and adverProperties are
     * set only after construction and the constructor must not use them.
     */
    @Autowired
    private AdvertFilterService advertFilterService;

    @Autowired
    private AdvertProperties adverProperties;


    public AdvertServiceImpl(AdvertMapper advertMapper,
                             AdvertAreaMapper advertAreaMapper,
                             RedisStringAdapter redisStringAdapter,
                             LocationFacadeService locationFacadeService,
                             AdvertPositionMapper advertPositionMapper,
                             UserIntegrationService userIntegrationService,
                             AppVersionSupplyService appVersionSupplyService,
                             AreaWhiteBlackService areaWhiteBlackService) {
        this.advertMapper = advertMapper;
        this.advertAreaMapper = advertAreaMapper;
        this.redisStringAdapter = redisStringAdapter;
        this.locationFacadeService = locationFacadeService;
        this.advertPositionMapper = advertPositionMapper;
        this.userIntegrationService = userIntegrationService;
        this.appVersionSupplyService = appVersionSupplyService;
        this.areaWhiteBlackService = areaWhiteBlackService;
    }

    /**
     * Used when the request has no area code. For this code the white/black area filtering is
     * skipped, and all such requests share one cache entry.
     */
    private static String DEFAULT_AREACODE = "0";
    private AreaWhiteBlackService areaWhiteBlackService;

    @Override
    public List<AdvertVO> queryAdByType(Byte type, String areaCode, Long userId, BasicParam basicParam) {
        AdvertisementParam param = new AdvertisementParam();
        if (null != basicParam) {
            param.merge(basicParam);
        }
        param.setUserId(userId);
        param.setType(type);
        param.setAreaCode(areaCode);
        return queryAdByType(param);
    }

    public List<AdvertVO> queryAdByType(AdvertisementParam param) {

        List<AdvertDTO> advertList = loadCacheInfo(param);

        List<AdvertVO> advertVOS = advertList.stream().map(this::convert).collect(Collectors.toList());
        advertFilterService.filter(advertVOS, param);
        // Views are recorded only for adverts still present after advertFilterService runs.
        if (null != param.getUserId() && CollectionUtils.isNotEmpty(advertVOS)) {
            // Matches survivors back to the DTO list by id because recordAdvert takes AdvertDTOs.
            // Example: loaded ids 5, 7 and 9, filter keeps 5 and 9, so views are written for 5 and
            // 9.
            List<Long> shownIds = advertVOS.stream().map(AdvertVO::getId).collect(Collectors.toList());
            recordAdvert(param.getUserId(), advertList.stream().filter(a -> shownIds.contains(a.getId())).collect(Collectors.toList()));
        }
        if (LOG.isDebugEnabled()) {
            // The logged area falls back to "0", matching DEFAULT_AREACODE.
            LOG.debug("根据地区{}获取得到的广告列表信息为:{}", StringUtils.isBlank(param.getAreaCode()) ? "0" : param.getAreaCode(), JSON.toJSONString(advertVOS));
        }
        return advertVOS;
    }

    /**
     * Returns adverts for param's type and area that are inside their put window and match the
     * position business id rule below. type must be non-null because type.intValue() is called on
     * a cache miss.
     */
    private List<AdvertDTO> loadCacheInfo(AdvertisementParam param) {
        Byte type = param.getType();
        String areaCode = param.getAreaCode();
        Long userId = param.getUserId();
        Long positionBizId = param.getPositionBizId();

        if (LOG.isDebugEnabled()) {
            LOG.debug("请求广告接口,参数,type:[{}],positionBizId:[{}]areaCode:[{}],userId:[{}],basicParam:[{}]", type, positionBizId, areaCode, userId, param);
        }
        if (StringUtils.isBlank(areaCode)) {
            areaCode = DEFAULT_AREACODE;
        }

        // The key carries the type, and the area code is passed separately. For example, type 3
        // gives the ADVERT key followed by "3".
        String key = StringUtils.join(AreaWhiteBlackKeyEnum.ADVERT.getKey(), type);
        List<AdvertDTO> advertList = areaWhiteBlackService.getCacheByAreaCode(key, areaCode,
                new TypeReference<List<AdvertDTO>>() {
                });
        // An empty cached list counts as a miss, so an area with no adverts goes back to the
        // mapper on every call.
        if (CollectionUtils.isEmpty(advertList)) {
            advertList = advertPositionMapper.getAdvertPositionListByType(type.intValue(), null, 1);
            if (!DEFAULT_AREACODE.equals(areaCode)) {
                // For the white list, area type 1 is passed; for the black list, 2. Each returns
                // advert ids tied to the completed area code.
                List<Long> whiteAreaList = getAdvertArea(areaCode, 1);
                List<Long> blackAreaList = getAdvertArea(areaCode, 2);
                advertList = areaWhiteBlackService.filterCacheByAreaCode(advertList, whiteAreaList, blackAreaList);
            }
            // The area-filtered list is cached before the time and position filters, so those
            // filters are applied again on every request.
            areaWhiteBlackService.setCacheByAreaCode(key, areaCode, advertList);
        }
        // Time and position filters run after the cache, so an advert that starts or ends while
        // cached appears or disappears without rebuilding the entry.
        advertList = advertList.stream().filter(this::removeByPutTime).filter(p -> {
            // 正常广告
            if (Objects.nonNull(param.getPositionBizId())) {
                return Objects.equals(p.getPositionBizId(), param.getPositionBizId());
            }
            return p.getPositionBizId() == null || Objects.equals(p.getPositionBizId(), 0L);
        }).collect(Collectors.toList());
        return advertList;
    }

    public List<AdvertVO> queryAdByTypeIds(AdvertisementParam param) {


        // Blank ids return an empty list without touching the cache or the mapper.
        if (StringUtils.isBlank(param.getIds())) {
            return Collections.emptyList();
        }
        List<AdvertDTO> advertList = loadCacheInfoByIds(param);

        List<AdvertVO> advertVOS = advertList.stream().map(this::convert).collect(Collectors.toList());
        advertFilterService.filter(advertVOS, param);
        if (null != param.getUserId() && CollectionUtils.isNotEmpty(advertList)) {
        }
        if (LOG.isDebugEnabled()) {
            LOG.debug("根据地区{}获取得到的工具列表信息为:{}", StringUtils.isBlank(param.getAreaCode()) ? "0" : param.getAreaCode(), JSON.toJSONString(advertVOS));
        }
        return advertVOS;
    }

    private List<AdvertDTO> loadCacheInfoByIds(AdvertisementParam param) {

        Byte type = param.getType();
        String areaCode = param.getAreaCode();
        Long userId = param.getUserId();
        List<Long> ids = null;
        // The MD5 of the raw ids string is appended, so "1,2" and "2,1" produce different keys.
        String key = AreaWhiteBlackKeyEnum.ADVERT_IDS.getKey() + type;
        if (com.zennerix.newidea.component.tools.StringUtils.isNotEmpty(param.getIds())) {
            // Each piece goes to Long.parseLong, so a non-numeric piece or one with spaces, such
            // as "1, 2", throws NumberFormatException.
            ids = Arrays.asList(param.getIds().split(",")).stream().map(id -> Long.parseLong(id)).collect(Collectors.toList());
            key = key + MD5Util.encode(param.getIds());
        }

        LOG.info("请求广告接口,参数,type:[{}],areaCode:[{}],userId:[{}],basicParam:[{}],ids[{}]", type, areaCode, userId, param, ids);
        if (StringUtils.isBlank(areaCode)) {
            areaCode = DEFAULT_AREACODE;
        }

        List<AdvertDTO> advertList = areaWhiteBlackService.getCacheByAreaCode(key, areaCode,
                new TypeReference<List<AdvertDTO>>() {
                });
        if (CollectionUtils.isEmpty(advertList)) {
            advertList = advertPositionMapper.getAdvertPositionListByIds(type.intValue(), 1, ids);
            if (!DEFAULT_AREACODE.equals(areaCode)) {
                List<Long> whiteAreaList = getAdvertArea(areaCode, 1);
                List<Long> blackAreaList = getAdvertArea(areaCode, 2);
                advertList = areaWhiteBlackService.filterCacheByAreaCode(advertList, whiteAreaList, blackAreaList);
            }
            areaWhiteBlackService.setCacheByAreaCode(AreaWhiteBlackKeyEnum.ADVERT_IDS.getKey() + type, areaCode, advertList);
        }

        // Only the put-time window is applied here. No position business id filter applies on this
        // path.
        advertList = advertList.stream().filter(this::removeByPutTime).collect(Collectors.toList());
        return advertList;
    }

    /**
     * Copies matching properties, then turns the comma-separated preconditions into integers (for
     * example "1,3" becomes [1, 3]). Extra data is parsed as a JSON object. A non-integer
     * precondition throws NumberFormatException.
     */
    private AdvertVO convert(AdvertDTO advertDTO) {
        AdvertVO advertVO = new AdvertVO();

        BeanUtils.copyProperties(advertDTO, advertVO);

        List<Integer> preconditions = Lists.newArrayList();
        if (com.zennerix.newidea.component.tools.StringUtils.isNotBlank(advertDTO.getPreconditions())) {
            preconditions = Arrays.stream(advertDTO.getPreconditions().split(",")).map(Integer::parseInt).collect(Collectors.toList());
        }
        advertVO.setPreconditions(preconditions);
        JSONObject extData = null;
        try {
            // A parse failure is logged, and extData stays null rather than failing the whole
            // list.
            extData = JSONObject.parseObject(advertDTO.getExtraData());
        } catch (Exception e) {
            LOG.error("广告类型扩展字段: {},转换错误：", advertDTO.getExtraData(),e);
        }
        advertVO.setExtData(extData);

        return advertVO;
    }

    /**
     * True only when basicParam is non-null, isHighVersion of curVer against "3.0.0" is not 1,
     * platform is 1, and type is the index pop window or turnaround advert.
     */
    private boolean checkIsFlashbackVersion(BasicParam basicParam, int type) {
        return null != basicParam &&
                //3.0.0以前的版本
                1 != appVersionSupplyService.isHighVersion(basicParam.getCurVer(), "3.0.0") &&
                1 == basicParam.getPlatform() &&
                (AdvertTypeEnum.INDEX_POP_WINDOW.getType() == type ||
                        AdvertTypeEnum.TURN_AROUND_ADVERT.getType() == type);
    }

    /**
     * 非正确版本过来请求，返回自定义广告
     */
    private List<AdvertDTO> getTempAdvert(Byte type, BasicParam basicParam) {
        // Builds one upgrade advert pointing at the app's download link. An empty list is returned
        // when there is no version info or no link.
        AppVersionDTO appVersionDTO = appVersionSupplyService.getAppVersion(basicParam, null);
        if (null != appVersionDTO && com.zennerix.newidea.component.tools.StringUtils.isNoneEmpty(appVersionDTO.getDownloadLink())) {
            AdvertDTO advert = new AdvertDTO();
            if (AdvertTypeEnum.INDEX_POP_WINDOW.getType() == type.byteValue()) {
                advert.setImgUrl("https://static.example/localnews_prod/png/20190726/1V966V81DXI7O1J60XAP9C34PEOT212NHXJYJF4.png?x-oss-process=style/scompress");
            } else if (AdvertTypeEnum.TURN_AROUND_ADVERT.getType() == type.byteValue()) {
                advert.setImgUrl("https://static.example/localnews_prod/jpg/20190726/1V966V81DXI7O1J60XAP9C34PEOT2032IXJYJG4.jpg?x-oss-process=style/scompress");
            }
            advert.setAddress(appVersionDTO.getDownloadLink());
            advert.setGlobalFlag((byte) 1);
            advert.setTitle("升级");
            advert.setId(10086L);
            // The window runs from one second before to one second after creation, so
            // removeByPutTime keeps it only when checked within about a second.
            advert.setStartTime(new Date(System.currentTimeMillis() - 1000));
            advert.setEndTime(new Date(System.currentTimeMillis() + 1000));
            advert.setShowType((byte) 0);
            return Lists.newArrayList(advert);
        }
        return new ArrayList<>();
    }

    /**
     * Keeps an advert whose start is not after now and whose end is not before now. A null bound
     * is open. Example: start 10:00, end 12:00 keeps it at 11:00 and drops it at 12:01.
     */
    private Boolean removeByPutTime(AdvertDTO advertDTO) {
        Date now = new Date();
        return (advertDTO.getStartTime() == null || !DateUtils.after(advertDTO.getStartTime(), now)) && (advertDTO.getEndTime() == null || !DateUtils.before(advertDTO.getEndTime(), now));
    }

    /**
     * All records in one call share the same view time. An empty input returns before reaching the
     * mapper.
     */
    private void recordAdvert(Long userId, List<AdvertDTO> advertDTOList) {
        List<AdvertRecord> advertRecords = Lists.newArrayList();
        Date now = new Date();
        advertDTOList.forEach(advertDTO -> {
            AdvertRecord advertRecord = new AdvertRecord();
            advertRecord.setAdvertId(advertDTO.getId());
            advertRecord.setUserId(userId);
            advertRecord.setViewTime(now);
            advertRecords.add(advertRecord);
        });
        if (CollectionUtils.isEmpty(advertRecords)) {
            return;
        }
        advertMapper.recordAdvert(advertRecords);
    }

    public Advert selectByPrimaryKey(Long id) {
        return advertMapper.selectByPrimaryKey(id);
    }

    public List<AdvertDTO> getListAds(int size) {
        return advertMapper.getListAds(size);
    }

    /**
     * 获取广告黑白地域信息
     */
    private List<Long> getAdvertArea(String areaCode, Integer areaType) {
        // areaCode is passed through locationFacadeService.completeAreaCode before the lookup.
        // Advert ids are returned as stored, one per matching area row.
        areaCode = locationFacadeService.completeAreaCode(areaCode);
        List<AdvertArea> advertAreaList = advertAreaMapper.getAllAdvertAreaByAreaCodeAndType(areaCode, areaType);
        return advertAreaList.stream().map(AdvertArea::getAdvertId).collect(Collectors.toList());
    }

    public HomeWindowDTO getHomeWindow(HomeWindowParam homeWindowParam, String ip) {
        return new HomeWindowDTO();
    }

    public List<ClassificationDTO> vipPageClassificationList(AdvertParam param) {
        // The classification list is a JSON array in AdvertProperties. Each entry's id is used as
        // the advert type for its query.
        List<ClassificationDTO> classificationDTOList = JSONObject.parseArray(adverProperties.getClassification(),ClassificationDTO.class);
          // The parallel stream runs queries concurrently, and each one may record views. collect
          // keeps encounter order, so results follow the configured order.
          return   classificationDTOList.stream().parallel().map(e->{
              // 并行处理，每个分类使用独立的请求参数
              AdvertisementParam advertisementParam = new AdvertisementParam();
              BeanUtils.copyProperties(param,advertisementParam);
              advertisementParam.setType(e.getId());
              ClassificationDTO classificationDTO = new ClassificationDTO();
              BeanUtils.copyProperties(e,classificationDTO);
              List<AdvertVO> advertDtoList = this.queryAdByType(advertisementParam);
              classificationDTO.setAdvertVOList(advertDtoList);
              return classificationDTO;
          }).collect(Collectors.toList());
    }

    @Override
    public AdvertVO getByMateriaId(Long id) {
        return advertMapper.getByMateriaId(id);
    }
}
