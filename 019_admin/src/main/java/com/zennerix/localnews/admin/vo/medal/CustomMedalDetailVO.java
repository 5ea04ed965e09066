/*
 * Holds the full details of one custom medal for the admin API: its id, name, explanation text,
 * four image URLs and an expiry date. The object is filled and read only through its setters and
 * getters. equals and hashCode cover all eight fields, so two objects with the same medal id still
 * differ if any text, URL or date differs. Jackson writes the expiry date with a date-only
 * pattern.
 */
package com.zennerix.localnews.admin.vo.medal;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

@ApiModel("定制勋章详情VO")
public class CustomMedalDetailVO {

    @ApiModelProperty("勋章id")
    private Long medalId;

    @ApiModelProperty("勋章名称")
    private String medalName;

    @ApiModelProperty("勋章说明")
    private String medalExplain;

    /**
     * The four image URL fields are plain strings taken as given. Nothing here checks their form,
     * and any of them may be null, which equals, hashCode and toString all handle.
     */
    @ApiModelProperty("勋章大图")
    private String bigImgUrl;

    @ApiModelProperty("勋章缩略图")
    private String thumbnailImgUrl;

    @ApiModelProperty("勋章失效图")
    private String expiredImgUrl;

    @ApiModelProperty("勋章动图地址")
    private String gifImgUrl;

    /**
     * The pattern has no time part, so any time of day on expiredTime is dropped when written to
     * JSON. A value read back lands at midnight in the mapper's time zone. equals still compares
     * the full millisecond value, so an object before and after a JSON round trip can compare
     * unequal.
     */
    @JsonFormat(pattern = "yyyy-MM-dd")
    @ApiModelProperty("有效期，格式：yyyy-MM-dd")
    private Date expiredTime;

    public Long getMedalId() {
        return medalId;
    }

    public String getMedalName() {
        return medalName;
    }

    public String getMedalExplain() {
        return medalExplain;
    }

    public String getBigImgUrl() {
        return bigImgUrl;
    }

    public String getThumbnailImgUrl() {
        return thumbnailImgUrl;
    }

    public String getExpiredImgUrl() {
        return expiredImgUrl;
    }

    public String getGifImgUrl() {
        return gifImgUrl;
    }

    /**
     * Returns the stored Date itself. Date is mutable, so a caller calling setTime on the result
     * changes this object's expiry and its hashCode.
     */
    public Date getExpiredTime() {
        return expiredTime;
    }

    public void setMedalId(Long medalId) {
        this.medalId = medalId;
    }

    public void setMedalName(String medalName) {
        this.medalName = medalName;
    }

    public void setMedalExplain(String medalExplain) {
        this.medalExplain = medalExplain;
    }

    public void setBigImgUrl(String bigImgUrl) {
        this.bigImgUrl = bigImgUrl;
    }

    public void setThumbnailImgUrl(String thumbnailImgUrl) {
        this.thumbnailImgUrl = thumbnailImgUrl;
    }

    public void setExpiredImgUrl(String expiredImgUrl) {
        this.expiredImgUrl = expiredImgUrl;
    }

    public void setGifImgUrl(String gifImgUrl) {
        this.gifImgUrl = gifImgUrl;
    }

    public void setExpiredTime(Date expiredTime) {
        this.expiredTime = expiredTime;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CustomMedalDetailVO)) return false;
        final CustomMedalDetailVO other = (CustomMedalDetailVO) o;
        // The reverse canEqual call keeps equality symmetric if a subclass overrides canEqual to
        // refuse plain instances of this class.
        if (!other.canEqual((Object) this)) return false;
        final Object this$medalId = this.getMedalId();
        final Object other$medalId = other.getMedalId();
        // Fields are compared in declaration order and the first mismatch returns false. Two nulls
        // count as equal, while one null against a value counts as unequal.
        if (this$medalId == null ? other$medalId != null : !this$medalId.equals(other$medalId)) return false;
        final Object this$medalName = this.getMedalName();
        final Object other$medalName = other.getMedalName();
        if (this$medalName == null ? other$medalName != null : !this$medalName.equals(other$medalName)) return false;
        final Object this$medalExplain = this.getMedalExplain();
        final Object other$medalExplain = other.getMedalExplain();
        if (this$medalExplain == null ? other$medalExplain != null : !this$medalExplain.equals(other$medalExplain))
            return false;
        final Object this$bigImgUrl = this.getBigImgUrl();
        final Object other$bigImgUrl = other.getBigImgUrl();
        if (this$bigImgUrl == null ? other$bigImgUrl != null : !this$bigImgUrl.equals(other$bigImgUrl)) return false;
        final Object this$thumbnailImgUrl = this.getThumbnailImgUrl();
        final Object other$thumbnailImgUrl = other.getThumbnailImgUrl();
        if (this$thumbnailImgUrl == null ? other$thumbnailImgUrl != null : !this$thumbnailImgUrl.equals(other$thumbnailImgUrl))
            return false;
        final Object this$expiredImgUrl = this.getExpiredImgUrl();
        final Object other$expiredImgUrl = other.getExpiredImgUrl();
        if (this$expiredImgUrl == null ? other$expiredImgUrl != null : !this$expiredImgUrl.equals(other$expiredImgUrl))
            return false;
        final Object this$gifImgUrl = this.getGifImgUrl();
        final Object other$gifImgUrl = other.getGifImgUrl();
        if (this$gifImgUrl == null ? other$gifImgUrl != null : !this$gifImgUrl.equals(other$gifImgUrl)) return false;
        final Object this$expiredTime = this.getExpiredTime();
        final Object other$expiredTime = other.getExpiredTime();
        if (this$expiredTime == null ? other$expiredTime != null : !this$expiredTime.equals(other$expiredTime))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof CustomMedalDetailVO;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // The running value is multiplied by 59 before each field's hash, or 43 for a null field,
        // is added. int arithmetic wraps silently. With every field null the value reaches
        // 1244954382 after five fields and overflows on the sixth. The wrap does no harm, because
        // only agreement with equals matters.
        int result = 1;
        final Object $medalId = this.getMedalId();
        result = result * PRIME + ($medalId == null ? 43 : $medalId.hashCode());
        final Object $medalName = this.getMedalName();
        result = result * PRIME + ($medalName == null ? 43 : $medalName.hashCode());
        final Object $medalExplain = this.getMedalExplain();
        result = result * PRIME + ($medalExplain == null ? 43 : $medalExplain.hashCode());
        final Object $bigImgUrl = this.getBigImgUrl();
        result = result * PRIME + ($bigImgUrl == null ? 43 : $bigImgUrl.hashCode());
        final Object $thumbnailImgUrl = this.getThumbnailImgUrl();
        result = result * PRIME + ($thumbnailImgUrl == null ? 43 : $thumbnailImgUrl.hashCode());
        final Object $expiredImgUrl = this.getExpiredImgUrl();
        result = result * PRIME + ($expiredImgUrl == null ? 43 : $expiredImgUrl.hashCode());
        final Object $gifImgUrl = this.getGifImgUrl();
        result = result * PRIME + ($gifImgUrl == null ? 43 : $gifImgUrl.hashCode());
        final Object $expiredTime = this.getExpiredTime();
        result = result * PRIME + ($expiredTime == null ? 43 : $expiredTime.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, including all four URLs. expiredTime appears in
        // Date.toString form with time and zone, not in the date-only JSON pattern.
        return "CustomMedalDetailVO(medalId=" + this.getMedalId() + ", medalName=" + this.getMedalName() + ", medalExplain=" + this.getMedalExplain() + ", bigImgUrl=" + this.getBigImgUrl() + ", thumbnailImgUrl=" + this.getThumbnailImgUrl() + ", expiredImgUrl=" + this.getExpiredImgUrl() + ", gifImgUrl=" + this.getGifImgUrl() + ", expiredTime=" + this.getExpiredTime() + ")";
    }
}
