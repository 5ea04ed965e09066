/*
 * Holds one note as a plain mutable bean with six nullable fields, filled through setters and read
 * through getters. The io.swagger ApiModel and ApiModelProperty annotations put a label for the
 * class and for each field into generated API documentation. Equality, hashing and the text form
 * all read the fields through the getters in the same fixed order. Two instances are therefore
 * equal exactly when every field pair is equal or both null, and equal instances always produce
 * the same hash.
 */
package com.zennerix.localnews.user.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

@ApiModel(description = "小纸条详情")
public class NoteDTO {

    @ApiModelProperty(value="小纸条id")
    private Long id;

    @ApiModelProperty(value="作者id")
    private Long userId;

    @ApiModelProperty(value="作者头像")
    private String userImg;

    @ApiModelProperty(value="小纸条文本")
    private String textField;

    @ApiModelProperty(value="有效期(单位:天)")
    private Integer validDay;

    @ApiModelProperty(value="发布时间")
    private Date displayTime;

    public Long getId() {
        return id;
    }

    public Long getUserId() {
        return userId;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getTextField() {
        return textField;
    }

    public Integer getValidDay() {
        return validDay;
    }

    public Date getDisplayTime() {
        return displayTime;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public void setUserId(final Long userId) {
        this.userId = userId;
    }

    public void setUserImg(final String userImg) {
        this.userImg = userImg;
    }

    public void setTextField(final String textField) {
        this.textField = textField;
    }

    public void setValidDay(final Integer validDay) {
        this.validDay = validDay;
    }

    public void setDisplayTime(final Date displayTime) {
        this.displayTime = displayTime;
    }

    @Override
    public boolean equals(final Object o) {
        // The identity check handles self-comparison cheaply. The instanceof test then rejects
        // null and unrelated types. Calling canEqual on the other object lets a subclass that
        // overrides canEqual decline equality, so a.equals(b) and b.equals(a) stay in agreement.
        if (o == this) return true;
        if (!(o instanceof NoteDTO)) return false;
        final NoteDTO other = (NoteDTO) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // Each field is compared null-safely: two nulls match, a null against a value fails, and
        // otherwise the wrapper's own equals decides. Two separately boxed Long values of 5
        // therefore match, and the first mismatching field ends the comparison.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$userId = this.getUserId();
        final Object other$userId = other.getUserId();
        if (this$userId == null ? other$userId != null : !this$userId.equals(other$userId)) return false;
        final Object this$userImg = this.getUserImg();
        final Object other$userImg = other.getUserImg();
        if (this$userImg == null ? other$userImg != null : !this$userImg.equals(other$userImg)) return false;
        final Object this$textField = this.getTextField();
        final Object other$textField = other.getTextField();
        if (this$textField == null ? other$textField != null : !this$textField.equals(other$textField)) return false;
        final Object this$validDay = this.getValidDay();
        final Object other$validDay = other.getValidDay();
        if (this$validDay == null ? other$validDay != null : !this$validDay.equals(other$validDay)) return false;
        final Object this$displayTime = this.getDisplayTime();
        final Object other$displayTime = other.getDisplayTime();
        // Date equality compares the millisecond instant, so two distinct Date objects for the
        // same moment match.
        if (this$displayTime == null ? other$displayTime != null : !this$displayTime.equals(other$displayTime))
            return false;
        return true;
    }

    /**
     * Returns true for any NoteDTO, subclasses included, unless a subclass overrides it to accept
     * only its own type.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof NoteDTO;
    }

    @Override
    public int hashCode() {
        // Folds the six fields into one int by multiplying the running result by 59 and adding
        // each field's hash, using 43 for a null field. As the first step, a null id gives
        // 1*59+43=102, while an id of 5 gives 1*59+5=64. Int overflow wraps around. Because the
        // hash reads the current field values, changing a field after the object is placed in a
        // hashed collection changes its hash there.
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $userId = this.getUserId();
        result = result * PRIME + ($userId == null ? 43 : $userId.hashCode());
        final Object $userImg = this.getUserImg();
        result = result * PRIME + ($userImg == null ? 43 : $userImg.hashCode());
        final Object $textField = this.getTextField();
        result = result * PRIME + ($textField == null ? 43 : $textField.hashCode());
        final Object $validDay = this.getValidDay();
        result = result * PRIME + ($validDay == null ? 43 : $validDay.hashCode());
        final Object $displayTime = this.getDisplayTime();
        result = result * PRIME + ($displayTime == null ? 43 : $displayTime.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Null fields print as the word null, and the date appears in Date's default toString
        // form.
        return "NoteDTO(id=" + this.getId() + ", userId=" + this.getUserId() + ", userImg=" + this.getUserImg() + ", textField=" + this.getTextField() + ", validDay=" + this.getValidDay() + ", displayTime=" + this.getDisplayTime() + ")";
    }
}
