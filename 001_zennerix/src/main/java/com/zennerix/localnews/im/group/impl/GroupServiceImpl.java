/*
 * Serves the admin and client operations on chat groups: paged listing with area names, enable and
 * mute switches, create or update, complaints, and a Redis-cached runtime snapshot per group. A
 * save writes the group row, then runs afterCreate or afterUpdate to sync the IM SDK, members and
 * virtual members, then rewrites the group's area rows and pushes the manage and red-packet
 * assistant profiles to the IM SDK. Three kinds of Redis keys are shared state here: the global
 * group size, a group size per area code, and each group's runtime info. Area-size keys are
 * dropped on status changes and saves, and runtime info is rebuilt after mute changes and updates.
 */
package com.zennerix.localnews.im.group.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollectionUtil;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.component.mybatis.dto.PlusPageModelDTO;
import com.zennerix.localnews.im.dto.LocationDTO;
import com.zennerix.localnews.im.integration.LocationIntegrationService;
import com.zennerix.localnews.im.integration.UserIntegrationService;
import com.zennerix.localnews.im.dto.UserBean;
import com.zennerix.localnews.im.config.GroupProperties;
import com.zennerix.localnews.im.config.RedPacketProperties;
import com.zennerix.localnews.im.constant.ImRedisKey;
import com.zennerix.localnews.im.convert.ImGroupConverter;
import com.zennerix.localnews.im.domain.group.ImGroupComplainMapper;
import com.zennerix.localnews.im.domain.group.ImGroupMapper;
import com.zennerix.localnews.im.domain.group.ImGroupMemberMapper;
import com.zennerix.localnews.im.dto.group.GroupAreaCodeDTO;
import com.zennerix.localnews.im.dto.group.GroupManageListItemDTO;
import com.zennerix.localnews.im.dto.group.GroupRuntimeInfoDTO;
import com.zennerix.localnews.im.dto.group.ImGroupDTO;
import com.zennerix.localnews.im.entity.group.ImGroupComplainEntity;
import com.zennerix.localnews.im.entity.group.ImGroupEntity;
import com.zennerix.localnews.im.entity.group.ImGroupMemberEntity;
import com.zennerix.localnews.im.enums.GroupActionEnum;
import com.zennerix.localnews.im.enums.GroupMemberTypeEnum;
import com.zennerix.localnews.im.enums.GroupStatusEnum;
import com.zennerix.localnews.im.group.GroupActionService;
import com.zennerix.localnews.im.group.GroupAreaService;
import com.zennerix.localnews.im.group.GroupMemberHeadImgService;
import com.zennerix.localnews.im.group.GroupMemberService;
import com.zennerix.localnews.im.group.GroupService;
import com.zennerix.localnews.im.group.GroupTotalService;
import com.zennerix.localnews.im.param.group.ChangeEnableParam;
import com.zennerix.localnews.im.param.group.ComplainGroupParam;
import com.zennerix.localnews.im.param.group.GroupManageQueryParam;
import com.zennerix.localnews.im.param.group.SaveGroupParam;
import com.zennerix.localnews.im.thirdpart.IMSDKAdapter;
import com.zennerix.newidea.component.bo.Message;
import com.zennerix.newidea.component.dto.IPageModel;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.tools.RandomUtils;
import com.zennerix.newidea.component.tools.SpringContextHolder;
import com.zennerix.newidea.component.uuid.config.SequenceHolder;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import lombok.AllArgsConstructor;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
@AllArgsConstructor
public class GroupServiceImpl implements GroupService {

    private static final Logger log = LoggerFactory.getLogger(GroupServiceImpl.class);

    private ImGroupMapper imGroupMapper;

    private GroupTotalService groupTotalService;

    private ImGroupComplainMapper imGroupComplainMapper;

    private IMSDKAdapter imsdkAdapter;

    private LocationIntegrationService locationIntegrationService;

    private ImGroupMemberMapper imGroupMemberMapper;

    private GroupProperties groupProperties;

    private GroupActionService groupActionService;

    private RedPacketProperties redPacketProperties;

    private RedisStringAdapter redisStringAdapter;

    private UserIntegrationService userIntegrationService;

    private GroupMemberHeadImgService groupMemberHeadImgService;

    private GroupAreaService groupAreaService;

    /**
     * Looks the member service up in the Spring context on every call instead of taking it through
     * the generated constructor.
     */
    private GroupMemberService getGroupMemberService() {
        return SpringContextHolder.getBean(GroupMemberService.class);
    }

    @Override
    public IPageModel<GroupManageListItemDTO> query(GroupManageQueryParam param) {
        Page<GroupManageListItemDTO> page = new Page<>(param.getPageNum(), param.getPageSize());
        IPage<GroupManageListItemDTO> list = imGroupMapper.queryByPage(page, param);
        // Only records with globalStatus 0 get their area names filled, with one area query per
        // record and one location lookup per area code.
        for (GroupManageListItemDTO record : list.getRecords()) {
            if (Objects.equals(record.getGlobalStatus(), 0)) {
                List<String> areaCodes = groupAreaService.getAreaByGroupId(record.getGroupId());
                record.setAreaCodeDTOS(fillAreaInfo(areaCodes));
            }
        }
        return PlusPageModelDTO.build(list);
    }

    @Override
    public List<GroupAreaCodeDTO> fillAreaInfo(List<String> areaCodes) {
        List<GroupAreaCodeDTO> areaCodeDTOS = new ArrayList<>();
        areaCodes.forEach(areaCode -> {
            LocationDTO locationByGeocode = locationIntegrationService.getLocationByGeocode(areaCode);
            areaCodeDTOS.add(GroupAreaCodeDTO.builder().areaCode(locationByGeocode.getCode()).areaName(locationByGeocode.getName()).build());
        });
        return areaCodeDTOS;
    }

    @Override
    public Message changeStatus(ChangeEnableParam param) {
        ImGroupEntity existsEntity = imGroupMapper.selectById(param.getGroupId());
        if (Objects.isNull(existsEntity)) {
            return Message.build(false).setMessage("群信息不存在");
        }
        // Runs before the enable flag is written, with a null new-area list, so only the size keys
        // of the areas already stored for this group are dropped, along with the global size key.
        clearGroupAreaCache(null, param.getGroupId());
        ImGroupEntity entity = new ImGroupEntity();
        // Only id and enable are set on this entity, so the update carries just the enable flag:
        // true maps to 1, false to 0.
        entity.setEnable(param.getEnable() ? 1 : 0);
        entity.setId(param.getGroupId());
        return Message.build(imGroupMapper.updateById(entity));
    }

    @Override
    public Message changeGlobalMute(ChangeEnableParam param) {
        ImGroupEntity entity = new ImGroupEntity();
        // The flag is inverted: enable true stores globalMute 0 and false stores 1. Unlike
        // changeStatus, no existence check is made first.
        entity.setGlobalMute(param.getEnable() ? 0 : 1);
        entity.setId(param.getGroupId());
        Message message = Message.build(imGroupMapper.updateById(entity));
        // The runtime snapshot is rebuilt only when the row update succeeds, so readers of
        // loadGroupRuntimeInfo see the new mute flag.
        if (message.isSuccess()) {
            reloadRuntimeCache(param.getGroupId());
        }
        return message;
    }

    @Override
    public Message saveOrUpdate(SaveGroupParam param) {
        // The existing row decides between update and insert; it is also passed to afterUpdate so
        // old and new values can be compared.
        ImGroupEntity existsEntity = imGroupMapper.selectById(param.getGroupId());
        ImGroupEntity imGroupEntity = ImGroupConverter.INSTANCE.of(param);
        Message message = Message.build();
        if (Objects.nonNull(existsEntity)) {
            imGroupMapper.updateById(imGroupEntity);
            message = afterUpdate(existsEntity, imGroupEntity);
        } else {
            // New groups start in NORMAL status with the configured default image, whatever the
            // param holds for those fields.
            imGroupEntity.setStatus(GroupStatusEnum.NORMAL.getCode());
            imGroupEntity.setCreateTime(new Date());
            imGroupEntity.setImgUrl(groupProperties.getDefaultGroupImg());
            imGroupMapper.insert(imGroupEntity);
            // The insert must come first so afterCreate can use the entity's id for the IM SDK
            // group and the member rows.
            message.append(afterCreate(imGroupEntity));
        }
        // Runs for both create and update, after the group row is written.
        updateGroupAreaInfo(param);
        initGroupManageUser();
        return message;
    }

    private void updateGroupAreaInfo(SaveGroupParam param) {
        // Runs before clearGroupArea because it reads the stored area codes to find which
        // area-size keys to drop; reversed, the old areas' counts would stay in Redis. The new
        // codes are added so their counts are refreshed too.
        clearGroupAreaCache(param.getAreaCodes(), param.getGroupId());
        groupAreaService.clearGroupArea(param.getGroupId());
        // Global groups (globalStatus 1) keep no area rows, so the delete above stands and nothing
        // is inserted.
        if (Objects.equals(param.getGlobalStatus(), 1)) {
            return;
        }
        groupAreaService.batchInsertGroupArea(param.getGroupId(), param.getAreaCodes());
    }

    private void clearGroupAreaCache(List<String> areaCodes, Long groupId) {
        // The global size key is dropped on every call, even when the group has no areas.
        redisStringAdapter.remove(ImRedisKey.GLOBAL_GROUP_SIZE.copy());
        KeyGenerator baseKey = ImRedisKey.AREA_GROUP_SIZE.copy();
        List<String> oldGroupArea = groupAreaService.getAreaByGroupId(groupId);
        // The stored list is replaced with a new list when empty, so the new codes can be appended
        // to it.
        if (CollectionUtil.isEmpty(oldGroupArea)) {
            oldGroupArea = Lists.newArrayList();
        }
        if (CollectionUtil.isNotEmpty(areaCodes)) {
            oldGroupArea.addAll(areaCodes);
        }
        if (CollectionUtil.isEmpty(oldGroupArea)) {
            return;
        }
        oldGroupArea.forEach(areaCode -> {
            KeyGenerator keyGenerator = baseKey.appendKey(areaCode);
            redisStringAdapter.remove(keyGenerator);
        });
    }

    private Message afterCreate(ImGroupEntity imGroupEntity) {
        // The group total record is initialised before the IM SDK call, whether or not that call
        // succeeds.
        groupTotalService.init(imGroupEntity);
        Message message = imsdkAdapter.createGroup(imGroupEntity.getId(), imGroupEntity.getName(), groupProperties.getManageUserId(),
                redPacketProperties.getChatRoomTimingRedPacketAssistantUserId());
        // Members are added only when the IM SDK created the group: first the manage user as
        // MANAGE, then the red-packet assistant as ACTIVITY, each followed by an IM profile
        // update.
        if (message.isSuccess()) {
            getGroupMemberService().addMember(imGroupEntity.getId(), imGroupEntity.getName(), groupProperties.getManageUserId(), GroupMemberTypeEnum.MANAGE);
            this.updateImUserInfo(groupProperties.getManageUserId());
            getGroupMemberService().addMember(imGroupEntity.getId(), imGroupEntity.getName(), redPacketProperties.getChatRoomTimingRedPacketAssistantUserId(), GroupMemberTypeEnum.ACTIVITY);
            this.updateImUserInfo(redPacketProperties.getChatRoomTimingRedPacketAssistantUserId());
            // The virtual member count is drawn between the group's min and max virtual numbers,
            // and the result of adding them replaces the SDK message returned to the caller.
            int randomNum = RandomUtils.nextInt(imGroupEntity.getMinVirtualNum(), imGroupEntity.getMaxVirtualNum());
            message = getGroupMemberService().addVirtualMember(imGroupEntity.getId(), imGroupEntity.getName(), randomNum);
        }
        // The CREATE history entry is saved even when the SDK call failed.
        groupActionService.saveHistory(GroupActionEnum.CREATE, imGroupEntity.getId(), null, null);
        return message;
    }

    private void updateImUserInfo(Long userId) {
        UserBean userInfo = userIntegrationService.getUserInfo(userId);
        imsdkAdapter.update(userInfo);
    }

    /**
     * Runs on every save, so the manage user's and assistant's profiles are pushed to the IM SDK
     * again even when afterCreate already did so.
     */
    private void initGroupManageUser() {
        UserBean userInfo = userIntegrationService.getUserInfo(groupProperties.getManageUserId());
        imsdkAdapter.update(userInfo);
        UserBean redpacketUser = userIntegrationService.getUserInfo(redPacketProperties.getChatRoomTimingRedPacketAssistantUserId());
        imsdkAdapter.update(redpacketUser);
    }

    private Message afterUpdate(ImGroupEntity oldEntity, ImGroupEntity imGroupEntity) {
        Message message = Message.build();
        // Max member size and the IM group name are pushed out only when they changed; a name
        // refresh result is appended to the returned message.
        if (!Objects.equals(oldEntity.getMemberMaxNum(), imGroupEntity.getMemberMaxNum())) {
            groupTotalService.resetMaxMember(imGroupEntity.getId(), imGroupEntity.getMemberMaxNum());
        }
        if (!StringUtils.equals(oldEntity.getName(), imGroupEntity.getName())) {
            message.append(imsdkAdapter.refreshGroup(imGroupEntity.getId(), imGroupEntity.getName()));
        }
        // Counts the virtual members stored now, before the new bounds are applied.
        int virtualUserTotal = imGroupMemberMapper.countByUserType(oldEntity.getId(), GroupMemberTypeEnum.VIRTUAL.getCode());

        // Trims down to the new maximum: with 30 virtual members and a max of 20, queryMember is
        // asked for 30 - 20 = 10 virtual rows, each deleted by id.
        if (virtualUserTotal > imGroupEntity.getMaxVirtualNum()) {
            List<ImGroupMemberEntity> removeUserList = imGroupMemberMapper.queryMember(oldEntity.getId(), GroupMemberTypeEnum.VIRTUAL.getCode(),
                    groupProperties.getManageUserId(), virtualUserTotal - imGroupEntity.getMaxVirtualNum());
            for (ImGroupMemberEntity memberEntity : removeUserList) {
                imGroupMemberMapper.deleteById(memberEntity.getId());
            }
        } else if (virtualUserTotal < imGroupEntity.getMinVirtualNum()) {
            // Tops up toward a random target between min and max: with 3 virtual members, min 5
            // and a draw of 8, 8 - 3 = 5 members are added, and that result replaces the message.
            int randomNum = RandomUtils.nextInt(imGroupEntity.getMinVirtualNum(), imGroupEntity.getMaxVirtualNum());
            message = getGroupMemberService().addVirtualMember(imGroupEntity.getId(), imGroupEntity.getName(),
                    randomNum - virtualUserTotal);
        }
        // History and the runtime cache reload run on every update, even when nothing above
        // changed.
        groupActionService.saveHistory(GroupActionEnum.MODIFY, imGroupEntity.getId(), null, null);
        reloadRuntimeCache(imGroupEntity.getId());
        return message;
    }

    @Override
    public Message complain(ComplainGroupParam param) {
        ImGroupComplainEntity entity = new ImGroupComplainEntity();
        // The complaint id comes from the shared sequence, not from the database.
        entity.setId(SequenceHolder.nextLongId());
        entity.setGroupId(param.getGroupId());
        entity.setContent(param.getContent());
        entity.setCreateTime(new Date());
        entity.setUserId(param.getUserId());
        return Message.build(imGroupComplainMapper.insert(entity));
    }

    @Override
    public ImGroupDTO getGroupEntity(Long groupId) {
        // Fails fast on a null id; an unknown id returns null instead.
        Preconditions.checkNotNull(groupId);
        ImGroupEntity imGroupEntity = imGroupMapper.selectById(groupId);
        if (Objects.isNull(imGroupEntity)) {
            return null;
        }
        ImGroupDTO imGroupDTO = ImGroupDTO.builder().build();
        // The area list is set before copyProperties, which then copies the entity's properties
        // onto the same DTO.
        if (Objects.equals(imGroupEntity.getGlobalStatus(), 0)) {
            List<String> areaCodes = groupAreaService.getAreaByGroupId(groupId);
            imGroupDTO.setAreaCodeDTOS(fillAreaInfo(areaCodes));
        }
        BeanUtil.copyProperties(imGroupEntity, imGroupDTO);
        return imGroupDTO;
    }

    @Override
    public GroupRuntimeInfoDTO loadGroupRuntimeInfo(Long groupId) {
        // Reads the snapshot from Redis and falls back to the database on a miss.
        GroupRuntimeInfoDTO runtimeInfoDTO = redisStringAdapter.get(ImRedisKey.GROUP_RUNTIME_CACHE_KEY.copy().appendKey(groupId), GroupRuntimeInfoDTO.class);
        if (null == runtimeInfoDTO) {
            runtimeInfoDTO = loadToCache(groupId);
        }
        return runtimeInfoDTO;
    }

    private GroupRuntimeInfoDTO loadToCache(Long groupId) {
        GroupRuntimeInfoDTO runtimeInfoDTO = imGroupMapper.queryRuntimeInfo(groupId);
        // An unknown group yields a DTO holding only the id; it is not written to Redis, so every
        // later call for that id queries the database again.
        if (runtimeInfoDTO == null) {
            log.info("群组[{}]不存在", groupId);
            runtimeInfoDTO = new GroupRuntimeInfoDTO();
            runtimeInfoDTO.setGroupId(groupId);
            return runtimeInfoDTO;
        }
        // 群真人总数
        int currentTrueNum = imGroupMemberMapper.countByUserType(groupId, GroupMemberTypeEnum.NORMAL.getCode());
        // The head image splicing runs only while there are fewer than 12 such members and the
        // current number is below the total.
        if (currentTrueNum < 12 && runtimeInfoDTO.getCurrentNum() < runtimeInfoDTO.getTotalNum()) {
            // 触发拼接全群人员头像
            groupMemberHeadImgService.groupHeadImgSplicing(groupId);
        }
        // The snapshot is stored with no expiry passed here, so it stays until reloadRuntimeCache
        // removes it.
        redisStringAdapter.set(ImRedisKey.GROUP_RUNTIME_CACHE_KEY.copy().appendKey(groupId), runtimeInfoDTO);
        return runtimeInfoDTO;
    }

    @Override
    public GroupRuntimeInfoDTO reloadRuntimeCache(Long groupId) {
        // Removes the key first so the snapshot is rebuilt from the database instead of served
        // stale.
        redisStringAdapter.remove(ImRedisKey.GROUP_RUNTIME_CACHE_KEY.copy().appendKey(groupId));
        return loadToCache(groupId);
    }
}
