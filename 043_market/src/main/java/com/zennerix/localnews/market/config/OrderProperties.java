/*
 * Holds four order settings bound from configuration: a flag that defaults to false, a site
 * identifier that defaults to LOCAL_NEWS, and two image addresses. The getters read them, and the
 * value-based equality, hashing and string form read them through those getters.
 */
package com.zennerix.localnews.market.config;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * Keys under market.order.config bind onto the setters by relaxed name, so
 * market.order.config.meituan-order-site-id sets meituanOrderSiteId. A key left out keeps its
 * initial value.
 */
@Component
@ConfigurationProperties(prefix = "market.order.config")
public class OrderProperties {

    /**
     * 是否拉去所有美团订单标识
     */
    private Boolean pullAllMeituanOrder = false;
    /**
     * 美团订单拉取渠道标识
     */
    private String meituanOrderSiteId = "LOCAL_NEWS";

    /**
     * 饿了么头像
     */
    private String eleOrderImgUrl = "https://img.example/localnews_test/png/20200528/H8UKWHWUVZ7GVLAT2B3D1COBE67R2DGIHJQAK0.png";

    /**
     * 美团头像
     */
    private String meiTuanOrderImgUrl = "https://img.example/localnews_test/png/20200528/H8UKWHWUVZ7GVLAT2B3D1COBE67R2D87IJQAK1.png";

    /**
     * The flag is a Boolean wrapper, not a primitive. If setPullAllMeituanOrder(null) has run, a
     * caller that unboxes the result in a condition gets a NullPointerException. Without that call
     * it is false, or whatever configuration gave.
     */
    public Boolean getPullAllMeituanOrder() {
        return pullAllMeituanOrder;
    }

    public String getMeituanOrderSiteId() {
        return meituanOrderSiteId;
    }

    public String getEleOrderImgUrl() {
        return eleOrderImgUrl;
    }

    public String getMeiTuanOrderImgUrl() {
        return meiTuanOrderImgUrl;
    }

    /**
     * Binding uses these setters, so removing one fixes that property at its initial value. Calls
     * at runtime change the value for every reader of the shared bean.
     */
    public void setPullAllMeituanOrder(Boolean pullAllMeituanOrder) {
        this.pullAllMeituanOrder = pullAllMeituanOrder;
    }

    public void setMeituanOrderSiteId(String meituanOrderSiteId) {
        this.meituanOrderSiteId = meituanOrderSiteId;
    }

    public void setEleOrderImgUrl(String eleOrderImgUrl) {
        this.eleOrderImgUrl = eleOrderImgUrl;
    }

    public void setMeiTuanOrderImgUrl(String meiTuanOrderImgUrl) {
        this.meiTuanOrderImgUrl = meiTuanOrderImgUrl;
    }

    /**
     * Equal only when all four values match, with null matching only null. The flag is compared
     * with Boolean.equals, not by identity.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof OrderProperties)) return false;
        final OrderProperties other = (OrderProperties) o;
        // The canEqual handshake keeps equality symmetric for any subclass that overrides
        // canEqual.
        if (!other.canEqual((Object) this)) return false;
        final Object this$pullAllMeituanOrder = this.getPullAllMeituanOrder();
        final Object other$pullAllMeituanOrder = other.getPullAllMeituanOrder();
        if (this$pullAllMeituanOrder == null ? other$pullAllMeituanOrder != null : !this$pullAllMeituanOrder.equals(other$pullAllMeituanOrder))
            return false;
        final Object this$meituanOrderSiteId = this.getMeituanOrderSiteId();
        final Object other$meituanOrderSiteId = other.getMeituanOrderSiteId();
        if (this$meituanOrderSiteId == null ? other$meituanOrderSiteId != null : !this$meituanOrderSiteId.equals(other$meituanOrderSiteId))
            return false;
        final Object this$eleOrderImgUrl = this.getEleOrderImgUrl();
        final Object other$eleOrderImgUrl = other.getEleOrderImgUrl();
        if (this$eleOrderImgUrl == null ? other$eleOrderImgUrl != null : !this$eleOrderImgUrl.equals(other$eleOrderImgUrl))
            return false;
        final Object this$meiTuanOrderImgUrl = this.getMeiTuanOrderImgUrl();
        final Object other$meiTuanOrderImgUrl = other.getMeiTuanOrderImgUrl();
        if (this$meiTuanOrderImgUrl == null ? other$meiTuanOrderImgUrl != null : !this$meiTuanOrderImgUrl.equals(other$meiTuanOrderImgUrl))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof OrderProperties;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $pullAllMeituanOrder = this.getPullAllMeituanOrder();
        // Boolean.hashCode gives 1237 for false and 1231 for true. With the default false the
        // first step is 1*59+1237 = 1296, and a null flag would add 43 instead.
        result = result * PRIME + ($pullAllMeituanOrder == null ? 43 : $pullAllMeituanOrder.hashCode());
        final Object $meituanOrderSiteId = this.getMeituanOrderSiteId();
        result = result * PRIME + ($meituanOrderSiteId == null ? 43 : $meituanOrderSiteId.hashCode());
        final Object $eleOrderImgUrl = this.getEleOrderImgUrl();
        result = result * PRIME + ($eleOrderImgUrl == null ? 43 : $eleOrderImgUrl.hashCode());
        final Object $meiTuanOrderImgUrl = this.getMeiTuanOrderImgUrl();
        result = result * PRIME + ($meiTuanOrderImgUrl == null ? 43 : $meiTuanOrderImgUrl.hashCode());
        // The four-step base-59 fold wraps on int overflow without error.
        return result;
    }

    /**
     * Lists the four values in declaration order, with each image address written out in full.
     */
    @Override
    public String toString() {
        return "OrderProperties(pullAllMeituanOrder=" + this.getPullAllMeituanOrder() + ", meituanOrderSiteId=" + this.getMeituanOrderSiteId() + ", eleOrderImgUrl=" + this.getEleOrderImgUrl() + ", meiTuanOrderImgUrl=" + this.getMeiTuanOrderImgUrl() + ")";
    }
}
