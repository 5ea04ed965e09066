/*
 * Holds the summary of one post as it is sent to clients: author details, media list, flag fields,
 * counters, board, topics and share image. Values go in only through the setters and come out
 * through the getters. Nothing is derived, defaulted or validated inside the class, so every field
 * stays null until it is set. equals, hashCode and toString each walk all thirty-one fields in
 * declaration order through the getters. A field added to the class must be added to all three, or
 * equal objects could print or hash differently.
 */
package com.zennerix.localnews.news.model.dto;

import com.zennerix.localnews.news.model.vo.ForumVo;
import com.zennerix.localnews.news.model.vo.topic.TopicVo;
import com.zennerix.localnews.vo.PostImgVo;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

/**
 * 帖子概览信息
 *
 */
@ApiModel(description = "帖子概览信息(用于首页)")
public class ForumPostDTO {

    /**
     * Every field uses a wrapper type, so null is a possible value. In equals a null id matches
     * only another null id, and two DTOs with null ids and otherwise equal fields count as equal.
     */
    @ApiModelProperty("id")
    private Long id;
    @ApiModelProperty("帖子标题")
    private String title;
    @ApiModelProperty("作者id")
    private Long userId;

    @ApiModelProperty("作者头像")
    private String userImg;

    @ApiModelProperty("作者名称")
    private String userName;

    @ApiModelProperty("发帖用户所属区域")
    private String areaCode;


    /**
     * The setter stores the caller's list reference and the getter hands the same reference back.
     * Adding or removing images through either reference therefore changes this object's equals
     * and hashCode results as well.
     */
    @ApiModelProperty("帖子图片数组,包含视频")
    private List<PostImgVo> postImgList;
    /**
     * The flags mix wrapper types: isBrilliant, isRed, isCash, activityPost and shareCash are
     * Integer, while isBroke, isRecommend, hot, top and postType are Byte.
     */
    @ApiModelProperty("是否精华帖：0否 1是")
    private Integer isBrilliant;
    /**
     * Because this flag is a Byte, getIsBroke().equals(1) is false even when the stored value is
     * 1, since the literal autoboxes to Integer. Compare with (byte) 1 or with intValue() instead.
     */
    @ApiModelProperty("是否本地爆料：0否 1是")
    private Byte isBroke;
    @ApiModelProperty("是否优质头条：0否 1是")
    private Byte isRecommend;
    @ApiModelProperty("是否红色章：0否 1是")
    private Integer isRed;

    @ApiModelProperty("是否奖励现金：0否 1是")
    private Integer isCash;

    /**
     * Jackson writes and reads this value as text with second precision in the fixed GMT+8 zone,
     * whatever the server's default zone is. Milliseconds are dropped from the JSON but kept in
     * the Date object.
     */
    @ApiModelProperty("发布时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date displayTime;
    /**
     * Counters are nullable, and null is not treated as zero. A DTO with a null clickCount is
     * unequal to one holding 0, and toString prints "null" for it.
     */
    @ApiModelProperty("阅读数")
    private Integer clickCount;
    @ApiModelProperty("评论数")
    private Integer commentCount;

    @ApiModelProperty("分享数")
    private Integer shareCount;

    @ApiModelProperty("点赞次数")
    private Integer likeCount;
    /**
     * This value can differ for each viewer of the same post, so two DTOs built for the same post
     * can be unequal when only this field differs.
     */
    @ApiModelProperty("当前用户是否已点赞：0否 1是")
    private Integer liked;
    /**
     * Both the board id and the board object are kept, and nothing here checks that forumId
     * matches the id inside forum. equals compares the two separately.
     */
    @ApiModelProperty("版块id")
    private Long forumId;
    @ApiModelProperty("版块")
    private ForumVo forum;

    /**
     * hot is a Byte holding codes 1 to 4 as listed in its annotation. The class accepts any byte,
     * including values outside that range.
     */
    @ApiModelProperty("是否是热文 1：否  2：是 3：爆 4:自定义")
    private Byte hot;

    /**
     * No code here ties labelDiv to hot. Setting hot to a value other than 4 does not clear
     * labelDiv, and setting labelDiv does not change hot.
     */
    @ApiModelProperty("自定义标签内容 当hot=4是有值")
    private String labelDiv;

    @ApiModelProperty("状态")
    private Integer status;

    @ApiModelProperty("是否置顶 1：否 2：是")
    private Byte top;

    @ApiModelProperty("是否收藏")
    private Integer collect;

    @ApiModelProperty("帖子文本")
    private String textField;

    @ApiModelProperty("话题列表")
    private List<TopicVo> topicList;

    /**
     * The share image has the same type as the elements of postImgList, but it is a separate
     * reference. It is compared on its own through PostImgVo.equals and is not looked up in the
     * list.
     */
    @ApiModelProperty("分享图片")
    private PostImgVo shareImg;

    @ApiModelProperty("帖子类型(1:普通帖子 2:小纸条)")
    private Byte postType;

    @ApiModelProperty("3.11.0 是否活动帖子：0否 1是")
    private Integer activityPost;

    @ApiModelProperty("3.11.0 是否分享奖励现金：0否 1是")
    private Integer shareCash;

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Long getUserId() {
        return userId;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getUserName() {
        return userName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public List<PostImgVo> getPostImgList() {
        return postImgList;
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

    public Date getDisplayTime() {
        return displayTime;
    }

    public Integer getClickCount() {
        return clickCount;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public Integer getShareCount() {
        return shareCount;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public Integer getLiked() {
        return liked;
    }

    public Long getForumId() {
        return forumId;
    }

    public ForumVo getForum() {
        return forum;
    }

    public Byte getHot() {
        return hot;
    }

    public String getLabelDiv() {
        return labelDiv;
    }

    public Integer getStatus() {
        return status;
    }

    public Byte getTop() {
        return top;
    }

    public Integer getCollect() {
        return collect;
    }

    public String getTextField() {
        return textField;
    }

    public List<TopicVo> getTopicList() {
        return topicList;
    }

    public PostImgVo getShareImg() {
        return shareImg;
    }

    public Byte getPostType() {
        return postType;
    }

    public Integer getActivityPost() {
        return activityPost;
    }

    public Integer getShareCash() {
        return shareCash;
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

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    /**
     * Stores the reference itself, so a caller that keeps the list and later changes it also
     * changes this DTO.
     */
    public void setPostImgList(List<PostImgVo> postImgList) {
        this.postImgList = postImgList;
    }

    public void setIsBrilliant(Integer isBrilliant) {
        this.isBrilliant = isBrilliant;
    }

    public void setIsBroke(Byte isBroke) {
        this.isBroke = isBroke;
    }

    public void setIsRecommend(Byte isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setIsRed(Integer isRed) {
        this.isRed = isRed;
    }

    public void setIsCash(Integer isCash) {
        this.isCash = isCash;
    }

    public void setDisplayTime(Date displayTime) {
        this.displayTime = displayTime;
    }

    public void setClickCount(Integer clickCount) {
        this.clickCount = clickCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public void setShareCount(Integer shareCount) {
        this.shareCount = shareCount;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public void setLiked(Integer liked) {
        this.liked = liked;
    }

    public void setForumId(Long forumId) {
        this.forumId = forumId;
    }

    public void setForum(ForumVo forum) {
        this.forum = forum;
    }

    public void setHot(Byte hot) {
        this.hot = hot;
    }

    public void setLabelDiv(String labelDiv) {
        this.labelDiv = labelDiv;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTop(Byte top) {
        this.top = top;
    }

    public void setCollect(Integer collect) {
        this.collect = collect;
    }

    public void setTextField(String textField) {
        this.textField = textField;
    }

    /**
     * Same reference handling as the image list: the caller's list object is stored and later
     * returned as it is.
     */
    public void setTopicList(List<TopicVo> topicList) {
        this.topicList = topicList;
    }

    public void setShareImg(PostImgVo shareImg) {
        this.shareImg = shareImg;
    }

    public void setPostType(Byte postType) {
        this.postType = postType;
    }

    public void setActivityPost(Integer activityPost) {
        this.activityPost = activityPost;
    }

    public void setShareCash(Integer shareCash) {
        this.shareCash = shareCash;
    }

    /**
     * Two DTOs are equal only when every one of the thirty-one fields matches. The checks run in
     * declaration order and stop at the first mismatch, so the order affects speed but not the
     * result.
     */
    @Override
    public boolean equals(final Object o) {
        // A reference compared with itself returns true at once, without reading any field.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false here without a
        // NullPointerException.
        if (!(o instanceof ForumPostDTO)) return false;
        final ForumPostDTO other = (ForumPostDTO) o;
        // canEqual is asked of the other object, so a subclass that overrides canEqual can refuse
        // equality with a plain ForumPostDTO. That keeps a.equals(b) and b.equals(a) in agreement.
        if (!other.canEqual((Object) this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // The same pattern repeats for each field: both null counts as a match, exactly one null
        // as a mismatch, and otherwise the field's own equals decides.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$title = this.getTitle();
        final Object other$title = other.getTitle();
        if (this$title == null ? other$title != null : !this$title.equals(other$title)) return false;
        final Object this$userId = this.getUserId();
        final Object other$userId = other.getUserId();
        if (this$userId == null ? other$userId != null : !this$userId.equals(other$userId)) return false;
        final Object this$userImg = this.getUserImg();
        final Object other$userImg = other.getUserImg();
        if (this$userImg == null ? other$userImg != null : !this$userImg.equals(other$userImg)) return false;
        final Object this$userName = this.getUserName();
        final Object other$userName = other.getUserName();
        if (this$userName == null ? other$userName != null : !this$userName.equals(other$userName)) return false;
        final Object this$areaCode = this.getAreaCode();
        final Object other$areaCode = other.getAreaCode();
        if (this$areaCode == null ? other$areaCode != null : !this$areaCode.equals(other$areaCode)) return false;
        final Object this$postImgList = this.getPostImgList();
        final Object other$postImgList = other.getPostImgList();
        // List.equals compares element by element in order, so lists holding images [a, b] and [b,
        // a] make the DTOs unequal.
        if (this$postImgList == null ? other$postImgList != null : !this$postImgList.equals(other$postImgList))
            return false;
        final Object this$isBrilliant = this.getIsBrilliant();
        final Object other$isBrilliant = other.getIsBrilliant();
        if (this$isBrilliant == null ? other$isBrilliant != null : !this$isBrilliant.equals(other$isBrilliant))
            return false;
        final Object this$isBroke = this.getIsBroke();
        final Object other$isBroke = other.getIsBroke();
        if (this$isBroke == null ? other$isBroke != null : !this$isBroke.equals(other$isBroke)) return false;
        final Object this$isRecommend = this.getIsRecommend();
        final Object other$isRecommend = other.getIsRecommend();
        if (this$isRecommend == null ? other$isRecommend != null : !this$isRecommend.equals(other$isRecommend))
            return false;
        final Object this$isRed = this.getIsRed();
        final Object other$isRed = other.getIsRed();
        if (this$isRed == null ? other$isRed != null : !this$isRed.equals(other$isRed)) return false;
        final Object this$isCash = this.getIsCash();
        final Object other$isCash = other.getIsCash();
        if (this$isCash == null ? other$isCash != null : !this$isCash.equals(other$isCash)) return false;
        final Object this$displayTime = this.getDisplayTime();
        final Object other$displayTime = other.getDisplayTime();
        // Date.equals compares milliseconds. Two times that print the same under the
        // second-precision JSON pattern are still unequal here if their milliseconds differ.
        if (this$displayTime == null ? other$displayTime != null : !this$displayTime.equals(other$displayTime))
            return false;
        final Object this$clickCount = this.getClickCount();
        final Object other$clickCount = other.getClickCount();
        if (this$clickCount == null ? other$clickCount != null : !this$clickCount.equals(other$clickCount))
            return false;
        final Object this$commentCount = this.getCommentCount();
        final Object other$commentCount = other.getCommentCount();
        if (this$commentCount == null ? other$commentCount != null : !this$commentCount.equals(other$commentCount))
            return false;
        final Object this$shareCount = this.getShareCount();
        final Object other$shareCount = other.getShareCount();
        if (this$shareCount == null ? other$shareCount != null : !this$shareCount.equals(other$shareCount))
            return false;
        final Object this$likeCount = this.getLikeCount();
        final Object other$likeCount = other.getLikeCount();
        if (this$likeCount == null ? other$likeCount != null : !this$likeCount.equals(other$likeCount)) return false;
        final Object this$liked = this.getLiked();
        final Object other$liked = other.getLiked();
        if (this$liked == null ? other$liked != null : !this$liked.equals(other$liked)) return false;
        final Object this$forumId = this.getForumId();
        final Object other$forumId = other.getForumId();
        if (this$forumId == null ? other$forumId != null : !this$forumId.equals(other$forumId)) return false;
        final Object this$forum = this.getForum();
        final Object other$forum = other.getForum();
        // The board object is compared through ForumVo.equals, so whether two separately loaded
        // boards count as equal depends on that class.
        if (this$forum == null ? other$forum != null : !this$forum.equals(other$forum)) return false;
        final Object this$hot = this.getHot();
        final Object other$hot = other.getHot();
        if (this$hot == null ? other$hot != null : !this$hot.equals(other$hot)) return false;
        final Object this$labelDiv = this.getLabelDiv();
        final Object other$labelDiv = other.getLabelDiv();
        if (this$labelDiv == null ? other$labelDiv != null : !this$labelDiv.equals(other$labelDiv)) return false;
        final Object this$status = this.getStatus();
        final Object other$status = other.getStatus();
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
        final Object this$top = this.getTop();
        final Object other$top = other.getTop();
        if (this$top == null ? other$top != null : !this$top.equals(other$top)) return false;
        final Object this$collect = this.getCollect();
        final Object other$collect = other.getCollect();
        if (this$collect == null ? other$collect != null : !this$collect.equals(other$collect)) return false;
        final Object this$textField = this.getTextField();
        final Object other$textField = other.getTextField();
        if (this$textField == null ? other$textField != null : !this$textField.equals(other$textField)) return false;
        final Object this$topicList = this.getTopicList();
        final Object other$topicList = other.getTopicList();
        // Topic lists are compared in order through List.equals, the same way as the image list.
        if (this$topicList == null ? other$topicList != null : !this$topicList.equals(other$topicList)) return false;
        final Object this$shareImg = this.getShareImg();
        final Object other$shareImg = other.getShareImg();
        if (this$shareImg == null ? other$shareImg != null : !this$shareImg.equals(other$shareImg)) return false;
        final Object this$postType = this.getPostType();
        final Object other$postType = other.getPostType();
        if (this$postType == null ? other$postType != null : !this$postType.equals(other$postType)) return false;
        final Object this$activityPost = this.getActivityPost();
        final Object other$activityPost = other.getActivityPost();
        if (this$activityPost == null ? other$activityPost != null : !this$activityPost.equals(other$activityPost))
            return false;
        final Object this$shareCash = this.getShareCash();
        final Object other$shareCash = other.getShareCash();
        if (this$shareCash == null ? other$shareCash != null : !this$shareCash.equals(other$shareCash)) return false;
        // Reached only when all thirty-one fields have matched.
        return true;
    }

    /**
     * This type's own test accepts any ForumPostDTO, including subclasses. A subclass narrows
     * equality by overriding this method.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof ForumPostDTO;
    }

    /**
     * The hash combines the same fields as equals in the same order, so equal DTOs always get
     * equal hashes. Changing a field after the object is put in a HashSet or used as a HashMap key
     * moves it to a different bucket, and lookups then fail to find it.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running result by 59 and adds the field's hash. With id and
        // title both null: 1*59+43 = 102, then 102*59+43 = 6061.
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        // A null field adds the constant 43 instead of a hash. A null field and a field whose own
        // hash is 43 therefore add the same amount, which is a possible collision but still
        // correct.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $title = this.getTitle();
        result = result * PRIME + ($title == null ? 43 : $title.hashCode());
        final Object $userId = this.getUserId();
        result = result * PRIME + ($userId == null ? 43 : $userId.hashCode());
        final Object $userImg = this.getUserImg();
        result = result * PRIME + ($userImg == null ? 43 : $userImg.hashCode());
        final Object $userName = this.getUserName();
        result = result * PRIME + ($userName == null ? 43 : $userName.hashCode());
        final Object $areaCode = this.getAreaCode();
        result = result * PRIME + ($areaCode == null ? 43 : $areaCode.hashCode());
        final Object $postImgList = this.getPostImgList();
        // The image list adds List.hashCode, which is built from its elements in order, so
        // reordering the images changes the DTO's hash.
        result = result * PRIME + ($postImgList == null ? 43 : $postImgList.hashCode());
        final Object $isBrilliant = this.getIsBrilliant();
        result = result * PRIME + ($isBrilliant == null ? 43 : $isBrilliant.hashCode());
        final Object $isBroke = this.getIsBroke();
        result = result * PRIME + ($isBroke == null ? 43 : $isBroke.hashCode());
        final Object $isRecommend = this.getIsRecommend();
        result = result * PRIME + ($isRecommend == null ? 43 : $isRecommend.hashCode());
        final Object $isRed = this.getIsRed();
        result = result * PRIME + ($isRed == null ? 43 : $isRed.hashCode());
        final Object $isCash = this.getIsCash();
        result = result * PRIME + ($isCash == null ? 43 : $isCash.hashCode());
        final Object $displayTime = this.getDisplayTime();
        // Date.hashCode is derived from the millisecond value, in line with the millisecond
        // comparison in equals.
        result = result * PRIME + ($displayTime == null ? 43 : $displayTime.hashCode());
        final Object $clickCount = this.getClickCount();
        result = result * PRIME + ($clickCount == null ? 43 : $clickCount.hashCode());
        final Object $commentCount = this.getCommentCount();
        result = result * PRIME + ($commentCount == null ? 43 : $commentCount.hashCode());
        final Object $shareCount = this.getShareCount();
        result = result * PRIME + ($shareCount == null ? 43 : $shareCount.hashCode());
        final Object $likeCount = this.getLikeCount();
        result = result * PRIME + ($likeCount == null ? 43 : $likeCount.hashCode());
        final Object $liked = this.getLiked();
        result = result * PRIME + ($liked == null ? 43 : $liked.hashCode());
        final Object $forumId = this.getForumId();
        result = result * PRIME + ($forumId == null ? 43 : $forumId.hashCode());
        final Object $forum = this.getForum();
        result = result * PRIME + ($forum == null ? 43 : $forum.hashCode());
        final Object $hot = this.getHot();
        result = result * PRIME + ($hot == null ? 43 : $hot.hashCode());
        final Object $labelDiv = this.getLabelDiv();
        result = result * PRIME + ($labelDiv == null ? 43 : $labelDiv.hashCode());
        final Object $status = this.getStatus();
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        final Object $top = this.getTop();
        result = result * PRIME + ($top == null ? 43 : $top.hashCode());
        final Object $collect = this.getCollect();
        result = result * PRIME + ($collect == null ? 43 : $collect.hashCode());
        final Object $textField = this.getTextField();
        result = result * PRIME + ($textField == null ? 43 : $textField.hashCode());
        final Object $topicList = this.getTopicList();
        result = result * PRIME + ($topicList == null ? 43 : $topicList.hashCode());
        final Object $shareImg = this.getShareImg();
        result = result * PRIME + ($shareImg == null ? 43 : $shareImg.hashCode());
        final Object $postType = this.getPostType();
        result = result * PRIME + ($postType == null ? 43 : $postType.hashCode());
        final Object $activityPost = this.getActivityPost();
        result = result * PRIME + ($activityPost == null ? 43 : $activityPost.hashCode());
        final Object $shareCash = this.getShareCash();
        result = result * PRIME + ($shareCash == null ? 43 : $shareCash.hashCode());
        // The int arithmetic silently wraps on overflow. With thirty-one fields it almost always
        // wraps, so negative results are normal.
        return result;
    }

    @Override
    public String toString() {
        // Prints every field, including the full post text and each nested list through its own
        // toString, so the output can be long. displayTime uses Date.toString here, not the JSON
        // pattern.
        return "ForumPostDTO(id=" + this.getId() + ", title=" + this.getTitle() + ", userId=" + this.getUserId() + ", userImg=" + this.getUserImg() + ", userName=" + this.getUserName() + ", areaCode=" + this.getAreaCode() + ", postImgList=" + this.getPostImgList() + ", isBrilliant=" + this.getIsBrilliant() + ", isBroke=" + this.getIsBroke() + ", isRecommend=" + this.getIsRecommend() + ", isRed=" + this.getIsRed() + ", isCash=" + this.getIsCash() + ", displayTime=" + this.getDisplayTime() + ", clickCount=" + this.getClickCount() + ", commentCount=" + this.getCommentCount() + ", shareCount=" + this.getShareCount() + ", likeCount=" + this.getLikeCount() + ", liked=" + this.getLiked() + ", forumId=" + this.getForumId() + ", forum=" + this.getForum() + ", hot=" + this.getHot() + ", labelDiv=" + this.getLabelDiv() + ", status=" + this.getStatus() + ", top=" + this.getTop() + ", collect=" + this.getCollect() + ", textField=" + this.getTextField() + ", topicList=" + this.getTopicList() + ", shareImg=" + this.getShareImg() + ", postType=" + this.getPostType() + ", activityPost=" + this.getActivityPost() + ", shareCash=" + this.getShareCash() + ")";
    }
}
