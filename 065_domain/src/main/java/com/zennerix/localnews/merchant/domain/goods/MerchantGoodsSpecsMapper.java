/*
 * Handles goods specification rows: primary-key reads, deletes and selective writes, a batch
 * insert, and listing or deleting specs by goods id. There are separate client and management
 * listings. Two stock updates work by spec id: one adds addNum to both stock counts, the other
 * sets the remaining stock to num.
 */
package com.zennerix.localnews.merchant.domain.goods;

import com.zennerix.localnews.merchant.entity.goods.MerchantGoodsSpecs;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MerchantGoodsSpecsMapper {
    int deleteByPrimaryKey(Long id);

    /**
     * Only the selective insert exists here; this interface has no full-row insert.
     */
    int insertSelective(MerchantGoodsSpecs record);

    MerchantGoodsSpecs selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(MerchantGoodsSpecs record);

    /**
     * 根据产品ID获取规格列表
     * @param goodsId
     * @return
     */
    List<MerchantGoodsSpecs> getGoodsSpecsList(@Param("goodsId") Long goodsId);

    /**
     * The list is bound as specsList. The int result is the affected-row count that MyBatis
     * reports for the whole batch.
     */
    int batchInsert(@Param("specsList") List<MerchantGoodsSpecs> specsList);

    /**
     * 根据产品ID删除规格信息
     * @param goodsId
     * @return
     */
    int delSpecsInfoByGoodsId(@Param("goodsId") Long goodsId);

    /**
     * 根据ID累加剩余库存和总库存
     * @param id
     * @param addNum
     * @return
     */
    int updateGoodsNumAndTotalNum(@Param("id") Long id, @Param("addNum") Integer addNum);

    /**
     * 根据ID修改剩余库存
     * @param id
     * @param num
     * @return
     */
    int updateGoodsNum(@Param("id") Long id, @Param(value = "num") Integer num);

    /**
     * 管理端获取商品规格信息
     * @param goodsId
     * @return
     */
    List<MerchantGoodsSpecs> manageGoodsSpecsList(@Param("goodsId") Long goodsId);
}
