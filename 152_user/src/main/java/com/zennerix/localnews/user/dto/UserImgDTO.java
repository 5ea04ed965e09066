/*
 * Pairs one user id with a list of ImgDTO entries as a mutable bean. Its setter stores the given
 * list reference as is, so later changes to that list show through the getter. Equality and
 * hashing cover both fields null-safely, in the order userId then imgDtoList.
 */
package com.zennerix.localnews.user.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel("用户图片、视频对象返回实体")
public class UserImgDTO {

    @ApiModelProperty(value = "用户id")
    private Long userId;

    @ApiModelProperty(value = "图片、视频对象列表")
    private List<ImgDTO> imgDtoList;

    public Long getUserId() {
        return userId;
    }

    public List<ImgDTO> getImgDtoList() {
        return imgDtoList;
    }

    public void setUserId(final Long userId) {
        this.userId = userId;
    }

    public void setImgDtoList(final List<ImgDTO> imgDtoList) {
        this.imgDtoList = imgDtoList;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof UserImgDTO)) return false;
        final UserImgDTO other = (UserImgDTO) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$userId = this.getUserId();
        final Object other$userId = other.getUserId();
        if (this$userId == null ? other$userId != null : !this$userId.equals(other$userId)) return false;
        // The list comparison delegates to List.equals, which for standard lists needs the same
        // size and pairwise equal elements in the same order. ImgDTO's own equals decides whether
        // two elements match.
        final Object this$imgDtoList = this.getImgDtoList();
        final Object other$imgDtoList = other.getImgDtoList();
        if (this$imgDtoList == null ? other$imgDtoList != null : !this$imgDtoList.equals(other$imgDtoList))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof UserImgDTO;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each field, multiplies by 59 and adds the field's hash, or 43 when
        // it is null. With both fields null this gives 1*59+43=102 and then 102*59+43=6061. The
        // list's hash depends on its elements and their order.
        final int PRIME = 59;
        int result = 1;
        final Object $userId = this.getUserId();
        result = result * PRIME + ($userId == null ? 43 : $userId.hashCode());
        final Object $imgDtoList = this.getImgDtoList();
        result = result * PRIME + ($imgDtoList == null ? 43 : $imgDtoList.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "UserImgDTO(userId=" + this.getUserId() + ", imgDtoList=" + this.getImgDtoList() + ")";
    }
}
