/*
 * Holds the basic fields of a forum post as a mutable bean: setters store each value, getters
 * return it, and equals, hashCode and toString all read through those getters over the same
 * fifteen fields. Because equals and hashCode cover the identical field set, two instances that
 * compare equal also produce the same hash. Lists are kept by reference, so a caller that changes
 * a list after setting it also changes this object's equality and hash.
 */
package com.zennerix.localnews.news.model.vo;

import com.zennerix.localnews.news.vo.PostImgVo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(description = "帖子基础详情")
public class ForumBasicVo {

    @ApiModelProperty("id")
    private Long id;

    @ApiModelProperty("帖子标题")
    private String title;

    @ApiModelProperty("作者id")
    private Long userId;

    @ApiModelProperty("地区编码")
    private String areaCode;

    @ApiModelProperty("发帖地址")
    private String location;

    @ApiModelProperty("帖子文本")
    private String textField;

    @ApiModelProperty("帖子图片数组")
    private List<PostImgVo> postImgList;

    /**
     * Compared with List.equals, so the same topic ids in a different order make two objects
     * unequal.
     */
    @ApiModelProperty("话题id列表")
    private List<Long> topicIdList;

    /**
     * Boxed Byte, so besides 0 and 1 it can be null; equals compares by numeric value, and null
     * matches only another null.
     */
    @ApiModelProperty("是否新人一键发布 0不是,1是")
    private Byte isNewReport;

    @ApiModelProperty("封面选择")
    private Byte coverSelect;

    @ApiModelProperty("额外内容，拼接在textField后，imgList前")
    private String extraContent;

    @ApiModelProperty("帖子类型(1:普通帖子 2:小纸条)")
    private Byte postType;

    /**
     * hidden only keeps this field out of the generated API docs; it still takes part in equals,
     * hashCode and toString like every other field.
     */
    @ApiModelProperty(value = "有效期(单位:天)",hidden = true)
    private Integer validDay;

    @ApiModelProperty("二级话题ID")
    private Long secondTopicId;

    @ApiModelProperty("二级话题名称")
    private String secondTopicName;

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Long getUserId() {
        return userId;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getLocation() {
        return location;
    }

    public String getTextField() {
        return textField;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it show up in this object.
     */
    public List<PostImgVo> getPostImgList() {
        return postImgList;
    }

    public List<Long> getTopicIdList() {
        return topicIdList;
    }

    public Byte getIsNewReport() {
        return isNewReport;
    }

    public Byte getCoverSelect() {
        return coverSelect;
    }

    public String getExtraContent() {
        return extraContent;
    }

    public Byte getPostType() {
        return postType;
    }

    public Integer getValidDay() {
        return validDay;
    }

    public Long getSecondTopicId() {
        return secondTopicId;
    }

    public String getSecondTopicName() {
        return secondTopicName;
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
     * Keeps the caller's list reference. Changing that list later alters this object's equals and
     * hashCode results, which matters if the object already sits in a hash-based collection.
     */
    public void setPostImgList(List<PostImgVo> postImgList) {
        this.postImgList = postImgList;
    }

    public void setTopicIdList(List<Long> topicIdList) {
        this.topicIdList = topicIdList;
    }

    public void setIsNewReport(Byte isNewReport) {
        this.isNewReport = isNewReport;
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
     * Field-by-field equality: an identity shortcut, then a type check, then canEqual asked of the
     * other side, then each field compared null-safely. Boxed numbers are checked first, then
     * strings, then lists, and the first mismatch returns false without reading later fields.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ForumBasicVo)) return false;
        final ForumBasicVo other = (ForumBasicVo) o;
        // Asking the other object lets a subclass that narrows canEqual refuse the match, so
        // a.equals(b) and b.equals(a) give the same answer.
        if (!other.canEqual((Object) this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // The same null-safe test repeats for every field: two nulls match, exactly one null
        // fails, and otherwise the value's own equals decides.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$userId = this.getUserId();
        final Object other$userId = other.getUserId();
        if (this$userId == null ? other$userId != null : !this$userId.equals(other$userId)) return false;
        final Object this$isNewReport = this.getIsNewReport();
        final Object other$isNewReport = other.getIsNewReport();
        if (this$isNewReport == null ? other$isNewReport != null : !this$isNewReport.equals(other$isNewReport))
            return false;
        final Object this$coverSelect = this.getCoverSelect();
        final Object other$coverSelect = other.getCoverSelect();
        if (this$coverSelect == null ? other$coverSelect != null : !this$coverSelect.equals(other$coverSelect))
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
        final Object this$title = this.getTitle();
        final Object other$title = other.getTitle();
        if (this$title == null ? other$title != null : !this$title.equals(other$title)) return false;
        final Object this$areaCode = this.getAreaCode();
        final Object other$areaCode = other.getAreaCode();
        if (this$areaCode == null ? other$areaCode != null : !this$areaCode.equals(other$areaCode)) return false;
        final Object this$location = this.getLocation();
        final Object other$location = other.getLocation();
        if (this$location == null ? other$location != null : !this$location.equals(other$location)) return false;
        final Object this$textField = this.getTextField();
        final Object other$textField = other.getTextField();
        if (this$textField == null ? other$textField != null : !this$textField.equals(other$textField)) return false;
        // List equality is element by element in order, so this result rests on the elements' own
        // equals.
        final Object this$postImgList = this.getPostImgList();
        final Object other$postImgList = other.getPostImgList();
        if (this$postImgList == null ? other$postImgList != null : !this$postImgList.equals(other$postImgList))
            return false;
        final Object this$topicIdList = this.getTopicIdList();
        final Object other$topicIdList = other.getTopicIdList();
        if (this$topicIdList == null ? other$topicIdList != null : !this$topicIdList.equals(other$topicIdList))
            return false;
        final Object this$extraContent = this.getExtraContent();
        final Object other$extraContent = other.getExtraContent();
        if (this$extraContent == null ? other$extraContent != null : !this$extraContent.equals(other$extraContent))
            return false;
        final Object this$secondTopicName = this.getSecondTopicName();
        final Object other$secondTopicName = other.getSecondTopicName();
        if (this$secondTopicName == null ? other$secondTopicName != null : !this$secondTopicName.equals(other$secondTopicName))
            return false;
        return true;
    }

    /**
     * Hook used by equals; a subclass that adds fields can override it to reject plain
     * ForumBasicVo instances.
     */
    protected boolean canEqual(Object other) {
        return other instanceof ForumBasicVo;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each field in the same order as equals, multiplies by 59 and adds
        // the field's hash, or 43 for null; int overflow silently wraps. With only id = 1L set,
        // the first step gives 1*59+1 = 60, and each later null field turns r into r*59+43.
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $userId = this.getUserId();
        result = result * PRIME + ($userId == null ? 43 : $userId.hashCode());
        final Object $isNewReport = this.getIsNewReport();
        result = result * PRIME + ($isNewReport == null ? 43 : $isNewReport.hashCode());
        final Object $coverSelect = this.getCoverSelect();
        result = result * PRIME + ($coverSelect == null ? 43 : $coverSelect.hashCode());
        final Object $postType = this.getPostType();
        result = result * PRIME + ($postType == null ? 43 : $postType.hashCode());
        final Object $validDay = this.getValidDay();
        result = result * PRIME + ($validDay == null ? 43 : $validDay.hashCode());
        final Object $secondTopicId = this.getSecondTopicId();
        result = result * PRIME + ($secondTopicId == null ? 43 : $secondTopicId.hashCode());
        final Object $title = this.getTitle();
        result = result * PRIME + ($title == null ? 43 : $title.hashCode());
        final Object $areaCode = this.getAreaCode();
        result = result * PRIME + ($areaCode == null ? 43 : $areaCode.hashCode());
        final Object $location = this.getLocation();
        result = result * PRIME + ($location == null ? 43 : $location.hashCode());
        final Object $textField = this.getTextField();
        result = result * PRIME + ($textField == null ? 43 : $textField.hashCode());
        final Object $postImgList = this.getPostImgList();
        result = result * PRIME + ($postImgList == null ? 43 : $postImgList.hashCode());
        final Object $topicIdList = this.getTopicIdList();
        result = result * PRIME + ($topicIdList == null ? 43 : $topicIdList.hashCode());
        final Object $extraContent = this.getExtraContent();
        result = result * PRIME + ($extraContent == null ? 43 : $extraContent.hashCode());
        final Object $secondTopicName = this.getSecondTopicName();
        result = result * PRIME + ($secondTopicName == null ? 43 : $secondTopicName.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Concatenation prints null fields as the text null and prints lists through their own
        // toString, so the output includes the full post text and every image entry.
        return "ForumBasicVo(id=" + this.getId() + ", title=" + this.getTitle() + ", userId=" + this.getUserId() + ", areaCode=" + this.getAreaCode() + ", location=" + this.getLocation() + ", textField=" + this.getTextField() + ", postImgList=" + this.getPostImgList() + ", topicIdList=" + this.getTopicIdList() + ", isNewReport=" + this.getIsNewReport() + ", coverSelect=" + this.getCoverSelect() + ", extraContent=" + this.getExtraContent() + ", postType=" + this.getPostType() + ", validDay=" + this.getValidDay() + ", secondTopicId=" + this.getSecondTopicId() + ", secondTopicName=" + this.getSecondTopicName() + ")";
    }
}
