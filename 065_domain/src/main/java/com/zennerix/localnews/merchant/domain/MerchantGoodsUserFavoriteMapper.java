/*
 * Maps user favorites on goods through MyBatis: id-keyed reads and writes, a lookup by user and
 * goods, and a collection list driven by CollectionListParam properties.
 */
package com.zennerix.localnews.merchant.domain;

import com.zennerix.localnews.merchant.dto.goods.CollectionListDTO;
import com.zennerix.localnews.merchant.param.goods.CollectionListParam;
import com.zennerix.localnews.merchant.vo.goods.MerchantGoodsUserFavoriteVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MerchantGoodsUserFavoriteMapper {
    int deleteByPrimaryKey(Long id);

    int insert(MerchantGoodsUserFavoriteVo record);

    int insertSelective(MerchantGoodsUserFavoriteVo record);

    MerchantGoodsUserFavoriteVo selectByPrimaryKey(Long id);

    /**
     * This is a single-object result, so MyBatis returns null when no row matches the user and
     * goods pair and throws when several rows do.
     */
    MerchantGoodsUserFavoriteVo selectByUserAndGoods(@Param("userId") Long userId,@Param("goodsId") Long goodsId);

    List<CollectionListDTO> collectionList(CollectionListParam param);

    int updateByPrimaryKeySelective(MerchantGoodsUserFavoriteVo record);

    int updateByPrimaryKey(MerchantGoodsUserFavoriteVo record);
}
