/*
 * Carries the details of one forum post as a mutable bean: author display data, body text, 0/1
 * flags, counters, review status, share links and timestamps, on top of what ForumBasicVo
 * supplies. Each private field has a plain getter and setter, and the Jackson and Swagger
 * annotations decide how the bean appears in JSON and in the API model. equals, canEqual and
 * hashCode together give value semantics over the 36 fields declared here, reading each through
 * its getter and treating two nulls as a match. toString prints the same fields in declaration
 * order. No field is validated or copied on the way in or out, so whoever fills the object owns
 * the consistency of its values.
 */
package com.zennerix.localnews.user.vo;

import com.fasterxml.jackson.annotation.JsonIgnore;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 帖子详情
 */
@ApiModel(description = "帖子详情")
public class ForumPostVo extends ForumBasicVo {

    /**
     * Held as a plain string with no format check; equals compares it exactly, so two avatar URLs
     * that differ only in letter case or a trailing slash make two otherwise identical posts
     * unequal.
     */
    @ApiModelProperty(value = "作者头像")
    private String userImg;

    @ApiModelProperty(value = "作者名称")
    private String userName;

    @ApiModelProperty(value = "帖子封面图片")
    @JsonIgnore
    private String coverList;

    /**
     * toString prints this body text in full, so a log line built from this object grows with the
     * length of the post.
     */
    @ApiModelProperty(value = "帖子内容")
    private String content;

    /**
     * The 0/1 flags are split between Integer (isBrilliant, isRed, isCash) and Byte (isBroke,
     * isRecommend); equals compares each field with the same field of the other object, so the mix
     * is harmless there, but Integer.valueOf(1).equals(Byte.valueOf((byte) 1)) is false, so
     * comparing flags of different fields needs unboxing first.
     */
    @ApiModelProperty(value = "是否精华帖：0否 1是")
    private Integer isBrilliant;

    @ApiModelProperty(value = "是否本地爆料：0否 1是")
    private Byte isBroke;

    @ApiModelProperty(value = "是否优质头条：0否 1是")
    private Byte isRecommend;

    @ApiModelProperty(value = "是否红色章：0否 1是")
    private Integer isRed;

    @ApiModelProperty(value = "是否奖励现金：0否 1是")
    private Integer isCash;

    /**
     * Kept as preformatted text beside the Date fields below; nothing in this class derives it
     * from publishTime or displayDateTime, so the code filling the object must keep them in step.
     */
    @ApiModelProperty(value = "发布时间")
    private String displayTime;

    /**
     * Counters are boxed Integer with no default, so an unset count is null rather than 0;
     * arithmetic on them needs a null check, and equals treats null and 0 as different values.
     */
    @ApiModelProperty(value = "阅读数")
    private Integer clickCount;

    @ApiModelProperty(value = "评论数")
    private Integer commentCount;

    @ApiModelProperty(value = "更多评论数")
    private Integer moreCommentCount;

    @ApiModelProperty(value = "分享数")
    private Integer shareCount;

    @ApiModelProperty(value = "收藏数")
    private Integer collectCount;

    @ApiModelProperty(value = "推荐次数", hidden = true)
    private Integer recommendCount;

    @ApiModelProperty(value = "点赞次数")
    private Integer likeCount;

    /**
     * Describes the viewer rather than the post, yet it takes part in equals and hashCode, so the
     * same post prepared for two viewers with different values here compares unequal.
     */
    @ApiModelProperty(value = "当前用户是否已点赞：0否 1是")
    private Integer liked;

    @ApiModelProperty(value = "当前用户是否已收藏：0否 1是")
    private Integer collected;

    /**
     * The field accepts any Integer; nothing in this class checks it against the codes listed in
     * the annotation.
     */
    @ApiModelProperty(value = "审核状态：1通过 2审核中 3拒绝 ... 100:限制内容被访问")
    private Integer status;

    @ApiModelProperty(value = "帖子分享链接")
    private String shareUrl;

    @ApiModelProperty(value = "是否强引导下载  0:否 1:是")
    private Byte isBootDownload;

    /**
     * BigDecimal.equals compares scale as well as value, so 5.0 and 5.00 make two posts unequal
     * even though compareTo would call them the same amount.
     */
    @ApiModelProperty(value = "现金奖励金额")
    private BigDecimal cashReward;

    /**
     * The Date fields hold whatever object the setter received and the getters hand that same
     * object back; calling setTime on it after the post is used as a HashMap key or HashSet member
     * changes hashCode and can leave the entry unreachable.
     */
    @ApiModelProperty(value = "创建时间")
    private Date createTime;

    @ApiModelProperty(value = "发布时间")
    private Date publishTime;

    @ApiModelProperty(value = "展示时间")
    private Date displayDateTime;

    @ApiModelProperty(value = "展示标签：1热 2爆")
    private Byte displayTag;

    /**
     * The one field with an initializer: each new instance starts at 0, so two freshly built
     * objects agree here, but setLeftRelyNum(null) replaces the default and equals then sees null
     * and 0 as different.
     */
    @ApiModelProperty(value = "剩下的评论数量，如果replyInfo为空则不用显示")
    private Integer leftRelyNum = 0;

    @ApiModelProperty(value = "微信小程序分享url")
    private String appletShareUrl;

    @ApiModelProperty(value = "编辑寄语")
    private String editorMessage;

    @ApiModelProperty(value = "启用占位符 0 未启用 1启用")
    private Byte enablePlaceholder;

    @ApiModelProperty(value = "更新时间")
    private Date modifyTime;

    @ApiModelProperty(value = "是否用户修改")
    private Byte isUserUpdate;

    @ApiModelProperty(value = "投放类型 0全国 1地区")
    private Integer deliveryType;

    @ApiModelProperty(value = "到期时间")
    private Date validDate;

    /**
     * Stored as Byte like the other small codes, so callers passing an int literal must cast, e.g.
     * setVestType((byte) 4).
     */
    @ApiModelProperty(value = "马甲号类型 0:正常用户 1:评论马甲  2:发帖马甲 3:普通陪聊 4:地方大V 5:全国大V")
    private Byte vestType;

    /**
     * Getters return the stored references unchanged and substitute no default, so any field never
     * set reads as null, except leftRelyNum, which reads 0 until changed.
     */
    public String getUserImg() {
        return userImg;
    }

    public String getUserName() {
        return userName;
    }

    public String getCoverList() {
        return coverList;
    }

    public String getContent() {
        return content;
    }

    public Integer getIsBrilliant() {
        return isBrilliant;
    }

    public Byte getIsBroke() {
        return isBroke;
    }

    public Byte getIsRecommend() {
        return isRecommend;
    }

    public Integer getIsRed() {
        return isRed;
    }

    public Integer getIsCash() {
        return isCash;
    }

    public String getDisplayTime() {
        return displayTime;
    }

    public Integer getClickCount() {
        return clickCount;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public Integer getMoreCommentCount() {
        return moreCommentCount;
    }

    public Integer getShareCount() {
        return shareCount;
    }

    public Integer getCollectCount() {
        return collectCount;
    }

    public Integer getRecommendCount() {
        return recommendCount;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public Integer getLiked() {
        return liked;
    }

    public Integer getCollected() {
        return collected;
    }

    public Integer getStatus() {
        return status;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public Byte getIsBootDownload() {
        return isBootDownload;
    }

    public BigDecimal getCashReward() {
        return cashReward;
    }

    /**
     * Returns the stored Date itself, so a caller's setTime on the result alters this object and
     * its hashCode.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public Date getPublishTime() {
        return publishTime;
    }

    public Date getDisplayDateTime() {
        return displayDateTime;
    }

    public Byte getDisplayTag() {
        return displayTag;
    }

    /**
     * Returns 0 on a new instance and null after setLeftRelyNum(null).
     */
    public Integer getLeftRelyNum() {
        return leftRelyNum;
    }

    public String getAppletShareUrl() {
        return appletShareUrl;
    }

    public String getEditorMessage() {
        return editorMessage;
    }

    public Byte getEnablePlaceholder() {
        return enablePlaceholder;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    public Byte getIsUserUpdate() {
        return isUserUpdate;
    }

    public Integer getDeliveryType() {
        return deliveryType;
    }

    public Date getValidDate() {
        return validDate;
    }

    public Byte getVestType() {
        return vestType;
    }

    /**
     * Setters assign without checks or copies; null or a code outside the documented set is
     * accepted and shows up unchanged in equals, hashCode and toString.
     */
    public void setUserImg(final String userImg) {
        this.userImg = userImg;
    }

    public void setUserName(final String userName) {
        this.userName = userName;
    }

    public void setCoverList(final String coverList) {
        this.coverList = coverList;
    }

    public void setContent(final String content) {
        this.content = content;
    }

    public void setIsBrilliant(final Integer isBrilliant) {
        this.isBrilliant = isBrilliant;
    }

    public void setIsBroke(final Byte isBroke) {
        this.isBroke = isBroke;
    }

    public void setIsRecommend(final Byte isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setIsRed(final Integer isRed) {
        this.isRed = isRed;
    }

    public void setIsCash(final Integer isCash) {
        this.isCash = isCash;
    }

    public void setDisplayTime(final String displayTime) {
        this.displayTime = displayTime;
    }

    public void setClickCount(final Integer clickCount) {
        this.clickCount = clickCount;
    }

    public void setCommentCount(final Integer commentCount) {
        this.commentCount = commentCount;
    }

    public void setMoreCommentCount(final Integer moreCommentCount) {
        this.moreCommentCount = moreCommentCount;
    }

    public void setShareCount(final Integer shareCount) {
        this.shareCount = shareCount;
    }

    public void setCollectCount(final Integer collectCount) {
        this.collectCount = collectCount;
    }

    public void setRecommendCount(final Integer recommendCount) {
        this.recommendCount = recommendCount;
    }

    public void setLikeCount(final Integer likeCount) {
        this.likeCount = likeCount;
    }

    public void setLiked(final Integer liked) {
        this.liked = liked;
    }

    public void setCollected(final Integer collected) {
        this.collected = collected;
    }

    public void setStatus(final Integer status) {
        this.status = status;
    }

    public void setShareUrl(final String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setIsBootDownload(final Byte isBootDownload) {
        this.isBootDownload = isBootDownload;
    }

    /**
     * The scale of the given BigDecimal is kept, so replacing 5 with 5.00 leaves an object that no
     * longer equals a copy taken before the call.
     */
    public void setCashReward(final BigDecimal cashReward) {
        this.cashReward = cashReward;
    }

    public void setCreateTime(final Date createTime) {
        this.createTime = createTime;
    }

    public void setPublishTime(final Date publishTime) {
        this.publishTime = publishTime;
    }

    public void setDisplayDateTime(final Date displayDateTime) {
        this.displayDateTime = displayDateTime;
    }

    public void setDisplayTag(final Byte displayTag) {
        this.displayTag = displayTag;
    }

    /**
     * Accepts null, which overrides the initial 0.
     */
    public void setLeftRelyNum(final Integer leftRelyNum) {
        this.leftRelyNum = leftRelyNum;
    }

    public void setAppletShareUrl(final String appletShareUrl) {
        this.appletShareUrl = appletShareUrl;
    }

    public void setEditorMessage(final String editorMessage) {
        this.editorMessage = editorMessage;
    }

    public void setEnablePlaceholder(final Byte enablePlaceholder) {
        this.enablePlaceholder = enablePlaceholder;
    }

    public void setModifyTime(final Date modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setIsUserUpdate(final Byte isUserUpdate) {
        this.isUserUpdate = isUserUpdate;
    }

    public void setDeliveryType(final Integer deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setValidDate(final Date validDate) {
        this.validDate = validDate;
    }

    public void setVestType(final Byte vestType) {
        this.vestType = vestType;
    }

    /**
     * Compares the 36 fields declared in this class through their getters and makes no
     * super.equals call, so whatever ForumBasicVo holds does not affect the result; a subclass
     * overriding a getter changes what is compared.
     */
    @Override
    public boolean equals(final Object o) {
        // Identity shortcut: the same reference is equal without reading any field.
        if (o == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here without a separate null
        // check.
        if (!(o instanceof ForumPostVo)) {
            return false;
        }
        ForumPostVo other = (ForumPostVo) o;
        // Asks the other object, not this one, whether it accepts a ForumPostVo; if a subclass
        // overrides canEqual to accept only its own type, both a.equals(b) and b.equals(a) return
        // false, keeping equality symmetric.
        if (!other.canEqual(this)) {
            return false;
        }
        // Each block follows the same rule: both null is a match, one null is a mismatch,
        // otherwise the field's own equals decides; the first mismatch returns false, so field
        // order affects only how soon a difference is found.
        Object this$userImg = this.getUserImg();
        Object other$userImg = other.getUserImg();
        if (this$userImg == null ? other$userImg != null : !this$userImg.equals(other$userImg)) {
            return false;
        }
        Object this$userName = this.getUserName();
        Object other$userName = other.getUserName();
        if (this$userName == null ? other$userName != null : !this$userName.equals(other$userName)) {
            return false;
        }
        Object this$coverList = this.getCoverList();
        Object other$coverList = other.getCoverList();
        if (this$coverList == null ? other$coverList != null : !this$coverList.equals(other$coverList)) {
            return false;
        }
        Object this$content = this.getContent();
        Object other$content = other.getContent();
        if (this$content == null ? other$content != null : !this$content.equals(other$content)) {
            return false;
        }
        Object this$isBrilliant = this.getIsBrilliant();
        Object other$isBrilliant = other.getIsBrilliant();
        if (this$isBrilliant == null ? other$isBrilliant != null : !this$isBrilliant.equals(other$isBrilliant)) {
            return false;
        }
        Object this$isBroke = this.getIsBroke();
        Object other$isBroke = other.getIsBroke();
        if (this$isBroke == null ? other$isBroke != null : !this$isBroke.equals(other$isBroke)) {
            return false;
        }
        Object this$isRecommend = this.getIsRecommend();
        Object other$isRecommend = other.getIsRecommend();
        if (this$isRecommend == null ? other$isRecommend != null : !this$isRecommend.equals(other$isRecommend)) {
            return false;
        }
        Object this$isRed = this.getIsRed();
        Object other$isRed = other.getIsRed();
        if (this$isRed == null ? other$isRed != null : !this$isRed.equals(other$isRed)) {
            return false;
        }
        Object this$isCash = this.getIsCash();
        Object other$isCash = other.getIsCash();
        if (this$isCash == null ? other$isCash != null : !this$isCash.equals(other$isCash)) {
            return false;
        }
        Object this$displayTime = this.getDisplayTime();
        Object other$displayTime = other.getDisplayTime();
        if (this$displayTime == null ? other$displayTime != null : !this$displayTime.equals(other$displayTime)) {
            return false;
        }
        Object this$clickCount = this.getClickCount();
        Object other$clickCount = other.getClickCount();
        if (this$clickCount == null ? other$clickCount != null : !this$clickCount.equals(other$clickCount)) {
            return false;
        }
        Object this$commentCount = this.getCommentCount();
        Object other$commentCount = other.getCommentCount();
        if (this$commentCount == null ? other$commentCount != null : !this$commentCount.equals(other$commentCount)) {
            return false;
        }
        Object this$moreCommentCount = this.getMoreCommentCount();
        Object other$moreCommentCount = other.getMoreCommentCount();
        if (this$moreCommentCount == null ? other$moreCommentCount != null : !this$moreCommentCount.equals(other$moreCommentCount)) {
            return false;
        }
        Object this$shareCount = this.getShareCount();
        Object other$shareCount = other.getShareCount();
        if (this$shareCount == null ? other$shareCount != null : !this$shareCount.equals(other$shareCount)) {
            return false;
        }
        Object this$collectCount = this.getCollectCount();
        Object other$collectCount = other.getCollectCount();
        if (this$collectCount == null ? other$collectCount != null : !this$collectCount.equals(other$collectCount)) {
            return false;
        }
        Object this$recommendCount = this.getRecommendCount();
        Object other$recommendCount = other.getRecommendCount();
        if (this$recommendCount == null ? other$recommendCount != null : !this$recommendCount.equals(other$recommendCount)) {
            return false;
        }
        Object this$likeCount = this.getLikeCount();
        Object other$likeCount = other.getLikeCount();
        if (this$likeCount == null ? other$likeCount != null : !this$likeCount.equals(other$likeCount)) {
            return false;
        }
        Object this$liked = this.getLiked();
        Object other$liked = other.getLiked();
        if (this$liked == null ? other$liked != null : !this$liked.equals(other$liked)) {
            return false;
        }
        Object this$collected = this.getCollected();
        Object other$collected = other.getCollected();
        if (this$collected == null ? other$collected != null : !this$collected.equals(other$collected)) {
            return false;
        }
        Object this$status = this.getStatus();
        Object other$status = other.getStatus();
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) {
            return false;
        }
        Object this$shareUrl = this.getShareUrl();
        Object other$shareUrl = other.getShareUrl();
        if (this$shareUrl == null ? other$shareUrl != null : !this$shareUrl.equals(other$shareUrl)) {
            return false;
        }
        Object this$isBootDownload = this.getIsBootDownload();
        Object other$isBootDownload = other.getIsBootDownload();
        if (this$isBootDownload == null ? other$isBootDownload != null : !this$isBootDownload.equals(other$isBootDownload)) {
            return false;
        }
        // Scale-sensitive: a cashReward of 1.0 against 1.00 returns false here.
        Object this$cashReward = this.getCashReward();
        Object other$cashReward = other.getCashReward();
        if (this$cashReward == null ? other$cashReward != null : !this$cashReward.equals(other$cashReward)) {
            return false;
        }
        // Date.equals compares milliseconds since the epoch, so two Date objects for the same
        // instant match even when they are different objects.
        Object this$createTime = this.getCreateTime();
        Object other$createTime = other.getCreateTime();
        if (this$createTime == null ? other$createTime != null : !this$createTime.equals(other$createTime)) {
            return false;
        }
        Object this$publishTime = this.getPublishTime();
        Object other$publishTime = other.getPublishTime();
        if (this$publishTime == null ? other$publishTime != null : !this$publishTime.equals(other$publishTime)) {
            return false;
        }
        Object this$displayDateTime = this.getDisplayDateTime();
        Object other$displayDateTime = other.getDisplayDateTime();
        if (this$displayDateTime == null ? other$displayDateTime != null : !this$displayDateTime.equals(other$displayDateTime)) {
            return false;
        }
        Object this$displayTag = this.getDisplayTag();
        Object other$displayTag = other.getDisplayTag();
        if (this$displayTag == null ? other$displayTag != null : !this$displayTag.equals(other$displayTag)) {
            return false;
        }
        // A new instance holds 0 here, so two fresh objects pass this check, while 0 against null
        // fails it.
        Object this$leftRelyNum = this.getLeftRelyNum();
        Object other$leftRelyNum = other.getLeftRelyNum();
        if (this$leftRelyNum == null ? other$leftRelyNum != null : !this$leftRelyNum.equals(other$leftRelyNum)) {
            return false;
        }
        Object this$appletShareUrl = this.getAppletShareUrl();
        Object other$appletShareUrl = other.getAppletShareUrl();
        if (this$appletShareUrl == null ? other$appletShareUrl != null : !this$appletShareUrl.equals(other$appletShareUrl)) {
            return false;
        }
        Object this$editorMessage = this.getEditorMessage();
        Object other$editorMessage = other.getEditorMessage();
        if (this$editorMessage == null ? other$editorMessage != null : !this$editorMessage.equals(other$editorMessage)) {
            return false;
        }
        Object this$enablePlaceholder = this.getEnablePlaceholder();
        Object other$enablePlaceholder = other.getEnablePlaceholder();
        if (this$enablePlaceholder == null ? other$enablePlaceholder != null : !this$enablePlaceholder.equals(other$enablePlaceholder)) {
            return false;
        }
        Object this$modifyTime = this.getModifyTime();
        Object other$modifyTime = other.getModifyTime();
        if (this$modifyTime == null ? other$modifyTime != null : !this$modifyTime.equals(other$modifyTime)) {
            return false;
        }
        Object this$isUserUpdate = this.getIsUserUpdate();
        Object other$isUserUpdate = other.getIsUserUpdate();
        if (this$isUserUpdate == null ? other$isUserUpdate != null : !this$isUserUpdate.equals(other$isUserUpdate)) {
            return false;
        }
        Object this$deliveryType = this.getDeliveryType();
        Object other$deliveryType = other.getDeliveryType();
        if (this$deliveryType == null ? other$deliveryType != null : !this$deliveryType.equals(other$deliveryType)) {
            return false;
        }
        Object this$validDate = this.getValidDate();
        Object other$validDate = other.getValidDate();
        if (this$validDate == null ? other$validDate != null : !this$validDate.equals(other$validDate)) {
            return false;
        }
        Object this$vestType = this.getVestType();
        Object other$vestType = other.getVestType();
        if (this$vestType == null ? other$vestType != null : !this$vestType.equals(other$vestType)) {
            return false;
        }
        // Reached when all 36 fields have matched.
        return true;
    }

    /**
     * Used by equals on the other operand; returning true for any ForumPostVo, subclasses
     * included, unless a subclass overrides it.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof ForumPostVo;
    }

    /**
     * Mixes the same 36 fields, read the same way, that equals compares, so two objects equal
     * under equals always produce the same hash; like equals it does not include ForumBasicVo's
     * hashCode.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running result by 59 and adds the field's hash, or 43 for null,
        // so field order changes the value and a null field still moves the hash.
        final int PRIME = 59;
        int result = 1;
        Object $userImg = this.getUserImg();
        // Worked start: with userImg null the result becomes 1 * 59 + 43 = 102, and with userName
        // also null it becomes 102 * 59 + 43 = 6061.
        result = result * PRIME + ($userImg == null ? 43 : $userImg.hashCode());
        Object $userName = this.getUserName();
        result = result * PRIME + ($userName == null ? 43 : $userName.hashCode());
        Object $coverList = this.getCoverList();
        result = result * PRIME + ($coverList == null ? 43 : $coverList.hashCode());
        Object $content = this.getContent();
        result = result * PRIME + ($content == null ? 43 : $content.hashCode());
        Object $isBrilliant = this.getIsBrilliant();
        result = result * PRIME + ($isBrilliant == null ? 43 : $isBrilliant.hashCode());
        Object $isBroke = this.getIsBroke();
        result = result * PRIME + ($isBroke == null ? 43 : $isBroke.hashCode());
        Object $isRecommend = this.getIsRecommend();
        result = result * PRIME + ($isRecommend == null ? 43 : $isRecommend.hashCode());
        Object $isRed = this.getIsRed();
        result = result * PRIME + ($isRed == null ? 43 : $isRed.hashCode());
        Object $isCash = this.getIsCash();
        result = result * PRIME + ($isCash == null ? 43 : $isCash.hashCode());
        Object $displayTime = this.getDisplayTime();
        result = result * PRIME + ($displayTime == null ? 43 : $displayTime.hashCode());
        Object $clickCount = this.getClickCount();
        result = result * PRIME + ($clickCount == null ? 43 : $clickCount.hashCode());
        Object $commentCount = this.getCommentCount();
        result = result * PRIME + ($commentCount == null ? 43 : $commentCount.hashCode());
        Object $moreCommentCount = this.getMoreCommentCount();
        result = result * PRIME + ($moreCommentCount == null ? 43 : $moreCommentCount.hashCode());
        Object $shareCount = this.getShareCount();
        result = result * PRIME + ($shareCount == null ? 43 : $shareCount.hashCode());
        Object $collectCount = this.getCollectCount();
        result = result * PRIME + ($collectCount == null ? 43 : $collectCount.hashCode());
        Object $recommendCount = this.getRecommendCount();
        result = result * PRIME + ($recommendCount == null ? 43 : $recommendCount.hashCode());
        Object $likeCount = this.getLikeCount();
        result = result * PRIME + ($likeCount == null ? 43 : $likeCount.hashCode());
        Object $liked = this.getLiked();
        result = result * PRIME + ($liked == null ? 43 : $liked.hashCode());
        Object $collected = this.getCollected();
        result = result * PRIME + ($collected == null ? 43 : $collected.hashCode());
        Object $status = this.getStatus();
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        Object $shareUrl = this.getShareUrl();
        result = result * PRIME + ($shareUrl == null ? 43 : $shareUrl.hashCode());
        Object $isBootDownload = this.getIsBootDownload();
        result = result * PRIME + ($isBootDownload == null ? 43 : $isBootDownload.hashCode());
        // BigDecimal.hashCode depends on scale, matching equals, so 1.0 and 1.00 give different
        // contributions here.
        Object $cashReward = this.getCashReward();
        result = result * PRIME + ($cashReward == null ? 43 : $cashReward.hashCode());
        Object $createTime = this.getCreateTime();
        result = result * PRIME + ($createTime == null ? 43 : $createTime.hashCode());
        Object $publishTime = this.getPublishTime();
        result = result * PRIME + ($publishTime == null ? 43 : $publishTime.hashCode());
        Object $displayDateTime = this.getDisplayDateTime();
        result = result * PRIME + ($displayDateTime == null ? 43 : $displayDateTime.hashCode());
        Object $displayTag = this.getDisplayTag();
        result = result * PRIME + ($displayTag == null ? 43 : $displayTag.hashCode());
        Object $leftRelyNum = this.getLeftRelyNum();
        result = result * PRIME + ($leftRelyNum == null ? 43 : $leftRelyNum.hashCode());
        Object $appletShareUrl = this.getAppletShareUrl();
        result = result * PRIME + ($appletShareUrl == null ? 43 : $appletShareUrl.hashCode());
        Object $editorMessage = this.getEditorMessage();
        result = result * PRIME + ($editorMessage == null ? 43 : $editorMessage.hashCode());
        Object $enablePlaceholder = this.getEnablePlaceholder();
        result = result * PRIME + ($enablePlaceholder == null ? 43 : $enablePlaceholder.hashCode());
        Object $modifyTime = this.getModifyTime();
        result = result * PRIME + ($modifyTime == null ? 43 : $modifyTime.hashCode());
        Object $isUserUpdate = this.getIsUserUpdate();
        result = result * PRIME + ($isUserUpdate == null ? 43 : $isUserUpdate.hashCode());
        Object $deliveryType = this.getDeliveryType();
        result = result * PRIME + ($deliveryType == null ? 43 : $deliveryType.hashCode());
        Object $validDate = this.getValidDate();
        result = result * PRIME + ($validDate == null ? 43 : $validDate.hashCode());
        Object $vestType = this.getVestType();
        result = result * PRIME + ($vestType == null ? 43 : $vestType.hashCode());
        // int overflow wraps silently across the 36 steps, so the result can be negative; that is
        // fine for hash tables, which use it only as a bucket hint.
        return result;
    }

    /**
     * Lists the 36 fields declared here and nothing from ForumBasicVo, so two posts with the same
     * text can still differ in inherited state.
     */
    @Override
    public String toString() {
        // String concatenation prints null fields as "null" and Dates through Date.toString, which
        // formats in the JVM default time zone; the full content and both share URLs are included,
        // so the output can be long.
        return "ForumPostVo(userImg=" + this.getUserImg() + ", userName=" + this.getUserName() + ", coverList=" + this.getCoverList() + ", content=" + this.getContent() + ", isBrilliant=" + this.getIsBrilliant() + ", isBroke=" + this.getIsBroke() + ", isRecommend=" + this.getIsRecommend() + ", isRed=" + this.getIsRed() + ", isCash=" + this.getIsCash() + ", displayTime=" + this.getDisplayTime() + ", clickCount=" + this.getClickCount() + ", commentCount=" + this.getCommentCount() + ", moreCommentCount=" + this.getMoreCommentCount() + ", shareCount=" + this.getShareCount() + ", collectCount=" + this.getCollectCount() + ", recommendCount=" + this.getRecommendCount() + ", likeCount=" + this.getLikeCount() + ", liked=" + this.getLiked() + ", collected=" + this.getCollected() + ", status=" + this.getStatus() + ", shareUrl=" + this.getShareUrl() + ", isBootDownload=" + this.getIsBootDownload() + ", cashReward=" + this.getCashReward() + ", createTime=" + this.getCreateTime() + ", publishTime=" + this.getPublishTime() + ", displayDateTime=" + this.getDisplayDateTime() + ", displayTag=" + this.getDisplayTag() + ", leftRelyNum=" + this.getLeftRelyNum() + ", appletShareUrl=" + this.getAppletShareUrl() + ", editorMessage=" + this.getEditorMessage() + ", enablePlaceholder=" + this.getEnablePlaceholder() + ", modifyTime=" + this.getModifyTime() + ", isUserUpdate=" + this.getIsUserUpdate() + ", deliveryType=" + this.getDeliveryType() + ", validDate=" + this.getValidDate() + ", vestType=" + this.getVestType() + ")";
    }

}
