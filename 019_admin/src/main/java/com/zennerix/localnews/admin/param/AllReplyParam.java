/*
 * Holds the filters for a paged search over comments: title, news ID, reply author ID and
 * nickname, reply text, a reply time window, area code, bot-account interaction state, who deleted
 * the comment, and a delete flag. Paging itself comes from PageParam. equals, hashCode and
 * toString use only the eleven fields declared here and ignore anything inherited, so two queries
 * for different pages with the same filters compare equal. Every field is a boxed type or a
 * reference, and a field left unset stays null. Whoever builds the query has to decide how a null
 * filter is treated.
 */
package com.zennerix.localnews.admin.param;

import com.zennerix.newidea.component.vo.PageParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * The Swagger model name documents the class as a news comment entity, though the class holds only
 * search filters.
 */
@ApiModel("新闻评论实体")
public class AllReplyParam extends PageParam{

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
	 * Spring parses a request value written as year-month-day hour:minute:second into a Date. A
	 * value in any other layout fails to bind and does not fall back to null.
	 */
	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@ApiModelProperty("评论开始时间")
	private Date replyStartTime;

	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@ApiModelProperty("评论结束时间")
	private Date replyEndTime;

	@ApiModelProperty("地区编码")
	private String areaCode;

	/**
	 * Documented as 0 for no interaction by a bot account and 1 for interacted. The Byte type does
	 * not restrict values to those two, and null means the filter was not sent.
	 */
	@ApiModelProperty("马甲号互动 ,0未互动,1已互动")
	private Byte vestInteract;

	/**
	 * Documented as 0 for deletion by an operator and 1 for deletion by the user. Like
	 * vestInteract, it is null when omitted.
	 */
	@ApiModelProperty("是否用户删除 0运营删除,1用户删除")
	private Byte isUserDelete;

	/**
	 * Unlike the other fields, it has no Swagger description, so its meaning is not documented in
	 * the API model.
	 */
	private Byte deleteFlag;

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

	@Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AllReplyParam)) return false;
        final AllReplyParam other = (AllReplyParam) o;
        // After the type check passes, the other object's canEqual decides whether the pair may
        // match. A subclass can use this to keep equality symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$title = this.getTitle();
        final Object other$title = other.getTitle();
        if (this$title == null ? other$title != null : !this$title.equals(other$title)) return false;
        final Object this$newsId = this.getNewsId();
        final Object other$newsId = other.getNewsId();
        // Long.equals compares the values, so two separately boxed copies of the same ID are
        // equal. Comparing with == here would only work for values the JVM caches.
        if (this$newsId == null ? other$newsId != null : !this$newsId.equals(other$newsId)) return false;
        final Object this$replyUserId = this.getReplyUserId();
        final Object other$replyUserId = other.getReplyUserId();
        if (this$replyUserId == null ? other$replyUserId != null : !this$replyUserId.equals(other$replyUserId))
            return false;
        final Object this$replyUserName = this.getReplyUserName();
        final Object other$replyUserName = other.getReplyUserName();
        if (this$replyUserName == null ? other$replyUserName != null : !this$replyUserName.equals(other$replyUserName))
            return false;
        final Object this$replyContent = this.getReplyContent();
        final Object other$replyContent = other.getReplyContent();
        if (this$replyContent == null ? other$replyContent != null : !this$replyContent.equals(other$replyContent))
            return false;
        final Object this$replyStartTime = this.getReplyStartTime();
        final Object other$replyStartTime = other.getReplyStartTime();
        // Date.equals compares the millisecond instant, so two Dates parsed from the same text are
        // equal.
        if (this$replyStartTime == null ? other$replyStartTime != null : !this$replyStartTime.equals(other$replyStartTime))
            return false;
        final Object this$replyEndTime = this.getReplyEndTime();
        final Object other$replyEndTime = other.getReplyEndTime();
        if (this$replyEndTime == null ? other$replyEndTime != null : !this$replyEndTime.equals(other$replyEndTime))
            return false;
        final Object this$areaCode = this.getAreaCode();
        final Object other$areaCode = other.getAreaCode();
        if (this$areaCode == null ? other$areaCode != null : !this$areaCode.equals(other$areaCode)) return false;
        final Object this$vestInteract = this.getVestInteract();
        final Object other$vestInteract = other.getVestInteract();
        // Byte.equals compares numeric values, and a Byte never equals an Integer of the same
        // number. Callers building a probe object must set a Byte.
        if (this$vestInteract == null ? other$vestInteract != null : !this$vestInteract.equals(other$vestInteract))
            return false;
        final Object this$isUserDelete = this.getIsUserDelete();
        final Object other$isUserDelete = other.getIsUserDelete();
        if (this$isUserDelete == null ? other$isUserDelete != null : !this$isUserDelete.equals(other$isUserDelete))
            return false;
        final Object this$deleteFlag = this.getDeleteFlag();
        final Object other$deleteFlag = other.getDeleteFlag();
        if (this$deleteFlag == null ? other$deleteFlag != null : !this$deleteFlag.equals(other$deleteFlag))
            return false;
        // Returning true here covers only the eleven fields above; page number and page size from
        // PageParam never reach this comparison.
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof AllReplyParam;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $title = this.getTitle();
        // Starting from 1, each field does result = result*59 + hash, and a null field adds 43.
        // For title null the first step gives 1*59+43=102.
        result = result * PRIME + ($title == null ? 43 : $title.hashCode());
        final Object $newsId = this.getNewsId();
        result = result * PRIME + ($newsId == null ? 43 : $newsId.hashCode());
        final Object $replyUserId = this.getReplyUserId();
        result = result * PRIME + ($replyUserId == null ? 43 : $replyUserId.hashCode());
        final Object $replyUserName = this.getReplyUserName();
        result = result * PRIME + ($replyUserName == null ? 43 : $replyUserName.hashCode());
        final Object $replyContent = this.getReplyContent();
        result = result * PRIME + ($replyContent == null ? 43 : $replyContent.hashCode());
        final Object $replyStartTime = this.getReplyStartTime();
        result = result * PRIME + ($replyStartTime == null ? 43 : $replyStartTime.hashCode());
        final Object $replyEndTime = this.getReplyEndTime();
        result = result * PRIME + ($replyEndTime == null ? 43 : $replyEndTime.hashCode());
        final Object $areaCode = this.getAreaCode();
        result = result * PRIME + ($areaCode == null ? 43 : $areaCode.hashCode());
        final Object $vestInteract = this.getVestInteract();
        result = result * PRIME + ($vestInteract == null ? 43 : $vestInteract.hashCode());
        final Object $isUserDelete = this.getIsUserDelete();
        result = result * PRIME + ($isUserDelete == null ? 43 : $isUserDelete.hashCode());
        final Object $deleteFlag = this.getDeleteFlag();
        result = result * PRIME + ($deleteFlag == null ? 43 : $deleteFlag.hashCode());
        // With eleven fields, the repeated multiply by 59 overflows int long before the end once
        // values are non-null. Java wraps silently, which is harmless for a hash code. Two equal
        // objects always produce the same result because the same fields feed it in the same
        // order.
        return result;
    }

    @Override
    public String toString() {
        // The dates print through Date.toString in the JVM's default time zone, not in the binding
        // pattern used on input.
        return "AllReplyParam(title=" + this.getTitle() + ", newsId=" + this.getNewsId() + ", replyUserId=" + this.getReplyUserId() + ", replyUserName=" + this.getReplyUserName() + ", replyContent=" + this.getReplyContent() + ", replyStartTime=" + this.getReplyStartTime() + ", replyEndTime=" + this.getReplyEndTime() + ", areaCode=" + this.getAreaCode() + ", vestInteract=" + this.getVestInteract() + ", isUserDelete=" + this.getIsUserDelete() + ", deleteFlag=" + this.getDeleteFlag() + ")";
    }
}
