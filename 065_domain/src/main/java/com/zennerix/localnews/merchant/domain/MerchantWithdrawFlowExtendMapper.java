/*
 * Adds parameter-object queries and a status update to the inherited primary-key CRUD for withdraw
 * flows. Callers get all of these through this one @Mapper-annotated interface.
 */
package com.zennerix.localnews.merchant.domain;

import com.zennerix.localnews.merchant.entity.MerchantWithdrawFlow;
import com.zennerix.localnews.merchant.entity.MerchantWithdrawManageFlow;
import com.zennerix.localnews.merchant.param.MerchantWithdrawFlowListParam;
import com.zennerix.localnews.merchant.param.MerchantWithdrawManageParam;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 扩展
 *
 */
@Mapper
public interface MerchantWithdrawFlowExtendMapper extends MerchantWithdrawFlowMapper {

    /**
     * 根据参数查询
     * @param merchantWithdrawFlowListParam
     * @return
     */
    List<MerchantWithdrawFlow> selectByParam(MerchantWithdrawFlowListParam merchantWithdrawFlowListParam);

    /**
     * 更新状态
     * @param id
     * @param status
     * @return
     */
    int updateStatue(@Param("id") Long id, @Param("status")Byte status);

    List<MerchantWithdrawManageFlow> selectByManageParam(MerchantWithdrawManageParam manageParam);

}
