/*
 * Contract for admin withdrawal handling: page withdrawal flow records, fetch a user's withdrawal
 * info, approve a withdrawal, and check its status.
 */
package com.zennerix.localnews.admin.service.activity;

import com.zennerix.localnews.admin.dto.WithdrawFlowDTO;
import com.zennerix.localnews.admin.dto.WithdrawUserInfo;
import com.zennerix.localnews.admin.param.WithdrawParam;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

/**
 * userPassWithdrawal reports its outcome as a Message, while userCheckWithdrawal returns void, so
 * its result is not visible through a return value.
 */
public interface WithdrawService {

	/**
	 * 根据分页参数查询提现流水
	 * @param withdrawParam
	 * @return
	 */
    PageWarper<WithdrawFlowDTO> getWithdrawList(final WithdrawParam withdrawParam);
    
    /**
     * 获取用户提现信息
     * @param userId
     * @return
     */
    WithdrawUserInfo getWithdrawUserInfo(final Long userId);
    
    /**
     * 用户通过提现
     * @param id 
     * @return
     */
    Message userPassWithdrawal(final Long id);
    
    /**
     * 校验用户提现状态
     * @param id
     */
    void userCheckWithdrawal(final Long id);
}
