/*
 * Carries one entry of a red-packet claim record between the service and its API clients: who
 * claimed it (avatar, nickname), when, how much, and the scored voice recording tied to the claim.
 * It is a plain mutable bean filled through setters and read through getters. equals, hashCode and
 * toString are written out field by field over all seven fields, so two entries with the same
 * values compare equal and hash alike.
 */
package com.zennerix.localnews.activity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * 红包领取记录
 */
@ApiModel(description = "红包领取记录")
public class PacketHistoryDTO implements Serializable {
    /**
     * Pinned so the serialized form does not depend on a computed class hash; every field type
     * here must also stay serializable for instances to cross a Serializable boundary.
     */
    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "头像")
    private String userImg;
    @ApiModelProperty(value = "昵称")
    private String userName;
    /**
     * Held as a Long, so null means no time is set and equals compares the numeric value.
     */
    @ApiModelProperty(value = "领取红包时间")
    private Long obtainTime;
    @ApiModelProperty(value = "录音长度")
    private Integer recordLength;
    @ApiModelProperty(value = "评分")
    private Integer score;
    /**
     * The amount is text, not a number, so equals compares it character by character: "1.0" and
     * "1.00" make different entries even for the same money.
     */
    @ApiModelProperty(value = "领取红包金额")
    private String obtainAmount;
    @ApiModelProperty(value = "口令地址")
    private String recordUrl;

    public String getUserImg() {
        return userImg;
    }

    public String getUserName() {
        return userName;
    }

    public Long getObtainTime() {
        return obtainTime;
    }

    public Integer getRecordLength() {
        return recordLength;
    }

    public Integer getScore() {
        return score;
    }

    public String getObtainAmount() {
        return obtainAmount;
    }

    public String getRecordUrl() {
        return recordUrl;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setObtainTime(Long obtainTime) {
        this.obtainTime = obtainTime;
    }

    public void setRecordLength(Integer recordLength) {
        this.recordLength = recordLength;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public void setObtainAmount(String obtainAmount) {
        this.obtainAmount = obtainAmount;
    }

    public void setRecordUrl(String recordUrl) {
        this.recordUrl = recordUrl;
    }

    /**
     * Compares all seven fields in declaration order and returns false at the first mismatch; for
     * each field two nulls count as equal, and a null against a non-null does not. Calling
     * canEqual on the other object keeps the relation symmetric if a subclass narrows canEqual.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PacketHistoryDTO)) return false;
        final PacketHistoryDTO other = (PacketHistoryDTO) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$userImg = this.getUserImg();
        final Object other$userImg = other.getUserImg();
        if (this$userImg == null ? other$userImg != null : !this$userImg.equals(other$userImg)) return false;
        final Object this$userName = this.getUserName();
        final Object other$userName = other.getUserName();
        if (this$userName == null ? other$userName != null : !this$userName.equals(other$userName)) return false;
        final Object this$obtainTime = this.getObtainTime();
        final Object other$obtainTime = other.getObtainTime();
        if (this$obtainTime == null ? other$obtainTime != null : !this$obtainTime.equals(other$obtainTime))
            return false;
        final Object this$recordLength = this.getRecordLength();
        final Object other$recordLength = other.getRecordLength();
        if (this$recordLength == null ? other$recordLength != null : !this$recordLength.equals(other$recordLength))
            return false;
        final Object this$score = this.getScore();
        final Object other$score = other.getScore();
        if (this$score == null ? other$score != null : !this$score.equals(other$score)) return false;
        final Object this$obtainAmount = this.getObtainAmount();
        final Object other$obtainAmount = other.getObtainAmount();
        if (this$obtainAmount == null ? other$obtainAmount != null : !this$obtainAmount.equals(other$obtainAmount))
            return false;
        final Object this$recordUrl = this.getRecordUrl();
        final Object other$recordUrl = other.getRecordUrl();
        if (this$recordUrl == null ? other$recordUrl != null : !this$recordUrl.equals(other$recordUrl)) return false;
        return true;
    }

    /**
     * Hook for equals: a subclass that adds state can override it so a plain PacketHistoryDTO
     * never equals an instance of that subclass.
     */
    protected boolean canEqual(Object other) {
        return other instanceof PacketHistoryDTO;
    }

    /**
     * Folds every field into a running value, result = result * 59 + field hash, using 43 for a
     * null field; int overflow wraps silently. With all seven fields null: 1 -> 102 -> 6061 ->
     * 357642 -> 21100921 -> 1244954382 -> 437864549 (after wrapping) -> 64204658. It reads the
     * same fields as equals, so equal entries hash alike.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $userImg = this.getUserImg();
        result = result * PRIME + ($userImg == null ? 43 : $userImg.hashCode());
        final Object $userName = this.getUserName();
        result = result * PRIME + ($userName == null ? 43 : $userName.hashCode());
        final Object $obtainTime = this.getObtainTime();
        result = result * PRIME + ($obtainTime == null ? 43 : $obtainTime.hashCode());
        final Object $recordLength = this.getRecordLength();
        result = result * PRIME + ($recordLength == null ? 43 : $recordLength.hashCode());
        final Object $score = this.getScore();
        result = result * PRIME + ($score == null ? 43 : $score.hashCode());
        final Object $obtainAmount = this.getObtainAmount();
        result = result * PRIME + ($obtainAmount == null ? 43 : $obtainAmount.hashCode());
        final Object $recordUrl = this.getRecordUrl();
        result = result * PRIME + ($recordUrl == null ? 43 : $recordUrl.hashCode());
        return result;
    }

    /**
     * Lists every field by name; null fields print as the text null, and the recording address
     * appears in full wherever the entry is logged.
     */
    public String toString() {
        return "PacketHistoryDTO(userImg=" + this.getUserImg() + ", userName=" + this.getUserName() + ", obtainTime=" + this.getObtainTime() + ", recordLength=" + this.getRecordLength() + ", score=" + this.getScore() + ", obtainAmount=" + this.getObtainAmount() + ", recordUrl=" + this.getRecordUrl() + ")";
    }
}
