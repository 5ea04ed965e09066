package com.zennerix.localnews.im.group;

import com.zennerix.localnews.im.dto.group.GroupMemberListItemDTO;
import com.zennerix.localnews.im.dto.group.MemberInfoDTO;
import com.zennerix.localnews.im.enums.GroupMemberTypeEnum;
import com.zennerix.localnews.im.param.group.BaseGroupParam;
import com.zennerix.localnews.im.param.group.GroupMemberActionParam;
import com.zennerix.localnews.im.param.group.GroupMemberQueryParam;
import com.zennerix.localnews.im.param.group.GroupMuteParam;
import com.zennerix.localnews.im.param.group.JoinGroupParam;
import com.zennerix.newidea.component.bo.Message;
import com.zennerix.newidea.component.dto.IPageModel;

import java.util.List;

/**
 * Covers group membership, which means joining the IM platform group, adding real or virtual
 * members, leaving, muting, and paged queries.
 */
public interface GroupMemberService {

    /**
     * 执行加入用户身份到融云群组
     *
     * @param joinGroupParam
     * @return
     */
    Message executeJoin(JoinGroupParam joinGroupParam);

    /**
     * 增加虚拟成员
     *
     * @param groupId  群id
     * @param areaCode 区域编码
     * @param number   数量
     * @return 处理结果
     */
    Message addVirtualMember(Long groupId, String areaCode, Integer number);


    /**
     * 添加群成员
     *
     * @param groupId 群id
     * @param userId  用户id
     * @return 处理结果
     */
    Message addMember(Long groupId, String userId, Long appId, GroupMemberTypeEnum memberTypeEnum);

    /**
     * 用户退出群组
     *
     * @param param 参数
     * @return 处理结果
     */
    Message left(BaseGroupParam param);

    /**
     * 获取所有成员
     *
     * @param param 参数
     * @return
     */
    List<MemberInfoDTO> getAllMember(BaseGroupParam param);

    /**
     * 设置群成员禁言
     *
     * @param param 参数
     */
    Message setMute(GroupMuteParam param);

    /**
     * 分页查询
     *
     * @param param
     * @return
     */
    IPageModel<GroupMemberListItemDTO> queryByPage(GroupMemberQueryParam param);

    /**
     * 执行群成员操作
     *
     * @param param
     * @return
     */
    Message executeMemberAction(GroupMemberActionParam param);

}
