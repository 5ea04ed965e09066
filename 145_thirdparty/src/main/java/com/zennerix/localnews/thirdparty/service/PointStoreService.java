/*
 * Declares the point store operations: two methods build signed login URLs for a user, one of them
 * redirecting to a configured goods page. The other four check a store callback's sign and then
 * read, deduct, confirm or add the user's coin balance, each returning its own result DTO.
 */
package com.zennerix.localnews.thirdparty.service;

import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.thirdparty.dto.OperateUserPointDTO;
import com.zennerix.localnews.thirdparty.dto.PointStoreBaseDTO;
import com.zennerix.localnews.thirdparty.dto.UserPointDTO;
import com.zennerix.localnews.user.param.DeductPointParam;
import com.zennerix.localnews.user.param.StoreNeceParam;

/**
 * @Description: 积分商城接口服务类
 **/
public interface PointStoreService {
    Json<String> exemptLogin(Long userId);

    Json<String> exemptGoodsLogin(Long userId, String orderNo);

    UserPointDTO selectJbBalanceByUserId(StoreNeceParam storeNeceParam);

    OperateUserPointDTO deductUserBalance(DeductPointParam deductPointParam);

    PointStoreBaseDTO deductConfirmUserBalance(DeductPointParam deductPointParam);

    OperateUserPointDTO addUserBalance(DeductPointParam deductPointParam);
}
