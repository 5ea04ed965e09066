/*
 * Carries the outcome of submitting a command: a status code plus the user's display data, scoring
 * figures, amounts, timing limits and a URL, all held as nullable wrappers or strings and filled
 * through setters. equals, hashCode and toString each walk the same twelve fields in declaration
 * order. A field added to the class must be added to all three, or instances that differ only in
 * that field will compare and hash as equal. The class is Serializable with a fixed version id.
 */
package com.zennerix.localnews.activity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel(description = "口令提交结果")
public class CommandResultDTO implements Serializable {
    /**
     * The fixed id keeps earlier serialized forms readable after recompiling; a field added later
     * is read back as null from data written before it existed.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Nothing here checks the range, so setStatus stores any Integer, including null.
     */
    @ApiModelProperty("口令状态，0:红包已下线|1:评分少于40|2:用户领取过该红包|3:红包被领完|4:领取成功")
    private Integer status;

    @ApiModelProperty("用户名称")
    private String userName;

    @ApiModelProperty("用户头像")
    private String userImg;

    /**
     * No check enforces the described range; setStar stores any Integer as given.
     */
    @ApiModelProperty("星级：1为1星，最高为5")
    private Integer star;

    @ApiModelProperty("评分")
    private Integer score;

    /**
     * Kept as text, so its format is whatever the producer writes, and equals compares it
     * character by character.
     */
    @ApiModelProperty("成绩超过用户的比例")
    private String userScale;

    @ApiModelProperty("准确率")
    private Integer matchScale;

    /**
     * Amounts are strings, so "1.0" and "1.00" are unequal under equals and hash differently, even
     * though they are the same number.
     */
    @ApiModelProperty("用户领取口令红包金额")
    private String userObtainAmount;

    @ApiModelProperty("新用户红包金额")
    private String newUserAmount;

    /**
     * Neither this field nor maxLength is checked against the other; a length above maxLength is
     * stored unchanged.
     */
    @ApiModelProperty("用时")
    private Integer length;

    @ApiModelProperty("口令最大时长")
    private Integer maxLength;

    @ApiModelProperty("口令地址")
    private String commandUrl;


    /**
     * Leaves every field null until the setters run.
     */
    public CommandResultDTO() {
    }

    /**
     * Only status is set; the other eleven fields stay null and toString prints them as "null".
     */
    public CommandResultDTO(Integer status) {
        this.status = status;
    }

    public Integer getStatus() {
        return status;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImg() {
        return userImg;
    }

    public Integer getStar() {
        return star;
    }

    public Integer getScore() {
        return score;
    }

    public String getUserScale() {
        return userScale;
    }

    public Integer getMatchScale() {
        return matchScale;
    }

    public String getUserObtainAmount() {
        return userObtainAmount;
    }

    public String getNewUserAmount() {
        return newUserAmount;
    }

    public Integer getLength() {
        return length;
    }

    public Integer getMaxLength() {
        return maxLength;
    }

    public String getCommandUrl() {
        return commandUrl;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public void setStar(Integer star) {
        this.star = star;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public void setUserScale(String userScale) {
        this.userScale = userScale;
    }

    public void setMatchScale(Integer matchScale) {
        this.matchScale = matchScale;
    }

    public void setUserObtainAmount(String userObtainAmount) {
        this.userObtainAmount = userObtainAmount;
    }

    public void setNewUserAmount(String newUserAmount) {
        this.newUserAmount = newUserAmount;
    }

    public void setLength(Integer length) {
        this.length = length;
    }

    public void setMaxLength(Integer maxLength) {
        this.maxLength = maxLength;
    }

    public void setCommandUrl(String commandUrl) {
        this.commandUrl = commandUrl;
    }

    @Override
    public boolean equals(Object o) {
        // An identity match returns at once, skipping the field walk.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false here.
        if (!(o instanceof CommandResultDTO)) return false;
        final CommandResultDTO other = (CommandResultDTO) o;
        // Asks the other object whether it accepts this one. A subclass that overrides canEqual to
        // require its own type therefore fails to match a plain instance from either side, which
        // keeps equals symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$status = this.getStatus();
        final Object other$status = other.getStatus();
        // Null-safe per field: two nulls match, null against a value fails, and otherwise
        // Integer.equals compares numeric values rather than object identity.
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
        final Object this$userName = this.getUserName();
        final Object other$userName = other.getUserName();
        if (this$userName == null ? other$userName != null : !this$userName.equals(other$userName)) return false;
        final Object this$userImg = this.getUserImg();
        final Object other$userImg = other.getUserImg();
        if (this$userImg == null ? other$userImg != null : !this$userImg.equals(other$userImg)) return false;
        final Object this$star = this.getStar();
        final Object other$star = other.getStar();
        if (this$star == null ? other$star != null : !this$star.equals(other$star)) return false;
        final Object this$score = this.getScore();
        final Object other$score = other.getScore();
        if (this$score == null ? other$score != null : !this$score.equals(other$score)) return false;
        final Object this$userScale = this.getUserScale();
        final Object other$userScale = other.getUserScale();
        if (this$userScale == null ? other$userScale != null : !this$userScale.equals(other$userScale)) return false;
        final Object this$matchScale = this.getMatchScale();
        final Object other$matchScale = other.getMatchScale();
        if (this$matchScale == null ? other$matchScale != null : !this$matchScale.equals(other$matchScale))
            return false;
        final Object this$userObtainAmount = this.getUserObtainAmount();
        final Object other$userObtainAmount = other.getUserObtainAmount();
        if (this$userObtainAmount == null ? other$userObtainAmount != null : !this$userObtainAmount.equals(other$userObtainAmount))
            return false;
        final Object this$newUserAmount = this.getNewUserAmount();
        final Object other$newUserAmount = other.getNewUserAmount();
        if (this$newUserAmount == null ? other$newUserAmount != null : !this$newUserAmount.equals(other$newUserAmount))
            return false;
        final Object this$length = this.getLength();
        final Object other$length = other.getLength();
        if (this$length == null ? other$length != null : !this$length.equals(other$length)) return false;
        final Object this$maxLength = this.getMaxLength();
        final Object other$maxLength = other.getMaxLength();
        if (this$maxLength == null ? other$maxLength != null : !this$maxLength.equals(other$maxLength)) return false;
        final Object this$commandUrl = this.getCommandUrl();
        final Object other$commandUrl = other.getCommandUrl();
        if (this$commandUrl == null ? other$commandUrl != null : !this$commandUrl.equals(other$commandUrl))
            return false;
        return true;
    }

    /**
     * Subclasses override this to narrow which partners equals will accept; the base accepts any
     * CommandResultDTO.
     */
    protected boolean canEqual(Object other) {
        return other instanceof CommandResultDTO;
    }

    @Override
    public int hashCode() {
        // For example, with status 4 the first step gives 1*59+4=63, and a null userName next
        // gives 63*59+43=3760. Later steps may overflow, and int arithmetic then wraps silently.
        final int PRIME = 59;
        int result = 1;
        final Object $status = this.getStatus();
        // A null field contributes 43 instead of a hash, so it still shifts the result
        // consistently with equals treating two nulls as equal.
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        final Object $userName = this.getUserName();
        result = result * PRIME + ($userName == null ? 43 : $userName.hashCode());
        final Object $userImg = this.getUserImg();
        result = result * PRIME + ($userImg == null ? 43 : $userImg.hashCode());
        final Object $star = this.getStar();
        result = result * PRIME + ($star == null ? 43 : $star.hashCode());
        final Object $score = this.getScore();
        result = result * PRIME + ($score == null ? 43 : $score.hashCode());
        final Object $userScale = this.getUserScale();
        result = result * PRIME + ($userScale == null ? 43 : $userScale.hashCode());
        final Object $matchScale = this.getMatchScale();
        result = result * PRIME + ($matchScale == null ? 43 : $matchScale.hashCode());
        final Object $userObtainAmount = this.getUserObtainAmount();
        result = result * PRIME + ($userObtainAmount == null ? 43 : $userObtainAmount.hashCode());
        final Object $newUserAmount = this.getNewUserAmount();
        result = result * PRIME + ($newUserAmount == null ? 43 : $newUserAmount.hashCode());
        final Object $length = this.getLength();
        result = result * PRIME + ($length == null ? 43 : $length.hashCode());
        final Object $maxLength = this.getMaxLength();
        result = result * PRIME + ($maxLength == null ? 43 : $maxLength.hashCode());
        final Object $commandUrl = this.getCommandUrl();
        result = result * PRIME + ($commandUrl == null ? 43 : $commandUrl.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Every field is printed in declaration order; null fields appear as the text "null".
        return "CommandResultDTO(status=" + this.getStatus() + ", userName=" + this.getUserName() + ", userImg=" + this.getUserImg() + ", star=" + this.getStar() + ", score=" + this.getScore() + ", userScale=" + this.getUserScale() + ", matchScale=" + this.getMatchScale() + ", userObtainAmount=" + this.getUserObtainAmount() + ", newUserAmount=" + this.getNewUserAmount() + ", length=" + this.getLength() + ", maxLength=" + this.getMaxLength() + ", commandUrl=" + this.getCommandUrl() + ")";
    }
}
