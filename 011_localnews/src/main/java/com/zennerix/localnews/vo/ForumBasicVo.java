/*
 * Post details model with hand-written members: plain getters and setters store and return each
 * field as given, with no defaults, copying or checks. Equality, hash and text form are all built
 * from the getters, so a subclass that overrides a getter changes what they see. Lists are held by
 * reference, so a caller that edits a list after setting it changes this object, and with it the
 * object's hash code.
 */
package com.zennerix.localnews.vo;



import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * Request and response model for a post's basic details. Equality, hash and text form cover every
 * field, so two instances match only when all seventeen fields match, nulls included.
 */
@ApiModel(description = "帖子基础详情")
public class ForumBasicVo {
    @ApiModelProperty(value = "id")
    private Long id;
    @ApiModelProperty(value = "帖子标题")
    private String title;
    @ApiModelProperty(value = "作者id")
    private Long userId;
    @ApiModelProperty(value = "地区编码")
    private String areaCode;
    @ApiModelProperty(value = "发帖地址")
    private String location;
    @ApiModelProperty(value = "帖子文本")
    private String textField;
    /**
     * Stored by reference as handed to setPostImgList; null and an empty list are both possible,
     * and equals tells them apart.
     */
    @ApiModelProperty(value = "帖子图片数组")
    private List<PostImgVo> postImgList;
    @ApiModelProperty(value = "版块id")
    private Long forumId;
    /**
     * Held as given, so duplicates and order are kept, and both affect equals and hashCode.
     */
    @ApiModelProperty(value = "话题id列表")
    private List<Long> topicIdList;
    /**
     * Takes 0 or 1 as the annotation gives; the type is Byte, so null is also possible and other
     * byte values are not rejected here.
     */
    @ApiModelProperty(value = "是否新人一键发布 0不是,1是")
    private Byte isNewReport;
    @ApiModelProperty(value = "版块内容")
    private String forumContent;
    /**
     * Byte.hashCode is the byte value itself, so a coverSelect of 2 adds 2 at its hashCode step.
     */
    @ApiModelProperty(value = "封面选择")
    private Byte coverSelect;
    /**
     * Per the annotation, this text is joined after textField and before the image list when the
     * post body is assembled; keep that order if either side changes.
     */
    @ApiModelProperty(value = "额外内容，拼接在textField后，imgList前")
    private String extraContent;
    /**
     * Per the annotation, 1 is an ordinary post and 2 is a note; nothing in this class checks the
     * value.
     */
    @ApiModelProperty(value = "帖子类型(1:普通帖子 2:小纸条)")
    private Byte postType;
    /**
     * Counted in days. It is an Integer, so null is kept as null and never turns into zero.
     */
    @ApiModelProperty(value = "有效期(单位:天)")
    private Integer validDay;
    /**
     * secondTopicId and secondTopicName are independent fields; nothing here keeps them in step,
     * so one may be set without the other.
     */
    @ApiModelProperty("二级话题ID")
    private Long secondTopicId;
    @ApiModelProperty("二级话题名称")
    private String secondTopicName;

    public Long getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public Long getUserId() {
        return this.userId;
    }

    public String getAreaCode() {
        return this.areaCode;
    }

    public String getLocation() {
        return this.location;
    }

    public String getTextField() {
        return this.textField;
    }

    /**
     * Returns the stored list itself, not a copy, so callers that edit it change this post.
     */
    public List<PostImgVo> getPostImgList() {
        return this.postImgList;
    }

    public Long getForumId() {
        return this.forumId;
    }

    /**
     * Returns the stored list, so adding an id through it changes this post's equality and hash
     * code.
     */
    public List<Long> getTopicIdList() {
        return this.topicIdList;
    }

    /**
     * May return null; unboxing the result into a byte without a check throws
     * NullPointerException.
     */
    public Byte getIsNewReport() {
        return this.isNewReport;
    }

    public String getForumContent() {
        return this.forumContent;
    }

    public Byte getCoverSelect() {
        return this.coverSelect;
    }

    public String getExtraContent() {
        return this.extraContent;
    }

    public Byte getPostType() {
        return this.postType;
    }

    public Integer getValidDay() {
        return this.validDay;
    }

    public Long getSecondTopicId() {
        return this.secondTopicId;
    }

    public String getSecondTopicName() {
        return this.secondTopicName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setTextField(String textField) {
        this.textField = textField;
    }

    /**
     * Stores the caller's list by reference; later edits to that list show through getPostImgList,
     * equals and hashCode.
     */
    public void setPostImgList(List<PostImgVo> postImgList) {
        this.postImgList = postImgList;
    }

    public void setForumId(Long forumId) {
        this.forumId = forumId;
    }

    public void setTopicIdList(List<Long> topicIdList) {
        this.topicIdList = topicIdList;
    }

    public void setIsNewReport(Byte isNewReport) {
        this.isNewReport = isNewReport;
    }

    public void setForumContent(String forumContent) {
        this.forumContent = forumContent;
    }

    public void setCoverSelect(Byte coverSelect) {
        this.coverSelect = coverSelect;
    }

    public void setExtraContent(String extraContent) {
        this.extraContent = extraContent;
    }

    public void setPostType(Byte postType) {
        this.postType = postType;
    }

    /**
     * Zero or negative day counts are stored as given; nothing here rejects them.
     */
    public void setValidDay(Integer validDay) {
        this.validDay = validDay;
    }

    public void setSecondTopicId(Long secondTopicId) {
        this.secondTopicId = secondTopicId;
    }

    public void setSecondTopicName(String secondTopicName) {
        this.secondTopicName = secondTopicName;
    }

    /**
     * Compares every field through its getter, with null equal only to null. Lists are compared by
     * their own equals, so the order of images and topic ids matters. Add any new field here and
     * in hashCode, or equal objects may hash differently.
     */
    @Override
    public boolean equals(final Object o) {
        // The same reference returns true at once, without reading any field.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false here.
        if (!(o instanceof ForumBasicVo)) return false;
        // The cast cannot fail because the instanceof check above has already passed.
        final ForumBasicVo other = (ForumBasicVo) o;
        // Lets a subclass that overrides canEqual refuse to be equal to a plain ForumBasicVo,
        // which keeps equals symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$title = this.getTitle();
        final Object other$title = other.getTitle();
        // String.equals is case-sensitive and does not trim, so titles that differ only in case or
        // trailing spaces make two posts unequal.
        if (this$title == null ? other$title != null : !this$title.equals(other$title)) return false;
        final Object this$userId = this.getUserId();
        final Object other$userId = other.getUserId();
        if (this$userId == null ? other$userId != null : !this$userId.equals(other$userId)) return false;
        final Object this$areaCode = this.getAreaCode();
        final Object other$areaCode = other.getAreaCode();
        if (this$areaCode == null ? other$areaCode != null : !this$areaCode.equals(other$areaCode)) return false;
        final Object this$location = this.getLocation();
        final Object other$location = other.getLocation();
        if (this$location == null ? other$location != null : !this$location.equals(other$location)) return false;
        final Object this$textField = this.getTextField();
        final Object other$textField = other.getTextField();
        if (this$textField == null ? other$textField != null : !this$textField.equals(other$textField)) return false;
        final Object this$postImgList = this.getPostImgList();
        final Object other$postImgList = other.getPostImgList();
        // This step calls PostImgVo's equals on each pair of elements; if that class does not
        // override equals, only the same image instances match.
        if (this$postImgList == null ? other$postImgList != null : !this$postImgList.equals(other$postImgList))
            return false;
        final Object this$forumId = this.getForumId();
        final Object other$forumId = other.getForumId();
        if (this$forumId == null ? other$forumId != null : !this$forumId.equals(other$forumId)) return false;
        final Object this$topicIdList = this.getTopicIdList();
        final Object other$topicIdList = other.getTopicIdList();
        // An empty list and null are not equal here, so a post with no topics can differ depending
        // on which of the two it holds.
        if (this$topicIdList == null ? other$topicIdList != null : !this$topicIdList.equals(other$topicIdList))
            return false;
        final Object this$isNewReport = this.getIsNewReport();
        final Object other$isNewReport = other.getIsNewReport();
        // Byte.equals compares the byte values, so two separately boxed 1 values are equal even
        // when they are not the same object.
        if (this$isNewReport == null ? other$isNewReport != null : !this$isNewReport.equals(other$isNewReport))
            return false;
        final Object this$forumContent = this.getForumContent();
        final Object other$forumContent = other.getForumContent();
        if (this$forumContent == null ? other$forumContent != null : !this$forumContent.equals(other$forumContent))
            return false;
        final Object this$coverSelect = this.getCoverSelect();
        final Object other$coverSelect = other.getCoverSelect();
        if (this$coverSelect == null ? other$coverSelect != null : !this$coverSelect.equals(other$coverSelect))
            return false;
        final Object this$extraContent = this.getExtraContent();
        final Object other$extraContent = other.getExtraContent();
        if (this$extraContent == null ? other$extraContent != null : !this$extraContent.equals(other$extraContent))
            return false;
        final Object this$postType = this.getPostType();
        final Object other$postType = other.getPostType();
        if (this$postType == null ? other$postType != null : !this$postType.equals(other$postType)) return false;
        final Object this$validDay = this.getValidDay();
        final Object other$validDay = other.getValidDay();
        if (this$validDay == null ? other$validDay != null : !this$validDay.equals(other$validDay)) return false;
        final Object this$secondTopicId = this.getSecondTopicId();
        final Object other$secondTopicId = other.getSecondTopicId();
        if (this$secondTopicId == null ? other$secondTopicId != null : !this$secondTopicId.equals(other$secondTopicId))
            return false;
        final Object this$secondTopicName = this.getSecondTopicName();
        final Object other$secondTopicName = other.getSecondTopicName();
        // secondTopicName is the last field compared; a new field added after it needs its own
        // check before the final return.
        if (this$secondTopicName == null ? other$secondTopicName != null : !this$secondTopicName.equals(other$secondTopicName))
            return false;
        // Reached only when all seventeen fields have matched.
        return true;
    }

    /**
     * Returns true for any ForumBasicVo, including subclasses; because equals calls it on the
     * other object, a subclass that overrides it to demand its own type makes equals return false
     * in both directions.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof ForumBasicVo;
    }

    /**
     * Starts at 1 and for each field multiplies by 59, then adds the field's hash, or 43 when it
     * is null. If every field is null, the first step gives 1*59+43 = 102. The int may overflow
     * and wrap, which is allowed for hash codes.
     */
    @Override
    public int hashCode() {
        // Changing 59 or 43 changes every hash this class produces, but equal objects still hash
        // alike as long as equals and hashCode read the same fields.
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        // Example: id 1L hashes to 1, since a small non-negative Long hashes to its own value, so
        // this step gives 1*59+1 = 60; if title is then "a", whose hash is 97, the next step gives
        // 60*59+97 = 3637.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $title = this.getTitle();
        result = result * PRIME + ($title == null ? 43 : $title.hashCode());
        final Object $userId = this.getUserId();
        result = result * PRIME + ($userId == null ? 43 : $userId.hashCode());
        final Object $areaCode = this.getAreaCode();
        result = result * PRIME + ($areaCode == null ? 43 : $areaCode.hashCode());
        final Object $location = this.getLocation();
        result = result * PRIME + ($location == null ? 43 : $location.hashCode());
        final Object $textField = this.getTextField();
        result = result * PRIME + ($textField == null ? 43 : $textField.hashCode());
        final Object $postImgList = this.getPostImgList();
        result = result * PRIME + ($postImgList == null ? 43 : $postImgList.hashCode());
        final Object $forumId = this.getForumId();
        result = result * PRIME + ($forumId == null ? 43 : $forumId.hashCode());
        final Object $topicIdList = this.getTopicIdList();
        result = result * PRIME + ($topicIdList == null ? 43 : $topicIdList.hashCode());
        final Object $isNewReport = this.getIsNewReport();
        // Byte's hash is its value, so an isNewReport of 1 adds 1 at this step and null adds 43.
        result = result * PRIME + ($isNewReport == null ? 43 : $isNewReport.hashCode());
        final Object $forumContent = this.getForumContent();
        result = result * PRIME + ($forumContent == null ? 43 : $forumContent.hashCode());
        final Object $coverSelect = this.getCoverSelect();
        result = result * PRIME + ($coverSelect == null ? 43 : $coverSelect.hashCode());
        final Object $extraContent = this.getExtraContent();
        result = result * PRIME + ($extraContent == null ? 43 : $extraContent.hashCode());
        final Object $postType = this.getPostType();
        result = result * PRIME + ($postType == null ? 43 : $postType.hashCode());
        final Object $validDay = this.getValidDay();
        result = result * PRIME + ($validDay == null ? 43 : $validDay.hashCode());
        final Object $secondTopicId = this.getSecondTopicId();
        result = result * PRIME + ($secondTopicId == null ? 43 : $secondTopicId.hashCode());
        // Correctness needs only that every field folded in here is also compared in equals; the
        // matching order simply makes the two methods easy to check against each other.
        final Object $secondTopicName = this.getSecondTopicName();
        result = result * PRIME + ($secondTopicName == null ? 43 : $secondTopicName.hashCode());
        // After seventeen steps the int has wrapped many times; only whether two results are equal
        // matters, not their size or sign.
        return result;
    }

    /**
     * Prints every field, including the full text and image list, so the output can be long.
     */
    @Override
    public String toString() {
        // String concatenation prints null fields as the text null, and the lists print through
        // their own toString, so each image appears as its PostImgVo toString.
        return "ForumBasicVo(id=" + this.getId() + ", title=" + this.getTitle() + ", userId=" + this.getUserId() + ", areaCode=" + this.getAreaCode() + ", location=" + this.getLocation() + ", textField=" + this.getTextField() + ", postImgList=" + this.getPostImgList() + ", forumId=" + this.getForumId() + ", topicIdList=" + this.getTopicIdList() + ", isNewReport=" + this.getIsNewReport() + ", forumContent=" + this.getForumContent() + ", coverSelect=" + this.getCoverSelect() + ", extraContent=" + this.getExtraContent() + ", postType=" + this.getPostType() + ", validDay=" + this.getValidDay() + ", secondTopicId=" + this.getSecondTopicId() + ", secondTopicName=" + this.getSecondTopicName() + ")";
    }
}
