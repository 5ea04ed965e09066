/*
 * Holds the fields an admin request submits to create a news item, as a plain mutable bean that
 * Jackson fills through its setters and Swagger describes through its annotations. No field is
 * checked or parsed here. List-like values such as area codes, covers and poster images stay as
 * raw strings, and flags stay as nullable boxed Bytes, so null means the client did not send them.
 * The equals, canEqual and hashCode methods work together over every field, comparing each by
 * value and treating two nulls as equal, and toString prints them all in declaration order. A
 * field added later must be added to all four so that equal objects still hash alike.
 */
package com.zennerix.localnews.news.model.param;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

@ApiModel(description = "新增新闻参数")
public class AdminNewsAddParam {

    /**
     * Boxed Long, so it stays null when the request body leaves it out. Because equals treats two
     * null ids as a match, two unsaved instances with the same other fields compare equal.
     */
    @ApiModelProperty(value = "主键")
    private Long id;

    @ApiModelProperty(value = "标题")
    private String title;

    @ApiModelProperty(value = "频道id")
    private Long kindId;

    @ApiModelProperty(value = "作者")
    private String author;

    @ApiModelProperty(value = "来源")
    private String source;

    /**
     * Only this Date carries a JSON pattern, so Jackson reads and writes it as text with seconds
     * precision and no milliseconds. No time zone is set on the annotation, so the mapper's
     * default zone decides which instant the text means.
     */
    @ApiModelProperty(value = "页面展示发布时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date issueTime;

    /**
     * This and the other Date fields have no pattern, so their JSON form follows the mapper's
     * general Date settings rather than the pattern on issueTime.
     */
    @ApiModelProperty(value = "生效时间")
    private Date publishTime;

    /**
     * Several values are held in one String. Any splitting or parsing happens outside this class,
     * and equals keeps an empty string and null apart.
     */
    @ApiModelProperty(value = "标签数组")
    private String showLevels;

    @ApiModelProperty(value = "内容")
    private String content;

    /**
     * This is an Integer, unlike the Byte codes below, and nothing here checks it, so any number
     * or null passes through the bean.
     */
    @ApiModelProperty(value = "发布区域类型0全国 1地方")
    private Integer deliveryType;

    /**
     * The area codes are raw text, and equals compares the whole string, so the same codes in
     * another order or with extra spaces make two instances unequal.
     */
    @ApiModelProperty(value = "地区编码数组")
    private String areaCodes;

    @ApiModelProperty(value = "封面图片")
    private String coverList;

    /**
     * Kept as the raw JSON-array text described in the annotation, query strings included; the
     * bean never parses it.
     */
    @ApiModelProperty(value = "视频图片,如：[\"xxxxxxxxxx.jpg?x-oss-process=style/thumbnail\", \"xxxxxxxxxx.jpg?x-oss-process=style/thumbnail\"]")
    private String videoPosterList;

    @ApiModelProperty(value = "属性标签")
    private String label;

    /**
     * Stored independently of the hot flag. Nothing here ties an expiry to the flag being set or
     * rejects an expiry in the past; the same holds for topExpireTime and top.
     */
    @ApiModelProperty("热门过期时间")
    private Date hotExpireTime;

    @ApiModelProperty("置顶过期时间")
    private Date topExpireTime;

    /**
     * The flags top, kindTop and hot are boxed Bytes. Byte.equals compares their numeric value,
     * and null stays distinct from 0 in both equals and hashCode.
     */
    @ApiModelProperty("置顶")
    private Byte top;

    @ApiModelProperty("频道置顶")
    private Byte kindTop;

    @ApiModelProperty("热门")
    private Byte hot;

    @ApiModelProperty(value = "状态")
    private Byte status;

    @ApiModelProperty(value = "是否强引导下载  0:否 1:是")
    private Byte isBootDownload;

    /**
     * Any Byte is accepted. The codes are only listed in the annotation and are not enforced by
     * this class.
     */
    @ApiModelProperty(value = "状态 0：待审核  1：已拒绝  2：已通过  传2代表点击<通过>按钮审核通过")
    private Byte reviewStatus;

    @ApiModelProperty(value = "编辑寄语id")
    private Long editorMessageId;

    @ApiModelProperty(value = "编辑寄语名称")
    private String editorMessageName;

    /**
     * Hidden from the Swagger model, but it still has a public setter, so Jackson binds it if a
     * client sends it.
     */
    @ApiModelProperty(value = "编辑寄语", hidden = true)
    private String editorMessage;

    @ApiModelProperty(value = "启用占位符")
    private Byte enablePlaceholder;

    /**
     * Null when the client omits it; this bean supplies no default choice.
     */
    @ApiModelProperty("封面选择 0:只取图片 ,1:只取第一个视频 ,2:取内容详情的视频和图片  ")
    private Byte coverSelect;

	public Long getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public Long getKindId() {
		return kindId;
	}

	public String getAuthor() {
		return author;
	}

	public String getSource() {
		return source;
	}

	/**
	 * Returns the stored Date itself, not a copy. A caller who mutates it changes this bean and
	 * its equality and hash; the other Date getters behave the same way.
	 */
	public Date getIssueTime() {
		return issueTime;
	}

	public Date getPublishTime() {
		return publishTime;
	}

	public String getShowLevels() {
		return showLevels;
	}

	public String getContent() {
		return content;
	}

	public Integer getDeliveryType() {
		return deliveryType;
	}

	public String getAreaCodes() {
		return areaCodes;
	}

	public String getCoverList() {
		return coverList;
	}

	public String getVideoPosterList() {
		return videoPosterList;
	}

	public String getLabel() {
		return label;
	}

	public Date getHotExpireTime() {
		return hotExpireTime;
	}

	public Date getTopExpireTime() {
		return topExpireTime;
	}

	public Byte getTop() {
		return top;
	}

	public Byte getKindTop() {
		return kindTop;
	}

	public Byte getHot() {
		return hot;
	}

	public Byte getStatus() {
		return status;
	}

	public Byte getIsBootDownload() {
		return isBootDownload;
	}

	public Byte getReviewStatus() {
		return reviewStatus;
	}

	public Long getEditorMessageId() {
		return editorMessageId;
	}

	public String getEditorMessageName() {
		return editorMessageName;
	}

	public String getEditorMessage() {
		return editorMessage;
	}

	public Byte getEnablePlaceholder() {
		return enablePlaceholder;
	}

	public Byte getCoverSelect() {
		return coverSelect;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setKindId(Long kindId) {
		this.kindId = kindId;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setSource(String source) {
		this.source = source;
	}

	/**
	 * Keeps the caller's Date instance, so later changes made through the caller's reference show
	 * up here.
	 */
	public void setIssueTime(Date issueTime) {
		this.issueTime = issueTime;
	}

	public void setPublishTime(Date publishTime) {
		this.publishTime = publishTime;
	}

	public void setShowLevels(String showLevels) {
		this.showLevels = showLevels;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDeliveryType(Integer deliveryType) {
		this.deliveryType = deliveryType;
	}

	public void setAreaCodes(String areaCodes) {
		this.areaCodes = areaCodes;
	}

	public void setCoverList(String coverList) {
		this.coverList = coverList;
	}

	public void setVideoPosterList(String videoPosterList) {
		this.videoPosterList = videoPosterList;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setHotExpireTime(Date hotExpireTime) {
		this.hotExpireTime = hotExpireTime;
	}

	public void setTopExpireTime(Date topExpireTime) {
		this.topExpireTime = topExpireTime;
	}

	public void setTop(Byte top) {
		this.top = top;
	}

	public void setKindTop(Byte kindTop) {
		this.kindTop = kindTop;
	}

	public void setHot(Byte hot) {
		this.hot = hot;
	}

	public void setStatus(Byte status) {
		this.status = status;
	}

	public void setIsBootDownload(Byte isBootDownload) {
		this.isBootDownload = isBootDownload;
	}

	public void setReviewStatus(Byte reviewStatus) {
		this.reviewStatus = reviewStatus;
	}

	public void setEditorMessageId(Long editorMessageId) {
		this.editorMessageId = editorMessageId;
	}

	public void setEditorMessageName(String editorMessageName) {
		this.editorMessageName = editorMessageName;
	}

	public void setEditorMessage(String editorMessage) {
		this.editorMessage = editorMessage;
	}

	public void setEnablePlaceholder(Byte enablePlaceholder) {
		this.enablePlaceholder = enablePlaceholder;
	}

	public void setCoverSelect(Byte coverSelect) {
		this.coverSelect = coverSelect;
	}

	/**
	 * Fields are read through the getters, so a subclass that overrides a getter changes what is
	 * compared. Fields are checked in declaration order, and the method returns false at the first
	 * mismatch.
	 */
	@Override
	public boolean equals(final Object o) {
		// The same reference skips all field checks.
		if (o == this) {
			return true;
		}
		// The instanceof test also rejects null, so equals(null) returns false without a separate
		// check.
		if (!(o instanceof AdminNewsAddParam)) {
			return false;
		}
		final AdminNewsAddParam other = (AdminNewsAddParam) o;
		// Asks the other object whether it accepts this class. If a subclass overrides canEqual to
		// require its own type, it refuses a plain AdminNewsAddParam, so a.equals(b) and
		// b.equals(a) agree.
		if (!other.canEqual((Object) this)) {
			return false;
		}
		final Object this$id = this.getId();
		final Object other$id = other.getId();
		// Every field below uses this null-safe pattern. When both values are null they count as
		// equal, and when exactly one is null they are unequal. Otherwise the value's own equals
		// decides.
		if (this$id == null ? other$id != null : !this$id.equals(other$id)) {
			return false;
		}
		final Object this$title = this.getTitle();
		final Object other$title = other.getTitle();
		if (this$title == null ? other$title != null : !this$title.equals(other$title)) {
			return false;
		}
		final Object this$kindId = this.getKindId();
		final Object other$kindId = other.getKindId();
		if (this$kindId == null ? other$kindId != null : !this$kindId.equals(other$kindId)) {
			return false;
		}
		final Object this$author = this.getAuthor();
		final Object other$author = other.getAuthor();
		if (this$author == null ? other$author != null : !this$author.equals(other$author)) {
			return false;
		}
		final Object this$source = this.getSource();
		final Object other$source = other.getSource();
		if (this$source == null ? other$source != null : !this$source.equals(other$source)) {
			return false;
		}
		final Object this$issueTime = this.getIssueTime();
		final Object other$issueTime = other.getIssueTime();
		// Date.equals compares millisecond instants. Two times that print the same under the
		// seconds pattern but differ in milliseconds are therefore unequal.
		if (this$issueTime == null ? other$issueTime != null : !this$issueTime.equals(other$issueTime)) {
			return false;
		}
		final Object this$publishTime = this.getPublishTime();
		final Object other$publishTime = other.getPublishTime();
		if (this$publishTime == null ? other$publishTime != null : !this$publishTime.equals(other$publishTime)) {
			return false;
		}
		final Object this$showLevels = this.getShowLevels();
		final Object other$showLevels = other.getShowLevels();
		if (this$showLevels == null ? other$showLevels != null : !this$showLevels.equals(other$showLevels)) {
			return false;
		}
		final Object this$content = this.getContent();
		final Object other$content = other.getContent();
		if (this$content == null ? other$content != null : !this$content.equals(other$content)) {
			return false;
		}
		final Object this$deliveryType = this.getDeliveryType();
		final Object other$deliveryType = other.getDeliveryType();
		if (this$deliveryType == null ? other$deliveryType != null : !this$deliveryType.equals(other$deliveryType)) {
			return false;
		}
		final Object this$areaCodes = this.getAreaCodes();
		final Object other$areaCodes = other.getAreaCodes();
		if (this$areaCodes == null ? other$areaCodes != null : !this$areaCodes.equals(other$areaCodes)) {
			return false;
		}
		final Object this$coverList = this.getCoverList();
		final Object other$coverList = other.getCoverList();
		if (this$coverList == null ? other$coverList != null : !this$coverList.equals(other$coverList)) {
			return false;
		}
		final Object this$videoPosterList = this.getVideoPosterList();
		final Object other$videoPosterList = other.getVideoPosterList();
		if (this$videoPosterList == null ? other$videoPosterList != null
				: !this$videoPosterList.equals(other$videoPosterList)) {
			return false;
		}
		final Object this$label = this.getLabel();
		final Object other$label = other.getLabel();
		if (this$label == null ? other$label != null : !this$label.equals(other$label)) {
			return false;
		}
		final Object this$hotExpireTime = this.getHotExpireTime();
		final Object other$hotExpireTime = other.getHotExpireTime();
		if (this$hotExpireTime == null ? other$hotExpireTime != null : !this$hotExpireTime.equals(other$hotExpireTime)) {
			return false;
		}
		final Object this$topExpireTime = this.getTopExpireTime();
		final Object other$topExpireTime = other.getTopExpireTime();
		if (this$topExpireTime == null ? other$topExpireTime != null : !this$topExpireTime.equals(other$topExpireTime)) {
			return false;
		}
		final Object this$top = this.getTop();
		final Object other$top = other.getTop();
		if (this$top == null ? other$top != null : !this$top.equals(other$top)) {
			return false;
		}
		final Object this$kindTop = this.getKindTop();
		final Object other$kindTop = other.getKindTop();
		if (this$kindTop == null ? other$kindTop != null : !this$kindTop.equals(other$kindTop)) {
			return false;
		}
		final Object this$hot = this.getHot();
		final Object other$hot = other.getHot();
		if (this$hot == null ? other$hot != null : !this$hot.equals(other$hot)) {
			return false;
		}
		final Object this$status = this.getStatus();
		final Object other$status = other.getStatus();
		if (this$status == null ? other$status != null : !this$status.equals(other$status)) {
			return false;
		}
		final Object this$isBootDownload = this.getIsBootDownload();
		final Object other$isBootDownload = other.getIsBootDownload();
		if (this$isBootDownload == null ? other$isBootDownload != null
				: !this$isBootDownload.equals(other$isBootDownload)) {
			return false;
		}
		final Object this$reviewStatus = this.getReviewStatus();
		final Object other$reviewStatus = other.getReviewStatus();
		if (this$reviewStatus == null ? other$reviewStatus != null : !this$reviewStatus.equals(other$reviewStatus)) {
			return false;
		}
		final Object this$editorMessageId = this.getEditorMessageId();
		final Object other$editorMessageId = other.getEditorMessageId();
		if (this$editorMessageId == null ? other$editorMessageId != null
				: !this$editorMessageId.equals(other$editorMessageId)) {
			return false;
		}
		final Object this$editorMessageName = this.getEditorMessageName();
		final Object other$editorMessageName = other.getEditorMessageName();
		if (this$editorMessageName == null ? other$editorMessageName != null
				: !this$editorMessageName.equals(other$editorMessageName)) {
			return false;
		}
		final Object this$editorMessage = this.getEditorMessage();
		final Object other$editorMessage = other.getEditorMessage();
		if (this$editorMessage == null ? other$editorMessage != null
				: !this$editorMessage.equals(other$editorMessage)) {
			return false;
		}
		final Object this$enablePlaceholder = this.getEnablePlaceholder();
		final Object other$enablePlaceholder = other.getEnablePlaceholder();
		if (this$enablePlaceholder == null ? other$enablePlaceholder != null
				: !this$enablePlaceholder.equals(other$enablePlaceholder)) {
			return false;
		}
		final Object this$coverSelect = this.getCoverSelect();
		final Object other$coverSelect = other.getCoverSelect();
		if (this$coverSelect == null ? other$coverSelect != null : !this$coverSelect.equals(other$coverSelect)) {
			return false;
		}
		// Reached only when every field has matched.
		return true;
	}

	/**
	 * A subclass that adds fields can override this to accept only its own type, and equals then
	 * stays symmetric on both sides.
	 */
	protected boolean canEqual(final Object other) {
		return other instanceof AdminNewsAddParam;
	}

	/**
	 * Folds each field into the total as result*59 plus that field's hash, using 43 for null, so
	 * beans that are equal field by field hash the same. Example with every field null: the first
	 * step gives 1*59+43=102, the second gives 102*59+43=6061, and so on. Int arithmetic wraps
	 * silently over the remaining fields.
	 */
	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		final Object $id = this.getId();
		// Order matters here: swapping the values of two fields changes the hash even though the
		// same values are present.
		result = result * 59 + ($id == null ? 43 : $id.hashCode());
		final Object $title = this.getTitle();
		result = result * 59 + ($title == null ? 43 : $title.hashCode());
		final Object $kindId = this.getKindId();
		result = result * 59 + ($kindId == null ? 43 : $kindId.hashCode());
		final Object $author = this.getAuthor();
		result = result * 59 + ($author == null ? 43 : $author.hashCode());
		final Object $source = this.getSource();
		result = result * 59 + ($source == null ? 43 : $source.hashCode());
		final Object $issueTime = this.getIssueTime();
		result = result * 59 + ($issueTime == null ? 43 : $issueTime.hashCode());
		final Object $publishTime = this.getPublishTime();
		result = result * 59 + ($publishTime == null ? 43 : $publishTime.hashCode());
		final Object $showLevels = this.getShowLevels();
		result = result * 59 + ($showLevels == null ? 43 : $showLevels.hashCode());
		final Object $content = this.getContent();
		result = result * 59 + ($content == null ? 43 : $content.hashCode());
		final Object $deliveryType = this.getDeliveryType();
		result = result * 59 + ($deliveryType == null ? 43 : $deliveryType.hashCode());
		final Object $areaCodes = this.getAreaCodes();
		result = result * 59 + ($areaCodes == null ? 43 : $areaCodes.hashCode());
		final Object $coverList = this.getCoverList();
		result = result * 59 + ($coverList == null ? 43 : $coverList.hashCode());
		final Object $videoPosterList = this.getVideoPosterList();
		result = result * 59 + ($videoPosterList == null ? 43 : $videoPosterList.hashCode());
		final Object $label = this.getLabel();
		result = result * 59 + ($label == null ? 43 : $label.hashCode());
		final Object $hotExpireTime = this.getHotExpireTime();
		result = result * 59 + ($hotExpireTime == null ? 43 : $hotExpireTime.hashCode());
		final Object $topExpireTime = this.getTopExpireTime();
		result = result * 59 + ($topExpireTime == null ? 43 : $topExpireTime.hashCode());
		final Object $top = this.getTop();
		result = result * 59 + ($top == null ? 43 : $top.hashCode());
		final Object $kindTop = this.getKindTop();
		result = result * 59 + ($kindTop == null ? 43 : $kindTop.hashCode());
		final Object $hot = this.getHot();
		result = result * 59 + ($hot == null ? 43 : $hot.hashCode());
		final Object $status = this.getStatus();
		result = result * 59 + ($status == null ? 43 : $status.hashCode());
		final Object $isBootDownload = this.getIsBootDownload();
		result = result * 59 + ($isBootDownload == null ? 43 : $isBootDownload.hashCode());
		final Object $reviewStatus = this.getReviewStatus();
		result = result * 59 + ($reviewStatus == null ? 43 : $reviewStatus.hashCode());
		final Object $editorMessageId = this.getEditorMessageId();
		result = result * 59 + ($editorMessageId == null ? 43 : $editorMessageId.hashCode());
		final Object $editorMessageName = this.getEditorMessageName();
		result = result * 59 + ($editorMessageName == null ? 43 : $editorMessageName.hashCode());
		final Object $editorMessage = this.getEditorMessage();
		result = result * 59 + ($editorMessage == null ? 43 : $editorMessage.hashCode());
		final Object $enablePlaceholder = this.getEnablePlaceholder();
		result = result * 59 + ($enablePlaceholder == null ? 43 : $enablePlaceholder.hashCode());
		final Object $coverSelect = this.getCoverSelect();
		result = result * 59 + ($coverSelect == null ? 43 : $coverSelect.hashCode());
		return result;
	}

	/**
	 * Prints every field with its current value, including the full content text, so the output
	 * grows with the article body. Dates use Date.toString, not the JSON pattern.
	 */
	@Override
	public String toString() {
		return "AdminNewsAddParam(id=" + this.getId() + ", title=" + this.getTitle() + ", kindId=" + this.getKindId()
				+ ", author=" + this.getAuthor() + ", source=" + this.getSource() + ", issueTime=" + this.getIssueTime()
				+ ", publishTime=" + this.getPublishTime() + ", showLevels=" + this.getShowLevels() + ", content="
				+ this.getContent() + ", deliveryType=" + this.getDeliveryType() + ", areaCodes=" + this.getAreaCodes()
				+ ", coverList=" + this.getCoverList() + ", videoPosterList=" + this.getVideoPosterList() + ", label="
				+ this.getLabel() + ", hotExpireTime=" + this.getHotExpireTime() + ", topExpireTime="
				+ this.getTopExpireTime() + ", top=" + this.getTop() + ", kindTop=" + this.getKindTop() + ", hot="
				+ this.getHot() + ", status=" + this.getStatus() + ", isBootDownload=" + this.getIsBootDownload()
				+ ", reviewStatus=" + this.getReviewStatus() + ", editorMessageId=" + this.getEditorMessageId()
				+ ", editorMessageName=" + this.getEditorMessageName() + ", editorMessage=" + this.getEditorMessage()
				+ ", enablePlaceholder=" + this.getEnablePlaceholder() + ", coverSelect=" + this.getCoverSelect() + ")";
	}
}
