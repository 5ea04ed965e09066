/*
 * MyBatis mapper for merchants: saves one, lists the visible ones by area, and loads one by
 * primary key, returning null when no row has that key.
 */
package com.zennerix.localnews.activity.domain;

import com.zennerix.localnews.activity.vo.MerchantVO;
import java.util.List;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MerchantMapper {

    int saveMerchant(MerchantVO merchantVO);

    /** 已审核、未删除的商户，areaCode为空时查询全部 */
    List<MerchantVO> selectForList(@Param("areaCode") String areaCode);

    MerchantVO selectByPrimaryKey(Long id);
}
