package com.zennerix.localnews.admin.domain;

import com.zennerix.localnews.admin.param.CommodityQueryParam;
import com.zennerix.localnews.admin.vo.CommodityBean;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 功能描述: CommodityMapper
 */
@Mapper
public interface CommodityMapper {
    int deleteByPrimaryKey(Long id);

    int insert(CommodityBean record);

    CommodityBean selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(CommodityBean record);

    int updateByPrimaryKey(CommodityBean record);

    List<CommodityBean> queryByPageSize(CommodityQueryParam param);

    /**
     * 实体对象上架下架
     *
     * @param id     实体对象id
     * @param status 上架下架状态
     * @return
     */
    int updateStatus(@Param("id") long id, @Param("status") int status);

    /**
     * 查询置顶商品
     *
     * @param type 商品类型
     * @return
     */
    List<CommodityBean> queryTopMatch(String type);

    /**
     * 获取当前商品库存数量
     *
     * @param id 商品id
     * @return
     */
    int getStoreNum(@Param("id") long id, @Param("deduction") int deduction);

    /**
     * 更新库存数量
     *
     * @param id       商品id
     * @param storeNum 库存数量
     * @return
     */
    int updateStoreNum(@Param("id") long id, @Param("storeNum") int storeNum);
}
