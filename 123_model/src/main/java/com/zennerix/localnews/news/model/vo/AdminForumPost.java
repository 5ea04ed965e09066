/*
 * Holds the detail view of a forum post for admin screens, adding fields on top of
 * AdminBaseForumPost for the disguised-account author line, editor message, covers, comment and
 * read counts, share counts, grain grants and local pinning. Each field has a plain getter and
 * setter with no checks, so any value, null included, is stored as given. Jackson's JsonFormat
 * controls how the date fields are written and read as text. toString covers only the fields
 * declared here, while equals and hashCode first defer to the parent and then walk the same set of
 * fields in the same order.
 */
package com.zennerix.localnews.news.model.vo;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

/**
 * The Swagger annotations only describe the model in the generated API docs and have no effect on
 * the values. Every non-primitive field is null until set, except the three that start at 0.
 */
@ApiModel(description = "帖子详情")
public class AdminForumPost extends AdminBaseForumPost {

    /**
     * Free text for display only. Nothing here parses or checks the format shown in the
     * annotation.
     */
    @ApiModelProperty("马甲号用户信息，格式如：王小花(女  单身，广德)")
    private String userInfo;

    /**
     * Null for posts that were not added by operations staff, per the annotation, and equals
     * treats two nulls as equal.
     */
    @ApiModelProperty("创建人id，运营人员添加时才有值")
    private Long creator;

    /**
     * A 0/1 flag kept as an Integer, so null is a third possible state that callers must handle.
     */
    @ApiModelProperty("是否强引导下载  0:否 1:是")
    private Integer isBootDownload;

    @ApiModelProperty("编辑寄语id")
    private Long editorMessageId;

    @ApiModelProperty("编辑寄语名称")
    private String editorMessageName;

    /**
     * hidden = true only removes the property from the Swagger docs. Jackson still reads and
     * writes it like any other field, and equals and hashCode still include it.
     */
    @ApiModelProperty(value = "编辑寄语", hidden = true)
    private String editorMessage;

    @ApiModelProperty("启用占位符")
    private Integer enablePlaceholder;

    /**
     * Stored as one String holding the whole array text shown in the annotation, not as a List, so
     * whoever reads it must parse it and whoever writes it must build the full text.
     */
    @ApiModelProperty("封面图片,如：[\"xxxxxxxxxx.jpg?x-oss-process=style/thumbnail\", \"xxxxxxxxxx.jpg?x-oss-process=style/thumbnail\"]")
    private String coverList;

    /**
     * Same single-String array form as coverList. Because it is a String, equals compares the raw
     * text, so the same URLs with different spacing make two posts unequal.
     */
    @ApiModelProperty("视频图片,如：[\"xxxxxxxxxx.jpg?x-oss-process=style/thumbnail\", \"xxxxxxxxxx.jpg?x-oss-process=style/thumbnail\"]")
    private String videoPosterList;

    /**
     * Starts at 0 rather than null, so a newly built object already reports "not first post" and
     * hashes the value 0.
     */
    @ApiModelProperty("是否用户首次发帖")
    private Integer isFirstUserPost = 0;

    /**
     * The annotation documents three codes, 0, 1 and 2. No check here rejects other values or
     * null.
     */
    @ApiModelProperty("封面选择 0:只取图片 ,1:只取第一个视频 ,2:取内容详情的视频和图片 ")
    private Integer coverSelect;

    @ApiModelProperty("版块内容")
    private String forumContent;

    /**
     * Kept as an Integer alongside replyInfo. Nothing in this class keeps the count in step with
     * that summary text.
     */
    @ApiModelProperty("评论总数")
    private Integer commentCount;

    @ApiModelProperty("评论概览")
    private String replyInfo;

    @ApiModelProperty("是否用户更新 0不是, 1用户更新")
    private Integer isUserUpdate;

    /**
     * reviewCount, initialBasicNum and finalClickCount are stored separately. No computation
     * between them happens in this class, so each must be set on its own.
     */
    @ApiModelProperty("有效阅读总数（3.8.0定义为真实阅读数量）")
    private Integer reviewCount;

    @ApiModelProperty("初始基数")
    private Integer initialBasicNum;

    @ApiModelProperty("该帖子最终需要达到的用户阅读数量（由真实阅读数量计算而来）")
    private Integer finalClickCount;

    @ApiModelProperty("真实的分享数")
    private Integer realShareCount;

    /**
     * Backs the overriding getter and setter further down, so this class keeps its own copy of the
     * value.
     */
    @ApiModelProperty("热文奖励帖子的基础随机分享数")
    private Integer baseShareCount;

    /**
     * Kept apart from realShareCount. This class does not derive one from the other, so both need
     * setting.
     */
    @ApiModelProperty("虚拟分享数")
    private Integer shareCount;

    /**
     * Per the annotation, the list excludes video cover images. The setter stores the list
     * reference it is given.
     */
    @ApiModelProperty("1.2.0 用于显示的帖子图片列表，不包含视频封面图")
    private List<String> displayImgList;

    @ApiModelProperty("1.2.0 每次阅读获得的粮食数据")
    private Integer grantNum;

    /**
     * No timezone is given, so the text uses whatever time zone the Jackson mapper is configured
     * with. The pinning dates below are pinned to GMT+8 instead, so the same instant can print
     * differently in the two places.
     */
    @ApiModelProperty("1.2.0 开仓放粮帖子的支付时间(已格式化)")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date paymentTime;

    /**
     * grantGrainTotal is the amount already claimed and grainTotal the claimable total, per the
     * annotations. This class does not check that the first stays at or below the second.
     */
    @ApiModelProperty("1.2.0 开仓放粮帖子的已领取数量")
    private Integer grantGrainTotal;

    @ApiModelProperty("1.2.0 开仓放粮帖子的可领取总数")
    private Integer grainTotal;

    /**
     * Starts at 0, which is neither of the two codes the annotation documents (1 and 2). Until it
     * is set, equals and hashCode see 0, not null.
     */
    @ApiModelProperty("2.0.5 本地是否置顶 1置顶 2不置顶")
    private Integer isTopping = 0;

    /**
     * Starts at 0, so an unset weight and an explicit 0 compare and hash the same.
     */
    @ApiModelProperty("2.0.5 置顶权重")
    private Integer weight = 0;

    /**
     * Fixed to GMT+8. For example, an instant of 00:00 UTC is written as "... 08:00:00", and text
     * read in is taken as GMT+8 local time.
     */
    @ApiModelProperty("2.0.5 置顶开始时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date startTopTime;

    /**
     * Uses the same pattern and zone as startTopTime. Nothing here checks that the end comes after
     * the start.
     */
    @ApiModelProperty("2.0.5 置顶结束时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date endTopTime;

    /**
     * This is the only field with no Swagger description. As a Boolean it can be true, false or
     * null, and all three count as different in equals.
     */
    private Boolean isInsert;

    public String getUserInfo() {
        return userInfo;
    }

    public Long getCreator() {
        return creator;
    }

    public Integer getIsBootDownload() {
        return isBootDownload;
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

    public Integer getEnablePlaceholder() {
        return enablePlaceholder;
    }

    public String getCoverList() {
        return coverList;
    }

    public String getVideoPosterList() {
        return videoPosterList;
    }

    public Integer getIsFirstUserPost() {
        return isFirstUserPost;
    }

    public Integer getCoverSelect() {
        return coverSelect;
    }

    public String getForumContent() {
        return forumContent;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public String getReplyInfo() {
        return replyInfo;
    }

    public Integer getIsUserUpdate() {
        return isUserUpdate;
    }

    public Integer getReviewCount() {
        return reviewCount;
    }

    public Integer getInitialBasicNum() {
        return initialBasicNum;
    }

    public Integer getFinalClickCount() {
        return finalClickCount;
    }

    public Integer getRealShareCount() {
        return realShareCount;
    }

    /**
     * Overrides the parent's accessor, so any code calling getBaseShareCount on this object,
     * including the parent's equals and hashCode if they call it, reads this class's field rather
     * than whatever the parent stores.
     */
    @Override
    public Integer getBaseShareCount() {
        return baseShareCount;
    }

    public Integer getShareCount() {
        return shareCount;
    }

    /**
     * Returns the stored reference directly. Changes made by the caller show up in this object and
     * shift its equals and hashCode results.
     */
    public List<String> getDisplayImgList() {
        return displayImgList;
    }

    public Integer getGrantNum() {
        return grantNum;
    }

    public Date getPaymentTime() {
        return paymentTime;
    }

    public Integer getGrantGrainTotal() {
        return grantGrainTotal;
    }

    public Integer getGrainTotal() {
        return grainTotal;
    }

    public Integer getIsTopping() {
        return isTopping;
    }

    public Integer getWeight() {
        return weight;
    }

    public Date getStartTopTime() {
        return startTopTime;
    }

    public Date getEndTopTime() {
        return endTopTime;
    }

    public Boolean getIsInsert() {
        return isInsert;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public void setCreator(Long creator) {
        this.creator = creator;
    }

    public void setIsBootDownload(Integer isBootDownload) {
        this.isBootDownload = isBootDownload;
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

    public void setEnablePlaceholder(Integer enablePlaceholder) {
        this.enablePlaceholder = enablePlaceholder;
    }

    public void setCoverList(String coverList) {
        this.coverList = coverList;
    }

    public void setVideoPosterList(String videoPosterList) {
        this.videoPosterList = videoPosterList;
    }

    public void setIsFirstUserPost(Integer isFirstUserPost) {
        this.isFirstUserPost = isFirstUserPost;
    }

    public void setCoverSelect(Integer coverSelect) {
        this.coverSelect = coverSelect;
    }

    public void setForumContent(String forumContent) {
        this.forumContent = forumContent;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public void setReplyInfo(String replyInfo) {
        this.replyInfo = replyInfo;
    }

    public void setIsUserUpdate(Integer isUserUpdate) {
        this.isUserUpdate = isUserUpdate;
    }

    public void setReviewCount(Integer reviewCount) {
        this.reviewCount = reviewCount;
    }

    public void setInitialBasicNum(Integer initialBasicNum) {
        this.initialBasicNum = initialBasicNum;
    }

    public void setFinalClickCount(Integer finalClickCount) {
        this.finalClickCount = finalClickCount;
    }

    public void setRealShareCount(Integer realShareCount) {
        this.realShareCount = realShareCount;
    }

    /**
     * Pairs with the overriding getter. A value set through a parent-typed reference lands in this
     * class's field.
     */
    @Override
    public void setBaseShareCount(Integer baseShareCount) {
        this.baseShareCount = baseShareCount;
    }

    public void setShareCount(Integer shareCount) {
        this.shareCount = shareCount;
    }

    /**
     * Keeps the caller's list as is. Changing that list afterwards changes this post's state.
     */
    public void setDisplayImgList(List<String> displayImgList) {
        this.displayImgList = displayImgList;
    }

    public void setGrantNum(Integer grantNum) {
        this.grantNum = grantNum;
    }

    /**
     * The setter repeats the field's pattern, so incoming text must match "yyyy-MM-dd HH:mm:ss"
     * exactly, for example "2020-01-02 03:04:05". A bare date like "2020-01-02" fails to parse.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    public void setPaymentTime(Date paymentTime) {
        this.paymentTime = paymentTime;
    }

    public void setGrantGrainTotal(Integer grantGrainTotal) {
        this.grantGrainTotal = grantGrainTotal;
    }

    public void setGrainTotal(Integer grainTotal) {
        this.grainTotal = grainTotal;
    }

    public void setIsTopping(Integer isTopping) {
        this.isTopping = isTopping;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    /**
     * Incoming text is read as GMT+8 with the same pattern, matching how the field is written out.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    public void setStartTopTime(Date startTopTime) {
        this.startTopTime = startTopTime;
    }

    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    public void setEndTopTime(Date endTopTime) {
        this.endTopTime = endTopTime;
    }

    public void setIsInsert(Boolean isInsert) {
        this.isInsert = isInsert;
    }

    /**
     * The output lists only the fields declared in this class, not the parent's, so two posts that
     * differ only in inherited fields print the same. It goes through the getters, so the
     * overridden getBaseShareCount supplies baseShareCount.
     */
    @Override
    public String toString() {
        return "AdminForumPost(userInfo=" + this.getUserInfo() + ", creator=" + this.getCreator() + ", isBootDownload=" + this.getIsBootDownload() + ", editorMessageId=" + this.getEditorMessageId() + ", editorMessageName=" + this.getEditorMessageName() + ", editorMessage=" + this.getEditorMessage() + ", enablePlaceholder=" + this.getEnablePlaceholder() + ", coverList=" + this.getCoverList() + ", videoPosterList=" + this.getVideoPosterList() + ", isFirstUserPost=" + this.getIsFirstUserPost() + ", coverSelect=" + this.getCoverSelect() + ", forumContent=" + this.getForumContent() + ", commentCount=" + this.getCommentCount() + ", replyInfo=" + this.getReplyInfo() + ", isUserUpdate=" + this.getIsUserUpdate() + ", reviewCount=" + this.getReviewCount() + ", initialBasicNum=" + this.getInitialBasicNum() + ", finalClickCount=" + this.getFinalClickCount() + ", realShareCount=" + this.getRealShareCount() + ", baseShareCount=" + this.getBaseShareCount() + ", shareCount=" + this.getShareCount() + ", displayImgList=" + this.getDisplayImgList() + ", grantNum=" + this.getGrantNum() + ", paymentTime=" + this.getPaymentTime() + ", grantGrainTotal=" + this.getGrantGrainTotal() + ", grainTotal=" + this.getGrainTotal() + ", isTopping=" + this.getIsTopping() + ", weight=" + this.getWeight() + ", startTopTime=" + this.getStartTopTime() + ", endTopTime=" + this.getEndTopTime() + ", isInsert=" + this.getIsInsert() + ")";
    }

    /**
     * Checks identity first, then type, then asks the other object's canEqual, then the parent's
     * equals, and only then compares each local field with a null-safe check. Two nulls match, and
     * a null against any value does not.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false here without a
        // NullPointerException.
        if (!(o instanceof AdminForumPost)) {
            return false;
        }
        final AdminForumPost other = (AdminForumPost) o;
        // Asks the other side whether it accepts this class. A subclass that narrows canEqual then
        // refuses a plain AdminForumPost both ways, which keeps a.equals(b) and b.equals(a) in
        // agreement.
        if (!other.canEqual((Object) this)) {
            return false;
        }
        // Inherited fields are compared first. If the parent's equals also uses canEqual, this
        // override is what lets an AdminForumPost pass that check.
        if (!super.equals(o)) {
            return false;
        }
        // From here on, each field gets the same three-way test. For example, creator null on both
        // sides continues, null versus 5L returns false, and 5L versus 5L continues.
        final Object this$creator = this.getCreator();
        final Object other$creator = other.getCreator();
        if (this$creator == null ? other$creator != null : !this$creator.equals(other$creator)) {
            return false;
        }
        final Object this$isBootDownload = this.getIsBootDownload();
        final Object other$isBootDownload = other.getIsBootDownload();
        if (this$isBootDownload == null ? other$isBootDownload != null : !this$isBootDownload.equals(other$isBootDownload)) {
            return false;
        }
        final Object this$editorMessageId = this.getEditorMessageId();
        final Object other$editorMessageId = other.getEditorMessageId();
        if (this$editorMessageId == null ? other$editorMessageId != null : !this$editorMessageId.equals(other$editorMessageId)) {
            return false;
        }
        final Object this$enablePlaceholder = this.getEnablePlaceholder();
        final Object other$enablePlaceholder = other.getEnablePlaceholder();
        if (this$enablePlaceholder == null ? other$enablePlaceholder != null : !this$enablePlaceholder.equals(other$enablePlaceholder)) {
            return false;
        }
        final Object this$isFirstUserPost = this.getIsFirstUserPost();
        final Object other$isFirstUserPost = other.getIsFirstUserPost();
        if (this$isFirstUserPost == null ? other$isFirstUserPost != null : !this$isFirstUserPost.equals(other$isFirstUserPost)) {
            return false;
        }
        final Object this$coverSelect = this.getCoverSelect();
        final Object other$coverSelect = other.getCoverSelect();
        if (this$coverSelect == null ? other$coverSelect != null : !this$coverSelect.equals(other$coverSelect)) {
            return false;
        }
        final Object this$commentCount = this.getCommentCount();
        final Object other$commentCount = other.getCommentCount();
        if (this$commentCount == null ? other$commentCount != null : !this$commentCount.equals(other$commentCount)) {
            return false;
        }
        final Object this$isUserUpdate = this.getIsUserUpdate();
        final Object other$isUserUpdate = other.getIsUserUpdate();
        if (this$isUserUpdate == null ? other$isUserUpdate != null : !this$isUserUpdate.equals(other$isUserUpdate)) {
            return false;
        }
        final Object this$reviewCount = this.getReviewCount();
        final Object other$reviewCount = other.getReviewCount();
        if (this$reviewCount == null ? other$reviewCount != null : !this$reviewCount.equals(other$reviewCount)) {
            return false;
        }
        final Object this$initialBasicNum = this.getInitialBasicNum();
        final Object other$initialBasicNum = other.getInitialBasicNum();
        if (this$initialBasicNum == null ? other$initialBasicNum != null : !this$initialBasicNum.equals(other$initialBasicNum)) {
            return false;
        }
        final Object this$finalClickCount = this.getFinalClickCount();
        final Object other$finalClickCount = other.getFinalClickCount();
        if (this$finalClickCount == null ? other$finalClickCount != null : !this$finalClickCount.equals(other$finalClickCount)) {
            return false;
        }
        final Object this$realShareCount = this.getRealShareCount();
        final Object other$realShareCount = other.getRealShareCount();
        if (this$realShareCount == null ? other$realShareCount != null : !this$realShareCount.equals(other$realShareCount)) {
            return false;
        }
        // Uses the overridden getter, so the comparison runs on this class's baseShareCount field.
        final Object this$baseShareCount = this.getBaseShareCount();
        final Object other$baseShareCount = other.getBaseShareCount();
        if (this$baseShareCount == null ? other$baseShareCount != null : !this$baseShareCount.equals(other$baseShareCount)) {
            return false;
        }
        final Object this$shareCount = this.getShareCount();
        final Object other$shareCount = other.getShareCount();
        if (this$shareCount == null ? other$shareCount != null : !this$shareCount.equals(other$shareCount)) {
            return false;
        }
        final Object this$grantNum = this.getGrantNum();
        final Object other$grantNum = other.getGrantNum();
        if (this$grantNum == null ? other$grantNum != null : !this$grantNum.equals(other$grantNum)) {
            return false;
        }
        final Object this$grantGrainTotal = this.getGrantGrainTotal();
        final Object other$grantGrainTotal = other.getGrantGrainTotal();
        if (this$grantGrainTotal == null ? other$grantGrainTotal != null : !this$grantGrainTotal.equals(other$grantGrainTotal)) {
            return false;
        }
        final Object this$grainTotal = this.getGrainTotal();
        final Object other$grainTotal = other.getGrainTotal();
        if (this$grainTotal == null ? other$grainTotal != null : !this$grainTotal.equals(other$grainTotal)) {
            return false;
        }
        final Object this$isTopping = this.getIsTopping();
        final Object other$isTopping = other.getIsTopping();
        if (this$isTopping == null ? other$isTopping != null : !this$isTopping.equals(other$isTopping)) {
            return false;
        }
        final Object this$weight = this.getWeight();
        final Object other$weight = other.getWeight();
        if (this$weight == null ? other$weight != null : !this$weight.equals(other$weight)) {
            return false;
        }
        // Integer and Boolean fields are compared with equals, not ==, so two separately boxed
        // equal values, such as two Integer 1000s, still match.
        final Object this$isInsert = this.getIsInsert();
        final Object other$isInsert = other.getIsInsert();
        if (this$isInsert == null ? other$isInsert != null : !this$isInsert.equals(other$isInsert)) {
            return false;
        }
        final Object this$userInfo = this.getUserInfo();
        final Object other$userInfo = other.getUserInfo();
        if (this$userInfo == null ? other$userInfo != null : !this$userInfo.equals(other$userInfo)) {
            return false;
        }
        final Object this$editorMessageName = this.getEditorMessageName();
        final Object other$editorMessageName = other.getEditorMessageName();
        if (this$editorMessageName == null ? other$editorMessageName != null : !this$editorMessageName.equals(other$editorMessageName)) {
            return false;
        }
        // The editor message text is compared even though it is hidden from the API docs.
        final Object this$editorMessage = this.getEditorMessage();
        final Object other$editorMessage = other.getEditorMessage();
        if (this$editorMessage == null ? other$editorMessage != null : !this$editorMessage.equals(other$editorMessage)) {
            return false;
        }
        final Object this$coverList = this.getCoverList();
        final Object other$coverList = other.getCoverList();
        if (this$coverList == null ? other$coverList != null : !this$coverList.equals(other$coverList)) {
            return false;
        }
        final Object this$videoPosterList = this.getVideoPosterList();
        final Object other$videoPosterList = other.getVideoPosterList();
        if (this$videoPosterList == null ? other$videoPosterList != null : !this$videoPosterList.equals(other$videoPosterList)) {
            return false;
        }
        final Object this$forumContent = this.getForumContent();
        final Object other$forumContent = other.getForumContent();
        if (this$forumContent == null ? other$forumContent != null : !this$forumContent.equals(other$forumContent)) {
            return false;
        }
        final Object this$replyInfo = this.getReplyInfo();
        final Object other$replyInfo = other.getReplyInfo();
        if (this$replyInfo == null ? other$replyInfo != null : !this$replyInfo.equals(other$replyInfo)) {
            return false;
        }
        // List.equals is order-sensitive: ["a","b"] and ["b","a"] differ, and an empty list does
        // not equal null.
        final Object this$displayImgList = this.getDisplayImgList();
        final Object other$displayImgList = other.getDisplayImgList();
        if (this$displayImgList == null ? other$displayImgList != null : !this$displayImgList.equals(other$displayImgList)) {
            return false;
        }
        // Date.equals compares to the millisecond, so two times that print the same to the second
        // can still be unequal.
        final Object this$paymentTime = this.getPaymentTime();
        final Object other$paymentTime = other.getPaymentTime();
        if (this$paymentTime == null ? other$paymentTime != null : !this$paymentTime.equals(other$paymentTime)) {
            return false;
        }
        final Object this$startTopTime = this.getStartTopTime();
        final Object other$startTopTime = other.getStartTopTime();
        if (this$startTopTime == null ? other$startTopTime != null : !this$startTopTime.equals(other$startTopTime)) {
            return false;
        }
        final Object this$endTopTime = this.getEndTopTime();
        final Object other$endTopTime = other.getEndTopTime();
        if (this$endTopTime == null ? other$endTopTime != null : !this$endTopTime.equals(other$endTopTime)) {
            return false;
        }
        return true;
    }

    /**
     * Protected so that subclasses can override it. Its result is always consulted on the argument
     * passed to equals, never on this.
     */
    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof AdminForumPost;
    }

    /**
     * Starts from the parent's hash and folds in every field equals compares, in the same order,
     * so equal objects give equal hashes. Each step computes result * 59 + the field's hash, with
     * 43 used for null.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Beginning with the parent's hash keeps inherited fields in the result, matching the
        // super.equals call in equals.
        int result = super.hashCode();
        final Object $creator = this.getCreator();
        // Worked example: if the parent's hash is 1 and creator is null, result becomes 1 * 59 +
        // 43 = 102. With isBootDownload = 1 next, it becomes 102 * 59 + 1 = 6019, because an
        // Integer hashes to its own value.
        result = result * 59 + ($creator == null ? 43 : $creator.hashCode());
        final Object $isBootDownload = this.getIsBootDownload();
        result = result * 59 + ($isBootDownload == null ? 43 : $isBootDownload.hashCode());
        final Object $editorMessageId = this.getEditorMessageId();
        result = result * 59 + ($editorMessageId == null ? 43 : $editorMessageId.hashCode());
        final Object $enablePlaceholder = this.getEnablePlaceholder();
        result = result * 59 + ($enablePlaceholder == null ? 43 : $enablePlaceholder.hashCode());
        final Object $isFirstUserPost = this.getIsFirstUserPost();
        result = result * 59 + ($isFirstUserPost == null ? 43 : $isFirstUserPost.hashCode());
        final Object $coverSelect = this.getCoverSelect();
        result = result * 59 + ($coverSelect == null ? 43 : $coverSelect.hashCode());
        final Object $commentCount = this.getCommentCount();
        result = result * 59 + ($commentCount == null ? 43 : $commentCount.hashCode());
        final Object $isUserUpdate = this.getIsUserUpdate();
        result = result * 59 + ($isUserUpdate == null ? 43 : $isUserUpdate.hashCode());
        final Object $reviewCount = this.getReviewCount();
        result = result * 59 + ($reviewCount == null ? 43 : $reviewCount.hashCode());
        final Object $initialBasicNum = this.getInitialBasicNum();
        result = result * 59 + ($initialBasicNum == null ? 43 : $initialBasicNum.hashCode());
        final Object $finalClickCount = this.getFinalClickCount();
        result = result * 59 + ($finalClickCount == null ? 43 : $finalClickCount.hashCode());
        final Object $realShareCount = this.getRealShareCount();
        result = result * 59 + ($realShareCount == null ? 43 : $realShareCount.hashCode());
        // Goes through the overridden getter, in step with equals, so both methods see the same
        // value.
        final Object $baseShareCount = this.getBaseShareCount();
        result = result * 59 + ($baseShareCount == null ? 43 : $baseShareCount.hashCode());
        final Object $shareCount = this.getShareCount();
        result = result * 59 + ($shareCount == null ? 43 : $shareCount.hashCode());
        final Object $grantNum = this.getGrantNum();
        result = result * 59 + ($grantNum == null ? 43 : $grantNum.hashCode());
        final Object $grantGrainTotal = this.getGrantGrainTotal();
        result = result * 59 + ($grantGrainTotal == null ? 43 : $grantGrainTotal.hashCode());
        final Object $grainTotal = this.getGrainTotal();
        result = result * 59 + ($grainTotal == null ? 43 : $grainTotal.hashCode());
        final Object $isTopping = this.getIsTopping();
        // Because isTopping and weight start at 0 instead of null, an untouched object adds 0
        // rather than 43 at each of these steps.
        result = result * 59 + ($isTopping == null ? 43 : $isTopping.hashCode());
        final Object $weight = this.getWeight();
        result = result * 59 + ($weight == null ? 43 : $weight.hashCode());
        final Object $isInsert = this.getIsInsert();
        result = result * 59 + ($isInsert == null ? 43 : $isInsert.hashCode());
        final Object $userInfo = this.getUserInfo();
        result = result * 59 + ($userInfo == null ? 43 : $userInfo.hashCode());
        final Object $editorMessageName = this.getEditorMessageName();
        result = result * 59 + ($editorMessageName == null ? 43 : $editorMessageName.hashCode());
        final Object $editorMessage = this.getEditorMessage();
        result = result * 59 + ($editorMessage == null ? 43 : $editorMessage.hashCode());
        final Object $coverList = this.getCoverList();
        result = result * 59 + ($coverList == null ? 43 : $coverList.hashCode());
        final Object $videoPosterList = this.getVideoPosterList();
        result = result * 59 + ($videoPosterList == null ? 43 : $videoPosterList.hashCode());
        final Object $forumContent = this.getForumContent();
        result = result * 59 + ($forumContent == null ? 43 : $forumContent.hashCode());
        final Object $replyInfo = this.getReplyInfo();
        result = result * 59 + ($replyInfo == null ? 43 : $replyInfo.hashCode());
        final Object $displayImgList = this.getDisplayImgList();
        // A List hash depends on its elements and their order, so changing the stored list after
        // putting this post in a HashSet or as a HashMap key leaves it under a stale hash.
        result = result * 59 + ($displayImgList == null ? 43 : $displayImgList.hashCode());
        final Object $paymentTime = this.getPaymentTime();
        result = result * 59 + ($paymentTime == null ? 43 : $paymentTime.hashCode());
        final Object $startTopTime = this.getStartTopTime();
        result = result * 59 + ($startTopTime == null ? 43 : $startTopTime.hashCode());
        final Object $endTopTime = this.getEndTopTime();
        result = result * 59 + ($endTopTime == null ? 43 : $endTopTime.hashCode());
        // The int arithmetic overflows and wraps with no error. That is expected, since only equal
        // objects giving equal results matters.
        return result;
    }

}
