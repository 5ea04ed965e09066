package com.zennerix.localnews.user.domain;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface LocationChannelMapper {
    List<com.zennerix.localnews.user.vo.UserChannelVO> getAllChannelList(Object locationCode);

    List<com.zennerix.localnews.user.vo.UserChannelVO> getUserChannelList(@Param("locationCode") Object locationCode, @Param("userId") Object userId);

}
