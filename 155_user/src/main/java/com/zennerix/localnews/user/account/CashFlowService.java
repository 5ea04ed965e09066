package com.zennerix.localnews.user.account;

import com.zennerix.localnews.user.dto.AccountCashFlowDTO;
import com.zennerix.localnews.user.dto.CashFlowDTO;
import com.zennerix.localnews.user.dto.UserDayCashDTO;
import com.zennerix.localnews.user.param.AccountCashFlowPageParam;
import com.zennerix.localnews.user.param.CashFlowParam;
import com.zennerix.localnews.user.vo.CashFlow;
import com.zennerix.newidea.component.vo.PageWarper;

import java.math.BigDecimal;
import java.util.List;

/**
 * Queries and writes for a user's cash income flow records and withdrawal eligibility.
 */
public interface CashFlowService {

    /**
     * 获取最近7天的收益
     * @param uid
     * @return
     */
    @SuppressWarnings("unused")
	List<UserDayCashDTO> getRecentSevenDayCashFlowByUser(Long uid);

    /**
     * 获取用户所有的收益流水明细
	 * @param cashFlowParam
     * @return
     */
    List<CashFlowDTO> getUserAllCashFlow(CashFlowParam cashFlowParam);


    /**
     * 插入现金流水
     * @param cashFlow
     * @return
     */
    @SuppressWarnings("unused")
	int addCashFlow(CashFlow cashFlow);
	
	/**
     * 自己的赏金
     * @param userId
     * @return
     */
	BigDecimal getMySelfBounty(Long userId);
	
	/**
     * 获取我的红包
     * @param userId
     * @return
     */
	BigDecimal getMyRedPacket(Long userId);

	/**
	 * 我是否允许提现
	 * @param userId 用户id
	 * @return
	 */
	boolean enableWithdraw(Long userId);
	
	
	/**
     * 分页查询记录
     * @param param
     * @return
     */
	PageWarper<AccountCashFlowDTO> queryCashByPage(AccountCashFlowPageParam param);

}
