/*
 * Grants a user a movie VIP redemption code and manages the related popup notice. doGeneratorMovie
 * takes a per-user distributed lock. retry then picks the first movie commodity whose merchant is
 * in the caller's area and claims its first unused code under a second lock keyed by that code. It
 * marks the code used and records a WinnerVO. getMovieVipNotice and updateMovieVipNotice read the
 * same winner records: the first returns a popup notice while the flag is 1, and the second passes
 * the record's id to updateWinnerPopup.
 */
package com.zennerix.localnews.activity.service.impl;

import com.zennerix.localnews.activity.common.constant.CommodityCategoryEnum;
import com.zennerix.localnews.activity.domain.CommodityCodeMapper;
import com.zennerix.localnews.activity.domain.CommodityMapper;
import com.zennerix.localnews.activity.domain.MerchantMapper;
import com.zennerix.localnews.activity.domain.WinnerMapper;
import com.zennerix.localnews.activity.dto.MovieDTO;
import com.zennerix.localnews.activity.dto.NoticeDTO;
import com.zennerix.localnews.activity.param.MovieParam;
import com.zennerix.localnews.activity.param.PrivilegeParam;
import com.zennerix.localnews.activity.service.MovieService;
import com.zennerix.localnews.activity.service.PrivilegeService;
import com.zennerix.localnews.activity.vo.CommodityCode;
import com.zennerix.localnews.activity.vo.CommodityVO;
import com.zennerix.localnews.activity.vo.MerchantVO;
import com.zennerix.localnews.activity.vo.WinnerVO;
import com.zennerix.localnews.base.service.LocationFacadeService;
import com.zennerix.localnews.common.dto.LocationDetailDTO;
import com.zennerix.newidea.component.geo.dto.Coordinate;
import com.zennerix.newidea.component.geo.service.GeoService;
import com.zennerix.newidea.component.redis.DistributedLock;
import com.zennerix.newidea.component.service.BaseService;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MovieServiceImpl extends BaseService implements MovieService {
    @Autowired
    private CommodityMapper commodityMapper;

    @Autowired
    private WinnerMapper winnerMapper;

    @Autowired
    private MerchantMapper merchantMapper;

    @Autowired
    private CommodityCodeMapper commodityCodeMapper;

    @Autowired
    private DistributedLock distributedLock;

    @Autowired
    private GeoService geoService;

    @Autowired
    private PrivilegeService privilegeService;

    @Autowired
    private LocationFacadeService locationFacadeService;


    @Override
    public boolean isHasMovie(Long userId) {
        // True when the mapper counts at least one VIP movie for the user.
        Integer count = commodityMapper.countVipMovie(userId);
        return count > 0;
    }

    @Override
    public MovieDTO getMovieDetail(MovieParam movieParam) {
        return null;
    }

    /**
     * Produces the same one-decimal kilometre figure as the merchant views, prefixed with 距您, but
     * also shows values under 1 km as numbers; for example, 400 gives "距您0.4km". Returns an empty
     * string when the user's coordinate cannot be resolved or the merchant lacks coordinates.
     */
    private String getDistance(MovieParam movieParam, MerchantVO merchantVO) {
        PrivilegeParam privilegeParam = new PrivilegeParam();
        BeanUtils.copyProperties(movieParam, privilegeParam);
        privilegeParam.setUserId(movieParam.getUserId());
        Coordinate userLngAndLat = privilegeService.getUserCoordinate(privilegeParam);
        if (null != userLngAndLat) {
            Coordinate merchantLngAndLat = new Coordinate();
            if (merchantVO.getGeoLng() != null && merchantVO.getGeoLat() != null) {
                merchantLngAndLat.setLongitude(merchantVO.getGeoLng());
                merchantLngAndLat.setLatitude(merchantVO.getGeoLat());
                Long distance = geoService.getDistance(userLngAndLat, merchantLngAndLat);
                String distancePreStr = "距您";
                return distancePreStr + (Math.round(distance / 100.0) / 10.0) + "km";
            }
        }
        return "";
    }

    @Override
    public NoticeDTO getMovieVipNotice(Long userId) {
        List<WinnerVO> winnerList = winnerMapper.getVipMovie(userId);
        if (CollectionUtils.isNotEmpty(winnerList)) {
            WinnerVO winnerVO = winnerList.get(0);
            // Only the first record returned is checked; a popup value other than 1 yields null,
            // as does having no record.
            if (winnerVO.getPopup() == 1) {
                NoticeDTO noticeDTO = new NoticeDTO();
                noticeDTO.setName(CommodityCategoryEnum.MOVIE.getDesc());
                noticeDTO.setPopup(true);
                return noticeDTO;
            }
        }
        return null;
    }

    @Override
    public void updateMovieVipNotice(Long userId) {
        List<WinnerVO> winnerList = winnerMapper.getVipMovie(userId);
        if (CollectionUtils.isNotEmpty(winnerList)) {
            WinnerVO winnerVO = winnerList.get(0);
            // Passes only the first record's id to updateWinnerPopup.
            winnerMapper.updateWinnerPopup(winnerVO.getId());
        }
    }

    @Override
    public void doGeneratorMovie(Long userId, String areaCode) {
        int count = 0;
        // This request id is passed to both lock and unlock for the user's key.
        String requestId = String.valueOf(nextSequence());
        String userLockKey = "movie_vip_user_" + userId;
        // If the user's lock is already held, the call returns without granting anything.
        if (!distributedLock.lock(userLockKey, requestId)) {
            return;
        }
        try {
            // retry starts at attempt count 0.
            retry(userId, count, areaCode);
        } finally {
            // Released in finally so that an exception in retry does not leave the user locked.
            distributedLock.unlock(userLockKey, requestId);
        }
    }

    private void retry(Long userId, Integer count, String areaCode) {
        // Calls with count 0, 1 and 2 run; a third failed claim calls in with 3 and stops here
        // after logging.
        if (count >= 3) {
            logger.error("获取锁达三次以上无法进行操作");
            return;
        }
        List<CommodityVO> commodityList = commodityMapper.selectByCategory(CommodityCategoryEnum.MOVIE.getType());
        // With no movie commodity at all, nothing is granted and nothing is logged.
        if (CollectionUtils.isNotEmpty(commodityList)) {
            List<WinnerVO> winnerList = winnerMapper.getVipMovie(userId);
            //说明已经领取过
            if (CollectionUtils.isNotEmpty(winnerList)) {
                return;
            }
            // A fresh request id for the code lock, separate from the one held for the user lock.
            String requestId = String.valueOf(nextSequence());
            // The first movie commodity whose merchant is in the caller's area, or null.
            CommodityVO commodityVO = getCommodity(commodityList, areaCode);
            if (null == commodityVO) {
                return;
            }
            // Reads a single unused code as a candidate before locking it.
            List<CommodityCode> commodityCodeList = commodityCodeMapper.getUnusedCommodities(commodityVO.getId(), 1);
            if (CollectionUtils.isEmpty(commodityCodeList)) {
                return;
            }
            String code = commodityCodeList.get(0).getCode();
            // Locks the candidate code itself so that two requests cannot claim the same one.
            if (distributedLock.lock(code, requestId)) {
                // Re-reads after locking. If no unused code remains, or the first one is now a
                // different code, the candidate was taken, so the lock is dropped and a new
                // attempt starts with count+1.
                List<CommodityCode> unusedList = commodityCodeMapper.getUnusedCommodities(commodityVO.getId(), 1);
                if (CollectionUtils.isEmpty(unusedList) || !code.equals(unusedList.get(0).getCode())) {
                    distributedLock.unlock(code, requestId);
                    retry(userId, count + 1, areaCode);
                    return;
                }
                // Marks the code used before inserting the winner row.
                commodityCodeMapper.updateToUsed(code, commodityVO.getId());
                WinnerVO winnerVO = new WinnerVO();
                winnerVO.setAddTime(new Date());
                winnerVO.setCommodityCode(code);
                winnerVO.setId(nextSequence());
                winnerVO.setUserId(userId);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                // The redeem time is the current time plus two calendar months, via Calendar.add.
                calendar.add(Calendar.MONTH, 2);
                winnerVO.setRedeemTime(calendar.getTime());
                winnerMapper.insertSelective(winnerVO);
                distributedLock.unlock(code,requestId);
            } else {
                // When the code is locked elsewhere, waits 100 ms and retries with count+1; an
                // interrupt is printed and the retry still runs.
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                retry(userId, count + 1, areaCode);
            }
        }
    }

    private CommodityVO getCommodity(List<CommodityVO> commodityList, String areaCode) {
        // isCurrentArea queries a merchant for each commodity until the first match, so the order
        // of commodityList decides which commodity is granted.
        Optional<CommodityVO> commodityVO = commodityList.stream().filter(x -> isCurrentArea(x, areaCode)).findFirst();
        return commodityVO.orElse(null);
    }

    private boolean isCurrentArea(CommodityVO commodityVO, String areaCode) {
        MerchantVO merchantVO = merchantMapper.selectByPrimaryKey(commodityVO.getMerchantId());
        String cityCode = merchantVO.getCityCode();
        String countyCode = merchantVO.getCountyCode();
        // The county code takes priority when it resolves to a location; only otherwise is the
        // city code checked, and areaCode must equal whichever code resolved.
        LocationDetailDTO locationDTO = locationFacadeService.getLocationDetailByCode(countyCode);
        if (null != locationDTO){
            return areaCode.equals(countyCode);
        }
        LocationDetailDTO locationByCityCode = locationFacadeService.getLocationDetailByCode(cityCode);
        if (null != locationByCityCode){
            return areaCode.equals(cityCode);
        }
        // False when neither code resolves to a location.
        return false;
    }
}
