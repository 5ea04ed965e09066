/*
 * Manages group membership for the IM feature and keeps three stores in step: the member table
 * through the mapper, the group head count through the total service, and the external IM service
 * through the SDK adapter. Joins go through executeJoin, which picks an enabled group and checks
 * the blacklist before addMember either reactivates an old member row or inserts a new one.
 * addVirtualMember sends randomly chosen virtual users through the same addMember path. Leaving,
 * kicking and blocking change the local row first and then mirror the change to the IM service,
 * lowering the count only when the member was still in normal status. Paged queries add area data
 * for groups whose global status is 0.
 */
package com.zennerix.localnews.im.group.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.component.mybatis.dto.PlusPageModelDTO;
import com.zennerix.localnews.im.integration.LocationIntegrationService;
import com.zennerix.localnews.im.integration.UserIntegrationService;
import com.zennerix.egg.message.integration.VirtualUserIntegrationService;
import com.zennerix.localnews.im.dto.UserBean;
import com.zennerix.foundation.user.facade.dto.VirtualUserDTO;
import com.zennerix.localnews.im.domain.group.ImGroupMemberMapper;
import com.zennerix.localnews.im.dto.group.GroupMemberListItemDTO;
import com.zennerix.localnews.im.dto.group.GroupRuntimeInfoDTO;
import com.zennerix.localnews.im.dto.group.MemberInfoDTO;
import com.zennerix.localnews.im.entity.group.ImGroupEntity;
import com.zennerix.localnews.im.entity.group.ImGroupMemberEntity;
import com.zennerix.localnews.im.enums.GroupActionEnum;
import com.zennerix.localnews.im.enums.GroupMemberStatusEnum;
import com.zennerix.localnews.im.enums.GroupMemberTypeEnum;
import com.zennerix.localnews.im.enums.GroupStatusEnum;
import com.zennerix.localnews.im.group.GroupActionService;
import com.zennerix.localnews.im.group.GroupAreaService;
import com.zennerix.localnews.im.group.GroupBlackService;
import com.zennerix.localnews.im.group.GroupMemberService;
import com.zennerix.localnews.im.group.GroupService;
import com.zennerix.localnews.im.group.GroupTotalService;
import com.zennerix.localnews.im.param.group.BaseGroupParam;
import com.zennerix.localnews.im.param.group.GroupMemberActionParam;
import com.zennerix.localnews.im.param.group.GroupMemberQueryParam;
import com.zennerix.localnews.im.param.group.GroupMuteParam;
import com.zennerix.localnews.im.param.group.JoinGroupParam;
import com.zennerix.localnews.im.thirdpart.IMSDKAdapter;
import com.zennerix.newidea.component.bo.Message;
import com.zennerix.newidea.component.dto.IPageModel;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.uuid.config.SequenceHolder;
import com.google.common.collect.Lists;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * Spring builds the service through the Lombok all-args constructor, so every field below is a
 * collaborator injected at startup, and the service keeps no per-request state.
 */
@Service
@AllArgsConstructor
public class GroupMemberServiceImpl implements GroupMemberService {

    private static final Logger log = LoggerFactory.getLogger(GroupMemberServiceImpl.class);

    private ImGroupMemberMapper imGroupMemberMapper;

    private GroupService groupService;

    private UserIntegrationService userIntegrationService;

    private GroupTotalService groupTotalService;

    private IMSDKAdapter imsdkAdapter;

    private LocationIntegrationService locationIntegrationService;

    private VirtualUserIntegrationService virtualUserIntegrationService;

    private GroupActionService groupActionService;

    private GroupBlackService groupBlackService;

    private GroupAreaService groupAreaService;

    @Override
    public Message executeJoin(JoinGroupParam param) {
        // choiceEnableGroup returns null when no group id is given, when the group does not exist,
        // when its status is not normal or when its enable flag is not 1, and each of these cases
        // falls to the else branch.
        ImGroupEntity groupEntity = choiceEnableGroup(param);
        if (null != groupEntity) {
            //1.判断用户是否在此群的黑名单中存在,如果存在,禁止加群
            Boolean blackUserInGroup = groupBlackService.isBlackUserInGroup(param.getGroupId(), param.getUserId());
            if (blackUserInGroup) {
                return Message.build(false, "您已被此群拉黑,无法加入！");
            }

            //2.此群符合条件,添加成员
            Message message = addMember(groupEntity.getId(), groupEntity.getName(), param.getUserId(),
                    GroupMemberTypeEnum.NORMAL);

            //3.成功添加成员,返回群运行时信息
            if (message.isSuccess()) {
                // Runtime info is loaded after addMember has already reloaded the runtime cache,
                // and it reaches the caller under the key grti.
                GroupRuntimeInfoDTO runtimeInfoDTO = groupService.loadGroupRuntimeInfo(groupEntity.getId());
                message.addParam("grti", runtimeInfoDTO);
            }

            return message;
        } else {
            return Message.build(false, "群人数已满,请等待管理员创建新群");
        }
    }

    @Override
    public Message addVirtualMember(Long groupId, String groupName, Integer num) {
        // The ids are collected first, so the random pick is a single remote call for num users.
        List<Long> virtualUserIdList = Lists.newArrayList();
        // Only a num above 0 fetches virtual users; 0 adds nobody, and the method still
        // returns success.
        if (num > 0) {
            List<VirtualUserDTO> userDTOList = virtualUserIntegrationService.getRandom(num);
            virtualUserIdList.addAll(userDTOList.stream().map(VirtualUserDTO::getUserId)
                    .collect(Collectors.toList()));
        }

        // Each addMember result is discarded. Once the group is full, addMember's count check
        // rejects the remaining users one by one, and the method still returns a plain success.
        for (Long virtualUserId : virtualUserIdList) {
            addMember(groupId, groupName, virtualUserId, GroupMemberTypeEnum.VIRTUAL);
        }
        return Message.build();
    }

    /**
     * Only an explicit group id is used and no other group is searched for, so a request without
     * an id always gets null.
     */
    private ImGroupEntity choiceEnableGroup(JoinGroupParam param) {
        //1.传入了群id
        if (null != param.getGroupId()) {
            //2.根据群id查询群
            ImGroupEntity groupEntity = groupService.getGroupEntity(param.getGroupId());
            //3.如果群存在,非封停状态,并且可用,返回
            if (null != groupEntity &&
                    Objects.equals(groupEntity.getStatus(), GroupStatusEnum.NORMAL.getCode()) &&
                    Objects.equals(groupEntity.getEnable(), 1)) {
                return groupEntity;
            }
        }
        return null;
    }

    @Override
    public Message addMember(Long groupId, String groupName, Long userId, GroupMemberTypeEnum memberType) {
        //1.有无加入过当前群的记录
        ImGroupMemberEntity memberInfo = imGroupMemberMapper.getMemberInfo(groupId, userId);

        //2.有记录,修改记录的状态
        if (memberInfo != null) {
            // A row already exists for this user and group, whatever its status, so this branch
            // reuses it instead of inserting a second row for the pair.
            log.info("用户[{}]已经在[{}]中了", userId, groupId);
            //群人数修改
            // Only a record that is not already active raises the count, and a full group is
            // rejected before the status or IM membership is changed.
            if (!Objects.equals(memberInfo.getStatus(), GroupMemberStatusEnum.NORAML.getCode())) {
                Message addMember = groupTotalService.addMember(groupId);
                if (!addMember.isSuccess()) {
                    addMember.setMessage("群已满，等待管理员创建新群");
                    return addMember;
                }
            }

            //重新加入群后,状态置为正常
            ImGroupMemberEntity updateEntity = new ImGroupMemberEntity();
            updateEntity.setId(memberInfo.getId());
            // The member type is rewritten, so a user who first joined as virtual and rejoins
            // through executeJoin is stored as normal.
            updateEntity.setUserType(memberType.getCode());
            updateEntity.setStatus(GroupMemberStatusEnum.NORAML.getCode());
            imGroupMemberMapper.updateById(updateEntity);

            //成员状态本地修改后,IM用户重新加入群
            Message message = imsdkAdapter.joinGroup(groupId, groupName, userId);
            // An IM join failure is only logged; the local row has already been reset to normal
            // and the count has already been adjusted above.
            if (!message.isSuccess()) {
                log.error("用户[{}]加入群聊失败，失败原因：{}", userId, message.getLastMessage());
            }

            //更新缓存
            groupService.reloadRuntimeCache(groupId);
            // This path reports success even when the IM join above failed, while the new-member
            // path below returns the IM result.
            return Message.build();
        }

        //3.群人数修改
        Message message = groupTotalService.addMember(groupId);
        // For a new member the count is raised before anything is written, so a full group leaves
        // no member row behind.
        if (!message.isSuccess()) {
            message.setMessage("群已满，等待管理员创建新群");
            return message;
        }

        //4.从用户底层获取用户信息
        UserBean userInfo = this.userIntegrationService.getUserInfo(userId);
        // The real-user lookup runs for every member. For a virtual member its result is replaced
        // by the virtual user profile, which then supplies the nick name and head image.
        if (GroupMemberTypeEnum.VIRTUAL.equals(memberType)) {
            userInfo = this.virtualUserIntegrationService.loadVirtualUser(userId);
        }

        //5.创建成员信息
        ImGroupMemberEntity memberEntity = new ImGroupMemberEntity();
        // The row id comes from the shared sequence generator, not from the database.
        memberEntity.setId(SequenceHolder.nextLongId());
        memberEntity.setGroupId(groupId);
        memberEntity.setUserId(userId);
        memberEntity.setNickName(userInfo.getNickname());
        memberEntity.setHeadImg(userInfo.getHeadImg());
        memberEntity.setUserType(memberType.getCode());
        memberEntity.setJoinTime(new Date());
        memberEntity.setStatus(GroupMemberStatusEnum.NORAML.getCode());
        imGroupMemberMapper.insert(memberEntity);

        //6.IM加入群
        message = imsdkAdapter.joinGroup(groupId, groupName, userId);
        //7.更新缓存
        groupService.reloadRuntimeCache(groupId);
        // The returned message is the IM join result, so a caller can see a failure here even
        // though the row and the count have already been written locally.
        return message;
    }

    @Override
    public Message left(BaseGroupParam param) {
        //1.改状态
        ImGroupMemberEntity memberInfo = imGroupMemberMapper.getMemberInfo(param.getGroupId(), param.getUserId());
        // The current row is read before the update so that its previous status can decide below
        // whether the count drops. Calling left twice therefore lowers the count only once.
        ImGroupMemberEntity memberEntity = new ImGroupMemberEntity();
        memberEntity.setGroupId(param.getGroupId());
        memberEntity.setUserId(param.getUserId());
        memberEntity.setStatus(GroupMemberStatusEnum.LEFT.getCode());
        memberEntity.setLeftTime(new Date());
        // The row is matched by group id and user id, not by record id; the count below drops by
        // one only when the member was still active.
        imGroupMemberMapper.updateByGroupIdAndUserId(memberEntity);

        //2.改群人数
        if (memberInfo != null && Objects.equals(memberInfo.getStatus(), GroupMemberStatusEnum.NORAML.getCode())) {
            // Passing -1 to the count service lowers the head count for this departure.
            groupTotalService.addMember(memberEntity.getGroupId(), -1);
        }

        //3.IM群操作,退出群
        return imsdkAdapter.quitGroup(param.getGroupId(), param.getUserId());
    }

    @Override
    public List<MemberInfoDTO> getAllMember(BaseGroupParam param) {
        // Returns the mapper's list as it is. No status filter is applied here, so which members
        // appear is decided by queryAllMember.
        return imGroupMemberMapper.queryAllMember(param.getGroupId());
    }

    @Override
    public Message setMute(GroupMuteParam param) {
        ImGroupMemberEntity memberEntity = new ImGroupMemberEntity();
        memberEntity.setGroupId(param.getGroupId());
        memberEntity.setUserId(param.getUserId());
        // true is stored as 1 and false as 0, the row is matched by group id and user id, and the
        // mapper's update result is wrapped in the message. No IM call is made here, so muting is
        // recorded only locally.
        memberEntity.setMuted(param.getMute() ? 1 : 0);
        return Message.build(imGroupMemberMapper.updateByGroupIdAndUserId(memberEntity));
    }

    @Override
    public IPageModel<GroupMemberListItemDTO> queryByPage(GroupMemberQueryParam param) {
        // pageNum and pageSize are passed straight to MyBatis-Plus paging.
        Page<GroupMemberListItemDTO> page = new Page<>(param.getPageNum(), param.getPageSize());
        IPage<GroupMemberListItemDTO> result = imGroupMemberMapper.queryMemberByPage(page, param);
        for (GroupMemberListItemDTO record : result.getRecords()) {
            // Area data is filled only for rows whose global status is 0, with one area lookup per
            // such row. Other rows get no area data from this loop.
            if (Objects.equals(record.getGlobalStatus(), 0)) {
                record.setAreaCodeDTOS(groupService.fillAreaInfo(groupAreaService.getAreaByGroupId(record.getGroupId())));
            }
        }
        return PlusPageModelDTO.build(result);
    }

    @Override
    public Message executeMemberAction(GroupMemberActionParam param) {
        Message message = Message.build();
        // An unknown action code gives null and, like any action without a case below, ends in a
        // plain success message with nothing changed.
        GroupActionEnum actionEnum = GroupActionEnum.getByCode(param.getAction());
        if (null != actionEnum) {
            switch (actionEnum) {
                case BLOCK:
                    return block(param);
                case UNBLOCK:
                    return unblock(param);
                case KICK_OUT:
                    return kickOut(param);
                default:
            }
        }
        return message;
    }

    private Message unblock(GroupMemberActionParam param) {
        //1.本地群组成员禁言字段修改
        ImGroupMemberEntity memberEntity = imGroupMemberMapper.selectById(param.getRecordId());
        ImGroupMemberEntity updateEntity = new ImGroupMemberEntity();
        updateEntity.setId(param.getRecordId());
        updateEntity.setBlockStatus(0);
        updateEntity.setBlockTime(null);
        updateEntity.setModifyTime(new Date());
        // History is saved before the update, so an unblock is recorded even if the update fails.
        // The IM side is called only after a successful update.
        groupActionService.saveHistory(GroupActionEnum.UNBLOCK, memberEntity.getGroupId(),
                memberEntity.getId(), memberEntity.getUserId());
        Message message = Message.build(imGroupMemberMapper.updateById(updateEntity));
        //2.IM解除用户禁言
        if (message.isSuccess()) {
            imsdkAdapter.unblockGroupMember(memberEntity.getGroupId(), memberEntity.getUserId());
        }
        //3.返回
        return message;
    }

    private Message block(GroupMemberActionParam param) {
        //1.本地群组成员禁言字段修改
        ImGroupMemberEntity memberEntity = imGroupMemberMapper.selectById(param.getRecordId());
        ImGroupMemberEntity updateEntity = new ImGroupMemberEntity();
        updateEntity.setId(param.getRecordId());
        updateEntity.setBlockStatus(1);
        if (null == param.getBlockTime()) {
            // Without an end time the block lasts 100 years from now, so a block set today with no
            // time given ends a century later. The same end time is then sent to the IM service.
            updateEntity.setBlockTime(DateUtils.addField(new Date(), Calendar.YEAR, 100));
        } else {
            updateEntity.setBlockTime(param.getBlockTime());
        }
        updateEntity.setModifyTime(new Date());

        groupActionService.saveHistory(GroupActionEnum.BLOCK, memberEntity.getGroupId(),
                memberEntity.getId(), memberEntity.getUserId());
        Message message = Message.build(imGroupMemberMapper.updateById(updateEntity));
        //2.IM用户禁言,传入禁言时间
        if (message.isSuccess()) {
            imsdkAdapter.blockGroupMember(memberEntity.getGroupId(), memberEntity.getUserId(),
                    updateEntity.getBlockTime());
        }
        //3.返回
        return message;
    }

    private Message kickOut(GroupMemberActionParam param) {
        //1.剔出群,改状态
        ImGroupMemberEntity memberEntity = imGroupMemberMapper.selectById(param.getRecordId());
        ImGroupMemberEntity updateEntity = new ImGroupMemberEntity();
        updateEntity.setId(param.getRecordId());
        // KICK_OUT is a non-normal status, so a later addMember call for this user reactivates
        // this row and raises the count again.
        updateEntity.setStatus(GroupMemberStatusEnum.KICK_OUT.getCode());
        updateEntity.setLeftTime(new Date());
        updateEntity.setModifyTime(new Date());
        // The update result is not checked; the blacklist and IM quit run regardless, and the
        // count drops only for a member who was still active.
        imGroupMemberMapper.updateById(updateEntity);

        //2.改群人数
        if (Objects.equals(memberEntity.getStatus(), GroupMemberStatusEnum.NORAML.getCode())) {
            // The status read before the update decides this, so kicking a member who had already
            // left does not lower the count a second time. The blacklist entry and the IM quit
            // still follow in either case.
            groupTotalService.addMember(memberEntity.getGroupId(), -1);
        }

        //加入群黑名单
        groupActionService.setGroupMemberBlack(memberEntity.getGroupId(), memberEntity.getUserId());

        //3.IM群操作,退出群
        return imsdkAdapter.quitGroup(memberEntity.getGroupId(), memberEntity.getUserId());
    }
}
