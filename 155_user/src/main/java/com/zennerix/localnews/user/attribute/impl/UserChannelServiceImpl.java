/*
 * Builds, caches and updates a user's channel lists for a location: every channel available there,
 * and the channels the user has chosen. getAllUserChannel reuses the cached JSON in Redis when its
 * version equals the current location version. Otherwise it loads both lists through the mappers,
 * merges them, converts them to DTOs with the city name filled into templated names, and stores
 * the result. updateUserChannel replaces the user's stored rows and drops the cache entry, so the
 * next read rebuilds it. Every returned result passes through processPublishButton first.
 */
package com.zennerix.localnews.user.attribute.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.user.attribute.UserChannelService;
import com.zennerix.localnews.user.constant.RedisConfig;
import com.zennerix.localnews.user.domain.LocationChannelMapper;
import com.zennerix.localnews.user.domain.LocationRelationChannelMapper;
import com.zennerix.localnews.user.dto.LocationDTO;
import com.zennerix.localnews.user.dto.UserAllChannelDTO;
import com.zennerix.localnews.user.dto.UserChannelDTO;
import com.zennerix.localnews.user.integration.LocationIntegrationService;
import com.zennerix.localnews.user.param.UserChannelEditParam;
import com.zennerix.localnews.user.param.UserChannelParam;
import com.zennerix.localnews.user.vo.LocationRelationUser;
import com.zennerix.localnews.user.vo.UserChannelVO;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.redis.RedisStringAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import net.sf.json.regexp.RegexpMatcher;
import net.sf.json.regexp.RegexpUtils;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * @Description: 获取用户频道相关
 **/
@Service
public class UserChannelServiceImpl implements UserChannelService {

    @Autowired
    private LocationChannelMapper locationChannelMapper;
    @Autowired
    private LocationRelationChannelMapper locationRelationChannelMapper;
    @Autowired
    private RedisStringAdapter redisStringAdapter;
    @Autowired
    private RedisHashMapAdapter redisHashMapAdapter;
    @Autowired
    private LocationIntegrationService locationIntegrationService;

    /**
     * Matches names that begin with a brace pair holding non-blank text, optionally followed by
     * more non-blank text. For example "{city}News" matches, but "My {city}" and "{city} News" do
     * not, because any whitespace or a leading character other than "{" fails.
     */
    private static final RegexpMatcher MATCHER = RegexpUtils.getMatcher("^\\{\\S+\\}\\S*$");

    @Override
    public UserAllChannelDTO getAllUserChannel(UserChannelParam userChannelParam) {
        UserAllChannelDTO userAllChannelDTO = new UserAllChannelDTO();
        // The version is computed first, because it decides whether the cached copy may be used
        // and it is also stored with a rebuilt copy.
        Long newVersion = this.getNewVersion(userChannelParam.getLocationCode());
        String value = redisStringAdapter.getString(this.buildUserChannelKey(userChannelParam.getUserId(), userChannelParam.getLocationCode()));
        if (StringUtils.isNotEmpty(value)) {
            userAllChannelDTO = JSON.parseObject(value, UserAllChannelDTO.class);
            // A cached copy whose version differs is not discarded. It is reused as the target,
            // and its version and both lists are overwritten below.
            if (newVersion.equals(userAllChannelDTO.getVersion())) {
                return processPublishButton(userChannelParam, userAllChannelDTO);
            }
        }
        userAllChannelDTO.setVersion(newVersion);
        List<UserChannelVO> allChannelList = locationChannelMapper.getAllChannelList(userChannelParam.getLocationCode());
        List<UserChannelVO> userChannelList = locationChannelMapper.getUserChannelList(userChannelParam.getLocationCode(), userChannelParam.getUserId());
        this.mergeUserChannelList(allChannelList, userChannelList, userChannelParam.getLocationCode());
        userAllChannelDTO.setAllChannelList(this.convertVoToDto(allChannelList, userChannelParam.getLocationCode()));
        userAllChannelDTO.setUserChannelList(this.convertVoToDto(userChannelList, userChannelParam.getLocationCode()));
        // The cache is written before processPublishButton runs, so the stored JSON keeps any
        // "&publishBtn=1". The stripping is redone on each read according to the caller's version.
        redisStringAdapter.set(this.buildUserChannelKey(userChannelParam.getUserId(), userChannelParam.getLocationCode()), JSON.toJSONString(userAllChannelDTO));
        return processPublishButton(userChannelParam, userAllChannelDTO);
    }

    private UserAllChannelDTO processPublishButton(UserChannelParam param, UserAllChannelDTO userAllChannelDTO) {
        // Stripping applies only when comparing the caller's version with "3.5.0" gives zero or
        // more. Older callers get the URLs unchanged.
        if (com.zennerix.newidea.component.tools.StringUtils.compareVersion(param.getCurVer(), "3.5.0") >= 0) {
            if (!CollectionUtils.isEmpty(userAllChannelDTO.getAllChannelList())) {
                userAllChannelDTO.getAllChannelList().forEach(p -> {
                    if (StringUtils.isNotBlank(p.getChannelUrl())) {
                        // Only the exact text "&publishBtn=1" is removed, wherever it occurs. For
                        // example "a?x=1&publishBtn=1" becomes "a?x=1", while "a?publishBtn=1" is
                        // left as it is.
                        p.setChannelUrl(p.getChannelUrl().replace("&publishBtn=1", ""));
                    }
                });
            }
            if (!CollectionUtils.isEmpty(userAllChannelDTO.getUserChannelList())) {
                userAllChannelDTO.getUserChannelList().forEach(p -> {
                    if (StringUtils.isNotBlank(p.getChannelUrl())) {
                        p.setChannelUrl(p.getChannelUrl().replace("&publishBtn=1", ""));
                    }
                });
            }

        }
        return userAllChannelDTO;
    }

    @Override
    public List<UserChannelDTO> getUserChannel(UserChannelParam userChannelParam) {
        // Shares the caching and rebuild path of getAllUserChannel and returns only the user's
        // list.
        UserAllChannelDTO userAllChannelDTO = this.getAllUserChannel(userChannelParam);
        return userAllChannelDTO.getUserChannelList();
    }

    @Override
    public Boolean updateUserChannel(UserChannelParam userChannelParam) {
        // The user's existing rows for this location are deleted first, so the insert below
        // replaces the selection rather than adding to it.
        locationRelationChannelMapper.deleteByUidCode(userChannelParam.getUserId(), userChannelParam.getLocationCode());
        List<LocationRelationUser> list = new ArrayList<>();
        for (UserChannelEditParam entity : userChannelParam.getUserChannelEditParams()) {
            LocationRelationUser relationUser = this.convertParamToLru(entity);
            relationUser.setCode(userChannelParam.getLocationCode());
            relationUser.setUserId(userChannelParam.getUserId());
            // Each inserted row gets status 1, whatever the request carried.
            relationUser.setStatus(1);
            list.add(relationUser);
        }
        locationRelationChannelMapper.batchInsert(list);
        // The cache entry is removed after the database write, so the next getAllUserChannel
        // reloads from the mappers.
        redisStringAdapter.remove(this.buildUserChannelKey(userChannelParam.getUserId(), userChannelParam.getLocationCode()));
        return true;
    }

    /**
     * 合并用户列表
     */
    private void mergeUserChannelList(List<UserChannelVO> allChannelList, List<UserChannelVO> userChannelList, String areaCode) {
        // With no channels available, both lists are left exactly as loaded.
        if (allChannelList.isEmpty()) {
            return;
        }
        if (null == userChannelList) {
            userChannelList = new ArrayList<>();
        }
        List<UserChannelVO> needRemoveList = new ArrayList<>();
        // Each available channel falls into one of three cases: an area channel to drop, a channel
        // missing from the user's list, or a channel already in it.
        for (UserChannelVO entity : allChannelList) {
            //频道当前城市是专区频道 并且 专区频道的地区码包含当前城市编码
            if (null != entity.getAreaType() && entity.getAreaType().equals(1) && null != entity.getCode() && entity.getCode().indexOf(areaCode) != -1) {
                needRemoveList.add(entity);
            } else if (!userChannelList.contains(entity)) {
                // A channel the user hasn't chosen is added only when it is fixed or focused, so
                // those channels always appear in the user's list.
                if (entity.getIsFixed().equals(1) || entity.getFocusOn().equals(1)) {
                    userChannelList.add(entity);
                }
            } else {
                if (userChannelList.size() > 0) {
                    // Refreshes the user's entry from the current channel data. The sort value is
                    // copied only for fixed channels, so a user's own order is kept for the
                    // others. The return ends only this lambda call.
                    userChannelList.forEach(userChannelVO -> {
                        if (userChannelVO.getId().equals(entity.getId())) {
                            userChannelVO.setChannelUrl(entity.getChannelUrl());
                            userChannelVO.setFocusOn(entity.getFocusOn());
                            userChannelVO.setIsFixed(entity.getIsFixed());
                            if (entity.getIsFixed().equals(1)) {
                                userChannelVO.setSort(entity.getSort());
                            }
                            return;
                        }
                    });
                }
            }
        }
        // After this step the all-channel list holds only channels not in the user's list. Area
        // channels are then removed from both lists.
        allChannelList.removeAll(userChannelList);
        allChannelList.removeAll(needRemoveList);
        userChannelList.removeAll(needRemoveList);
        userChannelList.sort(UserChannelVO::compareTo);
    }

    private List<UserChannelDTO> convertVoToDto(List<UserChannelVO> listVO, String locationCode) {
        // The location is looked up once per list, and "本地" is used when it is missing or has a
        // blank name.
        LocationDTO locationByGeocode = locationIntegrationService.getLocationByGeocode(locationCode);
        AtomicReference<String> cityName = new AtomicReference<>("本地");
        if(Objects.nonNull(locationByGeocode)&& StringUtils.isNotBlank(locationByGeocode.getName())){
            cityName.set(locationByGeocode.getName());
        }
        return listVO.stream().map(p -> {
            UserChannelDTO userChannelDTO = new UserChannelDTO();
            BeanUtils.copyProperties(p, userChannelDTO);
            // copyProperties does not fill channelId, so it is set from the VO's id.
            userChannelDTO.setChannelId(p.getId());
            if(StringUtils.isNotBlank(userChannelDTO.getChannelName())&&MATCHER.matches(userChannelDTO.getChannelName())){
                userChannelDTO.setChannelName(this.replace(userChannelDTO.getChannelName(),cityName.get()));
            }
            return userChannelDTO;
        }).collect(Collectors.toList());
    }

    private String replace(String channelName,String replaceStr){
        // Text from the first "{" to the first "}" is replaced. For example "{city}News" with
        // "Beijing" gives "BeijingNews". MATCHER guarantees both braces exist and that "{" is at
        // index 0.
        int start = channelName.indexOf("{");
        int end = channelName.indexOf("}");
        String startStr = channelName.substring(0,start);
        String endStr = channelName.substring(end+1);
        return com.zennerix.newidea.component.tools.StringUtils.join(new String[]{startStr,replaceStr,endStr});
    }

    private LocationRelationUser convertParamToLru(UserChannelEditParam param) {
        LocationRelationUser locationRelationUser = new LocationRelationUser();
        locationRelationUser.setLocationChannelId(param.getChannelId());
        locationRelationUser.setSort(param.getSort());
        return locationRelationUser;
    }

    private Long getNewVersion(String locationCode) {
        // Reads the location's entry and the "0" entry from the version hash and adds them, with
        // missing entries counting as 0. For example, 5 and 3 give 8, and 5 alone gives 5.
        List<Long> list = redisHashMapAdapter.multiGet(RedisConfig.LOCATION_VERSION_CACHE, Arrays.asList(locationCode, "0"), Long.class);
        AtomicReference<Long> newVersion = new AtomicReference<>(0L);
        list.forEach(version -> {
            if (null != version) {
                newVersion.updateAndGet(v -> v + version);
            }
        });
        return newVersion.get();
    }

    private KeyGenerator buildUserChannelKey(Long userId, String locationCode) {
        // The key is the USER_LOCATION_LIST_CACHE base, copied, with the user id and then the
        // location code appended. The read, write and remove paths all build it this same way.
        return RedisConfig.USER_LOCATION_LIST_CACHE.copy().appendKey(userId).appendKey(locationCode);
    }

}
