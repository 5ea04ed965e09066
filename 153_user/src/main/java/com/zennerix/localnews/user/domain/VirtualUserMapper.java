/*
 * MyBatis mapper over virtual users, here called vests. Random picks return ids or rows chosen by
 * count, type, sex and area. Single-id calls check existence and read the type. The console adds
 * and edits vests, and reads pages that carry the admin account controlling each vest.
 */
package com.zennerix.localnews.user.domain;

import com.zennerix.localnews.admin.dto.AdminVirtualUserDTO;
import com.zennerix.localnews.admin.param.VirtualUserParam;
import com.zennerix.localnews.admin.param.VirtualUserRandomQueryParam;
import com.zennerix.localnews.news.model.vo.VirtualUser;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface VirtualUserMapper {
    List<Long> getRandomVirtualUserIdList(Integer num);

    /**
     * The result is a Boolean, and a select that finds no row maps to null, so unbox it with care.
     */
    Boolean existVirtualUser(Long userId);

    /** num random virtual users of the given types, of the area when one is given. */
    List<Long> getRandomVirtualUserIdListByType(@Param("num") Integer num, @Param("types") List<Integer> types,
                                                @Param("areaCode") String areaCode);

    /**
     * Returns null when the select finds no row for the id, so the boxed Byte has to be checked
     * before it is unboxed.
     */
    Byte getVirtualUserType(Long userId);

    /** The console's vest rows: a new one, a change of the fields given, and a look-up by the fields given. */
    int insertSelective(VirtualUser record);

    int updateByPrimaryKeySelective(VirtualUser record);

    List<VirtualUser> selectByModel(VirtualUser model);

    VirtualUser getVirtualUserInfo(@Param("id") Long id);

    /** A page of vests with the console account that controls each. */
    List<AdminVirtualUserDTO> queryPageSize(VirtualUserParam param);

    /**
     * Lists every vest tied to one console account, in the same DTO as the paged query.
     */
    List<AdminVirtualUserDTO> queryVirtualByAdminUserId(@Param("adminUserId") Long adminUserId);

    /** num random vests of the type, sex and area given, but those excluded. */
    List<VirtualUser> getRandomVirtualUser(VirtualUserRandomQueryParam param);

}
