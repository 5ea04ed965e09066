/*
 * Holds five nullable values for one response object: three Integer counts named total, direct and
 * indirect, a List of String head-image entries and an Integer target count. They are exposed
 * through plain getters and setters and described for Swagger by the annotations. Nothing in the
 * class computes or checks the counts, so total need not equal direct plus indirect unless the
 * code filling the object makes it so. equals, hashCode and toString each walk the same five
 * fields in the same order, so a field added later must go into all three to keep equal objects
 * hashing alike.
 */
package com.zennerix.localnews.user.model.vo.talent;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel("达人团队信息")
public class TalentGroupInfoVO {

    @ApiModelProperty("全部达人数量")
    private Integer totalTalentCount;

    @ApiModelProperty("直接达人数量")
    private Integer directTalentCount;

    @ApiModelProperty("间接达人数量")
    private Integer indirectTalentCount;

    /**
     * The list is kept by reference: setHeadImages stores the caller's list and getHeadImages
     * returns that same list, so changes made through either one reach this object, including what
     * its equals and hashCode return.
     */
    @ApiModelProperty("达人头像")
    private List<String> headImages;

    @ApiModelProperty("大达人目标人数")
    private Integer bigTalentTargetCount;

    public Integer getTotalTalentCount() {
        return totalTalentCount;
    }

    public Integer getDirectTalentCount() {
        return directTalentCount;
    }

    public Integer getIndirectTalentCount() {
        return indirectTalentCount;
    }

    public List<String> getHeadImages() {
        return headImages;
    }

    public Integer getBigTalentTargetCount() {
        return bigTalentTargetCount;
    }

    public void setTotalTalentCount(final Integer totalTalentCount) {
        this.totalTalentCount = totalTalentCount;
    }

    public void setDirectTalentCount(final Integer directTalentCount) {
        this.directTalentCount = directTalentCount;
    }

    public void setIndirectTalentCount(final Integer indirectTalentCount) {
        this.indirectTalentCount = indirectTalentCount;
    }

    public void setHeadImages(final List<String> headImages) {
        this.headImages = headImages;
    }

    public void setBigTalentTargetCount(final Integer bigTalentTargetCount) {
        this.bigTalentTargetCount = bigTalentTargetCount;
    }

    /**
     * Two objects are equal when every field pair is either both null or equal by the field's own
     * equals; the list field compares element by element in order, so ["a","b"] and ["b","a"] are
     * unequal.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TalentGroupInfoVO)) {
            return false;
        }
        TalentGroupInfoVO other = (TalentGroupInfoVO) o;
        // Asking the other object's canEqual, not this one's, lets a subclass that overrides
        // canEqual refuse equality with a plain instance, which keeps a.equals(b) and b.equals(a)
        // in agreement.
        if (!other.canEqual(this)) {
            return false;
        }
        Object thisTotalTalentCount = this.getTotalTalentCount();
        Object otherTotalTalentCount = other.getTotalTalentCount();
        if (thisTotalTalentCount == null ? otherTotalTalentCount != null : !thisTotalTalentCount.equals(otherTotalTalentCount)) {
            return false;
        }
        Object thisDirectTalentCount = this.getDirectTalentCount();
        Object otherDirectTalentCount = other.getDirectTalentCount();
        if (thisDirectTalentCount == null ? otherDirectTalentCount != null : !thisDirectTalentCount.equals(otherDirectTalentCount)) {
            return false;
        }
        Object thisIndirectTalentCount = this.getIndirectTalentCount();
        Object otherIndirectTalentCount = other.getIndirectTalentCount();
        if (thisIndirectTalentCount == null ? otherIndirectTalentCount != null : !thisIndirectTalentCount.equals(otherIndirectTalentCount)) {
            return false;
        }
        Object thisHeadImages = this.getHeadImages();
        Object otherHeadImages = other.getHeadImages();
        if (thisHeadImages == null ? otherHeadImages != null : !thisHeadImages.equals(otherHeadImages)) {
            return false;
        }
        Object thisBigTalentTargetCount = this.getBigTalentTargetCount();
        Object otherBigTalentTargetCount = other.getBigTalentTargetCount();
        if (thisBigTalentTargetCount == null ? otherBigTalentTargetCount != null : !thisBigTalentTargetCount.equals(otherBigTalentTargetCount)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof TalentGroupInfoVO;
    }

    /**
     * Folds each field into result as result*59 plus the field's hash, using 43 for null; with
     * every field null the steps give 102, 6061, 357642, 21100921 and finally 1244954382.
     */
    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $totalTalentCount = this.getTotalTalentCount();
        result = result * PRIME + ($totalTalentCount == null ? 43 : $totalTalentCount.hashCode());
        Object $directTalentCount = this.getDirectTalentCount();
        result = result * PRIME + ($directTalentCount == null ? 43 : $directTalentCount.hashCode());
        Object $indirectTalentCount = this.getIndirectTalentCount();
        result = result * PRIME + ($indirectTalentCount == null ? 43 : $indirectTalentCount.hashCode());
        Object $headImages = this.getHeadImages();
        result = result * PRIME + ($headImages == null ? 43 : $headImages.hashCode());
        Object $bigTalentTargetCount = this.getBigTalentTargetCount();
        result = result * PRIME + ($bigTalentTargetCount == null ? 43 : $bigTalentTargetCount.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "TalentGroupInfoVO(totalTalentCount=" + this.getTotalTalentCount() + ", directTalentCount=" + this.getDirectTalentCount() + ", indirectTalentCount=" + this.getIndirectTalentCount() + ", headImages=" + this.getHeadImages() + ", bigTalentTargetCount=" + this.getBigTalentTargetCount() + ")";
    }
}
