package com.zennerix.localnews.user.domain;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface AdminVirtualMapper {
    List<com.zennerix.localnews.user.dto.UserVirtualAdminDTO> getAdminVirtualList(com.zennerix.localnews.user.param.UserVirtualAdminParam userVirtualAdminParam);

    List<com.zennerix.localnews.user.dto.UserVirtualDTO> getVirtualList(com.zennerix.localnews.user.param.UserVirtualParam userVirtualParam);

    Integer insertSelective(com.zennerix.localnews.user.model.vo.AdminVirtual adminVirtual);

    Boolean existInfoByAdminAndType(@Param("adminId") Long adminId, @Param("type") Byte type, @Param("userId") Long userId);

}
