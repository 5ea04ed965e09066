/*
 * Holds two parallel groups of admin input: a news id and a post id, each paired with an effective
 * time and an expiry time. Spring can bind the times from request strings in the yyyy-MM-dd
 * HH:mm:ss shape. Beyond storing the values, the class defines equality, hashing and a text form
 * from these six fields. Nothing here requires an expiry time to come after its effective time,
 * and either group may be left null.
 */
package com.zennerix.localnews.news.model.param;

import com.zennerix.newidea.component.vo.BaseBean;

import java.util.Date;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * The class extends BaseBean, but equals, hashCode and toString below read only the six fields
 * declared here, so any inherited state does not affect them.
 */
public class AdminMixRecommendTopParam extends BaseBean {
    private String newsId;
    /**
     * The pattern sets the text shape Spring expects when binding this field from a request
     * parameter. A value in another shape, such as one without seconds, does not match it.
     */
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date newsEffectiveTime;
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date newsExpireTime;
    private String postId;
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date postEffectiveTime;
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date postExpireTime;

    public String getNewsId() {
        return newsId;
    }

    /**
     * This returns the stored Date itself rather than a copy, so mutating the result changes this
     * param. The other Date getters work the same way.
     */
    public Date getNewsEffectiveTime() {
        return newsEffectiveTime;
    }

    public Date getNewsExpireTime() {
        return newsExpireTime;
    }

    public String getPostId() {
        return postId;
    }

    public Date getPostEffectiveTime() {
        return postEffectiveTime;
    }

    public Date getPostExpireTime() {
        return postExpireTime;
    }

    public void setNewsId(final String newsId) {
        this.newsId = newsId;
    }

    public void setNewsEffectiveTime(final Date newsEffectiveTime) {
        this.newsEffectiveTime = newsEffectiveTime;
    }

    public void setNewsExpireTime(final Date newsExpireTime) {
        this.newsExpireTime = newsExpireTime;
    }

    public void setPostId(final String postId) {
        this.postId = postId;
    }

    public void setPostEffectiveTime(final Date postEffectiveTime) {
        this.postEffectiveTime = postEffectiveTime;
    }

    public void setPostExpireTime(final Date postExpireTime) {
        this.postExpireTime = postExpireTime;
    }

    /**
     * Fields are compared null-safely in declaration order, from newsId through postExpireTime.
     * Date fields compare by their millisecond instant, so two Date objects for the same moment
     * count as equal.
     */
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AdminMixRecommendTopParam)) return false;
        final AdminMixRecommendTopParam other = (AdminMixRecommendTopParam) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$newsId = this.getNewsId();
        final Object other$newsId = other.getNewsId();
        if (this$newsId == null ? other$newsId != null : !this$newsId.equals(other$newsId)) return false;
        final Object this$newsEffectiveTime = this.getNewsEffectiveTime();
        final Object other$newsEffectiveTime = other.getNewsEffectiveTime();
        if (this$newsEffectiveTime == null ? other$newsEffectiveTime != null : !this$newsEffectiveTime.equals(other$newsEffectiveTime))
            return false;
        final Object this$newsExpireTime = this.getNewsExpireTime();
        final Object other$newsExpireTime = other.getNewsExpireTime();
        if (this$newsExpireTime == null ? other$newsExpireTime != null : !this$newsExpireTime.equals(other$newsExpireTime))
            return false;
        final Object this$postId = this.getPostId();
        final Object other$postId = other.getPostId();
        if (this$postId == null ? other$postId != null : !this$postId.equals(other$postId)) return false;
        final Object this$postEffectiveTime = this.getPostEffectiveTime();
        final Object other$postEffectiveTime = other.getPostEffectiveTime();
        if (this$postEffectiveTime == null ? other$postEffectiveTime != null : !this$postEffectiveTime.equals(other$postEffectiveTime))
            return false;
        final Object this$postExpireTime = this.getPostExpireTime();
        final Object other$postExpireTime = other.getPostExpireTime();
        if (this$postExpireTime == null ? other$postExpireTime != null : !this$postExpireTime.equals(other$postExpireTime))
            return false;
        return true;
    }

    /**
     * equals calls this on the other object, so a subclass that overrides it to reject the base
     * class makes equality fail in both directions, not just one.
     */
    protected boolean canEqual(Object other) {
        return other instanceof AdminMixRecommendTopParam;
    }

    /**
     * This uses the same scheme as the other param over six fields: start at 1, then multiply by
     * 59 and add each field's hash, using 43 for null. With all six fields null the result is
     * 1244954382. With real hashes the running value can pass the int range and wraps silently.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $newsId = this.getNewsId();
        result = result * PRIME + ($newsId == null ? 43 : $newsId.hashCode());
        final Object $newsEffectiveTime = this.getNewsEffectiveTime();
        result = result * PRIME + ($newsEffectiveTime == null ? 43 : $newsEffectiveTime.hashCode());
        final Object $newsExpireTime = this.getNewsExpireTime();
        result = result * PRIME + ($newsExpireTime == null ? 43 : $newsExpireTime.hashCode());
        final Object $postId = this.getPostId();
        result = result * PRIME + ($postId == null ? 43 : $postId.hashCode());
        final Object $postEffectiveTime = this.getPostEffectiveTime();
        result = result * PRIME + ($postEffectiveTime == null ? 43 : $postEffectiveTime.hashCode());
        final Object $postExpireTime = this.getPostExpireTime();
        result = result * PRIME + ($postExpireTime == null ? 43 : $postExpireTime.hashCode());
        return result;
    }

    /**
     * Date fields print in Date.toString form, not in the binding pattern, so the output cannot be
     * fed back as request input.
     */
    @Override
    public String toString() {
        return "AdminMixRecommendTopParam(newsId=" + this.getNewsId() + ", newsEffectiveTime=" + this.getNewsEffectiveTime() + ", newsExpireTime=" + this.getNewsExpireTime() + ", postId=" + this.getPostId() + ", postEffectiveTime=" + this.getPostEffectiveTime() + ", postExpireTime=" + this.getPostExpireTime() + ")";
    }
}
