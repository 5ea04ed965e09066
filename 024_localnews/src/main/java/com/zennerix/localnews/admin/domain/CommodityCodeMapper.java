/*
 * MyBatis mapper for commodity redemption codes: key-based create, read, update and delete,
 * fetching a given number of unused codes, optionally together with a privilege, listing used
 * codes, marking a code used for a privilege, and removing codes by commodity id.
 */
package com.zennerix.localnews.admin.domain;

import com.zennerix.localnews.admin.vo.CommodityCodeBean;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 功能描述: CommodityCodeMapper
 */
@Mapper
public interface CommodityCodeMapper {
    /**
     * Keyed by the code record's own id, whereas deleteByCommodityId below works on a commodity
     * id.
     */
    int deleteByPrimaryKey(Long id);

    int insert(CommodityCodeBean record);

    int insertSelective(CommodityCodeBean record);

    CommodityCodeBean selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(CommodityCodeBean record);

    int updateByPrimaryKey(CommodityCodeBean record);

    /**
     * 获取可用兑换码
     *
     * @return
     */
    List<CommodityCodeBean> getUnusedCommodities(@Param("commodityId") long id, @Param("num") int number);

    /**
     * 获取可用兑换码、礼品
     *
     * @return
     */
    List<CommodityCodeBean> getUseCommoditiesAndPrivilege(@Param("commodityId") long id, @Param("num") int number, @Param("privilegeId") long privilegeId);

    /**
     * 获取已经使用了的兑换码
     *
     * @param commodityId 兑换码id
     * @return
     */
    List<CommodityCodeBean> getUsedCodes(long commodityId);

    /**
     * 更新兑换码状态，将兑换码状态修改成已使用
     *
     * @param privilegeId 用户兑换礼品id
     * @param codeId      已使用兑换码id
     * @return
     */
    int updateToUsed(@Param("privilegeId") long privilegeId, @Param("commodityId") long codeId);

    /**
     * Takes a primitive long, so a null id cannot be passed; the int result is the affected row
     * count.
     */
    int deleteByCommodityId(long commodityId);

}
