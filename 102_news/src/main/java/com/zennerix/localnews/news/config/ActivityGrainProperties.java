/*
 * Binds settings under the news.activity.grain prefix into one Spring bean, field by field through
 * the public setters, and hands them out through the getters; a property absent from configuration
 * keeps the default set at its declaration. Equality, hashing and the text form each cover all
 * eleven fields, so two instances are equal only when every setting matches, and the hash stays
 * consistent with that equality.
 */
package com.zennerix.localnews.news.config;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * Spring Boot relaxed binding maps keys such as news.activity.grain.index-limit or indexLimit onto
 * the field of that name; binding goes through the setters, so a field without one would stay at
 * its default.
 */
@ConfigurationProperties(prefix = "news.activity.grain")
@Component
public class ActivityGrainProperties {

    /**
     * The four int settings are primitives: they can't hold null, and an unset key leaves 5, 99,
     * 15 and 30 in place.
     */
    private int indexLimit = 5;

    private int maxGrantGrain = 99;

    private int defaultCountDown = 15;

    private int grainPerKgPrice = 30;

    private String orderTitle = "开仓放粮付费推广";

    private String orderDescription = "让更多人看到，按有效阅读收费，保证效果";

    /**
     * Both flags are boxed Booleans defaulting to false; they become null only if a setter is
     * handed null, and equals and hashCode below accept that case.
     */
    private Boolean enableMockOrder = false;

    private Boolean enableMockAmount = false;

    private Integer maxVisibleTimes = 3;
    /**
     * 用户单页可看文章数
     */
    private Integer eachPageVisitableNum = 5;

    /**
     * The L suffix is required because this value, about four quadrillion, is far above the int
     * maximum of 2,147,483,647, so the literal would not compile as an int.
     */
    private Long rejectGuidePostId = 4000000000182903L;

    public int getIndexLimit() {
        return indexLimit;
    }

    public int getMaxGrantGrain() {
        return maxGrantGrain;
    }

    public int getDefaultCountDown() {
        return defaultCountDown;
    }

    public int getGrainPerKgPrice() {
        return grainPerKgPrice;
    }

    public String getOrderTitle() {
        return orderTitle;
    }

    public String getOrderDescription() {
        return orderDescription;
    }

    public Boolean getEnableMockOrder() {
        return enableMockOrder;
    }

    public Boolean getEnableMockAmount() {
        return enableMockAmount;
    }

    public Integer getMaxVisibleTimes() {
        return maxVisibleTimes;
    }

    public Integer getEachPageVisitableNum() {
        return eachPageVisitableNum;
    }

    public Long getRejectGuidePostId() {
        return rejectGuidePostId;
    }

    /**
     * The binder calls these setters; a call at run time changes the value that every holder of
     * this singleton bean reads from then on.
     */
    public void setIndexLimit(int indexLimit) {
        this.indexLimit = indexLimit;
    }

    public void setMaxGrantGrain(int maxGrantGrain) {
        this.maxGrantGrain = maxGrantGrain;
    }

    public void setDefaultCountDown(int defaultCountDown) {
        this.defaultCountDown = defaultCountDown;
    }

    public void setGrainPerKgPrice(int grainPerKgPrice) {
        this.grainPerKgPrice = grainPerKgPrice;
    }

    public void setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
    }

    public void setOrderDescription(String orderDescription) {
        this.orderDescription = orderDescription;
    }

    public void setEnableMockOrder(Boolean enableMockOrder) {
        this.enableMockOrder = enableMockOrder;
    }

    public void setEnableMockAmount(Boolean enableMockAmount) {
        this.enableMockAmount = enableMockAmount;
    }

    public void setMaxVisibleTimes(Integer maxVisibleTimes) {
        this.maxVisibleTimes = maxVisibleTimes;
    }

    public void setEachPageVisitableNum(Integer eachPageVisitableNum) {
        this.eachPageVisitableNum = eachPageVisitableNum;
    }

    public void setRejectGuidePostId(Long rejectGuidePostId) {
        this.rejectGuidePostId = rejectGuidePostId;
    }

    /**
     * Checks identity, then type, then the other side's canEqual, then the four ints with !=, then
     * the seven object fields, returning false at the first mismatch.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ActivityGrainProperties)) return false;
        final ActivityGrainProperties other = (ActivityGrainProperties) o;
        // Asking the other object whether it accepts this one keeps equals symmetric when a
        // subclass overrides canEqual to refuse plain instances.
        if (!other.canEqual((Object) this)) return false;
        if (this.getIndexLimit() != other.getIndexLimit()) return false;
        if (this.getMaxGrantGrain() != other.getMaxGrantGrain()) return false;
        if (this.getDefaultCountDown() != other.getDefaultCountDown()) return false;
        if (this.getGrainPerKgPrice() != other.getGrainPerKgPrice()) return false;
        final Object this$enableMockOrder = this.getEnableMockOrder();
        final Object other$enableMockOrder = other.getEnableMockOrder();
        // Null-safe test: two nulls count as equal, a null against a value does not, otherwise the
        // value's own equals decides; each object field below repeats this pattern.
        if (this$enableMockOrder == null ? other$enableMockOrder != null : !this$enableMockOrder.equals(other$enableMockOrder))
            return false;
        final Object this$enableMockAmount = this.getEnableMockAmount();
        final Object other$enableMockAmount = other.getEnableMockAmount();
        if (this$enableMockAmount == null ? other$enableMockAmount != null : !this$enableMockAmount.equals(other$enableMockAmount))
            return false;
        final Object this$maxVisibleTimes = this.getMaxVisibleTimes();
        final Object other$maxVisibleTimes = other.getMaxVisibleTimes();
        if (this$maxVisibleTimes == null ? other$maxVisibleTimes != null : !this$maxVisibleTimes.equals(other$maxVisibleTimes))
            return false;
        final Object this$eachPageVisitableNum = this.getEachPageVisitableNum();
        final Object other$eachPageVisitableNum = other.getEachPageVisitableNum();
        if (this$eachPageVisitableNum == null ? other$eachPageVisitableNum != null : !this$eachPageVisitableNum.equals(other$eachPageVisitableNum))
            return false;
        final Object this$rejectGuidePostId = this.getRejectGuidePostId();
        final Object other$rejectGuidePostId = other.getRejectGuidePostId();
        if (this$rejectGuidePostId == null ? other$rejectGuidePostId != null : !this$rejectGuidePostId.equals(other$rejectGuidePostId))
            return false;
        final Object this$orderTitle = this.getOrderTitle();
        final Object other$orderTitle = other.getOrderTitle();
        if (this$orderTitle == null ? other$orderTitle != null : !this$orderTitle.equals(other$orderTitle)) return false;
        final Object this$orderDescription = this.getOrderDescription();
        final Object other$orderDescription = other.getOrderDescription();
        if (this$orderDescription == null ? other$orderDescription != null : !this$orderDescription.equals(other$orderDescription))
            return false;
        return true;
    }

    /**
     * True for this class and any subclass; a subclass that adds fields has to override it, or an
     * instance of this class could equal it.
     */
    protected boolean canEqual(Object other) {
        return other instanceof ActivityGrainProperties;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order as equals with result = result * 59 + fieldHash,
        // starting from 1; with the defaults 5 and 99 the first two steps give 1*59+5 = 64 and
        // 64*59+99 = 3875, and overflow simply wraps.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getIndexLimit();
        result = result * PRIME + this.getMaxGrantGrain();
        result = result * PRIME + this.getDefaultCountDown();
        result = result * PRIME + this.getGrainPerKgPrice();
        final Object $enableMockOrder = this.getEnableMockOrder();
        // A null field adds the fixed 43, so two instances with nulls in the same places, which
        // equals treats as equal, also hash alike.
        result = result * PRIME + ($enableMockOrder == null ? 43 : $enableMockOrder.hashCode());
        final Object $enableMockAmount = this.getEnableMockAmount();
        result = result * PRIME + ($enableMockAmount == null ? 43 : $enableMockAmount.hashCode());
        final Object $maxVisibleTimes = this.getMaxVisibleTimes();
        result = result * PRIME + ($maxVisibleTimes == null ? 43 : $maxVisibleTimes.hashCode());
        final Object $eachPageVisitableNum = this.getEachPageVisitableNum();
        result = result * PRIME + ($eachPageVisitableNum == null ? 43 : $eachPageVisitableNum.hashCode());
        final Object $rejectGuidePostId = this.getRejectGuidePostId();
        result = result * PRIME + ($rejectGuidePostId == null ? 43 : $rejectGuidePostId.hashCode());
        final Object $orderTitle = this.getOrderTitle();
        result = result * PRIME + ($orderTitle == null ? 43 : $orderTitle.hashCode());
        final Object $orderDescription = this.getOrderDescription();
        result = result * PRIME + ($orderDescription == null ? 43 : $orderDescription.hashCode());
        return result;
    }

    /**
     * Lists all eleven settings in declaration order, so a logged instance shows every configured
     * value, the two order texts included.
     */
    public String toString() {
        return "ActivityGrainProperties(indexLimit=" + this.getIndexLimit() + ", maxGrantGrain=" + this.getMaxGrantGrain() + ", defaultCountDown=" + this.getDefaultCountDown() + ", grainPerKgPrice=" + this.getGrainPerKgPrice() + ", orderTitle=" + this.getOrderTitle() + ", orderDescription=" + this.getOrderDescription() + ", enableMockOrder=" + this.getEnableMockOrder() + ", enableMockAmount=" + this.getEnableMockAmount() + ", maxVisibleTimes=" + this.getMaxVisibleTimes() + ", eachPageVisitableNum=" + this.getEachPageVisitableNum() + ", rejectGuidePostId=" + this.getRejectGuidePostId() + ")";
    }
}
