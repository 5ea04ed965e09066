/*
 * MyBatis mapper for area lookups and for opened locations with what is attached to them. Areas
 * are read by code, by name, or as the children of a parent; opened locations are read by code or
 * keyword; attached items such as customer service, the group phone, the official account and
 * share speech are read by area code.
 */
package com.zennerix.localnews.base.domain;

import com.zennerix.localnews.common.dto.CustomerServiceDTO;
import com.zennerix.localnews.common.dto.GroupCustomerPhoneDTO;
import com.zennerix.localnews.common.dto.LocationDetailDTO;
import com.zennerix.localnews.common.dto.LocationRelationDTO;
import com.zennerix.localnews.common.dto.OfficialAccountDTO;
import com.zennerix.localnews.common.vo.AreaCode;
import com.zennerix.localnews.common.vo.AreaDivision;
import com.zennerix.localnews.common.vo.Location;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * Area divisions (area_division), opened locations (location) and what hangs on a location:
 * share speech (location_relation), customer service (location_customer_service) and official
 * account (location_official_account).
 */
@Mapper
public interface BaseLocationMapper {

    /**
     * Returns one division by code, or null when no row matches.
     */
    AreaDivision selectAreaDivision(@Param("code") String code);

    /**
     * 子区域; parentCode 为空时返回最上层(省份)
     */
    List<AreaDivision> listAreaDivision(@Param("parentCode") String parentCode);

    /**
     * 名称查区域, parentName 为空时不限上级
     */
    AreaCode selectAreaCodeByName(@Param("areaName") String areaName, @Param("parentName") String parentName);

    /**
     * Looks up by name alone; selectAreaCodeByName can also narrow the match by the parent's name.
     */
    AreaDivision selectAreaDivisionByName(@Param("name") String name);

    LocationDetailDTO selectLocation(@Param("code") String code);

    /**
     * 开放的点位, keyword 为空时全部
     */
    List<LocationDetailDTO> listOpenLocation(@Param("keyword") String keyword, @Param("hot") Boolean hot);

    /**
     * Returns the area codes as plain strings rather than full location details.
     */
    List<String> listCodeWithCommunity();

    /**
     * Returns the number of rows updated, so zero means no location matched.
     */
    int updateLocation(Location location);

    /**
     * The type picks which customer service entry of the area is read; a single result is
     * expected.
     */
    CustomerServiceDTO selectCustomerService(@Param("areaCode") String areaCode, @Param("type") Byte type);

    GroupCustomerPhoneDTO selectGroupCustomerPhone(@Param("areaCode") String areaCode);

    OfficialAccountDTO selectOfficialAccount(@Param("areaCode") String areaCode);

    /**
     * Unlike the single lookups above, share speech can have several rows per area and type, so
     * the result is a list.
     */
    List<LocationRelationDTO> listLocationRelation(@Param("areaCode") String areaCode, @Param("type") Byte type);
}
