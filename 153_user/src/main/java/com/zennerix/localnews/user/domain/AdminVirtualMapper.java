/*
 * MyBatis mapper for links between admins and virtual users. It offers list queries driven by
 * param objects, a selective insert, and an existence check by admin, type and user.
 */
package com.zennerix.localnews.user.domain;

import com.zennerix.localnews.user.dto.UserVirtualAdminDTO;
import com.zennerix.localnews.user.dto.UserVirtualDTO;
import com.zennerix.localnews.user.model.vo.AdminVirtual;
import com.zennerix.localnews.user.param.UserVirtualAdminParam;
import com.zennerix.localnews.user.param.UserVirtualParam;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface AdminVirtualMapper {
    List<UserVirtualAdminDTO> getAdminVirtualList(UserVirtualAdminParam userVirtualAdminParam);

    List<UserVirtualDTO> getVirtualList(UserVirtualParam userVirtualParam);

    Integer insertSelective(AdminVirtual adminVirtual);

    Boolean existInfoByAdminAndType(@Param("adminId") Long adminId, @Param("type") Byte type, @Param("userId") Long userId);

}
