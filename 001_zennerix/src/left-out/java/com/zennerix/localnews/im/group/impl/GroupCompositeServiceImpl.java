/*
 * Builds the group-chat views a user sees: the group detail, the crumb banners and a paged group
 * list. The crumb builders pick a group with fillGroupInfo, then override the join button from the
 * user's active group or membership status. They then attach a shared background image and a
 * head-image list cached per area code through SyncCacheHolderFactory. Global and per-area group
 * counts are read cache-aside from Redis with a 28800 expiry, and together they decide whether the
 * group-list entry is shown.
 */
package com.zennerix.localnews.im.group.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollectionUtil;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.egg.common.param.BaseAreaCodeParam;
import com.zennerix.localnews.im.bo.GroupInfoBO;
import com.zennerix.localnews.im.bo.ImGroupMemberInfoBO;
import com.zennerix.localnews.im.config.GroupProperties;
import com.zennerix.localnews.im.config.IMProperties;
import com.zennerix.localnews.im.constant.CacheKeyConstant;
import com.zennerix.localnews.im.constant.ImRedisKey;
import com.zennerix.localnews.im.convert.ImGroupConverter;
import com.zennerix.localnews.im.domain.group.ImGroupMapper;
import com.zennerix.localnews.im.domain.group.ImGroupMemberMapper;
import com.zennerix.localnews.im.domain.group.ImGroupTotalMapper;
import com.zennerix.localnews.im.dto.group.GroupNoticeDTO;
import com.zennerix.localnews.im.dto.group.GroupRuntimeInfoDTO;
import com.zennerix.localnews.im.dto.group.ImCrumbDTO;
import com.zennerix.localnews.im.dto.group.ImCrumbListDTO;
import com.zennerix.localnews.im.dto.group.ImGroupInfoDTO;
import com.zennerix.localnews.im.dto.group.ImNewCrumbDTO;
import com.zennerix.localnews.im.entity.group.ImGroupMemberEntity;
import com.zennerix.localnews.im.entity.group.ImGroupTotalEntity;
import com.zennerix.localnews.im.enums.GroupStatusEnum;
import com.zennerix.localnews.im.group.GroupAreaService;
import com.zennerix.localnews.im.group.GroupCompositeService;
import com.zennerix.localnews.im.group.GroupNoticeService;
import com.zennerix.localnews.im.group.GroupService;
import com.zennerix.localnews.im.param.group.BaseGroupParam;
import com.zennerix.localnews.im.param.group.GroupListParam;
import com.zennerix.newidea.component.JSON;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.sync.core.SyncCacheHolderFactory;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;

/**
 * 包含群头像显示
 */
@Slf4j
@Service
@RequiredArgsConstructor
public class GroupCompositeServiceImpl implements GroupCompositeService {

    private final GroupNoticeService groupNoticeService;
    private final ImGroupMemberMapper imGroupMemberMapper;
    private final ImGroupMapper imGroupMapper;
    private final IMProperties imProperties;
    private final ImGroupTotalMapper imGroupTotalMapper;
    private final GroupService groupService;
    private final GroupProperties groupProperties;
    private final RedisStringAdapter redisStringAdapter;
    private final GroupAreaService groupAreaService;

    /**
     * 获取群头像缓存
     *
     * @param areaCode 地域编码
     * @return java.util.List<java.lang.String>
     */
    @SuppressWarnings("unchecked")
    private List<String> getHeadImgCache(String areaCode) {
        // The cache is built with loadHeadImgCache as its loader, and that loader ignores its key,
        // so every area code resolves to the same head-image list.
        return (List<String>) SyncCacheHolderFactory.build(CacheKeyConstant.IM_GROUP_HEAD_IMG, this::loadHeadImgCache).get(areaCode);
    }

    /**
     * 加载成员头像列表(最多5个)
     *
     * @param key 默认key值 默认加载时key值不影响返回值
     */
    private List<String> loadHeadImgCache(String key) {
        // Null is passed for the first three arguments and 5 as the last, which matches the
        // javadoc's at-most-five head images; the result keeps the query's order.
        List<ImGroupMemberEntity> joinMemberList = imGroupMemberMapper.queryMember(null, null, null, 5);
        if (CollectionUtil.isNotEmpty(joinMemberList)) {
            return joinMemberList.stream().map(ImGroupMemberEntity::getHeadImg).collect(Collectors.toList());
        }
        // An empty list is returned instead of null, so callers can put it straight into a DTO.
        return Lists.newArrayList();
    }

    /**
     * 获取群信息
     *
     * @param param
     * @return com.zennerix.localnews.im.dto.group.ImGroupInfoDTO
     */
    @Override
    public ImGroupInfoDTO get(BaseGroupParam param) {
        // A missing member row becomes an empty entity, so the muted check below reads null and
        // yields false instead of failing.
        ImGroupMemberEntity memberInfo = imGroupMemberMapper.getMemberInfo(param.getGroupId(), param.getUserId());
        if (memberInfo == null) {
            memberInfo = new ImGroupMemberEntity();
        }
        GroupNoticeDTO enableNotice = groupNoticeService.getEnableNotice(param.getGroupId());
        // 活跃成员
        List<ImGroupMemberEntity> joinMemberList = imGroupMemberMapper.queryActiveMember(param.getGroupId(), 19);
        // 查询当前团队人数上限信息
        ImGroupTotalEntity totalEntity = imGroupTotalMapper.selectById(param.getGroupId());
        // The group is full once the current count reaches the maximum, e.g. 500 of 500 gives
        // true. A total row must exist for the group id, since it is read without a null check.
        return ImGroupInfoDTO.builder()
            .notice(enableNotice)
            .mute(Objects.equals(memberInfo.getMuted(), 1))
            .members(joinMemberList.stream().map(ImGroupConverter.INSTANCE::of).collect(Collectors.toList()))
            .full(totalEntity.getCurrentMemberNum() >= totalEntity.getMaxMemberNum())
            .build();
    }

    /**
     * 获取群聊面包屑信息
     *
     * @param param
     * @return com.zennerix.localnews.im.dto.group.ImCrumbDTO
     */
    @Override
    public ImCrumbDTO getCrumb(BaseAreaCodeParam param) {
        // 1.查询用户进入的群ID
        ImGroupMemberInfoBO userActiveGroup = imGroupMemberMapper.getUserActiveGroup(param.getUserId());
        // This stays null when the user is in no group, so the crumb then carries no runtime info.
        GroupRuntimeInfoDTO runtimeInfoDTO = null;
        ImCrumbDTO imCrumbDTO = ImCrumbDTO.builder().build();
        // 2.判断面包屑显示
        if (null == userActiveGroup) {
            // 2.1 未进入任何群,待进入群信息展示
            List<GroupInfoBO> groupList = imGroupMapper.getEnableGroupByArea(param.getAreaCode(), param.getUserId());
            // fillGroupInfo decides the group id, title and join button from the area's enabled
            // groups.
            fillGroupInfo(groupList, imCrumbDTO);
        } else {
            // 2.2 进入了群,群详情展示
            imCrumbDTO.setJoinButtonVisible(Boolean.FALSE);
            // The user already sits in this group, so the join button is hidden and the group's
            // own name is the title.
            imCrumbDTO.setGroupId(userActiveGroup.getGroupId());
            imCrumbDTO.setGroupTitle(userActiveGroup.getGroupName());
            // 群基本信息查询
            runtimeInfoDTO = groupService.loadGroupRuntimeInfo(userActiveGroup.getGroupId());
        }
        imCrumbDTO.setRuntimeInfo(runtimeInfoDTO);
        // 图片：
        imCrumbDTO.setBackgroundImgUrl(imProperties.getCrumbImgUrl());
        // 头像列表
        imCrumbDTO.setMemberHeadImgList(getHeadImgCache(param.getAreaCode()));

        // The background image and head images are set on both branches.
        return imCrumbDTO;
    }

    /**
     * 填充群信息,填充后可根据群组信息判断面包屑显示内容.
     * <p>
     * 空窗期群ID为空
     * </P>
     *
     * @param groupList
     * @param imCrumbDTO
     */
    private void fillGroupInfo(List<GroupInfoBO> groupList, ImCrumbDTO imCrumbDTO) {
        // 群面包屑中群标题默认值
        String groupName = "本地没有群组";
        // A null id marks that no group was found; the join button and the returned group id both
        // depend on it.
        Long groupId = null;
        // 可以进入状态默认false
        boolean joinButtonVisible = false;
        // 如果存在未满且正常群，优先进入该群
        boolean hit = false;
        // In the first pass, the first NORMAL group below capacity wins. For example, with [A
        // full, B normal 10/50], B is picked.
        for (GroupInfoBO groupInfoBO : groupList) {
            if (GroupStatusEnum.NORMAL.match(groupInfoBO.getStatus())
                    && groupInfoBO.getCurrentNum() < groupInfoBO.getMaxNum()) {
                groupId = groupInfoBO.getGroupId();
                groupName = groupInfoBO.getGroupName();
                hit = true;
                break;
            }
        }
        //判断群组状态，获取可显示的群组
        if (!hit) {
            // The fallback pass takes the first group that has FULL status or is at or over
            // capacity. A group matching neither pass is never chosen.
            for (GroupInfoBO groupInfoBO : groupList) {
                // 满群
                if (GroupStatusEnum.FULL.match(groupInfoBO.getStatus())
                        || groupInfoBO.getCurrentNum() >= groupInfoBO.getMaxNum()) {
                    groupId = groupInfoBO.getGroupId();
                    groupName = groupInfoBO.getGroupName();
                    break;
                }
            }
        }
        // The button is shown whenever any group was picked, even a full one. newCrumb may later
        // override this value.
        imCrumbDTO.setJoinButtonVisible(groupId == null ? Boolean.FALSE : Boolean.TRUE);
        imCrumbDTO.setGroupId(groupId);
        // An empty list leaves the default title and a null id.
        imCrumbDTO.setGroupTitle(groupName);
        log.debug("进入群组消息填充groupList:{},imCrumbDTO:{}", JSON.toJSONString(groupList),
                JSON.toJSONString(imCrumbDTO));
    }

    /**
     * 获取群面包屑信息
     *
     * @param param
     * @return com.zennerix.localnews.im.dto.group.ImNewCrumbDTO
     */
    @Override
    public ImNewCrumbDTO newCrumb(BaseAreaCodeParam param) {
        GroupRuntimeInfoDTO runtimeInfoDTO = null;
        // The same fillGroupInfo used for ImCrumbDTO fills this DTO, so the two crumbs share the
        // group selection.
        ImNewCrumbDTO imCrumbDTO = new ImNewCrumbDTO();
        // 1.查询用户最近进入的群
        List<GroupInfoBO> groupList = imGroupMapper.getLastEnableGroupByArea(param.getAreaCode(), param.getUserId());
        // 2.填充群信息
        fillGroupInfo(groupList, imCrumbDTO);
        // 3.如果为空,判断用户活跃群是否有
        if(CollectionUtil.isEmpty(groupList)) {
            //查询用户当前是否进入相关群组
            ImGroupMemberInfoBO userActiveGroup = imGroupMemberMapper.getUserActiveGroup(param.getUserId());
            // The user's active group is only consulted when the area query returned no groups.
            // Only then is runtime info loaded.
            if (Objects.nonNull(userActiveGroup)) {
                // 进入了群,群详情展示
                imCrumbDTO.setJoinButtonVisible(Boolean.FALSE);
                imCrumbDTO.setGroupId(userActiveGroup.getGroupId());
                imCrumbDTO.setGroupTitle(userActiveGroup.getGroupName());
                // 群基本信息查询
                runtimeInfoDTO = groupService.loadGroupRuntimeInfo(userActiveGroup.getGroupId());
            }
        }
        // Whenever a group id was chosen, the member row decides the button and replaces any
        // earlier value. Status 1 hides it; no row or any other status shows it. For example, the
        // active-group branch sets false, but a member row with status 0 flips it to true.
        if (Objects.nonNull(imCrumbDTO.getGroupId())) {
            //根据用户查询的群组信息判断用户在群中的具体状态
            ImGroupMemberEntity memberInfo = imGroupMemberMapper.getMemberInfo(imCrumbDTO.getGroupId(), param.getUserId());
            if (Objects.nonNull(memberInfo) && Objects.equals(memberInfo.getStatus(), 1)) {
                imCrumbDTO.setJoinButtonVisible(Boolean.FALSE);
            } else {
                imCrumbDTO.setJoinButtonVisible(Boolean.TRUE);
            }
        }
        // Runtime info is non-null only when the active-group branch ran.
        imCrumbDTO.setRuntimeInfo(runtimeInfoDTO);
        // 图片：
        imCrumbDTO.setBackgroundImgUrl(imProperties.getCrumbImgUrl());
        // 头像列表
        imCrumbDTO.setMemberHeadImgList(getHeadImgCache(param.getAreaCode()));
        //群列表入口显示
        imCrumbDTO.setGotoGroupList(getGotoGroupListStatus(param.getAreaCode()));
        //进入群列表URL
        imCrumbDTO.setGroupListUrl(groupProperties.getGotoGroupListUrl());
        return imCrumbDTO;
    }

    /**
     * 获取跳转群列表的状态
     * <p></p>
     * 1.如果全球群数量大于1就显示
     * 2.如果全球群数量加上地区群数量大于1就显示
     * 其余不显示
     *
     * @param areaCode 城市编码
     */
    private Boolean getGotoGroupListStatus(String areaCode) {
        //如果全球群数量大于1
        if (loadGlobalGroupSize() > 1) {
            // More than one global group short-circuits to true. Otherwise global plus area must
            // exceed 1: 1 global and 1 area gives 2, so true; 0 and 1 gives false.
            return true;
        }
        //如果全球群数量加上地区群数量大于1
        return loadGlobalGroupSize() + loadAreaGroupSize(areaCode) > 1;
    }

    /**
     * 获取全球群的数量
     */
    private Integer loadGlobalGroupSize() {
        // On a cache hit the stored count is returned without touching the database.
        Integer size = redisStringAdapter.get(ImRedisKey.GLOBAL_GROUP_SIZE.copy(), Integer.class);
        if (Objects.nonNull(size)) {
            return size;
        }
        // On a miss the count comes from the database, is written back, and an expiry of 60*60*8 =
        // 28800 is set.
        Integer globalGroupSize = imGroupMapper.getGlobalGroupSize();
        redisStringAdapter.set(ImRedisKey.GLOBAL_GROUP_SIZE.copy(), globalGroupSize);
        redisStringAdapter.expire(ImRedisKey.GLOBAL_GROUP_SIZE.copy(), 60 * 60 * 8);
        return globalGroupSize;
    }

    /**
     * 加载地区群数量
     *
     * @param areaCode
     */
    private Integer loadAreaGroupSize(String areaCode) {
        // The area code is appended to the key, so each area's count is cached separately.
        KeyGenerator keyGenerator = ImRedisKey.AREA_GROUP_SIZE.copy().appendKey(areaCode);
        Integer size = redisStringAdapter.get(keyGenerator, Integer.class);
        if (Objects.nonNull(size)) {
            return size;
        }
        // The same cache-aside pattern applies, but the count comes from GroupAreaService with the
        // same 28800 expiry.
        Integer areaGroupSize = groupAreaService.getAreaGroupSize(areaCode);
        redisStringAdapter.set(keyGenerator, areaGroupSize);
        redisStringAdapter.expire(keyGenerator, 60 * 60 * 8);
        return areaGroupSize;
    }

    /**
     * 获取群组列表
     *
     * @param param
     * @return java.util.List<com.zennerix.localnews.im.dto.group.ImCrumbListDTO>
     */
    @Override
    public List<ImCrumbListDTO> getGroupList(GroupListParam param) {
        // 1.查询群列表
        Page<GroupInfoBO> page = new Page<>(param.getPageNum(), param.getPageSize());
        // Turning off the search count makes the page query skip the total-count query, so only
        // the requested rows are fetched.
        page.setSearchCount(Boolean.FALSE);
        List<GroupInfoBO> groupList = imGroupMapper.getGroupList(param.getAreaCode(), page);
        // An empty page returns at once and skips the lookup of the user's active groups.
        if (groupList.isEmpty()) {
            return Lists.newArrayList();
        }
        // 2.查询当前用户有效进入的群列表
        List<Long> userActiveGroupIds = imGroupMemberMapper.getUserActiveGroupIds(param.getUserId());
        List<ImCrumbListDTO> imCrumbListDTOS = new ArrayList<>();
        // 3.填充群信息
        groupList.forEach(groupInfoBO -> {
            // Each group loads its runtime info, which is one call per row. Matching properties
            // are copied into the list DTO by name.
            ImCrumbListDTO imCrumbListDTO = new ImCrumbListDTO();
            // 3.1 查询群运营信息
            GroupRuntimeInfoDTO groupRuntimeInfoDTO = groupService.loadGroupRuntimeInfo(groupInfoBO.getGroupId());
            // 3.2 组件基本信息DTO，直接配置属性即可
            BeanUtil.copyProperties(groupRuntimeInfoDTO, imCrumbListDTO);
            // 3.3 组装进入按钮
            imCrumbListDTO.setJoinButtonVisible(!userActiveGroupIds.contains(groupInfoBO.getGroupId()));
            // The join button is shown only when the group is not among the user's active group
            // ids.
            imCrumbListDTOS.add(imCrumbListDTO);
        });
        // Sorting on the reversed Boolean puts groups the user can still join (true) first. The
        // sort is stable, so page order is kept within each half.
        return imCrumbListDTOS.stream().sorted(Comparator.comparing(ImCrumbListDTO::getJoinButtonVisible).reversed())
                .collect(Collectors.toList());
    }
}
