/*
 * Carries the filter values for a paged reply query: title, news and user ids, reply text, a reply
 * time window, an area code and several status bytes, along with the paging input inherited from
 * PageParam. Every field has a plain getter and setter with no checks, so any value, including
 * null, is stored as given. equals, hashCode and toString are written out by hand over the twelve
 * fields declared here. equals and hashCode read the same fields, so equal objects always hash
 * alike, and nothing held by PageParam takes part in any of the three.
 */
package com.zennerix.localnews.news.model.param;

import com.zennerix.newidea.component.vo.PageParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * Swagger reads this annotation and the property annotations below to describe the model in the
 * generated API docs; they do not change binding or validation.
 */
@ApiModel("新闻评论实体")
public class AdminAllReplyParam extends PageParam {
    @ApiModelProperty("标题")
    private String title;
    @ApiModelProperty("新闻id")
    private Long newsId;
    @ApiModelProperty("回复人id")
    private Long replyUserId;
    @ApiModelProperty("回复人昵称")
    private String replyUserName;
    @ApiModelProperty("回复内容")
    private String replyContent;
    /**
     * Request text is parsed with the pattern below, so a value must give both date and time down
     * to the second. The class does not check that it falls before replyEndTime.
     */
    @ApiModelProperty("评论开始时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date replyStartTime;
    @ApiModelProperty("评论结束时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date replyEndTime;
    @ApiModelProperty("地区编码")
    private String areaCode;

    /**
     * Boxed Byte, so null means the filter was not sent, as distinct from 0.
     */
    @ApiModelProperty("马甲号互动 ,0未互动,1已互动")
    private Byte vestInteract;
    @ApiModelProperty("是否用户删除 0运营删除,1用户删除")
    private Byte isUserDelete;
    /**
     * Unlike its neighbours it has no Swagger description, yet it still has a getter and setter
     * and takes part in equals, hashCode and toString.
     */
    private Byte deleteFlag;
    /**
     * A signed Byte spans -128 to 127, so every listed code fits, including 105 and 106.
     */
    @ApiModelProperty("【3.12.0】评论状态 0: 待展示; 1: 已展示（审核通过）; 2: 待审核; 3: 审核拒绝; 4: 仅自己可见; 105: 用户删除（伪造的状态）; 106: 运营删除（伪造的状态）")
    private Byte commentStatus;

    public String getTitle() {
        return title;
    }

    public Long getNewsId() {
        return newsId;
    }

    public Long getReplyUserId() {
        return replyUserId;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public Date getReplyStartTime() {
        return replyStartTime;
    }

    public Date getReplyEndTime() {
        return replyEndTime;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public Byte getVestInteract() {
        return vestInteract;
    }

    public Byte getIsUserDelete() {
        return isUserDelete;
    }

    public Byte getDeleteFlag() {
        return deleteFlag;
    }

    public Byte getCommentStatus() {
        return commentStatus;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNewsId(Long newsId) {
        this.newsId = newsId;
    }

    public void setReplyUserId(Long replyUserId) {
        this.replyUserId = replyUserId;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public void setReplyStartTime(Date replyStartTime) {
        this.replyStartTime = replyStartTime;
    }

    public void setReplyEndTime(Date replyEndTime) {
        this.replyEndTime = replyEndTime;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setVestInteract(Byte vestInteract) {
        this.vestInteract = vestInteract;
    }

    public void setIsUserDelete(Byte isUserDelete) {
        this.isUserDelete = isUserDelete;
    }

    public void setDeleteFlag(Byte deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public void setCommentStatus(Byte commentStatus) {
        this.commentStatus = commentStatus;
    }

    /**
     * Compares the same twelve fields that hashCode uses and returns false at the first one that
     * differs. The boxed id and status fields are checked before the strings and dates.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AdminAllReplyParam)) return false;
        AdminAllReplyParam other = (AdminAllReplyParam) o;
        // Asking the other object's canEqual keeps equality symmetric. A subclass that overrides
        // canEqual to demand its own type turns down a plain instance from either side.
        if (!other.canEqual(this)) return false;
        Object this$newsId = this.getNewsId();
        Object other$newsId = other.getNewsId();
        // Null-safe check: two nulls count as equal, and a null against a non-null value counts as
        // unequal.
        if (this$newsId == null ? other$newsId != null : !this$newsId.equals(other$newsId)) return false;
        Object this$replyUserId = this.getReplyUserId();
        Object other$replyUserId = other.getReplyUserId();
        if (this$replyUserId == null ? other$replyUserId != null : !this$replyUserId.equals(other$replyUserId)) return false;
        Object this$vestInteract = this.getVestInteract();
        Object other$vestInteract = other.getVestInteract();
        if (this$vestInteract == null ? other$vestInteract != null : !this$vestInteract.equals(other$vestInteract)) return false;
        Object this$isUserDelete = this.getIsUserDelete();
        Object other$isUserDelete = other.getIsUserDelete();
        if (this$isUserDelete == null ? other$isUserDelete != null : !this$isUserDelete.equals(other$isUserDelete)) return false;
        Object this$deleteFlag = this.getDeleteFlag();
        Object other$deleteFlag = other.getDeleteFlag();
        if (this$deleteFlag == null ? other$deleteFlag != null : !this$deleteFlag.equals(other$deleteFlag)) return false;
        Object this$commentStatus = this.getCommentStatus();
        Object other$commentStatus = other.getCommentStatus();
        if (this$commentStatus == null ? other$commentStatus != null : !this$commentStatus.equals(other$commentStatus)) return false;
        Object this$title = this.getTitle();
        Object other$title = other.getTitle();
        if (this$title == null ? other$title != null : !this$title.equals(other$title)) return false;
        Object this$replyUserName = this.getReplyUserName();
        Object other$replyUserName = other.getReplyUserName();
        if (this$replyUserName == null ? other$replyUserName != null : !this$replyUserName.equals(other$replyUserName)) return false;
        Object this$replyContent = this.getReplyContent();
        Object other$replyContent = other.getReplyContent();
        if (this$replyContent == null ? other$replyContent != null : !this$replyContent.equals(other$replyContent)) return false;
        Object this$replyStartTime = this.getReplyStartTime();
        Object other$replyStartTime = other.getReplyStartTime();
        // Date.equals compares the millisecond values, so two dates equal to the second but not to
        // the millisecond differ.
        if (this$replyStartTime == null ? other$replyStartTime != null : !this$replyStartTime.equals(other$replyStartTime)) return false;
        Object this$replyEndTime = this.getReplyEndTime();
        Object other$replyEndTime = other.getReplyEndTime();
        if (this$replyEndTime == null ? other$replyEndTime != null : !this$replyEndTime.equals(other$replyEndTime)) return false;
        Object this$areaCode = this.getAreaCode();
        Object other$areaCode = other.getAreaCode();
        if (this$areaCode == null ? other$areaCode != null : !this$areaCode.equals(other$areaCode)) return false;
        return true;
    }

    /**
     * Subclasses that add fields should override this so that they refuse to equal a plain
     * AdminAllReplyParam.
     */
    protected boolean canEqual(Object other) {
        return other instanceof AdminAllReplyParam;
    }

    /**
     * Folds each field into a running total: multiply by 59, then add the field's hash, or 43 when
     * the field is null.
     */
    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $newsId = this.getNewsId();
        // Worked example: with newsId 5L, Long's hash is 5, so 1*59+5 = 64. With newsId null the
        // total would be 1*59+43 = 102.
        result = result * PRIME + ($newsId == null ? 43 : $newsId.hashCode());
        Object $replyUserId = this.getReplyUserId();
        result = result * PRIME + ($replyUserId == null ? 43 : $replyUserId.hashCode());
        Object $vestInteract = this.getVestInteract();
        result = result * PRIME + ($vestInteract == null ? 43 : $vestInteract.hashCode());
        Object $isUserDelete = this.getIsUserDelete();
        result = result * PRIME + ($isUserDelete == null ? 43 : $isUserDelete.hashCode());
        Object $deleteFlag = this.getDeleteFlag();
        result = result * PRIME + ($deleteFlag == null ? 43 : $deleteFlag.hashCode());
        Object $commentStatus = this.getCommentStatus();
        result = result * PRIME + ($commentStatus == null ? 43 : $commentStatus.hashCode());
        Object $title = this.getTitle();
        result = result * PRIME + ($title == null ? 43 : $title.hashCode());
        Object $replyUserName = this.getReplyUserName();
        result = result * PRIME + ($replyUserName == null ? 43 : $replyUserName.hashCode());
        Object $replyContent = this.getReplyContent();
        result = result * PRIME + ($replyContent == null ? 43 : $replyContent.hashCode());
        Object $replyStartTime = this.getReplyStartTime();
        result = result * PRIME + ($replyStartTime == null ? 43 : $replyStartTime.hashCode());
        Object $replyEndTime = this.getReplyEndTime();
        result = result * PRIME + ($replyEndTime == null ? 43 : $replyEndTime.hashCode());
        Object $areaCode = this.getAreaCode();
        result = result * PRIME + ($areaCode == null ? 43 : $areaCode.hashCode());
        return result;
    }

    /**
     * Lists fields in declaration order rather than equals order and prints reply content in full.
     * Null fields print as "null".
     */
    @Override
    public String toString() {
        return "AdminAllReplyParam(title=" + this.getTitle() + ", newsId=" + this.getNewsId() + ", replyUserId=" + this.getReplyUserId() + ", replyUserName=" + this.getReplyUserName() + ", replyContent=" + this.getReplyContent() + ", replyStartTime=" + this.getReplyStartTime() + ", replyEndTime=" + this.getReplyEndTime() + ", areaCode=" + this.getAreaCode() + ", vestInteract=" + this.getVestInteract() + ", isUserDelete=" + this.getIsUserDelete() + ", deleteFlag=" + this.getDeleteFlag() + ", commentStatus=" + this.getCommentStatus() + ")";
    }
}
