/*
 * Holds the inputs of an activity coupon-issuing request as a mutable bean: who shared, who acted,
 * which content item and of what kind, plus an optional area code. Swagger annotations describe
 * each field for the generated API docs. Equality and hashing compare the five declared fields by
 * value, null-safely, in declaration order. Anything inherited from BasicParam takes no part in
 * equals or hashCode.
 */
package com.zennerix.localnews.merchant.param.activity;

import com.zennerix.localnews.common.vo.BasicParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "活动出券参数实体")
public class ActivityAdvertParam extends BasicParam {


    @ApiModelProperty(value = "分享者ID",required = true)
    private Long shareUserId;

    /**
     * Typed as String rather than Long because the value may be either a user id or a token.
     */
    @ApiModelProperty(value = "执行人id  userId 或者token",required = true)
    private String actorUserId;

    @ApiModelProperty(value = "内容id 如：新闻 | 帖子 | 等",required = true)
    private Long contentId;

    /**
     * Free-form string with no check here, so a type label outside the documented set is stored as
     * given.
     */
    @ApiModelProperty(value = "类型 新闻 ：NEWS | 帖子 ：FORUM  等",required = true)
    private String contentType;
    
    @ApiModelProperty(value = "地区编码 扩展字段  3.5.0没有 ",required =false)
    private String areaCode;

    public Long getShareUserId() {
        return this.shareUserId;
    }

    public String getActorUserId() {
        return this.actorUserId;
    }

    public Long getContentId() {
        return this.contentId;
    }

    public String getContentType() {
        return this.contentType;
    }

    public String getAreaCode() {
        return this.areaCode;
    }

    public void setShareUserId(Long shareUserId) {
        this.shareUserId = shareUserId;
    }

    public void setActorUserId(String actorUserId) {
        this.actorUserId = actorUserId;
    }

    public void setContentId(Long contentId) {
        this.contentId = contentId;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    /**
     * Value equality over the five declared fields: two nulls count as equal, a null against a
     * non-null does not, and the first mismatch returns false.
     */
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ActivityAdvertParam)) return false;
        ActivityAdvertParam other = (ActivityAdvertParam) o;
        // Asking the other object, rather than this one, lets a subclass that overrides canEqual
        // refuse the match, which keeps equals symmetric.
        if (!other.canEqual(this)) return false;
        Object this$shareUserId = getShareUserId(), other$shareUserId = other.getShareUserId();
        if ((this$shareUserId == null) ? (other$shareUserId != null) : !this$shareUserId.equals(other$shareUserId))
            return false;
        Object this$actorUserId = getActorUserId(), other$actorUserId = other.getActorUserId();
        if ((this$actorUserId == null) ? (other$actorUserId != null) : !this$actorUserId.equals(other$actorUserId))
            return false;
        Object this$contentId = getContentId(), other$contentId = other.getContentId();
        if ((this$contentId == null) ? (other$contentId != null) : !this$contentId.equals(other$contentId))
            return false;
        Object this$contentType = getContentType(), other$contentType = other.getContentType();
        if ((this$contentType == null) ? (other$contentType != null) : !this$contentType.equals(other$contentType))
            return false;
        Object this$areaCode = getAreaCode(), other$areaCode = other.getAreaCode();
        // The last field's comparison is returned directly, inverted, so it yields true only when
        // areaCode matches as well.
        return !((this$areaCode == null) ? (other$areaCode != null) : !this$areaCode.equals(other$areaCode));
    }

    /**
     * Subclasses that add fields should override this so their instances never compare equal to a
     * plain ActivityAdvertParam.
     */
    protected boolean canEqual(Object other) {
        return other instanceof ActivityAdvertParam;
    }

    /**
     * Folds the fields in declaration order as result * 59 + fieldHash, using 43 for a null field.
     * With all five null: 1 → 102 → 6061 → 357642 → 21100921 → 1244954382. Larger field hashes
     * simply wrap in int arithmetic. Because equal objects have equal fields, they also get equal
     * hashes.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $shareUserId = getShareUserId();
        result = result * 59 + (($shareUserId == null) ? 43 : $shareUserId.hashCode());
        Object $actorUserId = getActorUserId();
        result = result * 59 + (($actorUserId == null) ? 43 : $actorUserId.hashCode());
        Object $contentId = getContentId();
        result = result * 59 + (($contentId == null) ? 43 : $contentId.hashCode());
        Object $contentType = getContentType();
        result = result * 59 + (($contentType == null) ? 43 : $contentType.hashCode());
        Object $areaCode = getAreaCode();
        return result * 59 + (($areaCode == null) ? 43 : $areaCode.hashCode());
    }

    /**
     * Null fields print as "null"; actorUserId is printed verbatim even when it holds a token.
     */
    public String toString() {
        return "ActivityAdvertParam(shareUserId=" + getShareUserId() + ", actorUserId=" + getActorUserId() + ", contentId=" + getContentId() + ", contentType=" + getContentType() + ", areaCode=" + getAreaCode() + ")";
    }
}
