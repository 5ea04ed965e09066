/*
 * Holds one forum post's admin-facing data as 35 nullable fields, each read and written through a
 * plain getter and setter. Times, flags, codes and the cash amount are stored as strings, and so
 * is the image list. No parsing, validation, defaulting or cross-field derivation happens here:
 * whatever text a caller sets is what it reads back. equals, hashCode and toString each walk all
 * 35 fields in declaration order through the getters. A field added to the class must therefore be
 * added to all three, or equality and hashing drift apart.
 */
package com.zennerix.localnews.news.model.vo;

import com.zennerix.newidea.component.vo.BaseBean;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 帖子基础详情
 **/
@ApiModel(description = "帖子基础详情")
public class AdminBaseForumPostExcelVO extends BaseBean {
    /**
     * The id is compared like any other field in equals, so two objects with the same id but a
     * different title or status are unequal.
     */
    @ApiModelProperty(value = "帖子id")
    private String id;


    @ApiModelProperty(value = "帖子标题")
    private String title;

    @ApiModelProperty(value = "发帖地址")
    private String location;

    @ApiModelProperty(value = "发帖区域编码")
    private String areaCode;

    /**
     * content and textField are independent strings. Nothing in this class derives one from the
     * other, so each has to be set separately.
     */
    @ApiModelProperty(value = "帖子内容")
    private String content;

    @ApiModelProperty(value = "帖子文本")
    private String textField;

    /**
     * A single string rather than a collection, so any list structure lives inside the text.
     * equals and hashCode treat it as one opaque value.
     */
    @ApiModelProperty(value = "帖子图片")
    private String imgList;

    @ApiModelProperty(value = "作者id")
    private String userId;

    @ApiModelProperty(value = "作者头像")
    private String userImg;

    @ApiModelProperty(value = "作者名称")
    private String userName;

    /**
     * The flag fields from here through isBroke hold their codes as text and are compared with
     * String.equals. So "1" and "01" differ, and null is not the same as "0". No check limits them
     * to the documented codes.
     */
    @ApiModelProperty(value = "是否精华帖：0否 1是")
    private String isBrilliant;

    @ApiModelProperty(value = "是否推荐（是否优质头条）：0否 1是")
    private String isRecommend;

    @ApiModelProperty(value = "是否红色章：0否 1是")
    private String isRed;

    @ApiModelProperty(value = "是否奖励现金：0否 1是")
    private String isCash;

    /**
     * Kept as text, not as a number, so "5" and "5.00" are unequal in equals and hash differently.
     * Any arithmetic needs parsing by the caller.
     */
    @ApiModelProperty(value = "现金奖励金额")
    private String cashReward;

    @ApiModelProperty(value = "是否本地爆料：0否 1是")
    private String isBroke;

    /**
     * A plain string, so this class neither orders nor compares times chronologically. Equality is
     * exact text match.
     */
    @ApiModelProperty(value = "创建时间")
    private String createTime;

    /**
     * The annotation carries a pattern and a GMT+8 zone for JSON handling. The setter still stores
     * any text, unchecked.
     */
    @ApiModelProperty(value = "定时发布时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private String publishTime;

    @ApiModelProperty(value = "展示时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private String displayTime;

    /**
     * Stored as a string code. Nothing here restricts it to the listed values or enforces any
     * transition between them.
     */
    @ApiModelProperty(value = "帖子状态(1:正常显示 2:审核中 3:审核拒绝 4:用户删除 5:仅楼主可见 6:本地圈屏蔽 7:运营删除)")
    private String status;

    @ApiModelProperty(value = "发布区域类型 0全国 1地方")
    private String deliveryType;

    @ApiModelProperty(value = "帖子类型(1:普通帖子 2:小纸条)")
    private String postType;

    /**
     * Boxed, so null means unset. equals uses Integer.equals, so null and 0 are different.
     * Integer's hash is its value, so 30 contributes 30 at its hashCode step.
     */
    @ApiModelProperty(value = "有效期(单位:天)")
    private Integer validDay;

    /**
     * Held independently of validDay. Nothing here computes one from the other or keeps them
     * consistent.
     */
    @ApiModelProperty(value = "到期时间")
    private String validDate;

    /**
     * Boxed Integer like validDay. Null is allowed and compares unequal to every code, including
     * 0.
     */
    @ApiModelProperty(value = "用户状态： 0-游客 1-可使用 2-未激活 3-虚拟 9-禁用")
    private Integer userState;

    @ApiModelProperty(value = "发帖区域")
    private String areaDetail;

    /**
     * One string, not a list. Two lists with the same ids in a different order or separator count
     * as unequal.
     */
    @ApiModelProperty(value = "话题id列表")
    private String topicIdList;

    @ApiModelProperty(value = "更新时间")
    private String modifyTime;

    @ApiModelProperty(value = "发帖人身份 0:马甲号 1:真实用户")
    private String identity;

    @ApiModelProperty(value = "帖子详情跳转地址")
    private String linkUrl;

    @ApiModelProperty(value = "投票插件ID")
    private String votePluginId;

    /**
     * Text, not a boolean, so "true" and "TRUE" are unequal. A caller testing it must compare
     * strings.
     */
    @ApiModelProperty(value = "是否过期 true:未过期 false:过期")
    private String isValid;

    /**
     * The three link fields below are stored independently. None is built from linkUrl or from
     * each other here.
     */
    @ApiModelProperty(value = "短连接")
    private String shortUrl;

    @ApiModelProperty(value = "站内链接")
    private String appUrl;

    @ApiModelProperty(value = "H5分享链接")
    private String webUrl;

    /**
     * Getters return the stored reference with no default, so an unset field reads as null.
     * equals, hashCode and toString read through these getters, so a subclass overriding one
     * changes those results too.
     */
    public String getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public String getLocation() {
        return this.location;
    }

    public String getAreaCode() {
        return this.areaCode;
    }

    public String getContent() {
        return this.content;
    }

    public String getTextField() {
        return this.textField;
    }

    public String getImgList() {
        return this.imgList;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getUserImg() {
        return this.userImg;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getIsBrilliant() {
        return this.isBrilliant;
    }

    public String getIsRecommend() {
        return this.isRecommend;
    }

    public String getIsRed() {
        return this.isRed;
    }

    public String getIsCash() {
        return this.isCash;
    }

    public String getCashReward() {
        return this.cashReward;
    }

    public String getIsBroke() {
        return this.isBroke;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getPublishTime() {
        return this.publishTime;
    }

    public String getDisplayTime() {
        return this.displayTime;
    }

    public String getStatus() {
        return this.status;
    }

    public String getDeliveryType() {
        return this.deliveryType;
    }

    public String getPostType() {
        return this.postType;
    }

    /**
     * Returns the boxed value. Assigning it to an int at a call site throws NullPointerException
     * when validDay was never set.
     */
    public Integer getValidDay() {
        return this.validDay;
    }

    public String getValidDate() {
        return this.validDate;
    }

    /**
     * Same boxing rule as getValidDay: unboxing an unset userState throws NullPointerException.
     */
    public Integer getUserState() {
        return this.userState;
    }

    public String getAreaDetail() {
        return this.areaDetail;
    }

    public String getTopicIdList() {
        return this.topicIdList;
    }

    public String getModifyTime() {
        return this.modifyTime;
    }

    public String getIdentity() {
        return this.identity;
    }

    public String getLinkUrl() {
        return this.linkUrl;
    }

    public String getVotePluginId() {
        return this.votePluginId;
    }

    public String getIsValid() {
        return this.isValid;
    }

    public String getShortUrl() {
        return this.shortUrl;
    }

    public String getAppUrl() {
        return this.appUrl;
    }

    public String getWebUrl() {
        return this.webUrl;
    }

    /**
     * Setters store the argument exactly as given, including null or blank text, with no trimming
     * or checks. Changing any field after the object is placed in a HashSet or used as a HashMap
     * key changes its hashCode, and the collection can no longer find it.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTextField(String textField) {
        this.textField = textField;
    }

    public void setImgList(String imgList) {
        this.imgList = imgList;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setIsBrilliant(String isBrilliant) {
        this.isBrilliant = isBrilliant;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setIsRed(String isRed) {
        this.isRed = isRed;
    }

    public void setIsCash(String isCash) {
        this.isCash = isCash;
    }

    public void setCashReward(String cashReward) {
        this.cashReward = cashReward;
    }

    public void setIsBroke(String isBroke) {
        this.isBroke = isBroke;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setDisplayTime(String displayTime) {
        this.displayTime = displayTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setPostType(String postType) {
        this.postType = postType;
    }

    /**
     * Accepts null, zero or negative values alike. validDate is not touched.
     */
    public void setValidDay(Integer validDay) {
        this.validDay = validDay;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public void setUserState(Integer userState) {
        this.userState = userState;
    }

    public void setAreaDetail(String areaDetail) {
        this.areaDetail = areaDetail;
    }

    public void setTopicIdList(String topicIdList) {
        this.topicIdList = topicIdList;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setVotePluginId(String votePluginId) {
        this.votePluginId = votePluginId;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }

    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    /**
     * Two objects are equal only when all 35 fields match under null-safe comparison. Fields held
     * by BaseBean are never consulted.
     */
    @Override
    public boolean equals(Object o) {
        // A same-reference shortcut that skips the 35 field comparisons.
        if (o == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without throwing.
        if (!(o instanceof AdminBaseForumPostExcelVO)) {
            return false;
        }
        AdminBaseForumPostExcelVO other = (AdminBaseForumPostExcelVO) o;
        // Asking the other object's canEqual keeps equals symmetric. A subclass that overrides
        // canEqual to accept only its own type makes base.equals(sub) and sub.equals(base) both
        // false.
        if (!other.canEqual(this)) {
            return false;
        }
        // Pattern used for every field: both null counts as a match, exactly one null is a
        // mismatch, otherwise String.equals or Integer.equals decides. The first mismatch returns
        // false at once.
        Object this$id = this.getId();
        Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) {
            return false;
        }
        Object this$title = this.getTitle();
        Object other$title = other.getTitle();
        if (this$title == null ? other$title != null : !this$title.equals(other$title)) {
            return false;
        }
        Object this$location = this.getLocation();
        Object other$location = other.getLocation();
        if (this$location == null ? other$location != null : !this$location.equals(other$location)) {
            return false;
        }
        Object this$areaCode = this.getAreaCode();
        Object other$areaCode = other.getAreaCode();
        if (this$areaCode == null ? other$areaCode != null : !this$areaCode.equals(other$areaCode)) {
            return false;
        }
        Object this$content = this.getContent();
        Object other$content = other.getContent();
        if (this$content == null ? other$content != null : !this$content.equals(other$content)) {
            return false;
        }
        Object this$textField = this.getTextField();
        Object other$textField = other.getTextField();
        if (this$textField == null ? other$textField != null : !this$textField.equals(other$textField)) {
            return false;
        }
        Object this$imgList = this.getImgList();
        Object other$imgList = other.getImgList();
        if (this$imgList == null ? other$imgList != null : !this$imgList.equals(other$imgList)) {
            return false;
        }
        Object this$userId = this.getUserId();
        Object other$userId = other.getUserId();
        if (this$userId == null ? other$userId != null : !this$userId.equals(other$userId)) {
            return false;
        }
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
        Object this$isBrilliant = this.getIsBrilliant();
        Object other$isBrilliant = other.getIsBrilliant();
        if (this$isBrilliant == null ? other$isBrilliant != null : !this$isBrilliant.equals(other$isBrilliant)) {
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
        Object this$cashReward = this.getCashReward();
        Object other$cashReward = other.getCashReward();
        if (this$cashReward == null ? other$cashReward != null : !this$cashReward.equals(other$cashReward)) {
            return false;
        }
        Object this$isBroke = this.getIsBroke();
        Object other$isBroke = other.getIsBroke();
        if (this$isBroke == null ? other$isBroke != null : !this$isBroke.equals(other$isBroke)) {
            return false;
        }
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
        Object this$displayTime = this.getDisplayTime();
        Object other$displayTime = other.getDisplayTime();
        if (this$displayTime == null ? other$displayTime != null : !this$displayTime.equals(other$displayTime)) {
            return false;
        }
        Object this$status = this.getStatus();
        Object other$status = other.getStatus();
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) {
            return false;
        }
        Object this$deliveryType = this.getDeliveryType();
        Object other$deliveryType = other.getDeliveryType();
        if (this$deliveryType == null ? other$deliveryType != null : !this$deliveryType.equals(other$deliveryType)) {
            return false;
        }
        Object this$postType = this.getPostType();
        Object other$postType = other.getPostType();
        if (this$postType == null ? other$postType != null : !this$postType.equals(other$postType)) {
            return false;
        }
        // Compared with Integer.equals rather than ==, so two separately boxed values such as 1000
        // still match.
        Object this$validDay = this.getValidDay();
        Object other$validDay = other.getValidDay();
        if (this$validDay == null ? other$validDay != null : !this$validDay.equals(other$validDay)) {
            return false;
        }
        Object this$validDate = this.getValidDate();
        Object other$validDate = other.getValidDate();
        if (this$validDate == null ? other$validDate != null : !this$validDate.equals(other$validDate)) {
            return false;
        }
        Object this$userState = this.getUserState();
        Object other$userState = other.getUserState();
        if (this$userState == null ? other$userState != null : !this$userState.equals(other$userState)) {
            return false;
        }
        Object this$areaDetail = this.getAreaDetail();
        Object other$areaDetail = other.getAreaDetail();
        if (this$areaDetail == null ? other$areaDetail != null : !this$areaDetail.equals(other$areaDetail)) {
            return false;
        }
        Object this$topicIdList = this.getTopicIdList();
        Object other$topicIdList = other.getTopicIdList();
        if (this$topicIdList == null ? other$topicIdList != null : !this$topicIdList.equals(other$topicIdList)) {
            return false;
        }
        Object this$modifyTime = this.getModifyTime();
        Object other$modifyTime = other.getModifyTime();
        if (this$modifyTime == null ? other$modifyTime != null : !this$modifyTime.equals(other$modifyTime)) {
            return false;
        }
        Object this$identity = this.getIdentity();
        Object other$identity = other.getIdentity();
        if (this$identity == null ? other$identity != null : !this$identity.equals(other$identity)) {
            return false;
        }
        Object this$linkUrl = this.getLinkUrl();
        Object other$linkUrl = other.getLinkUrl();
        if (this$linkUrl == null ? other$linkUrl != null : !this$linkUrl.equals(other$linkUrl)) {
            return false;
        }
        Object this$votePluginId = this.getVotePluginId();
        Object other$votePluginId = other.getVotePluginId();
        if (this$votePluginId == null ? other$votePluginId != null : !this$votePluginId.equals(other$votePluginId)) {
            return false;
        }
        Object this$isValid = this.getIsValid();
        Object other$isValid = other.getIsValid();
        if (this$isValid == null ? other$isValid != null : !this$isValid.equals(other$isValid)) {
            return false;
        }
        Object this$shortUrl = this.getShortUrl();
        Object other$shortUrl = other.getShortUrl();
        if (this$shortUrl == null ? other$shortUrl != null : !this$shortUrl.equals(other$shortUrl)) {
            return false;
        }
        Object this$appUrl = this.getAppUrl();
        Object other$appUrl = other.getAppUrl();
        if (this$appUrl == null ? other$appUrl != null : !this$appUrl.equals(other$appUrl)) {
            return false;
        }
        Object this$webUrl = this.getWebUrl();
        Object other$webUrl = other.getWebUrl();
        if (this$webUrl == null ? other$webUrl != null : !this$webUrl.equals(other$webUrl)) {
            return false;
        }
        // Reached only when every field matched. BaseBean state plays no part.
        return true;
    }

    /**
     * Accepts this class and any subclass. Subclasses can override it to narrow equality to their
     * own type.
     */
    protected boolean canEqual(Object other) {
        return other instanceof AdminBaseForumPostExcelVO;
    }

    /**
     * Built from the same 35 fields as equals, so equal objects always produce the same hash.
     */
    @Override
    public int hashCode() {
        int PRIME = 59;
        // Each step multiplies by 59 and adds the field's hash, or 43 for null. With everything
        // null: 1*59+43 = 102, then 102*59+43 = 6061, and so on. int arithmetic wraps silently, so
        // the result can be negative.
        int result = 1;
        Object $id = this.getId();
        // Field order matters. Swapping the id and title values between two objects generally
        // gives a different hash even though the same strings are involved.
        result = result * 59 + ($id == null ? 43 : $id.hashCode());
        Object $title = this.getTitle();
        result = result * 59 + ($title == null ? 43 : $title.hashCode());
        Object $location = this.getLocation();
        result = result * 59 + ($location == null ? 43 : $location.hashCode());
        Object $areaCode = this.getAreaCode();
        result = result * 59 + ($areaCode == null ? 43 : $areaCode.hashCode());
        Object $content = this.getContent();
        result = result * 59 + ($content == null ? 43 : $content.hashCode());
        Object $textField = this.getTextField();
        result = result * 59 + ($textField == null ? 43 : $textField.hashCode());
        Object $imgList = this.getImgList();
        result = result * 59 + ($imgList == null ? 43 : $imgList.hashCode());
        Object $userId = this.getUserId();
        result = result * 59 + ($userId == null ? 43 : $userId.hashCode());
        Object $userImg = this.getUserImg();
        result = result * 59 + ($userImg == null ? 43 : $userImg.hashCode());
        Object $userName = this.getUserName();
        result = result * 59 + ($userName == null ? 43 : $userName.hashCode());
        Object $isBrilliant = this.getIsBrilliant();
        result = result * 59 + ($isBrilliant == null ? 43 : $isBrilliant.hashCode());
        Object $isRecommend = this.getIsRecommend();
        result = result * 59 + ($isRecommend == null ? 43 : $isRecommend.hashCode());
        Object $isRed = this.getIsRed();
        result = result * 59 + ($isRed == null ? 43 : $isRed.hashCode());
        Object $isCash = this.getIsCash();
        result = result * 59 + ($isCash == null ? 43 : $isCash.hashCode());
        Object $cashReward = this.getCashReward();
        result = result * 59 + ($cashReward == null ? 43 : $cashReward.hashCode());
        Object $isBroke = this.getIsBroke();
        result = result * 59 + ($isBroke == null ? 43 : $isBroke.hashCode());
        Object $createTime = this.getCreateTime();
        result = result * 59 + ($createTime == null ? 43 : $createTime.hashCode());
        Object $publishTime = this.getPublishTime();
        result = result * 59 + ($publishTime == null ? 43 : $publishTime.hashCode());
        Object $displayTime = this.getDisplayTime();
        result = result * 59 + ($displayTime == null ? 43 : $displayTime.hashCode());
        Object $status = this.getStatus();
        result = result * 59 + ($status == null ? 43 : $status.hashCode());
        Object $deliveryType = this.getDeliveryType();
        result = result * 59 + ($deliveryType == null ? 43 : $deliveryType.hashCode());
        Object $postType = this.getPostType();
        result = result * 59 + ($postType == null ? 43 : $postType.hashCode());
        // An Integer's hash is its own value, so validDay 7 adds exactly 7 at this step.
        Object $validDay = this.getValidDay();
        result = result * 59 + ($validDay == null ? 43 : $validDay.hashCode());
        Object $validDate = this.getValidDate();
        result = result * 59 + ($validDate == null ? 43 : $validDate.hashCode());
        Object $userState = this.getUserState();
        result = result * 59 + ($userState == null ? 43 : $userState.hashCode());
        Object $areaDetail = this.getAreaDetail();
        result = result * 59 + ($areaDetail == null ? 43 : $areaDetail.hashCode());
        Object $topicIdList = this.getTopicIdList();
        result = result * 59 + ($topicIdList == null ? 43 : $topicIdList.hashCode());
        Object $modifyTime = this.getModifyTime();
        result = result * 59 + ($modifyTime == null ? 43 : $modifyTime.hashCode());
        Object $identity = this.getIdentity();
        result = result * 59 + ($identity == null ? 43 : $identity.hashCode());
        Object $linkUrl = this.getLinkUrl();
        result = result * 59 + ($linkUrl == null ? 43 : $linkUrl.hashCode());
        Object $votePluginId = this.getVotePluginId();
        result = result * 59 + ($votePluginId == null ? 43 : $votePluginId.hashCode());
        Object $isValid = this.getIsValid();
        result = result * 59 + ($isValid == null ? 43 : $isValid.hashCode());
        Object $shortUrl = this.getShortUrl();
        result = result * 59 + ($shortUrl == null ? 43 : $shortUrl.hashCode());
        Object $appUrl = this.getAppUrl();
        result = result * 59 + ($appUrl == null ? 43 : $appUrl.hashCode());
        Object $webUrl = this.getWebUrl();
        result = result * 59 + ($webUrl == null ? 43 : $webUrl.hashCode());
        // This value changes whenever any setter changes a field, so it must not be cached across
        // mutations.
        return result;
    }

    /**
     * Concatenates all 35 fields in declaration order, printing "null" for unset ones. The full
     * content and text are included, so a long post gives a long string. BaseBean values do not
     * appear.
     */
    @Override
    public String toString() {
        return "AdminBaseForumPostExcelVO(id=" + this.getId() + ", title=" + this.getTitle() + ", location=" + this.getLocation() + ", areaCode=" + this.getAreaCode() + ", content=" + this.getContent() + ", textField=" + this.getTextField() + ", imgList=" + this.getImgList() + ", userId=" + this.getUserId() + ", userImg=" + this.getUserImg() + ", userName=" + this.getUserName() + ", isBrilliant=" + this.getIsBrilliant() + ", isRecommend=" + this.getIsRecommend() + ", isRed=" + this.getIsRed() + ", isCash=" + this.getIsCash() + ", cashReward=" + this.getCashReward() + ", isBroke=" + this.getIsBroke() + ", createTime=" + this.getCreateTime() + ", publishTime=" + this.getPublishTime() + ", displayTime=" + this.getDisplayTime() + ", status=" + this.getStatus() + ", deliveryType=" + this.getDeliveryType() + ", postType=" + this.getPostType() + ", validDay=" + this.getValidDay() + ", validDate=" + this.getValidDate() + ", userState=" + this.getUserState() + ", areaDetail=" + this.getAreaDetail() + ", topicIdList=" + this.getTopicIdList() + ", modifyTime=" + this.getModifyTime() + ", identity=" + this.getIdentity() + ", linkUrl=" + this.getLinkUrl() + ", votePluginId=" + this.getVotePluginId() + ", isValid=" + this.getIsValid() + ", shortUrl=" + this.getShortUrl() + ", appUrl=" + this.getAppUrl() + ", webUrl=" + this.getWebUrl() + ")";
    }
}
