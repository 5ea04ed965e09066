package com.zennerix.localnews.user.domain;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserEquipmentMapper {
    Integer countEquipment(@Param("equipment") String equipment, @Param("type") String type);

    int insert(com.zennerix.localnews.user.vo.UserEquipment userEquipment);

}
