/*
 * Holds one statistics record of a user's reward amounts, tied to a user_amount row, with a stat
 * date and an update time. A fresh record comes from initUserRewardStat, which sets every amount
 * to zero, marks the state as STATE_USE and stamps the stat date with the current time. The public
 * no-argument constructor instead leaves every field null for code that fills it through setters.
 * The id and update time stay null on either path until their setters are called.
 */
package com.zennerix.localnews.user.vo;

import com.zennerix.localnews.user.enums.AppConst;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Plain getters and setters with no equals or hashCode override, so two records compare by
 * identity.
 */
public class UserRewardStat {
    /**
     * id
     */
    private Long id;

    /**
     * 用户id
     */
    private Long userId;

    /**
     * user_amount表id
     */
    private Long userAmountId;

    /**
     * 数据状态
     */
    private Byte state;

    /**
     * 贡献值
     */
    private BigDecimal tribute;

    /**
     * 累计贡献值
     */
    private BigDecimal totalTribute;

    /**
     * 收徒奖励
     */
    private BigDecimal discipleReward;

    /**
     * 金币奖励
     */
    private BigDecimal goldReward;

    /**
     * 收益奖励
     */
    private BigDecimal moneyReward;

    /**
     * 阅读时长奖励
     */
    private BigDecimal readReward;

    /**
     * 分享金币
     */
    private BigDecimal shareArtical;

    /**
     * 展示收益金币
     */
    private BigDecimal showIncome;

    /**
     * 文章转发阅读金币
     */
    private BigDecimal articalReadByShare;

    /**
     * 其他奖励
     */
    private BigDecimal otherReward;

    /**
     * 兑换金额
     */
    private BigDecimal convertMoney;

    /**
     * 招募达人奖励
     */
    private BigDecimal recruitMoney;

    /**
     * 领取的红包的金额统计
     */
    private BigDecimal redPacketMoney;

    /**
     * 统计日期
     */
    private Date statDate;

    /**
     * 修改时间
     */
    private Date updateTime;

    /**
     * Leaves every field null, including the amounts, so code that adds to a record made here must
     * set them first; BigDecimal.add on a null field throws NullPointerException.
     */
    public UserRewardStat() {
    }

    /**
     * Private so that zeroed records can only be made through initUserRewardStat; id and
     * updateTime are left null.
     */
    private UserRewardStat(Long userId, Long userAmountId) {
        this.userId = userId;
        this.userAmountId = userAmountId;
        this.state = AppConst.STATE_USE;
        // new Date() carries the full current time rather than midnight, so comparing statDate
        // with a bare date needs the time part dropped first.
        this.statDate = new Date();
        // Every amount starts at BigDecimal.ZERO rather than null, so a fresh record can be summed
        // at once; for example, ZERO.add(new BigDecimal("1.50")) gives 1.50.
        this.tribute = BigDecimal.ZERO;
        this.totalTribute = BigDecimal.ZERO;
        this.discipleReward = BigDecimal.ZERO;
        this.goldReward = BigDecimal.ZERO;
        this.moneyReward = BigDecimal.ZERO;
        this.readReward = BigDecimal.ZERO;
        this.shareArtical = BigDecimal.ZERO;
        this.showIncome = BigDecimal.ZERO;
        this.articalReadByShare = BigDecimal.ZERO;
        this.otherReward = BigDecimal.ZERO;
        this.convertMoney = BigDecimal.ZERO;
        this.recruitMoney = BigDecimal.ZERO;
        this.redPacketMoney = BigDecimal.ZERO;
    }

    /**
     * The only way outside the class to get a zeroed record: for userId 7 and userAmountId 12 it
     * returns a record with both ids set, all thirteen amounts at 0 and statDate set to now.
     */
    public static UserRewardStat initUserRewardStat(Long userId, Long userAmountId) {
        return new UserRewardStat(userId, userAmountId);
    }

    public BigDecimal getRedPacketMoney() {
        return redPacketMoney;
    }

    /**
     * Setters store whatever is passed, null included, so setting null here undoes the zero the
     * factory put in.
     */
    public void setRedPacketMoney(BigDecimal redPacketMoney) {
        this.redPacketMoney = redPacketMoney;
    }

    public BigDecimal getGoldReward() {
        return goldReward;
    }

    public void setGoldReward(BigDecimal goldReward) {
        this.goldReward = goldReward;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getUserAmountId() {
        return userAmountId;
    }

    public void setUserAmountId(Long userAmountId) {
        this.userAmountId = userAmountId;
    }

    public Byte getState() {
        return state;
    }

    public void setState(Byte state) {
        this.state = state;
    }

    public BigDecimal getTribute() {
        return tribute;
    }

    public void setTribute(BigDecimal tribute) {
        this.tribute = tribute;
    }

    public BigDecimal getTotalTribute() {
        return totalTribute;
    }

    public void setTotalTribute(BigDecimal totalTribute) {
        this.totalTribute = totalTribute;
    }

    public BigDecimal getDiscipleReward() {
        return discipleReward;
    }

    public void setDiscipleReward(BigDecimal discipleReward) {
        this.discipleReward = discipleReward;
    }

    public BigDecimal getMoneyReward() {
        return moneyReward;
    }

    public void setMoneyReward(BigDecimal moneyReward) {
        this.moneyReward = moneyReward;
    }

    public BigDecimal getReadReward() {
        return readReward;
    }

    public void setReadReward(BigDecimal readReward) {
        this.readReward = readReward;
    }

    public BigDecimal getShareArtical() {
        return shareArtical;
    }

    public void setShareArtical(BigDecimal shareArtical) {
        this.shareArtical = shareArtical;
    }

    public BigDecimal getShowIncome() {
        return showIncome;
    }

    public void setShowIncome(BigDecimal showIncome) {
        this.showIncome = showIncome;
    }

    public BigDecimal getArticalReadByShare() {
        return articalReadByShare;
    }

    public void setArticalReadByShare(BigDecimal articalReadByShare) {
        this.articalReadByShare = articalReadByShare;
    }

    public BigDecimal getOtherReward() {
        return otherReward;
    }

    public void setOtherReward(BigDecimal otherReward) {
        this.otherReward = otherReward;
    }

    public BigDecimal getConvertMoney() {
        return convertMoney;
    }

    public void setConvertMoney(BigDecimal convertMoney) {
        this.convertMoney = convertMoney;
    }

    public BigDecimal getRecruitMoney() {
        return recruitMoney;
    }

    public void setRecruitMoney(BigDecimal recruitMoney) {
        this.recruitMoney = recruitMoney;
    }

    public Date getStatDate() {
        return statDate;
    }

    /**
     * Replaces the time the factory stamped; the Date is stored by reference, so later changes to
     * the passed object show through.
     */
    public void setStatDate(Date statDate) {
        this.statDate = statDate;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

}
