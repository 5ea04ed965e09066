/*
 * Describes one medal that a user is wearing, as a bean for Jackson and Swagger with four nullable
 * fields and plain getters and setters. equals, hashCode and toString all work over the same four
 * fields in the same order, so instances compare by value rather than by identity. The setters do
 * no validation, so any combination of nulls and values can be stored and compared.
 */
package com.zennerix.localnews.user.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 已佩戴的勋章
 */
@ApiModel("已佩戴的勋章信息")
public class WearMedalDTO {
    @ApiModelProperty("勋章的缩略图url地址")
    private String thumbnailUrl;

    @ApiModelProperty("勋章id")
    private Long medalId;

    @ApiModelProperty("勋章的名称")
    private String medalName;

    /**
     * This is only an Integer. The zero-for-custom-medal convention in the annotation is not
     * checked here, and null is allowed.
     */
    @ApiModelProperty("勋章的等级, 定制勋章的等级为0")
    private Integer level;

    public String getThumbnailUrl() {
        return thumbnailUrl;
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

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setMedalId(Long medalId) {
        this.medalId = medalId;
    }

    public void setMedalName(String medalName) {
        this.medalName = medalName;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof WearMedalDTO)) return false;
        final WearMedalDTO other = (WearMedalDTO) o;
        // The reverse canEqual call lets a subclass that overrides canEqual decline equality with
        // a plain WearMedalDTO, which keeps equals symmetric.
        if (!other.canEqual(this)) return false;
        final Object this$thumbnailUrl = this.getThumbnailUrl();
        final Object other$thumbnailUrl = other.getThumbnailUrl();
        // Each field check passes when both values are null or when both are non-null and equal.
        // The first field that differs returns false.
        if (this$thumbnailUrl == null ? other$thumbnailUrl != null : !this$thumbnailUrl.equals(other$thumbnailUrl)) return false;
        final Object this$medalId = this.getMedalId();
        final Object other$medalId = other.getMedalId();
        if (this$medalId == null ? other$medalId != null : !this$medalId.equals(other$medalId)) return false;
        final Object this$medalName = this.getMedalName();
        final Object other$medalName = other.getMedalName();
        if (this$medalName == null ? other$medalName != null : !this$medalName.equals(other$medalName)) return false;
        final Object this$level = this.getLevel();
        final Object other$level = other.getLevel();
        if (this$level == null ? other$level != null : !this$level.equals(other$level)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof WearMedalDTO;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, per field, multiplies by 59 and adds the field's hash, or 43 for null.
        // With all four fields null the steps run 1, 102, 6061, 357642, 21100921.
        final int PRIME = 59;
        int result = 1;
        final Object $thumbnailUrl = this.getThumbnailUrl();
        result = result * PRIME + ($thumbnailUrl == null ? 43 : $thumbnailUrl.hashCode());
        final Object $medalId = this.getMedalId();
        result = result * PRIME + ($medalId == null ? 43 : $medalId.hashCode());
        final Object $medalName = this.getMedalName();
        result = result * PRIME + ($medalName == null ? 43 : $medalName.hashCode());
        final Object $level = this.getLevel();
        result = result * PRIME + ($level == null ? 43 : $level.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints the four fields in declaration order through the getters, with null fields shown
        // as the text null.
        return "WearMedalDTO(thumbnailUrl=" + this.getThumbnailUrl() + ", medalId=" + this.getMedalId() + ", medalName=" + this.getMedalName() + ", level=" + this.getLevel() + ")";
    }
}
