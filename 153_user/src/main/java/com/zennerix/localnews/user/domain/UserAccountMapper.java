/*
 * MyBatis mapper over one user's account balances. Cash sits in several BigDecimal buckets: temp,
 * stabilize, drawable, withdrawal, save and total. Gold sits in Integer buckets: temp, usable,
 * consume and total. Each add method names one bucket to change by an amount. Each X-to-Y method
 * names a source bucket and a target bucket, so a single statement moves an amount between them.
 * Together these methods follow the stages temp, stabilize, drawable and withdrawal, and
 * tempToDrawable skips the middle stage.
 */
package com.zennerix.localnews.user.domain;

import com.zennerix.localnews.user.vo.UserAccount;
import java.math.BigDecimal;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserAccountMapper {
    /**
     * Every cash method takes a BigDecimal, so amounts keep exact decimal places with no
     * floating-point rounding.
     */
    int addUserWithdrawalCash(@Param("userId") Long userId, @Param("cash") BigDecimal cash);

    UserAccount getUserAccount(Long userId);

    int addUserAccount(UserAccount userAccount);

    BigDecimal getAccountTempCash(Long userId);

    /**
     * The whole UserAccount is passed in, version included. The Integer result is the row count
     * MyBatis reports, and callers can check it to learn whether any row was written.
     */
    Integer updateUserAccountWithVersion(UserAccount userAccount);

    Integer addUserTempCash(@Param("userId") Long userId, @Param("cash") BigDecimal cash);

    Integer addUserStabilizeCash(@Param("userId") Long userId, @Param("cash") BigDecimal cash);

    Integer addUserDrawableCash(@Param("userId") Long userId, @Param("cash") BigDecimal cash);

    Integer addUserSaveCash(@Param("userId") Long userId, @Param("cash") BigDecimal cash);

    int addUserTotalCash(@Param("userId") Long userId, @Param("cash") BigDecimal cash);

    /**
     * This is a two-bucket move with one amount. Passing it as one call keeps both sides in one
     * statement, where separate add calls would need two.
     */
    Integer tempToStabilize(@Param("userId") Long userId, @Param("cash") BigDecimal cash);

    Integer stabilizeToDrawable(@Param("userId") Long userId, @Param("cash") BigDecimal cash);

    Integer drawableToWithdrawal(@Param("userId") Long userId, @Param("cash") BigDecimal cash);

    Integer tempToDrawable(@Param("userId") Long userId, @Param("cash") BigDecimal cash);

    /**
     * The gold methods take userId as Object rather than Long, so the compiler checks no type.
     * Gold amounts are whole Integer values.
     */
    Integer addUserTempGold(@Param("userId") Object userId, @Param("gold") Integer gold);

    Integer addUserUsableGold(@Param("userId") Object userId, @Param("gold") Integer gold);

    Integer addUserConsumeGold(@Param("userId") Object userId, @Param("gold") Integer gold);

    int addUserTotalGold(@Param("userId") Object userId, @Param("gold") Integer gold);

    /**
     * Lowering usable gold has its own named method rather than relying on a negative amount
     * passed to addUserUsableGold.
     */
    Integer subUserUsableGold(@Param("userId") Object userId, @Param("gold") Integer gold);

}
