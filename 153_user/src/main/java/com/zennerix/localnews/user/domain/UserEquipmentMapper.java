/*
 * MyBatis mapper that records a device and counts the rows already holding a given device string
 * of a given type.
 */
package com.zennerix.localnews.user.domain;

import com.zennerix.localnews.user.vo.UserEquipment;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserEquipmentMapper {
    Integer countEquipment(@Param("equipment") String equipment, @Param("type") String type);

    int insert(UserEquipment userEquipment);

}
