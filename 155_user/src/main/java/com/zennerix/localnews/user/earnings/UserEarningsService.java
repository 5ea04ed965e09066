/*
 * Declares the user earnings service: a paged query that turns stored earnings records into list
 * view objects, and a write that inserts or updates one earnings record from an account action
 * context.
 */
package com.zennerix.localnews.user.earnings;

import com.zennerix.localnews.user.account.impl.context.AccountActionContext;
import com.zennerix.localnews.user.model.param.earnings.UserEarningsParam;
import com.zennerix.localnews.user.model.vo.earnings.UserEarningsListVO;
import com.zennerix.newidea.component.vo.PageWarper;

public interface UserEarningsService {

    /**
     * 获取用户收益列表
     */
    PageWarper<UserEarningsListVO> getUserEarningsList(UserEarningsParam param);

    /**
     * 新增或更新用户收益
     */
    void saveOrUpdate(AccountActionContext context, Boolean isInsert, Integer teamEarnings, Integer earningsStatus);

}
