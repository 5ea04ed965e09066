/*
 * Builds and serves per-area rankings of users by hot-post share earnings, cached as one JSON
 * array per area code in a Redis hash. refreshPostShareCashRank pulls earnings from the
 * integration service and joins each user's cached profile for area, nickname, avatar and
 * registration time. It then groups by area, sorts and truncates each group, and writes it to the
 * hash. getRankInfo reads one area's field, marks whether the viewer follows each ranked user, and
 * adds the viewer's own entry. Both paths share the key from buildRankKey, so reads find nothing
 * for an area until a refresh has written it.
 */
package com.zennerix.localnews.user.hotpost.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.user.attribute.UserFollowService;
import com.zennerix.localnews.user.constant.RedisConfig;
import com.zennerix.localnews.user.dto.HotPostShareCashDTO;
import com.zennerix.localnews.user.dto.UserInfoDTO;
import com.zennerix.localnews.user.hotpost.HotPostRankService;
import com.zennerix.localnews.user.integration.HostPostShareIntegrationService;
import com.zennerix.localnews.user.login.UserService;
import com.zennerix.localnews.user.model.dto.HotPostAwardUserDTO;
import com.zennerix.localnews.user.model.vo.hotpost.HotPostAwardMyUserVO;
import com.zennerix.localnews.user.model.vo.hotpost.HotPostAwardUserVO;
import com.zennerix.localnews.user.model.vo.hotpost.HotPostRankInfoVO;
import com.zennerix.localnews.user.properties.HotPostCashProperties;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
@AllArgsConstructor
@Slf4j
public class HotPostRankServiceImpl implements HotPostRankService {

    private final UserService userService;
    private final UserFollowService userFollowService;

    /**
     * Supplies the strategy post id returned with every result and the maximum number of users
     * kept per area.
     */
    private final HotPostCashProperties hotPostCashProperties;
    private final HostPostShareIntegrationService hostPostShareIntegrationService;

    /**
     * Holds one field per area code whose value is a JSON array of ranked users; written by the
     * refresh and read by getRankInfo.
     */
    private final RedisHashMapAdapter redisHashMapAdapter;

    @Override
    public HotPostRankInfoVO getRankInfo(Long userId, String areaCode) {
        HotPostRankInfoVO resultVO = new HotPostRankInfoVO();
        //从redis中获取当前地区的排行榜数据
        String rankInfo = redisHashMapAdapter.get(buildRankKey(), areaCode, String.class);
        // A missing field means the area was never written by a refresh, so the default result
        // with an empty list and no personal entry is returned.
        if (Objects.isNull(rankInfo)) {
            return buildEmptyDefaultData();
        }

        List<HotPostAwardUserDTO> tenCacheRankList = JSON.parseArray(rankInfo, HotPostAwardUserDTO.class);
        // An empty stored array is treated the same as a missing field.
        if (CollectionUtils.isEmpty(tenCacheRankList)) {
            return buildEmptyDefaultData();
        }
        List<HotPostAwardUserVO> tenRankList = new ArrayList<>();
        // 构建返回排行榜前十通用用户信息
        for (HotPostAwardUserDTO cacheRankUserInfo : tenCacheRankList) {
            // Each ranked entry costs one follow lookup, so a call makes up to the configured rank
            // size lookups.
            HotPostAwardUserVO hotPostAwardUserVO = convertHotPostAwardUserVO(cacheRankUserInfo, userId);
            tenRankList.add(hotPostAwardUserVO);
        }
        resultVO.setRankUserList(tenRankList);
        //构建特有用户信息
        int userRank = getUserRank(tenRankList, userId);
        // getUserRank is 1-based with -1 for absent, e.g. the viewer at index 2 gives rank 3 and
        // tenRankList.get(3 - 1) reads that same entry.
        if (userRank > 0) {
            //在排行榜的前十
            resultVO.setOnRank(true);
            HotPostAwardUserVO hotPostAwardUserVO = tenRankList.get(userRank - 1);
            HotPostAwardMyUserVO myRankInfo = new HotPostAwardMyUserVO();
            // Copies the viewer's ranked entry, including its follow flag computed against the
            // viewer, then adds the position.
            BeanUtils.copyProperties(hotPostAwardUserVO, myRankInfo);
            myRankInfo.setRanking(userRank);
            resultVO.setMyRankInfo(myRankInfo);
        } else {
            //没在排行榜的前十
            resultVO.setOnRank(false);
            // Outside the ranking, the viewer's entry is rebuilt from live earnings and the user
            // cache; if either lookup returns null its fields stay unset, and no ranking is set.
            HotPostShareCashDTO currentShareCashDTO = hostPostShareIntegrationService.getUserCashInfo(userId);
            HotPostAwardMyUserVO myRankInfo = new HotPostAwardMyUserVO();
            UserInfoDTO currentUserCacheInfo = userService.getUserCache(userId);
            if (Objects.nonNull(currentShareCashDTO)) {
                myRankInfo.setUserId(currentShareCashDTO.getUserId());
                myRankInfo.setUserAward(currentShareCashDTO.getPostShareCash());
            }
            if (Objects.nonNull(currentUserCacheInfo)) {
                myRankInfo.setNickname(currentUserCacheInfo.getNickname());
                myRankInfo.setHeadImg(currentUserCacheInfo.getHeadImg());
            }
            myRankInfo.setHasFollowed(false);
            resultVO.setMyRankInfo(myRankInfo);
        }
        //规则策略帖子ID
        resultVO.setRankStrategyPostId(hotPostCashProperties.getStrategyPostId());
        return resultVO;
    }

    /**
     * Linear search over the ranked list; a null userId never matches, so it yields -1.
     */
    private Integer getUserRank(List<HotPostAwardUserVO> tenRankList, Long userId) {
        for (int i = 0; i < tenRankList.size(); i++) {
            if (tenRankList.get(i).getUserId().equals(userId)) {
                return i + 1;
            }
        }
        return -1;
    }

    /**
     * Copies the like-named properties from the cached entry and computes whether currentUserId
     * follows that ranked user.
     */
    private HotPostAwardUserVO convertHotPostAwardUserVO(HotPostAwardUserDTO cacheRankUserInfo, Long currentUserId) {
        HotPostAwardUserVO targetVO = new HotPostAwardUserVO();
        BeanUtils.copyProperties(cacheRankUserInfo, targetVO);
        targetVO.setHasFollowed(userFollowService.isFollowed(currentUserId, cacheRankUserInfo.getUserId()));
        return targetVO;
    }

    /**
     * Used when no ranking exists; no personal entry is set, but the strategy post id is still
     * returned.
     */
    private HotPostRankInfoVO buildEmptyDefaultData() {
        HotPostRankInfoVO emptyResultVo = new HotPostRankInfoVO();
        emptyResultVo.setOnRank(false);
        emptyResultVo.setRankUserList(Collections.emptyList());
        emptyResultVo.setRankStrategyPostId(hotPostCashProperties.getStrategyPostId());
        return emptyResultVo;
    }

    @Override
    public void refreshPostShareCashRank() {
        List<HotPostShareCashDTO> cashInfoList = hostPostShareIntegrationService.getCashInfo();
        // The guard avoids serializing the whole earnings list unless debug logging is on.
        if (log.isDebugEnabled()) {
            log.debug("热文分享收益信息 ： {}", JSON.toJSONString(cashInfoList));
        }
        // Returning here writes nothing, so rankings already cached from an earlier refresh stay
        // in place.
        if (CollectionUtils.isEmpty(cashInfoList)) {
            return;
        }
        List<HotPostAwardUserDTO> hotPostAwardUserDTOList = new ArrayList<>();
        for (HotPostShareCashDTO hotPostShareCashDTO : cashInfoList) {
            UserInfoDTO userCache = userService.getUserCache(hotPostShareCashDTO.getUserId());
            // A user without a cached profile or area is skipped, because the area is the grouping
            // key and Collectors.groupingBy rejects a null key.
            if (Objects.isNull(userCache) || Objects.isNull(userCache.getLocationCode())) {
                continue;
            }
            HotPostAwardUserDTO newAwardUserDTO = new HotPostAwardUserDTO();
            newAwardUserDTO.setAreaCode(userCache.getLocationCode());
            // Blank avatar and nickname strings are stored as null.
            newAwardUserDTO.setHeadImg(StringUtils.isNotBlank(userCache.getHeadImg()) ? userCache.getHeadImg() : null);
            newAwardUserDTO.setNickname(StringUtils.isNotBlank(userCache.getNickname()) ? userCache.getNickname() : null);
            // Registration time is kept for the tie-break in the sort below.
            newAwardUserDTO.setRegisterTime(userCache.getCreateTime());
            newAwardUserDTO.setUserAward(hotPostShareCashDTO.getPostShareCash());
            newAwardUserDTO.setUserId(hotPostShareCashDTO.getUserId());
            hotPostAwardUserDTOList.add(newAwardUserDTO);
        }
        Map<String, List<HotPostAwardUserDTO>> hotPostAwardUserDtoMap =
                hotPostAwardUserDTOList.stream().collect(Collectors.groupingBy(HotPostAwardUserDTO::getAreaCode));
        hotPostAwardUserDtoMap.forEach((areaCode, awardUserDTOList) -> {
            // Sorted by award descending, with ties put earlier-registered first. For example, C
            // with award 8, A with 5 registered first and B with 5 registered later give C, A, B.
            // The list is then cut to the configured rank size.
            List<HotPostAwardUserDTO> tenRankList = awardUserDTOList.stream()
                    .sorted(Comparator.comparing(HotPostAwardUserDTO::getUserAward).reversed().thenComparing(HotPostAwardUserDTO::getRegisterTime))
                    .limit(hotPostCashProperties.getRankUserNum())
                    .collect(Collectors.toList());
            // Grouped lists are never empty, so this skips the write only when the configured rank
            // size is 0.
            if (Boolean.FALSE.equals(tenRankList.isEmpty())) {
                // Overwrites this area's field; areas missing from this round keep their earlier
                // values, since nothing is deleted here.
                redisHashMapAdapter.put(buildRankKey(), areaCode, JSON.toJSONString(tenRankList));
            }
        });
    }


    /**
     * Both the read and write paths take the key from here, so they address the same hash.
     */
    public KeyGenerator buildRankKey() {
        return RedisConfig.AREA_POST_SHARE_CASH_RANK_CACHE.copy();
    }
}
