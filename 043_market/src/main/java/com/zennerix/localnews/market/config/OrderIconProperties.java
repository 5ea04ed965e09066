/*
 * Holds the image addresses for twelve order entries: seven icons and five cover images, each with
 * a working default. Spring Boot fills them from configuration through the setters. Other code
 * reads them through the getters. There is no other logic, only value-based equality, hashing and
 * a string form that all read the fields through their getters. Changing a default changes what
 * every reader sees unless configuration supplies that key.
 */
package com.zennerix.localnews.market.config;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * Component scanning registers the bean, and Spring Boot then binds keys under order.config.icon
 * onto it with relaxed names, so order.config.icon.ele-icon-url reaches setEleIconUrl. Any key
 * left out of configuration keeps its field's initial value.
 */
@Component
@ConfigurationProperties(prefix = "order.config.icon")
public class OrderIconProperties {

    /**
     * 饿了吗icon链接
     */
    private String eleIconUrl = "https://img.example/localnews_test/png/20200904/H8UKWHWUDDXIWC6YX36BXAZ72VML1DJ7YNNEKZ.png";
    /**
     * 肯德基icon链接
     */
    private String kfcIconUrl = "https://img.example/localnews_test/png/20200904/H8UKWHWUDDXIWC6YX36BXAZ72VML1XSIZNNEK01.png";
    /**
     * 美团icon链接
     */
    private String meituanIconUrl = "https://img.example/localnews_test/png/20200904/H8UKWHWUDDXIWC6YX36BXAZ72VML14K40ONEK11.png";
    /**
     * 话费充值icon链接
     */
    private String cardIconUrl = "https://img.example/localnews_test/png/20200904/H8UKWHWUDDXIWC6YX36BXAZ72VML13XQ0ONEK21.png";
    /**
     * 淘宝返利icon链接
     */
    private String tbIconUrl = "https://img.example/localnews_test/png/20200904/H8UKWHWUDDXIWC6YX36BXAZ72VML17OD1ONEK31.png";
    /**
     * 拼多多返利icon链接
     */
    private String groupIconUrl = "https://img.example/localnews_test/png/20200904/H8UKWHWUDDXIWC6YX36BXAZ72VML19KE2ONEK41.png";
    /**
     * 油卡充值icon链接
     */
    private String oilIconUrl = "https://img.example/localnews_test/png/20200904/H8UKWHWUDDXIWC6YX36BXAZ72VML1OH13ONEK51.png";


    /**
     * 饿了吗cover链接
     */
    private String eleCoverImgUrl = "https://img.example/localnews_test/png/20200904/H8UKWHWUDDXIWC6YX36BXAZ72VML1SDCFXNEKK1.png";
    /**
     * 美团cover链接
     */
    private String meiTuanCoverImgUrl = "https://img.example/localnews_test/png/20200904/H8UKWHWUDDXIWC6YX36BXAZ72VML1377DXNEKG1.png";
    /**
     * 肯德基cover链接
     */
    private String kfcCoverImgUrl = "https://img.example/localnews_test/png/20200904/H8UKWHWUDDXIWC6YX36BXAZ72VML12TODXNEKH1.png";
    /**
     * 油卡充值cover链接
     */
    private String oilCoverImgUrl = "https://img.example/localnews_test/png/20200904/H8UKWHWUDDXIWC6YX36BXAZ72VML1827EXNEKI1.png";
    /**
     * 话费充值cover链接
     */
    private String cardCoverImgUrl = "https://img.example/localnews_test/png/20200904/H8UKWHWUDDXIWC6YX36BXAZ72VML1YOWEXNEKJ1.png";


    /**
     * Each getter returns whatever binding or a later setter call stored last, or the initial
     * value if neither ran. The equals, hashCode and toString methods read the fields through
     * these getters too, so a subclass that overrides one changes all three.
     */
    public String getEleIconUrl() {
        return eleIconUrl;
    }

    public String getKfcIconUrl() {
        return kfcIconUrl;
    }

    public String getMeituanIconUrl() {
        return meituanIconUrl;
    }

    public String getCardIconUrl() {
        return cardIconUrl;
    }

    public String getTbIconUrl() {
        return tbIconUrl;
    }

    public String getGroupIconUrl() {
        return groupIconUrl;
    }

    public String getOilIconUrl() {
        return oilIconUrl;
    }

    public String getEleCoverImgUrl() {
        return eleCoverImgUrl;
    }

    public String getMeiTuanCoverImgUrl() {
        return meiTuanCoverImgUrl;
    }

    public String getKfcCoverImgUrl() {
        return kfcCoverImgUrl;
    }

    public String getOilCoverImgUrl() {
        return oilCoverImgUrl;
    }

    public String getCardCoverImgUrl() {
        return cardCoverImgUrl;
    }

    /**
     * Binding here is JavaBean style, so these setters are the only way configuration reaches the
     * fields. Removing one leaves that property fixed at its initial value whatever the
     * configuration says. The singleton bean is shared, so a call at runtime changes the value for
     * every reader.
     */
    public void setEleIconUrl(String eleIconUrl) {
        this.eleIconUrl = eleIconUrl;
    }

    public void setKfcIconUrl(String kfcIconUrl) {
        this.kfcIconUrl = kfcIconUrl;
    }

    public void setMeituanIconUrl(String meituanIconUrl) {
        this.meituanIconUrl = meituanIconUrl;
    }

    public void setCardIconUrl(String cardIconUrl) {
        this.cardIconUrl = cardIconUrl;
    }

    public void setTbIconUrl(String tbIconUrl) {
        this.tbIconUrl = tbIconUrl;
    }

    public void setGroupIconUrl(String groupIconUrl) {
        this.groupIconUrl = groupIconUrl;
    }

    public void setOilIconUrl(String oilIconUrl) {
        this.oilIconUrl = oilIconUrl;
    }

    public void setEleCoverImgUrl(String eleCoverImgUrl) {
        this.eleCoverImgUrl = eleCoverImgUrl;
    }

    public void setMeiTuanCoverImgUrl(String meiTuanCoverImgUrl) {
        this.meiTuanCoverImgUrl = meiTuanCoverImgUrl;
    }

    public void setKfcCoverImgUrl(String kfcCoverImgUrl) {
        this.kfcCoverImgUrl = kfcCoverImgUrl;
    }

    public void setOilCoverImgUrl(String oilCoverImgUrl) {
        this.oilCoverImgUrl = oilCoverImgUrl;
    }

    public void setCardCoverImgUrl(String cardCoverImgUrl) {
        this.cardCoverImgUrl = cardCoverImgUrl;
    }

    /**
     * Two instances are equal when all twelve values match one by one, in the order the fields are
     * declared, and the method returns false at the first value that differs.
     */
    @Override
    public boolean equals(Object o) {
        // Comparing an instance with itself returns true at once, before any value is read.
        if (o == this) return true;
        if (!(o instanceof OrderIconProperties)) return false;
        final OrderIconProperties other = (OrderIconProperties) o;
        // Asking the other object whether it accepts this one keeps equals symmetric. A subclass
        // that overrides canEqual to require its own type will refuse a plain OrderIconProperties
        // in both directions.
        if (!other.canEqual((Object) this)) return false;
        // Every comparison below follows the same null-safe pattern: two nulls count as equal, a
        // null and a non-null value do not, and otherwise String.equals decides. The values are
        // compared as text, so two addresses that differ only in case are unequal.
        final Object this$eleIconUrl = this.getEleIconUrl();
        final Object other$eleIconUrl = other.getEleIconUrl();
        if (this$eleIconUrl == null ? other$eleIconUrl != null : !this$eleIconUrl.equals(other$eleIconUrl))
            return false;
        final Object this$kfcIconUrl = this.getKfcIconUrl();
        final Object other$kfcIconUrl = other.getKfcIconUrl();
        if (this$kfcIconUrl == null ? other$kfcIconUrl != null : !this$kfcIconUrl.equals(other$kfcIconUrl))
            return false;
        final Object this$meituanIconUrl = this.getMeituanIconUrl();
        final Object other$meituanIconUrl = other.getMeituanIconUrl();
        if (this$meituanIconUrl == null ? other$meituanIconUrl != null : !this$meituanIconUrl.equals(other$meituanIconUrl))
            return false;
        final Object this$cardIconUrl = this.getCardIconUrl();
        final Object other$cardIconUrl = other.getCardIconUrl();
        if (this$cardIconUrl == null ? other$cardIconUrl != null : !this$cardIconUrl.equals(other$cardIconUrl))
            return false;
        final Object this$tbIconUrl = this.getTbIconUrl();
        final Object other$tbIconUrl = other.getTbIconUrl();
        if (this$tbIconUrl == null ? other$tbIconUrl != null : !this$tbIconUrl.equals(other$tbIconUrl)) return false;
        final Object this$groupIconUrl = this.getGroupIconUrl();
        final Object other$groupIconUrl = other.getGroupIconUrl();
        if (this$groupIconUrl == null ? other$groupIconUrl != null : !this$groupIconUrl.equals(other$groupIconUrl))
            return false;
        final Object this$oilIconUrl = this.getOilIconUrl();
        final Object other$oilIconUrl = other.getOilIconUrl();
        if (this$oilIconUrl == null ? other$oilIconUrl != null : !this$oilIconUrl.equals(other$oilIconUrl))
            return false;
        final Object this$eleCoverImgUrl = this.getEleCoverImgUrl();
        final Object other$eleCoverImgUrl = other.getEleCoverImgUrl();
        if (this$eleCoverImgUrl == null ? other$eleCoverImgUrl != null : !this$eleCoverImgUrl.equals(other$eleCoverImgUrl))
            return false;
        final Object this$meiTuanCoverImgUrl = this.getMeiTuanCoverImgUrl();
        final Object other$meiTuanCoverImgUrl = other.getMeiTuanCoverImgUrl();
        if (this$meiTuanCoverImgUrl == null ? other$meiTuanCoverImgUrl != null : !this$meiTuanCoverImgUrl.equals(other$meiTuanCoverImgUrl))
            return false;
        final Object this$kfcCoverImgUrl = this.getKfcCoverImgUrl();
        final Object other$kfcCoverImgUrl = other.getKfcCoverImgUrl();
        if (this$kfcCoverImgUrl == null ? other$kfcCoverImgUrl != null : !this$kfcCoverImgUrl.equals(other$kfcCoverImgUrl))
            return false;
        final Object this$oilCoverImgUrl = this.getOilCoverImgUrl();
        final Object other$oilCoverImgUrl = other.getOilCoverImgUrl();
        if (this$oilCoverImgUrl == null ? other$oilCoverImgUrl != null : !this$oilCoverImgUrl.equals(other$oilCoverImgUrl))
            return false;
        final Object this$cardCoverImgUrl = this.getCardCoverImgUrl();
        final Object other$cardCoverImgUrl = other.getCardCoverImgUrl();
        if (this$cardCoverImgUrl == null ? other$cardCoverImgUrl != null : !this$cardCoverImgUrl.equals(other$cardCoverImgUrl))
            return false;
        // Reached only after all twelve pairs have matched.
        return true;
    }

    /**
     * Any subclass inherits this method returning true. A subclass that adds fields of its own
     * should override it, or equality with the parent stops being symmetric.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof OrderIconProperties;
    }

    /**
     * The hash is built from the same twelve values, in the same order that equals checks them, so
     * equal instances always get equal hashes.
     */
    @Override
    public int hashCode() {
        // The hash is folded in base 59 starting from 1. Each step multiplies the running result
        // by 59 and adds the next value's hash.
        final int PRIME = 59;
        int result = 1;
        final Object $eleIconUrl = this.getEleIconUrl();
        // A null value adds 43 instead of a string hash. With the first two values null, the
        // result runs 1*59+43 = 102, then 102*59+43 = 6061.
        result = result * PRIME + ($eleIconUrl == null ? 43 : $eleIconUrl.hashCode());
        final Object $kfcIconUrl = this.getKfcIconUrl();
        result = result * PRIME + ($kfcIconUrl == null ? 43 : $kfcIconUrl.hashCode());
        final Object $meituanIconUrl = this.getMeituanIconUrl();
        result = result * PRIME + ($meituanIconUrl == null ? 43 : $meituanIconUrl.hashCode());
        final Object $cardIconUrl = this.getCardIconUrl();
        result = result * PRIME + ($cardIconUrl == null ? 43 : $cardIconUrl.hashCode());
        final Object $tbIconUrl = this.getTbIconUrl();
        result = result * PRIME + ($tbIconUrl == null ? 43 : $tbIconUrl.hashCode());
        final Object $groupIconUrl = this.getGroupIconUrl();
        result = result * PRIME + ($groupIconUrl == null ? 43 : $groupIconUrl.hashCode());
        final Object $oilIconUrl = this.getOilIconUrl();
        result = result * PRIME + ($oilIconUrl == null ? 43 : $oilIconUrl.hashCode());
        final Object $eleCoverImgUrl = this.getEleCoverImgUrl();
        result = result * PRIME + ($eleCoverImgUrl == null ? 43 : $eleCoverImgUrl.hashCode());
        final Object $meiTuanCoverImgUrl = this.getMeiTuanCoverImgUrl();
        result = result * PRIME + ($meiTuanCoverImgUrl == null ? 43 : $meiTuanCoverImgUrl.hashCode());
        final Object $kfcCoverImgUrl = this.getKfcCoverImgUrl();
        result = result * PRIME + ($kfcCoverImgUrl == null ? 43 : $kfcCoverImgUrl.hashCode());
        final Object $oilCoverImgUrl = this.getOilCoverImgUrl();
        result = result * PRIME + ($oilCoverImgUrl == null ? 43 : $oilCoverImgUrl.hashCode());
        final Object $cardCoverImgUrl = this.getCardCoverImgUrl();
        result = result * PRIME + ($cardCoverImgUrl == null ? 43 : $cardCoverImgUrl.hashCode());
        // The int arithmetic wraps silently on overflow, which is harmless for a hash. After
        // twelve steps the result is normally far outside the range of any one field's hash.
        return result;
    }

    /**
     * Prints all twelve values in declaration order, with each address written out in full, and a
     * null appears as the text null.
     */
    @Override
    public String toString() {
        return "OrderIconProperties(eleIconUrl=" + this.getEleIconUrl() + ", kfcIconUrl=" + this.getKfcIconUrl() + ", meituanIconUrl=" + this.getMeituanIconUrl() + ", cardIconUrl=" + this.getCardIconUrl() + ", tbIconUrl=" + this.getTbIconUrl() + ", groupIconUrl=" + this.getGroupIconUrl() + ", oilIconUrl=" + this.getOilIconUrl() + ", eleCoverImgUrl=" + this.getEleCoverImgUrl() + ", meiTuanCoverImgUrl=" + this.getMeiTuanCoverImgUrl() + ", kfcCoverImgUrl=" + this.getKfcCoverImgUrl() + ", oilCoverImgUrl=" + this.getOilCoverImgUrl() + ", cardCoverImgUrl=" + this.getCardCoverImgUrl() + ")";
    }
}
