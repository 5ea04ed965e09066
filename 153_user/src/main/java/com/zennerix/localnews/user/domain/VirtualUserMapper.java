package com.zennerix.localnews.user.domain;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface VirtualUserMapper {
    List<Long> getRandomVirtualUserIdList(Integer p0);

    Boolean existVirtualUser(Long p0);

    /** num random virtual users of the given types, of the area when one is given. */
    List<Long> getRandomVirtualUserIdListByType(@Param("num") Integer num, @Param("types") List<Integer> types,
                                                @Param("areaCode") String areaCode);

    Byte getVirtualUserType(Long userId);

}
