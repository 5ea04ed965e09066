/*
 * Carries one medal at one level out to API callers: its two ids, name and level, the texts for
 * unlocking, achievement and upgrading, three icon addresses, an unlock flag, a jump address and a
 * grant time. Every field is written through a setter and read through a getter with no checks or
 * defaults, so any field may be null. equals, hashCode and toString all read the same thirteen
 * fields through the getters, so a field added later must go into all three or equal objects may
 * stop hashing alike.
 */
package com.zennerix.localnews.user.model.vo.medal;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

/**
 * The ApiModel and ApiModelProperty annotations only feed generated API documentation; nothing in
 * this class reads them, and they add no validation.
 */
@ApiModel(value = "勋章等级相关信息")
public class MedalLevelVO {

    /**
     * Stored apart from medalId; nothing in this class links the two ids or checks them against
     * each other.
     */
    @ApiModelProperty(value = "勋章的父id")
    private Long medalParentId;

    @ApiModelProperty(value = "勋章id")
    private Long medalId;

    @ApiModelProperty(value = "勋章的名称")
    private String medalName;

    /**
     * Boxed Integer, so an unset level is null rather than zero, and equals treats two null levels
     * as a match.
     */
    @ApiModelProperty(value = "勋章的等级")
    private Integer level;

    @ApiModelProperty(value = "解锁描述:如连续签到30天即可解锁")
    private String unlockDesc;

    @ApiModelProperty(value = "勋章成就描述：如xx达成连续签到30天！有这份持久力的，都不是一般人")
    private String explainText;

    @ApiModelProperty(value = "升级描述：如连续签到500天可升级")
    private String upLevelDesc;

    /**
     * The animated, static and locked icon addresses are stored independently; nothing here picks
     * one of them based on the unlock flag.
     */
    @ApiModelProperty(value = "展示gif图标地址")
    private String displayIconUrl;

    @ApiModelProperty(value = "展示静态图标地址地址")
    private String displayStaticIconUrl;

    @ApiModelProperty(value = "展示未解锁图标地址")
    private String displayLockIconUrl;

    /**
     * Boxed Boolean, so null, TRUE and FALSE are three distinct values for equals and hashCode,
     * and an unset flag does not match false.
     */
    @ApiModelProperty(value = "是否解锁")
    private Boolean unlock;

    @ApiModelProperty(value = "升级或解锁的跳转地址")
    private String jumpUrl;

    /**
     * java.util.Date is mutable, and the setter and getter pass the same reference through.
     * Changing that Date afterwards changes this object's equals and hashCode, so leave it alone
     * while the object sits in a hash-based collection.
     */
    @ApiModelProperty(value = "授予时间")
    private Date grantDateTime;

    public Long getMedalParentId() {
        return medalParentId;
    }

    public Long getMedalId() {
        return medalId;
    }

    public String getMedalName() {
        return medalName;
    }

    public Integer getLevel() {
        return level;
    }

    public String getUnlockDesc() {
        return unlockDesc;
    }

    public String getExplainText() {
        return explainText;
    }

    public String getUpLevelDesc() {
        return upLevelDesc;
    }

    public String getDisplayIconUrl() {
        return displayIconUrl;
    }

    public String getDisplayStaticIconUrl() {
        return displayStaticIconUrl;
    }

    public String getDisplayLockIconUrl() {
        return displayLockIconUrl;
    }

    /**
     * Returns the boxed value as stored; unboxing it straight into a boolean throws
     * NullPointerException when the flag was never set.
     */
    public Boolean getUnlock() {
        return unlock;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public Date getGrantDateTime() {
        return grantDateTime;
    }

    public void setMedalParentId(final Long medalParentId) {
        this.medalParentId = medalParentId;
    }

    public void setMedalId(final Long medalId) {
        this.medalId = medalId;
    }

    public void setMedalName(final String medalName) {
        this.medalName = medalName;
    }

    public void setLevel(final Integer level) {
        this.level = level;
    }

    public void setUnlockDesc(final String unlockDesc) {
        this.unlockDesc = unlockDesc;
    }

    public void setExplainText(final String explainText) {
        this.explainText = explainText;
    }

    public void setUpLevelDesc(final String upLevelDesc) {
        this.upLevelDesc = upLevelDesc;
    }

    public void setDisplayIconUrl(final String displayIconUrl) {
        this.displayIconUrl = displayIconUrl;
    }

    public void setDisplayStaticIconUrl(final String displayStaticIconUrl) {
        this.displayStaticIconUrl = displayStaticIconUrl;
    }

    public void setDisplayLockIconUrl(final String displayLockIconUrl) {
        this.displayLockIconUrl = displayLockIconUrl;
    }

    public void setUnlock(final Boolean unlock) {
        this.unlock = unlock;
    }

    public void setJumpUrl(final String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setGrantDateTime(final Date grantDateTime) {
        this.grantDateTime = grantDateTime;
    }

    /**
     * Equal only when the other object is a MedalLevelVO whose canEqual accepts this one and all
     * thirteen fields match pairwise, with null matching only null; the first mismatch returns
     * false at once.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MedalLevelVO)) {
            return false;
        }
        MedalLevelVO other = (MedalLevelVO) o;
        // Asking the other side's canEqual keeps equality symmetric when a subclass overrides
        // canEqual to reject plain MedalLevelVO instances.
        if (!other.canEqual(this)) {
            return false;
        }
        Object thisMedalParentId = getMedalParentId();
        Object otherMedalParentId = other.getMedalParentId();
        // Each field check follows one rule: if this side is null the other must be null too,
        // otherwise the field's own equals decides.
        if (thisMedalParentId == null ? otherMedalParentId != null : !thisMedalParentId.equals(otherMedalParentId)) {
            return false;
        }
        Object thisMedalId = getMedalId();
        Object otherMedalId = other.getMedalId();
        if (thisMedalId == null ? otherMedalId != null : !thisMedalId.equals(otherMedalId)) {
            return false;
        }
        Object thisMedalName = getMedalName();
        Object otherMedalName = other.getMedalName();
        if (thisMedalName == null ? otherMedalName != null : !thisMedalName.equals(otherMedalName)) {
            return false;
        }
        Object thisLevel = getLevel();
        Object otherLevel = other.getLevel();
        if (thisLevel == null ? otherLevel != null : !thisLevel.equals(otherLevel)) {
            return false;
        }
        Object thisUnlockDesc = getUnlockDesc();
        Object otherUnlockDesc = other.getUnlockDesc();
        if (thisUnlockDesc == null ? otherUnlockDesc != null : !thisUnlockDesc.equals(otherUnlockDesc)) {
            return false;
        }
        Object thisExplainText = getExplainText();
        Object otherExplainText = other.getExplainText();
        if (thisExplainText == null ? otherExplainText != null : !thisExplainText.equals(otherExplainText)) {
            return false;
        }
        Object thisUpLevelDesc = getUpLevelDesc();
        Object otherUpLevelDesc = other.getUpLevelDesc();
        if (thisUpLevelDesc == null ? otherUpLevelDesc != null : !thisUpLevelDesc.equals(otherUpLevelDesc)) {
            return false;
        }
        Object thisDisplayIconUrl = getDisplayIconUrl();
        Object otherDisplayIconUrl = other.getDisplayIconUrl();
        if (thisDisplayIconUrl == null ? otherDisplayIconUrl != null : !thisDisplayIconUrl.equals(otherDisplayIconUrl)) {
            return false;
        }
        Object thisDisplayStaticIconUrl = getDisplayStaticIconUrl();
        Object otherDisplayStaticIconUrl = other.getDisplayStaticIconUrl();
        if (thisDisplayStaticIconUrl == null ? otherDisplayStaticIconUrl != null : !thisDisplayStaticIconUrl.equals(otherDisplayStaticIconUrl)) {
            return false;
        }
        Object thisDisplayLockIconUrl = getDisplayLockIconUrl();
        Object otherDisplayLockIconUrl = other.getDisplayLockIconUrl();
        if (thisDisplayLockIconUrl == null ? otherDisplayLockIconUrl != null : !thisDisplayLockIconUrl.equals(otherDisplayLockIconUrl)) {
            return false;
        }
        Object thisUnlock = getUnlock();
        Object otherUnlock = other.getUnlock();
        if (thisUnlock == null ? otherUnlock != null : !thisUnlock.equals(otherUnlock)) {
            return false;
        }
        Object thisJumpUrl = getJumpUrl();
        Object otherJumpUrl = other.getJumpUrl();
        if (thisJumpUrl == null ? otherJumpUrl != null : !thisJumpUrl.equals(otherJumpUrl)) {
            return false;
        }
        Object thisGrantDateTime = getGrantDateTime();
        Object otherGrantDateTime = other.getGrantDateTime();
        // Date equality compares the millisecond instant, so two Date objects for the same moment
        // match even when they are different objects.
        if (thisGrantDateTime == null ? otherGrantDateTime != null : !thisGrantDateTime.equals(otherGrantDateTime)) {
            return false;
        }
        return true;
    }

    /**
     * A subclass that adds fields should override this to accept only its own type, so that equals
     * then fails in both directions against a base instance.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof MedalLevelVO;
    }

    /**
     * Folds the fields in the same order equals checks them, as result = result * 59 + fieldHash,
     * using 43 for a null field; int overflow wraps silently, which is harmless for hashing.
     */
    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object thisMedalParentId = getMedalParentId();
        // Worked example: a null medalParentId gives 1 * 59 + 43 = 102, and a null medalId after
        // it gives 102 * 59 + 43 = 6061.
        result = result * 59 + (thisMedalParentId == null ? 43 : thisMedalParentId.hashCode());
        Object thisMedalId = getMedalId();
        result = result * 59 + (thisMedalId == null ? 43 : thisMedalId.hashCode());
        Object thisMedalName = getMedalName();
        result = result * 59 + (thisMedalName == null ? 43 : thisMedalName.hashCode());
        Object thisLevel = getLevel();
        result = result * 59 + (thisLevel == null ? 43 : thisLevel.hashCode());
        Object thisUnlockDesc = getUnlockDesc();
        result = result * 59 + (thisUnlockDesc == null ? 43 : thisUnlockDesc.hashCode());
        Object thisExplainText = getExplainText();
        result = result * 59 + (thisExplainText == null ? 43 : thisExplainText.hashCode());
        Object thisUpLevelDesc = getUpLevelDesc();
        result = result * 59 + (thisUpLevelDesc == null ? 43 : thisUpLevelDesc.hashCode());
        Object thisDisplayIconUrl = getDisplayIconUrl();
        result = result * 59 + (thisDisplayIconUrl == null ? 43 : thisDisplayIconUrl.hashCode());
        Object thisDisplayStaticIconUrl = getDisplayStaticIconUrl();
        result = result * 59 + (thisDisplayStaticIconUrl == null ? 43 : thisDisplayStaticIconUrl.hashCode());
        Object thisDisplayLockIconUrl = getDisplayLockIconUrl();
        result = result * 59 + (thisDisplayLockIconUrl == null ? 43 : thisDisplayLockIconUrl.hashCode());
        Object thisUnlock = getUnlock();
        // Boolean.hashCode gives 1231 for TRUE and 1237 for FALSE, so a null, true or false unlock
        // flag each leads to a different result.
        result = result * 59 + (thisUnlock == null ? 43 : thisUnlock.hashCode());
        Object thisJumpUrl = getJumpUrl();
        result = result * 59 + (thisJumpUrl == null ? 43 : thisJumpUrl.hashCode());
        Object thisGrantDateTime = getGrantDateTime();
        result = result * 59 + (thisGrantDateTime == null ? 43 : thisGrantDateTime.hashCode());
        return result;
    }

    /**
     * Prints the fields in declaration order; null fields appear as the text null, and
     * grantDateTime uses Date's own toString, which formats in the JVM default time zone.
     */
    @Override
    public String toString() {
        return "MedalLevelVO(medalParentId=" + getMedalParentId() + ", medalId=" + getMedalId() + ", medalName=" + getMedalName() + ", level=" + getLevel() + ", unlockDesc=" + getUnlockDesc() + ", explainText=" + getExplainText() + ", upLevelDesc=" + getUpLevelDesc() + ", displayIconUrl=" + getDisplayIconUrl() + ", displayStaticIconUrl=" + getDisplayStaticIconUrl() + ", displayLockIconUrl=" + getDisplayLockIconUrl() + ", unlock=" + getUnlock() + ", jumpUrl=" + getJumpUrl() + ", grantDateTime=" + getGrantDateTime() + ")";
    }


}
