package com.zennerix.localnews.user.domain;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface VirtualUserMapper {
    List<Long> getRandomVirtualUserIdList(Integer num);

    Boolean existVirtualUser(Long userId);

    /** num random virtual users of the given types, of the area when one is given. */
    List<Long> getRandomVirtualUserIdListByType(@Param("num") Integer num, @Param("types") List<Integer> types,
                                                @Param("areaCode") String areaCode);

    Byte getVirtualUserType(Long userId);

    /** The console's vest rows: a new one, a change of the fields given, and a look-up by the fields given. */
    int insertSelective(com.zennerix.localnews.news.model.vo.VirtualUser record);

    int updateByPrimaryKeySelective(com.zennerix.localnews.news.model.vo.VirtualUser record);

    List<com.zennerix.localnews.news.model.vo.VirtualUser> selectByModel(com.zennerix.localnews.news.model.vo.VirtualUser model);

    com.zennerix.localnews.news.model.vo.VirtualUser getVirtualUserInfo(@Param("id") Long id);

    /** A page of vests with the console account that controls each. */
    List<com.zennerix.localnews.admin.dto.AdminVirtualUserDTO> queryPageSize(com.zennerix.localnews.admin.param.VirtualUserParam param);

    List<com.zennerix.localnews.admin.dto.AdminVirtualUserDTO> queryVirtualByAdminUserId(@Param("adminUserId") Long adminUserId);

    /** num random vests of the type, sex and area given, but those excluded. */
    List<com.zennerix.localnews.news.model.vo.VirtualUser> getRandomVirtualUser(com.zennerix.localnews.admin.param.VirtualUserRandomQueryParam param);

}
