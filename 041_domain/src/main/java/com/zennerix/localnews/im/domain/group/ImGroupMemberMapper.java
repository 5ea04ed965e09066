/*
 * Extends the BaseMapper CRUD for ImGroupMemberEntity with member lookups by group and user, paged
 * member listing and counts by user type. It also adds profile updates by userId and limited
 * member selections; methods with several arguments bind by their @Param names.
 */
package com.zennerix.localnews.im.domain.group;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.localnews.im.bo.ImGroupMemberInfoBO;
import com.zennerix.localnews.im.dto.group.GroupMemberListItemDTO;
import com.zennerix.localnews.im.dto.group.MemberInfoDTO;
import com.zennerix.localnews.im.entity.group.ImGroupMemberEntity;
import com.zennerix.localnews.im.param.group.GroupMemberQueryParam;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * @description: 群聊用户关联关系
 */
@Mapper
public interface ImGroupMemberMapper extends BaseMapper<ImGroupMemberEntity> {

    ImGroupMemberEntity getMemberInfo(@Param("groupId") Long groupId, @Param("userId") Long userId);

    ImGroupMemberInfoBO getUserActiveGroup(Long userId);

    int updateByGroupIdAndUserId(ImGroupMemberEntity entity);

    List<MemberInfoDTO> queryAllMember(Long groupId);

    /**
     * The Page sets the size and current page for the MyBatis-Plus pagination interceptor, which
     * adds the count and returns this page with its records; filters come as param.<field>.
     */
    IPage<GroupMemberListItemDTO> queryMemberByPage(@Param("page") Page<GroupMemberListItemDTO> page,
                                                    @Param("param") GroupMemberQueryParam param);

    int countByUserType(@Param("groupId")Long groupId,@Param("userType")Integer userType);

    int updateMemberInfo(@Param("userId") Long userId, @Param("nickName") String nickName, @Param("headImg") String headImg);

    List<ImGroupMemberEntity> queryActiveMember(@Param("groupId")Long groudId,@Param("num")Integer userNum);

    List<ImGroupMemberEntity> queryMember(@Param("groupId")Long groudId,@Param("userType")Integer userType,@Param("excludeUserId")Long excludeUserId,@Param("num")Integer userNum);

    List<Long> getUserActiveGroupIds(Long id);
}
