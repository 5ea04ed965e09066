package com.zennerix.localnews.user.domain;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserLocationHistoryMapper {
    com.zennerix.localnews.user.vo.UserLocationHistory getLastLocationByUser(Long userId);

    int insert(@Param("userId") Long userId, @Param("locationCode") String locationCode);

}
