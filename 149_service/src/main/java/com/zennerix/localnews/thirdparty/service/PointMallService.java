/*
 * Points-mall operations: lists goods of a column for a user, builds redirect strings for an item
 * or activity, and answers the mall's callbacks with balance, deduct, confirm and add replies of
 * the PointStoreBaseDTO family.
 */
package com.zennerix.localnews.thirdparty.service;

import com.zennerix.localnews.param.DeductPointParam;
import com.zennerix.localnews.param.StoreNeceParam;
import com.zennerix.localnews.thirdparty.dto.OperateUserPointDTO;
import com.zennerix.localnews.thirdparty.dto.PointMallDTO;
import com.zennerix.localnews.thirdparty.dto.PointStoreBaseDTO;
import com.zennerix.localnews.thirdparty.dto.UserPointDTO;

import java.util.List;

/**
 * 积分商城服务
 */
public interface PointMallService {

    List<PointMallDTO> getPointsMallByType(Long userId, String type);

    String getPointMallById(Long id, Long userId);

    String redirectToActive(Long userId, Long activeId);

    UserPointDTO selectJbBalanceByUserId(StoreNeceParam storeNeceParam);

    OperateUserPointDTO deductUserBalance(DeductPointParam deductPointParam);

    /**
     * Returns only the base status reply; unlike deduct and add, it carries no order number.
     */
    PointStoreBaseDTO deductConfirmUserBalance(DeductPointParam deductPointParam);

    OperateUserPointDTO addUserBalance(DeductPointParam deductPointParam);
}
