/*
 * Builds the quick-entry configuration shown on the posting screen for one area. The area's result
 * is cached in a Redis hash keyed by areaCode; when missing or when its v is null or below 1, it
 * is rebuilt from all up entries, filtered by area rules, split by level into primary (level 1)
 * and secondary (level 2) lists, and stored. Every request then adds the caller's user info and
 * guide text, drops entries needing a newer client version, and caps the secondary list at five
 * for clients below 3.11.0.
 */
package com.zennerix.localnews.news.service.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.dto.UserRegisterInfoDTO;
import com.zennerix.localnews.integration.UserIntegrationService;
import com.zennerix.localnews.news.config.PlusEntryProperties;
import com.zennerix.localnews.news.domain.NewsPublishEntryExtendMapper;
import com.zennerix.localnews.news.constant.RedisCacheKey;
import com.zennerix.localnews.news.model.dto.IndexPlusDTO;
import com.zennerix.localnews.news.model.dto.IndexPlusUserInfoDTO;
import com.zennerix.localnews.news.model.dto.LinkDTO;
import com.zennerix.localnews.news.model.entity.NewsPublishEntry;
import com.zennerix.localnews.news.model.entity.NewsPublishEntryArea;
import com.zennerix.localnews.news.model.param.IndexPlusParam;
import com.zennerix.localnews.news.service.PublishEntryService;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.google.common.collect.Maps;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service
@AllArgsConstructor
@Slf4j
public class PublishEntryServiceImpl implements PublishEntryService {

    private final NewsPublishEntryExtendMapper newsPublishEntryExtendMapper;
    private final UserIntegrationService userIntegrationService;
    private final RedisHashMapAdapter redisHashMapAdapter;
    private final PlusEntryProperties plusEntryProperties;

    @Override
    public IndexPlusDTO index(IndexPlusParam param) {
        // A blank areaCode returns two empty lists with no user info or guide text.
        if (StringUtils.isBlank(param.getAreaCode())) {
            log.warn("获取发帖入口的快捷入口配置失败，缺少areaCode, 请求参数: {}", JSON.toJSONString(param));
            IndexPlusDTO indexPlus = new IndexPlusDTO();
            indexPlus.setPrimary(Collections.emptyList());
            indexPlus.setSecondary(Collections.emptyList());
            return indexPlus;
        }
        IndexPlusDTO indexPlus = redisHashMapAdapter.get(RedisCacheKey.PUBLISH_ENTRY_KEY, param.getAreaCode(), IndexPlusDTO.class);
        // A cached object is reused only when v is present and at least 1; otherwise the whole
        // result is rebuilt from the database.
        if (Objects.isNull(indexPlus) || indexPlus.getV() == null || indexPlus.getV() < 1) {
            indexPlus = new IndexPlusDTO();
            indexPlus.setPrimary(Collections.emptyList());
            indexPlus.setSecondary(Collections.emptyList());
            List<NewsPublishEntry> newsPublishEntries = newsPublishEntryExtendMapper.selectAllUpEntry();
            if (CollectionUtils.isEmpty(newsPublishEntries)) {
                return indexPlus;
            }

            // 过滤地区, 拿到地区信息
            // <type, <peid, List<Area>>>
            Map<Byte, Map<Long, List<NewsPublishEntryArea>>> areaInfosTemp = Maps.newHashMap();
            List<NewsPublishEntryArea> newsPublishEntryAreas = newsPublishEntryExtendMapper.listEntryByArea(param.getAreaCode());
            if (!CollectionUtils.isEmpty(newsPublishEntryAreas)) {
                // Groups area rows first by type, then by publish entry id, so lookups are
                // areaInfos.get(type).get(entryId).
                areaInfosTemp = newsPublishEntryAreas.stream().collect(Collectors.groupingBy(NewsPublishEntryArea::getType,
                        Collectors.groupingBy(NewsPublishEntryArea::getPublishEntryId)));
            }

            final Map<Byte, Map<Long, List<NewsPublishEntryArea>>> areaInfos = areaInfosTemp;
            // Global entries (globalStatus 1) show unless a type-1 row for this area names them;
            // others show only if a type-0 row names them. E.g. global entry 9 with a type-1 row
            // here is hidden; non-global entry 10 with a type-0 row is kept.
            newsPublishEntries = newsPublishEntries.stream().filter(p -> {
                if (Objects.equals(p.getGlobalStatus(), (byte) 1)) {
                    return Objects.isNull(areaInfos.get((byte) 1)) || CollectionUtils.isEmpty(areaInfos.get((byte) 1).get(p.getId()));
                }
                return Objects.nonNull(areaInfos.get((byte) 0)) && !CollectionUtils.isEmpty(areaInfos.get((byte) 0).get(p.getId()));
            }).collect(Collectors.toList());

            // Entries of levels other than 1 and 2 are grouped but never used.
            Map<Byte, List<LinkDTO>> publishMap = newsPublishEntries.stream().collect(Collectors.groupingBy(NewsPublishEntry::getLevel,
                    Collectors.mapping(this::convert, Collectors.toList())));
            // 一级入口
            if (!CollectionUtils.isEmpty(publishMap.get((byte) 1))) {
                indexPlus.setPrimary(publishMap.get((byte) 1));
            }
            // 二级入口
            if (!CollectionUtils.isEmpty(publishMap.get((byte) 2))) {
                indexPlus.setSecondary(publishMap.get((byte) 2));
            }

            // Stored before user-specific data and version filters are applied, so the cache holds
            // only the area-level result.
            redisHashMapAdapter.put(RedisCacheKey.PUBLISH_ENTRY_KEY, param.getAreaCode(), indexPlus);
        }
        // fillGuideInfo modifies and returns the same object; the two filters then rewrite its
        // lists in place.
        IndexPlusDTO indexPlusDTO = fillGuideInfo(indexPlus, param);
        versionFilter(indexPlusDTO, param);
        versionNumFilter(indexPlusDTO, param);
        return indexPlusDTO;
    }

    private void versionNumFilter(IndexPlusDTO indexPlusDTO, IndexPlusParam param) {
        // Only an explicit FALSE result caps the list; a null result leaves it whole. E.g. client
        // 3.10.2 with seven secondary entries keeps the first five, as a subList view.
        if (Boolean.FALSE.equals(com.zennerix.newidea.component.tools.StringUtils.isGrateOrEqualThan(param.getCurVer(), "3.11.0"))) {
            List<LinkDTO> secondaryLinkList = indexPlusDTO.getSecondary();
            if (CollectionUtils.isNotEmpty(secondaryLinkList) && secondaryLinkList.size() > 5) {
                indexPlusDTO.setSecondary(secondaryLinkList.subList(0, 5));
            }
        }
    }

    /**
     * 对返回配置进行版本过滤
     *
     * @param indexPlusDTO 列表
     * @param param        请求过过来的参数
     */
    private void versionFilter(IndexPlusDTO indexPlusDTO, IndexPlusParam param) {
        List<LinkDTO> primaryList = indexPlusDTO.getPrimary();
        List<LinkDTO> secondaryList = indexPlusDTO.getSecondary();

        if (CollectionUtils.isNotEmpty(primaryList)) {
            // Keeps an item if its version is blank or "0", or the client version is at least the
            // item's; a blank client version drops every versioned item. E.g. item 3.12.0 on
            // client 3.11.5 is removed.
            List<LinkDTO> resultPrimaryList = primaryList.stream().filter(primaryItem ->
                    StringUtils.isBlank(primaryItem.getVersion()) || Objects.equals("0", primaryItem.getVersion())
                            || (StringUtils.isNotBlank(param.getCurVer()) && com.zennerix.newidea.component.tools.StringUtils.isGrateOrEqualThan(param.getCurVer(), primaryItem.getVersion()))
            ).collect(Collectors.toList());
            indexPlusDTO.setPrimary(resultPrimaryList);
        }

        if (CollectionUtils.isNotEmpty(secondaryList)) {
            List<LinkDTO> resultSecondaryList = secondaryList.stream().filter(secondaryItem ->
                    StringUtils.isBlank(secondaryItem.getVersion()) || Objects.equals("0", secondaryItem.getVersion())
                            || (StringUtils.isNotBlank(param.getCurVer()) && com.zennerix.newidea.component.tools.StringUtils.isGrateOrEqualThan(param.getCurVer(), secondaryItem.getVersion()))
            ).collect(Collectors.toList());
            indexPlusDTO.setSecondary(resultSecondaryList);
        }
    }

    private IndexPlusDTO fillGuideInfo(IndexPlusDTO indexPlus, IndexPlusParam param) {
        // With no register info, userInfo stays unset and the day count stays 0.
        UserRegisterInfoDTO userRegisterInfoDTO = userIntegrationService.userRegisterInfo(param.getUserId());
        int day = 0;
        if (Objects.nonNull(userRegisterInfoDTO)) {
            IndexPlusUserInfoDTO userInfoDTO = new IndexPlusUserInfoDTO();
            userInfoDTO.setImgUrl(userRegisterInfoDTO.getHeadImg());
            userInfoDTO.setNickName(userRegisterInfoDTO.getNickname());
            userInfoDTO.setUserId(userRegisterInfoDTO.getUserId());
            if (Objects.nonNull(userRegisterInfoDTO.getIntoAppDays())) {
                day = userRegisterInfoDTO.getIntoAppDays();
            }
            indexPlus.setUserInfo(userInfoDTO);
        }
        // The configured guide template is filled with the day count through String.format.
        indexPlus.setGuideContent(String.format(plusEntryProperties.getGuideContent(), day));
        return indexPlus;
    }

    /**
     * Copies entry fields onto the link, with iconUrl becoming icon and protocol becoming
     * protocolUrl.
     */
    private LinkDTO convert(NewsPublishEntry entry) {
        LinkDTO link = new LinkDTO();
        link.setId(entry.getId());
        link.setTitle(entry.getTitle());
        link.setSubTitle(entry.getSubTitle());
        link.setIcon(entry.getIconUrl());
        link.setProtocolUrl(entry.getProtocol());
        link.setVersion(entry.getVersion());
        return link;
    }
}
