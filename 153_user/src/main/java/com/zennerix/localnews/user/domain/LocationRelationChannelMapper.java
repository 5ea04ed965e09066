package com.zennerix.localnews.user.domain;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface LocationRelationChannelMapper {
    int batchInsert(List<com.zennerix.localnews.user.vo.LocationRelationUser> p0);

    int deleteByUidCode(@Param("p0") Object p0, @Param("p1") Object p1);

}
