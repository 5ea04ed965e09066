package com.zennerix.localnews.user.domain;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserEquipmentMapper {
    Integer countEquipment(@Param("p0") String p0, @Param("p1") String p1);

    int insert(com.zennerix.localnews.user.vo.UserEquipment p0);

}
