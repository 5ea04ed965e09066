/*
 * MyBatis interface for Banner rows: key-based insert, read, update and delete, a list by banner
 * type, a map-driven filter and a status change for many ids.
 */
package com.zennerix.localnews.thirdparty.domain;

import com.zennerix.localnews.thirdparty.vo.Banner;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface BannerMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(Banner banner);

    int insertSelective(Banner banner);

    Banner selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(Banner banner);

    int updateByPrimaryKey(Banner banner);

    /**
     * 获取banner位列表
     */
    List<Banner> queryList(@Param("bannerType") Byte bannerType);

    /**
     * The map's keys serve as the parameter names that the mapped statement reads.
     */
    List<Banner> findBySelective(Map<String, Object> params);

    int updateBannerStatusByIds(@Param("ids") Long[] ids, @Param("status") Byte status);

}
