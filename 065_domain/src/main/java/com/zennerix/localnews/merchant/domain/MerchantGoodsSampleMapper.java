/*
 * Maps goods samples through MyBatis: id-keyed delete, insert, read and update, plus a lookup by
 * sample id and a list filtered by GoodsSampleListParam.
 */
package com.zennerix.localnews.merchant.domain;

import com.zennerix.localnews.merchant.param.goods.GoodsSampleListParam;
import com.zennerix.localnews.merchant.vo.goods.MerchantGoodsSampleVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface MerchantGoodsSampleMapper {
    int deleteByPrimaryKey(Long id);

    int insertSelective(MerchantGoodsSampleVO record);

    MerchantGoodsSampleVO selectByPrimaryKey(Long id);

    /**
     * Takes one id but returns a list, which MyBatis leaves empty rather than null when nothing
     * matches.
     */
    List<MerchantGoodsSampleVO> selectBySampleId(Long id);
    /*
        样品列表
     */
    List<MerchantGoodsSampleVO> queryGoodsSampleListByPage(GoodsSampleListParam goodsSampleListParam);

    int updateByPrimaryKeySelective(MerchantGoodsSampleVO record);


}
