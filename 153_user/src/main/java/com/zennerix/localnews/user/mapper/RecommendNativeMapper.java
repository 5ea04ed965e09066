/*
 * MyBatis mapper whose implementation MyBatis builds from @Mapper. It returns recommended native
 * users for one RecommendNativeParam, with one query by city and one by distance.
 */
package com.zennerix.localnews.user.mapper;

import com.zennerix.localnews.user.param.RecommendNativeParam;
import com.zennerix.localnews.user.vo.RecommendNative;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface RecommendNativeMapper {
    List<RecommendNative> selectByCity(RecommendNativeParam recommendNativeParam);

    List<RecommendNative> selectByDistance(RecommendNativeParam recommendNativeParam);

}
