package com.zennerix.localnews.user.mapper;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface RecommendNativeMapper {
    List<com.zennerix.localnews.user.vo.RecommendNative> selectByCity(com.zennerix.localnews.user.param.RecommendNativeParam recommendNativeParam);

    List<com.zennerix.localnews.user.vo.RecommendNative> selectByDistance(com.zennerix.localnews.user.param.RecommendNativeParam recommendNativeParam);

}
