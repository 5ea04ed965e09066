/*
 * MyBatis mapper behind advert administration: filtered listing as AdvertDTO, single-row create,
 * read, selective update and delete by id, a status change over several ids, and a maximum order
 * value per advert type.
 */
package com.zennerix.localnews.admin.domain;

import com.zennerix.localnews.admin.dto.AdvertDTO;
import com.zennerix.localnews.admin.param.AdvertParam;
import com.zennerix.localnews.thirdparty.vo.Advert;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 后台广告对接
 */
@Mapper
public interface AdminAdvertMapper {

    List<AdvertDTO> queryAdverts(AdvertParam param);

    int deleteByPrimaryKey(Long id);

    int insertSelective(Advert advert);

    Advert selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(Advert advert);

    int updateAdvertStatusById(@Param("ids") String[] ids, @Param("status") Byte status);

    //获取指定广告最大排序值
    int getMaxOrderByType(@Param("type") Byte type);
}
