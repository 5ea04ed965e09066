/*
 * Declares MyBatis database operations on withdrawal flow records, looked up by user, record id,
 * or user plus state; each @Param name binds its argument to the matching placeholder in the
 * mapped statement.
 */
package com.zennerix.localnews.user.domain;

import com.zennerix.localnews.user.vo.WithdrawFlow;

import java.math.BigDecimal;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface WithdrawMapper {
    WithdrawFlow getUserLastWithdraw(@Param("userId") Long userId);

    /**
     * 获取用户当天指定状态的提现数据
     * @param userId 用户ID
     * @param state 提现状态
     * @return 当天的提现记录
     */
    List<WithdrawFlow> getUserTodayWithdraw(@Param("userId") Long userId, @Param("state")Byte state);

    /**
     * MyBatis returns the number of affected rows, so zero means nothing was written.
     */
    int addWithdrawFlow(WithdrawFlow withdrawFlow);

    int updateWithdrawFlow(WithdrawFlow withdrawFlow);

    WithdrawFlow getWithdraw(@Param("id") Long id);

    /**
     * Yields a single decimal value for one combination of user, openId and state.
     */
    BigDecimal getMiniAppUserWithdraw(@Param("userId")Long userId, @Param("openId")String openId, @Param("state")Byte state);
}
