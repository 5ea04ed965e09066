package com.zennerix.localnews.user.account;

import com.zennerix.localnews.user.exception.UserAccountHandlerNotEnoughException;
import com.zennerix.localnews.user.param.TransformGoldParam;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.user.dto.UserAccountDTO;
import com.zennerix.localnews.user.dto.UserAccountDayCashDTO;
import com.zennerix.localnews.user.dto.UserCashGoldDTO;
import com.zennerix.localnews.user.enums.ExtraInviteStateEnum;
import com.zennerix.localnews.user.param.AccountCashParam;
import com.zennerix.localnews.user.param.AccountGoldParam;
import com.zennerix.localnews.user.param.TransformParam;
import com.zennerix.localnews.user.vo.UserAccount;
import com.zennerix.localnews.user.vo.UserCashInfoVo;
import com.zennerix.newidea.component.vo.Message;

import java.math.BigDecimal;

public interface UserAccountService {

    /**
     * 查询用户总零花钱收益
     * @param userId
     * @return
     */
    BigDecimal getUserTotalCash(Long userId);

    /**
     * AccountHandlerProxy loads the account through this method before running any handler,
     * despite the unused marker.
     */
    @SuppressWarnings("unused")
	UserAccount getUserAccountDetail(Long uid);

    /**
     * 创建用户对应的账户
     * @param uid 用户ID
     * @return
     */
    Message createUserAccount(Long uid);

    /**
     * 查询账户详情
     * @param uid 用户ID
     * @return
     */
    UserAccountDTO getUserAccount(Long uid);

    /**
     * 查询用户账户详情,并同步是否允许提现
     * @param uid
     * @return
     */
    UserAccountDTO getUserAccountAndEnableWithdraw(Long uid);

    /**
     * 查询账户详情 账户收益流水和昨日明细
     * @param uid 用户ID
     * @param gold 金币数量
     * @return
     */
    UserAccountDayCashDTO getUserAccountAndDetail(Long uid, String gold);

    /**
     * 查询用户金币和零花钱信息
     * @param userId
     * @return
     */
    UserCashGoldDTO getUserCashGold(Long userId);


    /**
     * 增加用户零花钱信息，切金额>0时,才进行操作
     * @param addCashParam
     * @return
     */
    @Deprecated
    Boolean addCash(AccountCashParam addCashParam);

    /**
     * 账户零花钱转换
     * @param transferAccountCashParam
     * @return
     */
    @Deprecated
    Boolean transferCash(AccountCashParam transferAccountCashParam);

    /**
     * 查询用户可提现金额
     * @param uid  用户ID
     * @return
     */
    BigDecimal getUserDrawableCash(Long uid);


    /**
     * 修改用户提现方式
     * @param uid
     * @param cashFlow
     * @param bank
     * @return
     */
    @SuppressWarnings("unused")
	Message updateUserWithdrawInfo(Long uid, BigDecimal cashFlow,
			Byte bank);

    /**
     * 增加用户可用金币数,并记录金币流水
     * @param addGoldParam
     * @return
     */
    @Deprecated
    Boolean addGold(AccountGoldParam addGoldParam);

    /**
     * 查询用户可用金币总数
     * @param userId 用户ID
     * @return
     */
    Integer getUserUsableGold(Long userId);

    /**
     * 根据条件弹窗
     * @param userId
     */
    void userWithdrawPop(Long userId);

    /**
     * 用户金币提现/兑换
     * @param ip ip地址
     * @param withdrawCount 提现数量
     * @return
     */
    Json<BigDecimal> userGoldWithdraw(Long uid, String ip, BigDecimal withdrawCount, String withdrawChannel, String openId);
    
    /**
     * 查询用户的现金明细
     * @param userId 用户ID
     * @return
     */
    UserCashInfoVo getUserCashInfo(Long userId);
    
    /**
     * 统计用户邀请收益
     * @param userId 用户ID
     */
    void updateInviteUserCash(Long userId, ExtraInviteStateEnum state);

    /**
     * Returns the temporary cash held on the account of the given user.
     */
    @SuppressWarnings("unused")
	BigDecimal getAccountTempCash(Long currentUserId);

    /**
     * 用户送小红花
     * @param transformParam
     * @return
     */
    BigDecimal presentFlower(TransformParam transformParam);

    /**
     * 清除用户缓存
     * @param id
     */
    void cleanCache(Long id);

    /**
     * Changes the user's gold by the param (used when gold is transferred).
     */
    Message doTransformGold(TransformGoldParam param) throws UserAccountHandlerNotEnoughException;
}
