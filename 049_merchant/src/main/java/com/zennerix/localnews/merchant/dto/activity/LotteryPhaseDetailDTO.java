/*
 * Holds the detail view of one lottery phase by extending the base phase info with entry cost,
 * share poster, the current user's participation, sponsor, recent participants, invite data and
 * winner data. Callers fill it through the setters and read it back through the getters, which
 * store and return the same references, so any list passed in stays shared with the caller. equals
 * and hashCode first defer to the superclass and then fold in every one of the eleven fields
 * declared here, in declaration order. toString prints only those local fields.
 */
package com.zennerix.localnews.merchant.dto.activity;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

@ApiModel(description = "活动期数详情")
public class LotteryPhaseDetailDTO extends LotteryPhaseBaseInfoDTO {
    /**
     * Boxed, so null is a distinct state meaning no later phase to jump to; equals treats two
     * nulls as equal.
     */
    @ApiModelProperty("最后一期活动ID，如果不为空，可以跳转到当前活动对应的最后一期活动")
    private Long lastPhaseId;

    @ApiModelProperty("参与活动需要的小红花")
    private Integer expendGold;

    @ApiModelProperty("活动分享海报，如果未配置则为null")
    private String sharePoster;

    /**
     * Documented as the count the user has left, while the field of the same name in
     * LotteryPhaseOverviewDTO is documented as times already joined, so copying one into the other
     * moves a different quantity.
     */
    @ApiModelProperty("当前用户剩余可参与次数，如果状态为进行中并且值为0则表示无次数")
    private Integer joinTimes;

    @ApiModelProperty("活动轮播图")
    private List<String> imgList;

    @ApiModelProperty("活动赞助商家信息，可能为空")
    private LotteryMerchantInfoDTO merchantInfo;

    @ApiModelProperty("近期参与人员列表（滚动弹幕），可能为空")
    private List<LotteryParticipatorDTO> recentParticipatorList;

    /**
     * The annotation ties participation to the list being non-null, not to its size, so an empty
     * list and null are separate states, and equals also tells them apart.
     */
    @ApiModelProperty("当前用户持有的夺宝券号码，可能为空，如果不为空说明当前用户已经参与过本期活动")
    private List<String> myCodes;

    @ApiModelProperty("当前用户的邀请数据，可能为空")
    private LotteryInviteInfoDTO inviteInfo;

    /**
     * Jackson writes this Date as text in the given pattern, on a 24-hour clock and cut at whole
     * seconds, while equals compares the full Date including milliseconds, so two values that
     * serialize the same can still be unequal.
     */
    @ApiModelProperty("开奖时间（中奖时间）(已格式化)【为已开奖这种情况提供】")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date phaseWinnerTime;

    @ApiModelProperty("活动中奖人员信息")
    private LotteryWinnerInfoDTO winnerInfo;

    /**
     * Checks in order: identity, type, the other side's canEqual, super.equals, then each local
     * field with a null-safe compare that stops at the first mismatch. Lists compare element by
     * element in order, so the same codes in a different order make two instances unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof LotteryPhaseDetailDTO)) return false;
        final LotteryPhaseDetailDTO other = (LotteryPhaseDetailDTO) o;
        // Asking the other object whether it accepts this one keeps a.equals(b) and b.equals(a) in
        // agreement when the other is a subclass that narrows canEqual.
        if (!other.canEqual((Object) this)) return false;
        // Placed before the local fields so a mismatch in inherited state ends the comparison
        // before any field declared here is read.
        if (!super.equals(o)) return false;
        final Object this$lastPhaseId = this.getLastPhaseId();
        final Object other$lastPhaseId = other.getLastPhaseId();
        if (this$lastPhaseId == null ? other$lastPhaseId != null : !this$lastPhaseId.equals(other$lastPhaseId))
            return false;
        final Object this$expendGold = this.getExpendGold();
        final Object other$expendGold = other.getExpendGold();
        if (this$expendGold == null ? other$expendGold != null : !this$expendGold.equals(other$expendGold))
            return false;
        final Object this$sharePoster = this.getSharePoster();
        final Object other$sharePoster = other.getSharePoster();
        if (this$sharePoster == null ? other$sharePoster != null : !this$sharePoster.equals(other$sharePoster))
            return false;
        final Object this$joinTimes = this.getJoinTimes();
        final Object other$joinTimes = other.getJoinTimes();
        if (this$joinTimes == null ? other$joinTimes != null : !this$joinTimes.equals(other$joinTimes)) return false;
        final Object this$imgList = this.getImgList();
        final Object other$imgList = other.getImgList();
        if (this$imgList == null ? other$imgList != null : !this$imgList.equals(other$imgList)) return false;
        final Object this$merchantInfo = this.getMerchantInfo();
        final Object other$merchantInfo = other.getMerchantInfo();
        if (this$merchantInfo == null ? other$merchantInfo != null : !this$merchantInfo.equals(other$merchantInfo))
            return false;
        final Object this$recentParticipatorList = this.getRecentParticipatorList();
        final Object other$recentParticipatorList = other.getRecentParticipatorList();
        if (this$recentParticipatorList == null ? other$recentParticipatorList != null : !this$recentParticipatorList.equals(other$recentParticipatorList))
            return false;
        final Object this$myCodes = this.getMyCodes();
        final Object other$myCodes = other.getMyCodes();
        if (this$myCodes == null ? other$myCodes != null : !this$myCodes.equals(other$myCodes)) return false;
        final Object this$inviteInfo = this.getInviteInfo();
        final Object other$inviteInfo = other.getInviteInfo();
        if (this$inviteInfo == null ? other$inviteInfo != null : !this$inviteInfo.equals(other$inviteInfo))
            return false;
        final Object this$phaseWinnerTime = this.getPhaseWinnerTime();
        final Object other$phaseWinnerTime = other.getPhaseWinnerTime();
        if (this$phaseWinnerTime == null ? other$phaseWinnerTime != null : !this$phaseWinnerTime.equals(other$phaseWinnerTime))
            return false;
        final Object this$winnerInfo = this.getWinnerInfo();
        final Object other$winnerInfo = other.getWinnerInfo();
        if (this$winnerInfo == null ? other$winnerInfo != null : !this$winnerInfo.equals(other$winnerInfo))
            return false;
        return true;
    }

    /**
     * A subclass that adds fields should override this to test for its own type; otherwise an
     * instance of this class could compare equal to an instance of that subclass.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof LotteryPhaseDetailDTO;
    }

    /**
     * Starts from super.hashCode(), then for each field multiplies by 59 and adds the field's
     * hash, or 43 for null. With a super hash of 1, a null lastPhaseId gives 1*59+43 = 102, while
     * lastPhaseId 5L (hash 5) gives 64. Int overflow wraps silently. The fields match those in
     * equals, so equal objects get equal hashes.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = super.hashCode();
        final Object $lastPhaseId = this.getLastPhaseId();
        result = result * PRIME + ($lastPhaseId == null ? 43 : $lastPhaseId.hashCode());
        final Object $expendGold = this.getExpendGold();
        result = result * PRIME + ($expendGold == null ? 43 : $expendGold.hashCode());
        final Object $sharePoster = this.getSharePoster();
        result = result * PRIME + ($sharePoster == null ? 43 : $sharePoster.hashCode());
        final Object $joinTimes = this.getJoinTimes();
        result = result * PRIME + ($joinTimes == null ? 43 : $joinTimes.hashCode());
        final Object $imgList = this.getImgList();
        result = result * PRIME + ($imgList == null ? 43 : $imgList.hashCode());
        final Object $merchantInfo = this.getMerchantInfo();
        result = result * PRIME + ($merchantInfo == null ? 43 : $merchantInfo.hashCode());
        final Object $recentParticipatorList = this.getRecentParticipatorList();
        result = result * PRIME + ($recentParticipatorList == null ? 43 : $recentParticipatorList.hashCode());
        final Object $myCodes = this.getMyCodes();
        result = result * PRIME + ($myCodes == null ? 43 : $myCodes.hashCode());
        final Object $inviteInfo = this.getInviteInfo();
        result = result * PRIME + ($inviteInfo == null ? 43 : $inviteInfo.hashCode());
        final Object $phaseWinnerTime = this.getPhaseWinnerTime();
        result = result * PRIME + ($phaseWinnerTime == null ? 43 : $phaseWinnerTime.hashCode());
        final Object $winnerInfo = this.getWinnerInfo();
        result = result * PRIME + ($winnerInfo == null ? 43 : $winnerInfo.hashCode());
        return result;
    }

    public Long getLastPhaseId() {
        return this.lastPhaseId;
    }

    public Integer getExpendGold() {
        return this.expendGold;
    }

    public String getSharePoster() {
        return this.sharePoster;
    }

    public Integer getJoinTimes() {
        return this.joinTimes;
    }

    /**
     * Returns the stored list itself, so a caller that changes it also changes this object's
     * equals and hashCode results, including while the object sits in a hash-based collection.
     */
    public List<String> getImgList() {
        return this.imgList;
    }

    public LotteryMerchantInfoDTO getMerchantInfo() {
        return this.merchantInfo;
    }

    public List<LotteryParticipatorDTO> getRecentParticipatorList() {
        return this.recentParticipatorList;
    }

    public List<String> getMyCodes() {
        return this.myCodes;
    }

    public LotteryInviteInfoDTO getInviteInfo() {
        return this.inviteInfo;
    }

    public Date getPhaseWinnerTime() {
        return this.phaseWinnerTime;
    }

    public LotteryWinnerInfoDTO getWinnerInfo() {
        return this.winnerInfo;
    }

    public void setLastPhaseId(final Long lastPhaseId) {
        this.lastPhaseId = lastPhaseId;
    }

    public void setExpendGold(final Integer expendGold) {
        this.expendGold = expendGold;
    }

    public void setSharePoster(final String sharePoster) {
        this.sharePoster = sharePoster;
    }

    public void setJoinTimes(final Integer joinTimes) {
        this.joinTimes = joinTimes;
    }

    public void setImgList(final List<String> imgList) {
        this.imgList = imgList;
    }

    public void setMerchantInfo(final LotteryMerchantInfoDTO merchantInfo) {
        this.merchantInfo = merchantInfo;
    }

    public void setRecentParticipatorList(final List<LotteryParticipatorDTO> recentParticipatorList) {
        this.recentParticipatorList = recentParticipatorList;
    }

    public void setMyCodes(final List<String> myCodes) {
        this.myCodes = myCodes;
    }

    public void setInviteInfo(final LotteryInviteInfoDTO inviteInfo) {
        this.inviteInfo = inviteInfo;
    }

    public void setPhaseWinnerTime(final Date phaseWinnerTime) {
        this.phaseWinnerTime = phaseWinnerTime;
    }

    public void setWinnerInfo(final LotteryWinnerInfoDTO winnerInfo) {
        this.winnerInfo = winnerInfo;
    }

    /**
     * Lists only the fields declared here, so inherited phase info does not appear. Nested DTOs,
     * lists and the Date print through their own toString.
     */
    public String toString() {
        return "LotteryPhaseDetailDTO(lastPhaseId=" + this.getLastPhaseId() + ", expendGold=" + this.getExpendGold() + ", sharePoster=" + this.getSharePoster() + ", joinTimes=" + this.getJoinTimes() + ", imgList=" + this.getImgList() + ", merchantInfo=" + this.getMerchantInfo() + ", recentParticipatorList=" + this.getRecentParticipatorList() + ", myCodes=" + this.getMyCodes() + ", inviteInfo=" + this.getInviteInfo() + ", phaseWinnerTime=" + this.getPhaseWinnerTime() + ", winnerInfo=" + this.getWinnerInfo() + ")";
    }
}
