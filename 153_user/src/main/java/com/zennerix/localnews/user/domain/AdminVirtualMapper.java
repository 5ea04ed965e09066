package com.zennerix.localnews.user.domain;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface AdminVirtualMapper {
    List<com.zennerix.localnews.user.dto.UserVirtualAdminDTO> getAdminVirtualList(com.zennerix.localnews.user.param.UserVirtualAdminParam p0);

    List<com.zennerix.localnews.user.dto.UserVirtualDTO> getVirtualList(com.zennerix.localnews.user.param.UserVirtualParam p0);

    Integer insertSelective(com.zennerix.localnews.user.model.vo.AdminVirtual p0);

    Boolean existInfoByAdminAndType(@Param("p0") Long p0, @Param("p1") Byte p1, @Param("p2") Long p2);

}
