/*
 * Holds the VIP detail view of one user as a mutable bean that Jackson can serialize and Swagger
 * can document, with one private field, one getter and one setter per property. Nothing is
 * computed or checked here. Callers set every value, including the status and type codes and the
 * preformatted percent and total strings, and the getters return them unchanged. Equality, hashing
 * and the text form all cover the same sixteen fields in declaration order. Two instances are
 * therefore equal only when every field matches, with a null matching only another null.
 */
package com.zennerix.localnews.user.model;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

/**
 * Every field is a boxed type or a String, so any of them may be null. No constructor is declared,
 * so the implicit no-argument one leaves all sixteen fields null until setters run.
 */
@ApiModel("vip详情信息")
public class VipInfoDetailDTO {
    @ApiModelProperty(value = "用户UserId")
    private Long userId;

    @ApiModelProperty(value = "用户昵称")
    private String nickName;

    @ApiModelProperty(value = "用户头像")
    private String headImg;

    /**
     * The class does not mask the number itself; whatever string is set is stored, returned and
     * printed as given.
     */
    @ApiModelProperty(value = "用户手机号码，带有掩码")
    private String phone;

    /**
     * The date is held as a String, so this class does no parsing or date arithmetic on it and
     * keeps whatever text the caller set.
     */
    @JsonFormat(pattern = "yyyy-MM-dd")
    @ApiModelProperty("过期日期")
    private String expiredDate;

    @ApiModelProperty("剩余激活码次数")
    private Integer leftOpenNum;

    @ApiModelProperty("已经激活码次数")
    private Integer activeTimes;

    @ApiModelProperty("卡号")
    private String card;

    @ApiModelProperty("激活码")
    private String activeCode;

    /**
     * This is only an Integer with no range check. The codes listed in the annotation are not
     * enforced here, and a null status is allowed.
     */
    @ApiModelProperty("VIP状态 1:激活 0：已过期 2：待激活")
    private Integer status;

    @ApiModelProperty("成为VIP后节省的金额")
    private BigDecimal rebateAmount;

    /**
     * This is display text rather than a number, so no arithmetic is done on it here. When a
     * caller does not fill it, it stays null.
     */
    @ApiModelProperty("省钱占比，已包含百分号，直接显示即可。请求场景为MAIN才返回")
    private String rebatePercent;

    @ApiModelProperty("当前地区的VIP总人数。请求场景为MAIN才返回")
    private String totalVip;

    /**
     * As a boxed Boolean this can be true, false or null. Its accessor uses the get prefix rather
     * than is.
     */
    @ApiModelProperty("是否有新的节省金额，如果为true需要显示动画")
    private Boolean addRebate;

    @ApiModelProperty("VIP开通方式（0:自费、1:激活）")
    private Integer type;

    @ApiModelProperty("达人等级：0普通用户，1小达人，2中达人，3大达人")
    private Integer talentLevel;

    /**
     * The getters return the stored references directly. equals, hashCode and toString below read
     * every field through these getters, so a subclass that overrides a getter changes those
     * results too.
     */
    public Long getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getPhone() {
        return phone;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public Integer getLeftOpenNum() {
        return leftOpenNum;
    }

    public Integer getActiveTimes() {
        return activeTimes;
    }

    public String getCard() {
        return card;
    }

    public String getActiveCode() {
        return activeCode;
    }

    public Integer getStatus() {
        return status;
    }

    public BigDecimal getRebateAmount() {
        return rebateAmount;
    }

    public String getRebatePercent() {
        return rebatePercent;
    }

    public String getTotalVip() {
        return totalVip;
    }

    public Boolean getAddRebate() {
        return addRebate;
    }

    public Integer getType() {
        return type;
    }

    public Integer getTalentLevel() {
        return talentLevel;
    }

    /**
     * The setters store the argument as given, with no validation or copying, so null is accepted
     * for every property.
     */
    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    public void setLeftOpenNum(Integer leftOpenNum) {
        this.leftOpenNum = leftOpenNum;
    }

    public void setActiveTimes(Integer activeTimes) {
        this.activeTimes = activeTimes;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public void setActiveCode(String activeCode) {
        this.activeCode = activeCode;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setRebateAmount(BigDecimal rebateAmount) {
        this.rebateAmount = rebateAmount;
    }

    public void setRebatePercent(String rebatePercent) {
        this.rebatePercent = rebatePercent;
    }

    public void setTotalVip(String totalVip) {
        this.totalVip = totalVip;
    }

    public void setAddRebate(Boolean addRebate) {
        this.addRebate = addRebate;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setTalentLevel(Integer talentLevel) {
        this.talentLevel = talentLevel;
    }

    @Override
    public boolean equals(Object o) {
        // The same-reference case returns true at once. The instanceof check then rejects null and
        // unrelated types before the cast.
        if (o == this) return true;
        if (!(o instanceof VipInfoDetailDTO)) return false;
        final VipInfoDetailDTO other = (VipInfoDetailDTO) o;
        // Asking the other object's canEqual with this lets a subclass that overrides canEqual
        // refuse equality with a plain instance, so a.equals(b) and b.equals(a) agree.
        if (!other.canEqual(this)) return false;
        final Object this$userId = this.getUserId();
        final Object other$userId = other.getUserId();
        // Every field uses the same null-safe test. Two nulls match, and a null against a non-null
        // fails. Otherwise the field's own equals decides. The first mismatch returns false
        // without checking later fields.
        if (this$userId == null ? other$userId != null : !this$userId.equals(other$userId)) return false;
        final Object this$nickName = this.getNickName();
        final Object other$nickName = other.getNickName();
        if (this$nickName == null ? other$nickName != null : !this$nickName.equals(other$nickName)) return false;
        final Object this$headImg = this.getHeadImg();
        final Object other$headImg = other.getHeadImg();
        if (this$headImg == null ? other$headImg != null : !this$headImg.equals(other$headImg)) return false;
        final Object this$phone = this.getPhone();
        final Object other$phone = other.getPhone();
        if (this$phone == null ? other$phone != null : !this$phone.equals(other$phone)) return false;
        final Object this$expiredDate = this.getExpiredDate();
        final Object other$expiredDate = other.getExpiredDate();
        if (this$expiredDate == null ? other$expiredDate != null : !this$expiredDate.equals(other$expiredDate))
            return false;
        final Object this$leftOpenNum = this.getLeftOpenNum();
        final Object other$leftOpenNum = other.getLeftOpenNum();
        if (this$leftOpenNum == null ? other$leftOpenNum != null : !this$leftOpenNum.equals(other$leftOpenNum))
            return false;
        final Object this$activeTimes = this.getActiveTimes();
        final Object other$activeTimes = other.getActiveTimes();
        if (this$activeTimes == null ? other$activeTimes != null : !this$activeTimes.equals(other$activeTimes))
            return false;
        final Object this$card = this.getCard();
        final Object other$card = other.getCard();
        if (this$card == null ? other$card != null : !this$card.equals(other$card)) return false;
        final Object this$activeCode = this.getActiveCode();
        final Object other$activeCode = other.getActiveCode();
        if (this$activeCode == null ? other$activeCode != null : !this$activeCode.equals(other$activeCode))
            return false;
        final Object this$status = this.getStatus();
        final Object other$status = other.getStatus();
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
        final Object this$rebateAmount = this.getRebateAmount();
        final Object other$rebateAmount = other.getRebateAmount();
        // BigDecimal equals also compares scale, so amounts such as 5.0 and 5.00 make two
        // otherwise identical objects unequal.
        if (this$rebateAmount == null ? other$rebateAmount != null : !this$rebateAmount.equals(other$rebateAmount))
            return false;
        final Object this$rebatePercent = this.getRebatePercent();
        final Object other$rebatePercent = other.getRebatePercent();
        if (this$rebatePercent == null ? other$rebatePercent != null : !this$rebatePercent.equals(other$rebatePercent))
            return false;
        final Object this$totalVip = this.getTotalVip();
        final Object other$totalVip = other.getTotalVip();
        if (this$totalVip == null ? other$totalVip != null : !this$totalVip.equals(other$totalVip)) return false;
        final Object this$addRebate = this.getAddRebate();
        final Object other$addRebate = other.getAddRebate();
        if (this$addRebate == null ? other$addRebate != null : !this$addRebate.equals(other$addRebate)) return false;
        final Object this$type = this.getType();
        final Object other$type = other.getType();
        if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
        final Object this$talentLevel = this.getTalentLevel();
        final Object other$talentLevel = other.getTalentLevel();
        if (this$talentLevel == null ? other$talentLevel != null : !this$talentLevel.equals(other$talentLevel))
            return false;
        // Reached only when all sixteen fields matched.
        return true;
    }

    /**
     * A subclass that adds fields should override this to test for its own type, so a parent
     * instance and a subclass instance never compare equal.
     */
    protected boolean canEqual(Object other) {
        return other instanceof VipInfoDetailDTO;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order equals compares them. The result starts at 1, and
        // each step multiplies by 59 and adds the field's hash, or 43 for null. With every field
        // null, the first two steps give 1*59+43 = 102 and 102*59+43 = 6061.
        final int PRIME = 59;
        int result = 1;
        final Object $userId = this.getUserId();
        result = result * PRIME + ($userId == null ? 43 : $userId.hashCode());
        final Object $nickName = this.getNickName();
        result = result * PRIME + ($nickName == null ? 43 : $nickName.hashCode());
        final Object $headImg = this.getHeadImg();
        result = result * PRIME + ($headImg == null ? 43 : $headImg.hashCode());
        final Object $phone = this.getPhone();
        result = result * PRIME + ($phone == null ? 43 : $phone.hashCode());
        final Object $expiredDate = this.getExpiredDate();
        result = result * PRIME + ($expiredDate == null ? 43 : $expiredDate.hashCode());
        final Object $leftOpenNum = this.getLeftOpenNum();
        result = result * PRIME + ($leftOpenNum == null ? 43 : $leftOpenNum.hashCode());
        final Object $activeTimes = this.getActiveTimes();
        result = result * PRIME + ($activeTimes == null ? 43 : $activeTimes.hashCode());
        final Object $card = this.getCard();
        result = result * PRIME + ($card == null ? 43 : $card.hashCode());
        final Object $activeCode = this.getActiveCode();
        result = result * PRIME + ($activeCode == null ? 43 : $activeCode.hashCode());
        final Object $status = this.getStatus();
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        final Object $rebateAmount = this.getRebateAmount();
        result = result * PRIME + ($rebateAmount == null ? 43 : $rebateAmount.hashCode());
        final Object $rebatePercent = this.getRebatePercent();
        result = result * PRIME + ($rebatePercent == null ? 43 : $rebatePercent.hashCode());
        final Object $totalVip = this.getTotalVip();
        result = result * PRIME + ($totalVip == null ? 43 : $totalVip.hashCode());
        final Object $addRebate = this.getAddRebate();
        result = result * PRIME + ($addRebate == null ? 43 : $addRebate.hashCode());
        final Object $type = this.getType();
        result = result * PRIME + ($type == null ? 43 : $type.hashCode());
        final Object $talentLevel = this.getTalentLevel();
        result = result * PRIME + ($talentLevel == null ? 43 : $talentLevel.hashCode());
        // After sixteen multiply-and-add steps the int usually wraps on overflow, which Java does
        // silently. Equal objects still hash alike because equals and hashCode read the same
        // fields.
        return result;
    }

    @Override
    public String toString() {
        // Lists all fields in declaration order through the getters. String concatenation prints
        // null fields as the text null.
        return "VipInfoDetailDTO(userId=" + this.getUserId() + ", nickName=" + this.getNickName() + ", headImg=" + this.getHeadImg() + ", phone=" + this.getPhone() + ", expiredDate=" + this.getExpiredDate() + ", leftOpenNum=" + this.getLeftOpenNum() + ", activeTimes=" + this.getActiveTimes() + ", card=" + this.getCard() + ", activeCode=" + this.getActiveCode() + ", status=" + this.getStatus() + ", rebateAmount=" + this.getRebateAmount() + ", rebatePercent=" + this.getRebatePercent() + ", totalVip=" + this.getTotalVip() + ", addRebate=" + this.getAddRebate() + ", type=" + this.getType() + ", talentLevel=" + this.getTalentLevel() + ")";
    }
}
