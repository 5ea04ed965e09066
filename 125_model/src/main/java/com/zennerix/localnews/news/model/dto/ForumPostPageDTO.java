/*
 * Carries everything the post-detail response holds for one forum post, on top of the fields
 * inherited from ForumBasicVo: author and merchant identity, flag codes, counters, timestamps,
 * nested replies, likes, topics and ads, and extension objects for activity and share-cash posts.
 * It has no behaviour of its own. Service code fills it through the setters, and a JSON serializer
 * reads it back through the getters; the Swagger annotations only describe the fields in API docs.
 * Two fields, coverList and plugins, carry @JsonIgnore, so only Java callers see them. equals,
 * hashCode and toString walk every field declared here in one fixed order, so a new field has to
 * be added to all three.
 */
package com.zennerix.localnews.news.model.dto;

import com.zennerix.localnews.news.model.dto.activity.PostActivityExtendDTO;
import com.zennerix.localnews.news.model.dto.hotpost.ShareCashExtendDTO;
import com.zennerix.localnews.news.model.vo.AdvertVO;
import com.zennerix.localnews.news.model.vo.ExtJumpInfo;
import com.zennerix.localnews.news.model.vo.ForumBasicVo;
import com.zennerix.localnews.news.model.vo.ForumPlugin;
import com.zennerix.localnews.news.model.vo.ForumVo;
import com.zennerix.localnews.news.model.vo.TopicHotForumGuideInfo;
import com.zennerix.localnews.news.model.vo.topic.TopicVo;
import com.zennerix.localnews.vo.PostImgVo;
import com.fasterxml.jackson.annotation.JsonIgnore;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * The class annotation only names the model in Swagger documentation. JSON property names come
 * from the getter names, so getIsVip is exposed by Jackson as isVip and getLeftRelyNum as
 * leftRelyNum.
 */
@ApiModel(description = "帖子详情")
public class ForumPostPageDTO extends ForumBasicVo {
    /**
     * Author data is stored flat instead of as a nested user object, so the client reads userImg
     * and userName straight from the post. Both stay null unless a caller sets them, and equals
     * treats two nulls as equal.
     */
    @ApiModelProperty("作者头像")
    private String userImg;

    @ApiModelProperty("作者名称")
    private String userName;

    /**
     * isVip and merchantStatus are Integer flags coded 0 and 1 instead of booleans. Null, 0 and 1
     * are therefore three distinct states for equals and hashCode, and a reader must handle null
     * before unboxing.
     */
    @ApiModelProperty("是否是vip：0-不是 1-是")
    private Integer isVip;

    @ApiModelProperty("是否认证商家 0 否  1 是")
    private Integer merchantStatus;

    /**
     * merchantId and merchantName are not tied to merchantStatus here. Nothing in this class keeps
     * the three consistent, so code that sets the status flag must also set the id and name.
     */
    @ApiModelProperty("认证商家id")
    private Long merchantId;

    @ApiModelProperty("认证商家名称")
    private String merchantName;

    @ApiModelProperty("帖子封面图片")
    @JsonIgnore
    private String coverList;

    /**
     * content is held as a single String and printed in full by toString, so logging this object
     * also logs the whole post body.
     */
    @ApiModelProperty("帖子内容")
    private String content;

    /**
     * isBrilliant, isRed and isCash are Integer 0/1 codes, while isBroke and isRecommend use Byte
     * for the same kind of code. Callers must pass the wrapper type each setter declares, for
     * example (byte) 1 for setIsBroke and plain 1 for setIsRed.
     */
    @ApiModelProperty("是否精华帖：0否 1是")
    private Integer isBrilliant;

    @ApiModelProperty("是否本地爆料：0否 1是")
    private Byte isBroke;

    @ApiModelProperty("是否优质头条：0否 1是")
    private Byte isRecommend;

    @ApiModelProperty("是否红色章：0否 1是")
    private Integer isRed;

    /**
     * shareCash and activityPost are the flags that go with shareCashExtendDTO and
     * postActivityExtendDTO further down. This class does not check that the matching extension
     * object is present when its flag is 1.
     */
    @ApiModelProperty("是否奖励现金：0否 1是")
    private Integer isCash;

    @ApiModelProperty("3.11.0 是否分享奖励现金：0否 1是")
    private Integer shareCash;

    @ApiModelProperty("3.11.0 是否活动帖子：0否 1是")
    private Integer activityPost;

    /**
     * The publication time exists in three forms: displayTime as preformatted text, publishTime as
     * a Date, and displayDateTime as a Long. Each is set on its own, so changing one never updates
     * the others.
     */
    @ApiModelProperty("发布时间")
    private String displayTime;

    /**
     * clickCount is an Integer, capped at 2147483647, while reviewCount, initialBasicNum and
     * finalClickCount are Long. The read-count figures can therefore grow past the range
     * clickCount can hold, and copying one into clickCount needs a range check.
     */
    @ApiModelProperty("阅读数")
    private Integer clickCount;

    @ApiModelProperty("有效阅读总数（3.8.0定义为真实阅读数量）")
    private Long reviewCount;

    /**
     * initialBasicNum and finalClickCount are stored values only. The derivation of
     * finalClickCount from the real read count happens outside this class, which just carries the
     * result.
     */
    @ApiModelProperty("初始基数")
    private Long initialBasicNum;

    @ApiModelProperty("该帖子最终需要达到的用户阅读数量（由真实阅读数量计算而来）")
    private Long finalClickCount;

    /**
     * commentCount and moreCommentCount are separate counters. No check ties either of them to the
     * size of replyInfo or hotReplyDesc.
     */
    @ApiModelProperty("评论数")
    private Integer commentCount;

    @ApiModelProperty("更多评论数")
    private Integer moreCommentCount;

    @ApiModelProperty("分享数")
    private Integer shareCount;

    @ApiModelProperty("收藏数")
    private Integer collectCount;

    /**
     * hidden = true removes recommendCount from the Swagger docs only. Jackson still writes it to
     * the JSON response through getRecommendCount.
     */
    @ApiModelProperty(value = "推荐次数", hidden = true)
    private Integer recommendCount;

    @ApiModelProperty("点赞次数")
    private Integer likeCount;

    /**
     * liked and collected describe the requesting user rather than the post. An instance filled
     * for one user therefore carries that user's state and must not be served to another without
     * resetting both.
     */
    @ApiModelProperty("当前用户是否已点赞：0否 1是")
    private Integer liked;

    @ApiModelProperty("当前用户是否已收藏：0否 1是")
    private Integer collected;

    /**
     * forum and topicList are nested objects compared through their own equals methods. Whether
     * two posts are equal therefore depends on how ForumVo and TopicVo define equality.
     */
    @ApiModelProperty("版块")
    private ForumVo forum;

    @ApiModelProperty("话题列表")
    private List<TopicVo> topicList;

    /**
     * status is an open Integer code. The description lists 1, 2, 3 and 100 with others elided,
     * and the setter applies no range check.
     */
    @ApiModelProperty("审核状态：1通过 2审核中 3拒绝 ... 100:限制内容被访问")
    private Integer status;

    /**
     * shareUrl and appletShareUrl are independent strings. Neither is derived from the other here,
     * so each must be filled separately.
     */
    @ApiModelProperty("帖子分享链接")
    private String shareUrl;

    /**
     * isBootDownload is a Byte 0/1 code with no default, so it stays null until set.
     */
    @ApiModelProperty("是否强引导下载  0:否 1:是")
    private Byte isBootDownload;

    /**
     * cashReward uses BigDecimal, whose equals also compares scale. An amount of 1.0 and one of
     * 1.00 make two otherwise identical posts unequal.
     */
    @ApiModelProperty("现金奖励金额")
    private BigDecimal cashReward;

    /**
     * replyInfo and hotReplyDesc share the element type NewsReplyDTO, so the same reply can appear
     * in both. List.equals compares elements in order, so reordering either list changes equality.
     */
    @ApiModelProperty("评论信息")
    private List<NewsReplyDTO> replyInfo;

    @ApiModelProperty("热评")
    private List<NewsReplyDTO> hotReplyDesc;

    /**
     * The setter stores the list reference it receives, and the getter returns that same
     * reference. A caller that mutates the list therefore mutates this object and changes its hash
     * code.
     */
    @ApiModelProperty("点赞信息")
    private List<ForumPostLikeDTO> likeInfo;

    /**
     * createTime, publishTime and modifyTime are mutable java.util.Date objects held by reference.
     * Changing one after setting it changes this post's equals and hashCode results.
     */
    @ApiModelProperty("创建时间")
    private Date createTime;

    @ApiModelProperty("发布时间")
    private Date publishTime;

    @ApiModelProperty("展示时间")
    private Long displayDateTime;

    /**
     * displayTag is a Byte code in which 3 means a custom label, with the text in labelDiv.
     * Nothing here makes sure labelDiv is set only when the tag is 3.
     */
    @ApiModelProperty("展示标签：1热 2爆 3自定义")
    private Byte displayTag;

    @ApiModelProperty("自定义标签内容")
    private String labelDiv;

    /**
     * leftRelyNum starts at 0 rather than null, so a post serialized without setting it reports 0
     * remaining replies. Passing null to the setter removes that default.
     */
    @ApiModelProperty("剩下的评论数量，如果replyInfo为空则不用显示")
    private Integer leftRelyNum = 0;

    @ApiModelProperty("微信小程序分享url")
    private String appletShareUrl;

    /**
     * editorMessage and enablePlaceholder are plain values. No placeholder substitution into
     * content happens in this class.
     */
    @ApiModelProperty("编辑寄语")
    private String editorMessage;

    @ApiModelProperty("启用占位符 0 未启用 1启用")
    private Byte enablePlaceholder;

    /**
     * postContentImgList holds the images found inside content. It is separate from shareImg, the
     * single image used when sharing.
     */
    @ApiModelProperty("内容中的图片")
    private List<PostImgVo> postContentImgList;

    @ApiModelProperty("更新时间")
    private Date modifyTime;

    /**
     * isFirstUserPost defaults to Byte 0; the constant int is narrowed and boxed at assignment.
     * Unset posts therefore read as not being the user's first post, rather than null.
     */
    @ApiModelProperty("用户是否首次发帖 0 否 1是")
    private Byte isFirstUserPost = 0;

    @ApiModelProperty("分享图片")
    private PostImgVo shareImg;

    /**
     * voteDetailDTO may be null according to its description, so readers must check it before use.
     */
    @ApiModelProperty("投票插件信息，可能为空")
    private VoteDetailDTO voteDetailDTO;

    @ApiModelProperty("推荐话题")
    private TopicVo recommendTopicVo;

    /**
     * plugins is hidden from Swagger and skipped in JSON, so only Java code sees it. It still
     * takes part in equals, hashCode and toString.
     */
    @ApiModelProperty(value = "帖子插件信息", hidden = true)
    @JsonIgnore
    private List<ForumPlugin> plugins;

    /**
     * isUserUpdate and deliveryType are plain codes with no validation or default, so both stay
     * null until set.
     */
    @ApiModelProperty("是否用户修改")
    private Byte isUserUpdate;

    @ApiModelProperty("投放类型 0全国 1地区")
    private Integer deliveryType;

    /**
     * validDate is deprecated and described as no longer applied. It still takes part in equals,
     * hashCode and toString, so a leftover value can make two posts unequal.
     */
    @Deprecated
    @ApiModelProperty("到期时间 3.4.0版本之后小纸条暂时移除失效时间")
    private Date validDate;

    /**
     * vestType is a Byte code for the kind of author account. The listed values 0 to 5 fit in a
     * Byte, and nothing rejects other values.
     */
    @ApiModelProperty("马甲号类型 0:正常用户 1:评论马甲  2:发帖马甲 3:普通陪聊 4:地方大V 5:全国大V")
    private Byte vestType;

    /**
     * advertList, extJumpInfo and topicHotForumGuideInfo attach extra page content to the post
     * response. Each is null unless set.
     */
    @ApiModelProperty("广告内容")
    private List<AdvertVO> advertList;

    @ApiModelProperty("帖子拓展跳转信息")
    private ExtJumpInfo extJumpInfo;

    @ApiModelProperty("3.10.0需求-话题页 “最新”tab顶部引导到“最热”tab数据内容")
    private TopicHotForumGuideInfo topicHotForumGuideInfo;

    /**
     * These two extension objects go with the activityPost and shareCash flags above. Each is
     * compared and hashed through its own equals and hashCode.
     */
    @ApiModelProperty("3.11.0 活动帖子的额外扩展字段")
    private PostActivityExtendDTO postActivityExtendDTO;

    @ApiModelProperty("3.11.0 分享得现金奖励帖子的额外扩展字段")
    private ShareCashExtendDTO shareCashExtendDTO;

    /**
     * topicIds is a single String rather than a list, hidden from Swagger docs but still
     * serialized. Its separator format is not defined here, and nothing keeps it in step with
     * topicList.
     */
    @ApiModelProperty(value = "3.11.0 帖子所属话题ID列表", hidden = true)
    private String topicIds;

    /**
     * Getters return stored values unchanged and apply no null defaulting. Every field except
     * leftRelyNum and isFirstUserPost therefore reaches JSON as null until set, unless the
     * serializer is configured to omit nulls.
     */
    public String getUserImg() {
        return userImg;
    }

    public String getUserName() {
        return userName;
    }

    public Integer getIsVip() {
        return isVip;
    }

    public Integer getMerchantStatus() {
        return merchantStatus;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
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

    public Integer getShareCash() {
        return shareCash;
    }

    public Integer getActivityPost() {
        return activityPost;
    }

    public String getDisplayTime() {
        return displayTime;
    }

    public Integer getClickCount() {
        return clickCount;
    }

    /**
     * Returns a Long, so callers comparing it with clickCount must widen the Integer, not narrow
     * this value.
     */
    public Long getReviewCount() {
        return reviewCount;
    }

    public Long getInitialBasicNum() {
        return initialBasicNum;
    }

    public Long getFinalClickCount() {
        return finalClickCount;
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

    public ForumVo getForum() {
        return forum;
    }

    public List<TopicVo> getTopicList() {
        return topicList;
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

    /**
     * Returns the stored BigDecimal as is; scale is kept, so formatting for display is up to the
     * caller.
     */
    public BigDecimal getCashReward() {
        return cashReward;
    }

    public List<NewsReplyDTO> getReplyInfo() {
        return replyInfo;
    }

    public List<NewsReplyDTO> getHotReplyDesc() {
        return hotReplyDesc;
    }

    public List<ForumPostLikeDTO> getLikeInfo() {
        return likeInfo;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getPublishTime() {
        return publishTime;
    }

    public Long getDisplayDateTime() {
        return displayDateTime;
    }

    public Byte getDisplayTag() {
        return displayTag;
    }

    public String getLabelDiv() {
        return labelDiv;
    }

    /**
     * Returns 0 until setLeftRelyNum is called, because of the field initializer, and null only if
     * null was set explicitly.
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

    public List<PostImgVo> getPostContentImgList() {
        return postContentImgList;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    /**
     * Returns Byte 0 until setIsFirstUserPost is called, for the same reason as getLeftRelyNum.
     */
    public Byte getIsFirstUserPost() {
        return isFirstUserPost;
    }

    public PostImgVo getShareImg() {
        return shareImg;
    }

    public VoteDetailDTO getVoteDetailDTO() {
        return voteDetailDTO;
    }

    public TopicVo getRecommendTopicVo() {
        return recommendTopicVo;
    }

    /**
     * Returns the live plugin list, so changes made through it show up in equals and hashCode.
     */
    public List<ForumPlugin> getPlugins() {
        return plugins;
    }

    public Byte getIsUserUpdate() {
        return isUserUpdate;
    }

    public Integer getDeliveryType() {
        return deliveryType;
    }

    @Deprecated
    public Date getValidDate() {
        return validDate;
    }

    public Byte getVestType() {
        return vestType;
    }

    public List<AdvertVO> getAdvertList() {
        return advertList;
    }

    public ExtJumpInfo getExtJumpInfo() {
        return extJumpInfo;
    }

    public TopicHotForumGuideInfo getTopicHotForumGuideInfo() {
        return topicHotForumGuideInfo;
    }

    public PostActivityExtendDTO getPostActivityExtendDTO() {
        return postActivityExtendDTO;
    }

    public ShareCashExtendDTO getShareCashExtendDTO() {
        return shareCashExtendDTO;
    }

    public String getTopicIds() {
        return topicIds;
    }

    /**
     * Setters store the argument as given, with no null check, range check or copy. Passing null
     * clears a field, including the defaults of leftRelyNum and isFirstUserPost.
     */
    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setIsVip(Integer isVip) {
        this.isVip = isVip;
    }

    public void setMerchantStatus(Integer merchantStatus) {
        this.merchantStatus = merchantStatus;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setCoverList(String coverList) {
        this.coverList = coverList;
    }

    public void setContent(String content) {
        this.content = content;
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

    public void setShareCash(Integer shareCash) {
        this.shareCash = shareCash;
    }

    public void setActivityPost(Integer activityPost) {
        this.activityPost = activityPost;
    }

    public void setDisplayTime(String displayTime) {
        this.displayTime = displayTime;
    }

    public void setClickCount(Integer clickCount) {
        this.clickCount = clickCount;
    }

    public void setReviewCount(Long reviewCount) {
        this.reviewCount = reviewCount;
    }

    public void setInitialBasicNum(Long initialBasicNum) {
        this.initialBasicNum = initialBasicNum;
    }

    public void setFinalClickCount(Long finalClickCount) {
        this.finalClickCount = finalClickCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public void setMoreCommentCount(Integer moreCommentCount) {
        this.moreCommentCount = moreCommentCount;
    }

    public void setShareCount(Integer shareCount) {
        this.shareCount = shareCount;
    }

    public void setCollectCount(Integer collectCount) {
        this.collectCount = collectCount;
    }

    public void setRecommendCount(Integer recommendCount) {
        this.recommendCount = recommendCount;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public void setLiked(Integer liked) {
        this.liked = liked;
    }

    public void setCollected(Integer collected) {
        this.collected = collected;
    }

    public void setForum(ForumVo forum) {
        this.forum = forum;
    }

    public void setTopicList(List<TopicVo> topicList) {
        this.topicList = topicList;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setIsBootDownload(Byte isBootDownload) {
        this.isBootDownload = isBootDownload;
    }

    /**
     * Storing 5 and then reading it back gives BigDecimal 5, not 5.00. The scale a caller passes
     * in is the scale equals later compares.
     */
    public void setCashReward(BigDecimal cashReward) {
        this.cashReward = cashReward;
    }

    public void setReplyInfo(List<NewsReplyDTO> replyInfo) {
        this.replyInfo = replyInfo;
    }

    public void setHotReplyDesc(List<NewsReplyDTO> hotReplyDesc) {
        this.hotReplyDesc = hotReplyDesc;
    }

    public void setLikeInfo(List<ForumPostLikeDTO> likeInfo) {
        this.likeInfo = likeInfo;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setPublishTime(Date publishTime) {
        this.publishTime = publishTime;
    }

    public void setDisplayDateTime(Long displayDateTime) {
        this.displayDateTime = displayDateTime;
    }

    public void setDisplayTag(Byte displayTag) {
        this.displayTag = displayTag;
    }

    public void setLabelDiv(String labelDiv) {
        this.labelDiv = labelDiv;
    }

    /**
     * Passing null here replaces the 0 default, and equals then treats this post as different from
     * one still holding 0.
     */
    public void setLeftRelyNum(Integer leftRelyNum) {
        this.leftRelyNum = leftRelyNum;
    }

    public void setAppletShareUrl(String appletShareUrl) {
        this.appletShareUrl = appletShareUrl;
    }

    public void setEditorMessage(String editorMessage) {
        this.editorMessage = editorMessage;
    }

    public void setEnablePlaceholder(Byte enablePlaceholder) {
        this.enablePlaceholder = enablePlaceholder;
    }

    public void setPostContentImgList(List<PostImgVo> postContentImgList) {
        this.postContentImgList = postContentImgList;
    }

    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }

    /**
     * Passing null replaces the Byte 0 default, so getIsFirstUserPost can return null afterwards.
     */
    public void setIsFirstUserPost(Byte isFirstUserPost) {
        this.isFirstUserPost = isFirstUserPost;
    }

    public void setShareImg(PostImgVo shareImg) {
        this.shareImg = shareImg;
    }

    public void setVoteDetailDTO(VoteDetailDTO voteDetailDTO) {
        this.voteDetailDTO = voteDetailDTO;
    }

    public void setRecommendTopicVo(TopicVo recommendTopicVo) {
        this.recommendTopicVo = recommendTopicVo;
    }

    public void setPlugins(List<ForumPlugin> plugins) {
        this.plugins = plugins;
    }

    public void setIsUserUpdate(Byte isUserUpdate) {
        this.isUserUpdate = isUserUpdate;
    }

    public void setDeliveryType(Integer deliveryType) {
        this.deliveryType = deliveryType;
    }

    /**
     * Kept deprecated to match the field. Values set here still reach JSON and equality checks.
     */
    @Deprecated
    public void setValidDate(Date validDate) {
        this.validDate = validDate;
    }

    public void setVestType(Byte vestType) {
        this.vestType = vestType;
    }

    public void setAdvertList(List<AdvertVO> advertList) {
        this.advertList = advertList;
    }

    public void setExtJumpInfo(ExtJumpInfo extJumpInfo) {
        this.extJumpInfo = extJumpInfo;
    }

    public void setTopicHotForumGuideInfo(TopicHotForumGuideInfo topicHotForumGuideInfo) {
        this.topicHotForumGuideInfo = topicHotForumGuideInfo;
    }

    public void setPostActivityExtendDTO(PostActivityExtendDTO postActivityExtendDTO) {
        this.postActivityExtendDTO = postActivityExtendDTO;
    }

    public void setShareCashExtendDTO(ShareCashExtendDTO shareCashExtendDTO) {
        this.shareCashExtendDTO = shareCashExtendDTO;
    }

    public void setTopicIds(String topicIds) {
        this.topicIds = topicIds;
    }

    /**
     * Returns at the first difference. It checks identity, then type, then the other object's
     * canEqual, then the superclass fields, then each field declared here in declaration order.
     * Values are read through getters, so a subclass that overrides a getter changes what is
     * compared.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // instanceof also accepts subclasses, so the stricter check is left to canEqual in the
        // next step.
        if (!(o instanceof ForumPostPageDTO)) {
            return false;
        }
        final ForumPostPageDTO other = (ForumPostPageDTO) o;
        // Asking the other object's canEqual lets a subclass refuse equality with a plain
        // instance. For example, plain.equals(s) calls s.canEqual(plain), and if the subclass's
        // canEqual requires its own type, that returns false.
        if (!other.canEqual(this)) {
            return false;
        }
        // The inherited fields must match before any field here is looked at. What counts as a
        // match is decided by ForumBasicVo.equals.
        if (!super.equals(o)) {
            return false;
        }
        final Object this$userImg = this.getUserImg();
        final Object other$userImg = other.getUserImg();
        // Every field uses this pattern. If this value is null, the other must also be null;
        // otherwise this value's equals decides. So null against "a" is false, and "a" against "a"
        // is true.
        if (this$userImg == null ? other$userImg != null : !this$userImg.equals(other$userImg)) {
            return false;
        }
        final Object this$userName = this.getUserName();
        final Object other$userName = other.getUserName();
        if (this$userName == null ? other$userName != null : !this$userName.equals(other$userName)) {
            return false;
        }
        final Object this$isVip = this.getIsVip();
        final Object other$isVip = other.getIsVip();
        if (this$isVip == null ? other$isVip != null : !this$isVip.equals(other$isVip)) {
            return false;
        }
        final Object this$merchantStatus = this.getMerchantStatus();
        final Object other$merchantStatus = other.getMerchantStatus();
        if (this$merchantStatus == null ? other$merchantStatus != null : !this$merchantStatus.equals(other$merchantStatus)) {
            return false;
        }
        final Object this$merchantId = this.getMerchantId();
        final Object other$merchantId = other.getMerchantId();
        if (this$merchantId == null ? other$merchantId != null : !this$merchantId.equals(other$merchantId)) {
            return false;
        }
        final Object this$merchantName = this.getMerchantName();
        final Object other$merchantName = other.getMerchantName();
        if (this$merchantName == null ? other$merchantName != null : !this$merchantName.equals(other$merchantName)) {
            return false;
        }
        final Object this$coverList = this.getCoverList();
        final Object other$coverList = other.getCoverList();
        if (this$coverList == null ? other$coverList != null : !this$coverList.equals(other$coverList)) {
            return false;
        }
        final Object this$content = this.getContent();
        final Object other$content = other.getContent();
        // content is compared character by character, which for long posts is the costliest check
        // in this method.
        if (this$content == null ? other$content != null : !this$content.equals(other$content)) {
            return false;
        }
        final Object this$isBrilliant = this.getIsBrilliant();
        final Object other$isBrilliant = other.getIsBrilliant();
        if (this$isBrilliant == null ? other$isBrilliant != null : !this$isBrilliant.equals(other$isBrilliant)) {
            return false;
        }
        final Object this$isBroke = this.getIsBroke();
        final Object other$isBroke = other.getIsBroke();
        if (this$isBroke == null ? other$isBroke != null : !this$isBroke.equals(other$isBroke)) {
            return false;
        }
        final Object this$isRecommend = this.getIsRecommend();
        final Object other$isRecommend = other.getIsRecommend();
        if (this$isRecommend == null ? other$isRecommend != null : !this$isRecommend.equals(other$isRecommend)) {
            return false;
        }
        final Object this$isRed = this.getIsRed();
        final Object other$isRed = other.getIsRed();
        if (this$isRed == null ? other$isRed != null : !this$isRed.equals(other$isRed)) {
            return false;
        }
        final Object this$isCash = this.getIsCash();
        final Object other$isCash = other.getIsCash();
        if (this$isCash == null ? other$isCash != null : !this$isCash.equals(other$isCash)) {
            return false;
        }
        final Object this$shareCash = this.getShareCash();
        final Object other$shareCash = other.getShareCash();
        if (this$shareCash == null ? other$shareCash != null : !this$shareCash.equals(other$shareCash)) {
            return false;
        }
        final Object this$activityPost = this.getActivityPost();
        final Object other$activityPost = other.getActivityPost();
        if (this$activityPost == null ? other$activityPost != null : !this$activityPost.equals(other$activityPost)) {
            return false;
        }
        final Object this$displayTime = this.getDisplayTime();
        final Object other$displayTime = other.getDisplayTime();
        if (this$displayTime == null ? other$displayTime != null : !this$displayTime.equals(other$displayTime)) {
            return false;
        }
        final Object this$clickCount = this.getClickCount();
        final Object other$clickCount = other.getClickCount();
        // Integer.equals compares values, so two separately boxed 1000 counts are equal here,
        // where == on the wrappers could fail.
        if (this$clickCount == null ? other$clickCount != null : !this$clickCount.equals(other$clickCount)) {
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
        final Object this$commentCount = this.getCommentCount();
        final Object other$commentCount = other.getCommentCount();
        if (this$commentCount == null ? other$commentCount != null : !this$commentCount.equals(other$commentCount)) {
            return false;
        }
        final Object this$moreCommentCount = this.getMoreCommentCount();
        final Object other$moreCommentCount = other.getMoreCommentCount();
        if (this$moreCommentCount == null ? other$moreCommentCount != null : !this$moreCommentCount.equals(other$moreCommentCount)) {
            return false;
        }
        final Object this$shareCount = this.getShareCount();
        final Object other$shareCount = other.getShareCount();
        if (this$shareCount == null ? other$shareCount != null : !this$shareCount.equals(other$shareCount)) {
            return false;
        }
        final Object this$collectCount = this.getCollectCount();
        final Object other$collectCount = other.getCollectCount();
        if (this$collectCount == null ? other$collectCount != null : !this$collectCount.equals(other$collectCount)) {
            return false;
        }
        final Object this$recommendCount = this.getRecommendCount();
        final Object other$recommendCount = other.getRecommendCount();
        if (this$recommendCount == null ? other$recommendCount != null : !this$recommendCount.equals(other$recommendCount)) {
            return false;
        }
        final Object this$likeCount = this.getLikeCount();
        final Object other$likeCount = other.getLikeCount();
        if (this$likeCount == null ? other$likeCount != null : !this$likeCount.equals(other$likeCount)) {
            return false;
        }
        final Object this$liked = this.getLiked();
        final Object other$liked = other.getLiked();
        if (this$liked == null ? other$liked != null : !this$liked.equals(other$liked)) {
            return false;
        }
        final Object this$collected = this.getCollected();
        final Object other$collected = other.getCollected();
        if (this$collected == null ? other$collected != null : !this$collected.equals(other$collected)) {
            return false;
        }
        final Object this$forum = this.getForum();
        final Object other$forum = other.getForum();
        if (this$forum == null ? other$forum != null : !this$forum.equals(other$forum)) {
            return false;
        }
        final Object this$topicList = this.getTopicList();
        final Object other$topicList = other.getTopicList();
        // List.equals needs the same size and pairwise equal elements in the same order, so [A, B]
        // against [B, A] is false.
        if (this$topicList == null ? other$topicList != null : !this$topicList.equals(other$topicList)) {
            return false;
        }
        final Object this$status = this.getStatus();
        final Object other$status = other.getStatus();
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) {
            return false;
        }
        final Object this$shareUrl = this.getShareUrl();
        final Object other$shareUrl = other.getShareUrl();
        if (this$shareUrl == null ? other$shareUrl != null : !this$shareUrl.equals(other$shareUrl)) {
            return false;
        }
        final Object this$isBootDownload = this.getIsBootDownload();
        final Object other$isBootDownload = other.getIsBootDownload();
        if (this$isBootDownload == null ? other$isBootDownload != null : !this$isBootDownload.equals(other$isBootDownload)) {
            return false;
        }
        final Object this$cashReward = this.getCashReward();
        final Object other$cashReward = other.getCashReward();
        // BigDecimal.equals also compares scale, so 2.5 against 2.50 fails here even though the
        // amounts match.
        if (this$cashReward == null ? other$cashReward != null : !this$cashReward.equals(other$cashReward)) {
            return false;
        }
        final Object this$replyInfo = this.getReplyInfo();
        final Object other$replyInfo = other.getReplyInfo();
        if (this$replyInfo == null ? other$replyInfo != null : !this$replyInfo.equals(other$replyInfo)) {
            return false;
        }
        final Object this$hotReplyDesc = this.getHotReplyDesc();
        final Object other$hotReplyDesc = other.getHotReplyDesc();
        if (this$hotReplyDesc == null ? other$hotReplyDesc != null : !this$hotReplyDesc.equals(other$hotReplyDesc)) {
            return false;
        }
        final Object this$likeInfo = this.getLikeInfo();
        final Object other$likeInfo = other.getLikeInfo();
        if (this$likeInfo == null ? other$likeInfo != null : !this$likeInfo.equals(other$likeInfo)) {
            return false;
        }
        final Object this$createTime = this.getCreateTime();
        final Object other$createTime = other.getCreateTime();
        // Date.equals compares the millisecond instant, so two Date objects for the same moment
        // are equal.
        if (this$createTime == null ? other$createTime != null : !this$createTime.equals(other$createTime)) {
            return false;
        }
        final Object this$publishTime = this.getPublishTime();
        final Object other$publishTime = other.getPublishTime();
        if (this$publishTime == null ? other$publishTime != null : !this$publishTime.equals(other$publishTime)) {
            return false;
        }
        final Object this$displayDateTime = this.getDisplayDateTime();
        final Object other$displayDateTime = other.getDisplayDateTime();
        if (this$displayDateTime == null ? other$displayDateTime != null : !this$displayDateTime.equals(other$displayDateTime)) {
            return false;
        }
        final Object this$displayTag = this.getDisplayTag();
        final Object other$displayTag = other.getDisplayTag();
        if (this$displayTag == null ? other$displayTag != null : !this$displayTag.equals(other$displayTag)) {
            return false;
        }
        final Object this$labelDiv = this.getLabelDiv();
        final Object other$labelDiv = other.getLabelDiv();
        if (this$labelDiv == null ? other$labelDiv != null : !this$labelDiv.equals(other$labelDiv)) {
            return false;
        }
        final Object this$leftRelyNum = this.getLeftRelyNum();
        final Object other$leftRelyNum = other.getLeftRelyNum();
        // A post still holding the default 0 and one set to null differ here.
        if (this$leftRelyNum == null ? other$leftRelyNum != null : !this$leftRelyNum.equals(other$leftRelyNum)) {
            return false;
        }
        final Object this$appletShareUrl = this.getAppletShareUrl();
        final Object other$appletShareUrl = other.getAppletShareUrl();
        if (this$appletShareUrl == null ? other$appletShareUrl != null : !this$appletShareUrl.equals(other$appletShareUrl)) {
            return false;
        }
        final Object this$editorMessage = this.getEditorMessage();
        final Object other$editorMessage = other.getEditorMessage();
        if (this$editorMessage == null ? other$editorMessage != null : !this$editorMessage.equals(other$editorMessage)) {
            return false;
        }
        final Object this$enablePlaceholder = this.getEnablePlaceholder();
        final Object other$enablePlaceholder = other.getEnablePlaceholder();
        if (this$enablePlaceholder == null ? other$enablePlaceholder != null : !this$enablePlaceholder.equals(other$enablePlaceholder)) {
            return false;
        }
        final Object this$postContentImgList = this.getPostContentImgList();
        final Object other$postContentImgList = other.getPostContentImgList();
        if (this$postContentImgList == null ? other$postContentImgList != null : !this$postContentImgList.equals(other$postContentImgList)) {
            return false;
        }
        final Object this$modifyTime = this.getModifyTime();
        final Object other$modifyTime = other.getModifyTime();
        if (this$modifyTime == null ? other$modifyTime != null : !this$modifyTime.equals(other$modifyTime)) {
            return false;
        }
        final Object this$isFirstUserPost = this.getIsFirstUserPost();
        final Object other$isFirstUserPost = other.getIsFirstUserPost();
        if (this$isFirstUserPost == null ? other$isFirstUserPost != null : !this$isFirstUserPost.equals(other$isFirstUserPost)) {
            return false;
        }
        final Object this$shareImg = this.getShareImg();
        final Object other$shareImg = other.getShareImg();
        if (this$shareImg == null ? other$shareImg != null : !this$shareImg.equals(other$shareImg)) {
            return false;
        }
        final Object this$voteDetailDTO = this.getVoteDetailDTO();
        final Object other$voteDetailDTO = other.getVoteDetailDTO();
        if (this$voteDetailDTO == null ? other$voteDetailDTO != null : !this$voteDetailDTO.equals(other$voteDetailDTO)) {
            return false;
        }
        final Object this$recommendTopicVo = this.getRecommendTopicVo();
        final Object other$recommendTopicVo = other.getRecommendTopicVo();
        if (this$recommendTopicVo == null ? other$recommendTopicVo != null : !this$recommendTopicVo.equals(other$recommendTopicVo)) {
            return false;
        }
        final Object this$plugins = this.getPlugins();
        final Object other$plugins = other.getPlugins();
        // plugins is compared even though JSON skips it. Two posts whose JSON output is identical
        // can therefore still be unequal.
        if (this$plugins == null ? other$plugins != null : !this$plugins.equals(other$plugins)) {
            return false;
        }
        final Object this$isUserUpdate = this.getIsUserUpdate();
        final Object other$isUserUpdate = other.getIsUserUpdate();
        if (this$isUserUpdate == null ? other$isUserUpdate != null : !this$isUserUpdate.equals(other$isUserUpdate)) {
            return false;
        }
        final Object this$deliveryType = this.getDeliveryType();
        final Object other$deliveryType = other.getDeliveryType();
        if (this$deliveryType == null ? other$deliveryType != null : !this$deliveryType.equals(other$deliveryType)) {
            return false;
        }
        final Object this$validDate = this.getValidDate();
        final Object other$validDate = other.getValidDate();
        // The deprecated validDate is still compared, so it must be cleared or copied
        // consistently.
        if (this$validDate == null ? other$validDate != null : !this$validDate.equals(other$validDate)) {
            return false;
        }
        final Object this$vestType = this.getVestType();
        final Object other$vestType = other.getVestType();
        if (this$vestType == null ? other$vestType != null : !this$vestType.equals(other$vestType)) {
            return false;
        }
        final Object this$advertList = this.getAdvertList();
        final Object other$advertList = other.getAdvertList();
        if (this$advertList == null ? other$advertList != null : !this$advertList.equals(other$advertList)) {
            return false;
        }
        final Object this$extJumpInfo = this.getExtJumpInfo();
        final Object other$extJumpInfo = other.getExtJumpInfo();
        if (this$extJumpInfo == null ? other$extJumpInfo != null : !this$extJumpInfo.equals(other$extJumpInfo)) {
            return false;
        }
        final Object this$topicHotForumGuideInfo = this.getTopicHotForumGuideInfo();
        final Object other$topicHotForumGuideInfo = other.getTopicHotForumGuideInfo();
        if (this$topicHotForumGuideInfo == null ? other$topicHotForumGuideInfo != null : !this$topicHotForumGuideInfo.equals(other$topicHotForumGuideInfo)) {
            return false;
        }
        final Object this$postActivityExtendDTO = this.getPostActivityExtendDTO();
        final Object other$postActivityExtendDTO = other.getPostActivityExtendDTO();
        if (this$postActivityExtendDTO == null ? other$postActivityExtendDTO != null : !this$postActivityExtendDTO.equals(other$postActivityExtendDTO)) {
            return false;
        }
        final Object this$shareCashExtendDTO = this.getShareCashExtendDTO();
        final Object other$shareCashExtendDTO = other.getShareCashExtendDTO();
        if (this$shareCashExtendDTO == null ? other$shareCashExtendDTO != null : !this$shareCashExtendDTO.equals(other$shareCashExtendDTO)) {
            return false;
        }
        final Object this$topicIds = this.getTopicIds();
        final Object other$topicIds = other.getTopicIds();
        if (this$topicIds == null ? other$topicIds != null : !this$topicIds.equals(other$topicIds)) {
            return false;
        }
        // Reached only when every inherited and declared field matched.
        return true;
    }

    /**
     * Returns true for this class and any subclass. A subclass that adds fields must override it
     * together with equals and hashCode to keep equality symmetric.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof ForumPostPageDTO;
    }

    /**
     * Mixes the same fields that equals checks, in the same order and starting from the superclass
     * hash, so objects that are equal always get the same hash.
     */
    @Override
    public int hashCode() {
        // Each step multiplies by 59 and adds the field hash, or 43 for null. If super returns 7
        // and userImg is null, the result is 7*59+43 = 456; if userName then hashes to 10, it
        // becomes 456*59+10 = 26914. Int arithmetic wraps on overflow, so the result can be
        // negative.
        final int PRIME = 59;
        // Starting from super.hashCode() folds in the inherited fields, matching the super.equals
        // call in equals.
        int result = super.hashCode();
        final Object $userImg = this.getUserImg();
        result = result * PRIME + ($userImg == null ? 43 : $userImg.hashCode());
        final Object $userName = this.getUserName();
        result = result * PRIME + ($userName == null ? 43 : $userName.hashCode());
        final Object $isVip = this.getIsVip();
        result = result * PRIME + ($isVip == null ? 43 : $isVip.hashCode());
        final Object $merchantStatus = this.getMerchantStatus();
        result = result * PRIME + ($merchantStatus == null ? 43 : $merchantStatus.hashCode());
        final Object $merchantId = this.getMerchantId();
        result = result * PRIME + ($merchantId == null ? 43 : $merchantId.hashCode());
        final Object $merchantName = this.getMerchantName();
        result = result * PRIME + ($merchantName == null ? 43 : $merchantName.hashCode());
        final Object $coverList = this.getCoverList();
        result = result * PRIME + ($coverList == null ? 43 : $coverList.hashCode());
        final Object $content = this.getContent();
        result = result * PRIME + ($content == null ? 43 : $content.hashCode());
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
        final Object $shareCash = this.getShareCash();
        result = result * PRIME + ($shareCash == null ? 43 : $shareCash.hashCode());
        final Object $activityPost = this.getActivityPost();
        result = result * PRIME + ($activityPost == null ? 43 : $activityPost.hashCode());
        final Object $displayTime = this.getDisplayTime();
        result = result * PRIME + ($displayTime == null ? 43 : $displayTime.hashCode());
        final Object $clickCount = this.getClickCount();
        result = result * PRIME + ($clickCount == null ? 43 : $clickCount.hashCode());
        final Object $reviewCount = this.getReviewCount();
        result = result * PRIME + ($reviewCount == null ? 43 : $reviewCount.hashCode());
        final Object $initialBasicNum = this.getInitialBasicNum();
        result = result * PRIME + ($initialBasicNum == null ? 43 : $initialBasicNum.hashCode());
        final Object $finalClickCount = this.getFinalClickCount();
        result = result * PRIME + ($finalClickCount == null ? 43 : $finalClickCount.hashCode());
        final Object $commentCount = this.getCommentCount();
        result = result * PRIME + ($commentCount == null ? 43 : $commentCount.hashCode());
        final Object $moreCommentCount = this.getMoreCommentCount();
        result = result * PRIME + ($moreCommentCount == null ? 43 : $moreCommentCount.hashCode());
        final Object $shareCount = this.getShareCount();
        result = result * PRIME + ($shareCount == null ? 43 : $shareCount.hashCode());
        final Object $collectCount = this.getCollectCount();
        result = result * PRIME + ($collectCount == null ? 43 : $collectCount.hashCode());
        final Object $recommendCount = this.getRecommendCount();
        result = result * PRIME + ($recommendCount == null ? 43 : $recommendCount.hashCode());
        final Object $likeCount = this.getLikeCount();
        result = result * PRIME + ($likeCount == null ? 43 : $likeCount.hashCode());
        final Object $liked = this.getLiked();
        result = result * PRIME + ($liked == null ? 43 : $liked.hashCode());
        final Object $collected = this.getCollected();
        result = result * PRIME + ($collected == null ? 43 : $collected.hashCode());
        final Object $forum = this.getForum();
        result = result * PRIME + ($forum == null ? 43 : $forum.hashCode());
        final Object $topicList = this.getTopicList();
        result = result * PRIME + ($topicList == null ? 43 : $topicList.hashCode());
        final Object $status = this.getStatus();
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        final Object $shareUrl = this.getShareUrl();
        result = result * PRIME + ($shareUrl == null ? 43 : $shareUrl.hashCode());
        final Object $isBootDownload = this.getIsBootDownload();
        result = result * PRIME + ($isBootDownload == null ? 43 : $isBootDownload.hashCode());
        final Object $cashReward = this.getCashReward();
        result = result * PRIME + ($cashReward == null ? 43 : $cashReward.hashCode());
        final Object $replyInfo = this.getReplyInfo();
        result = result * PRIME + ($replyInfo == null ? 43 : $replyInfo.hashCode());
        final Object $hotReplyDesc = this.getHotReplyDesc();
        result = result * PRIME + ($hotReplyDesc == null ? 43 : $hotReplyDesc.hashCode());
        final Object $likeInfo = this.getLikeInfo();
        // Lists, Dates and nested objects are hashed by their current content. Mutating one while
        // this object sits in a HashSet or serves as a HashMap key leaves it under the wrong
        // bucket.
        result = result * PRIME + ($likeInfo == null ? 43 : $likeInfo.hashCode());
        final Object $createTime = this.getCreateTime();
        result = result * PRIME + ($createTime == null ? 43 : $createTime.hashCode());
        final Object $publishTime = this.getPublishTime();
        result = result * PRIME + ($publishTime == null ? 43 : $publishTime.hashCode());
        final Object $displayDateTime = this.getDisplayDateTime();
        result = result * PRIME + ($displayDateTime == null ? 43 : $displayDateTime.hashCode());
        final Object $displayTag = this.getDisplayTag();
        result = result * PRIME + ($displayTag == null ? 43 : $displayTag.hashCode());
        final Object $labelDiv = this.getLabelDiv();
        result = result * PRIME + ($labelDiv == null ? 43 : $labelDiv.hashCode());
        final Object $leftRelyNum = this.getLeftRelyNum();
        result = result * PRIME + ($leftRelyNum == null ? 43 : $leftRelyNum.hashCode());
        final Object $appletShareUrl = this.getAppletShareUrl();
        result = result * PRIME + ($appletShareUrl == null ? 43 : $appletShareUrl.hashCode());
        final Object $editorMessage = this.getEditorMessage();
        result = result * PRIME + ($editorMessage == null ? 43 : $editorMessage.hashCode());
        final Object $enablePlaceholder = this.getEnablePlaceholder();
        result = result * PRIME + ($enablePlaceholder == null ? 43 : $enablePlaceholder.hashCode());
        final Object $postContentImgList = this.getPostContentImgList();
        result = result * PRIME + ($postContentImgList == null ? 43 : $postContentImgList.hashCode());
        final Object $modifyTime = this.getModifyTime();
        result = result * PRIME + ($modifyTime == null ? 43 : $modifyTime.hashCode());
        final Object $isFirstUserPost = this.getIsFirstUserPost();
        result = result * PRIME + ($isFirstUserPost == null ? 43 : $isFirstUserPost.hashCode());
        final Object $shareImg = this.getShareImg();
        result = result * PRIME + ($shareImg == null ? 43 : $shareImg.hashCode());
        final Object $voteDetailDTO = this.getVoteDetailDTO();
        result = result * PRIME + ($voteDetailDTO == null ? 43 : $voteDetailDTO.hashCode());
        final Object $recommendTopicVo = this.getRecommendTopicVo();
        result = result * PRIME + ($recommendTopicVo == null ? 43 : $recommendTopicVo.hashCode());
        final Object $plugins = this.getPlugins();
        // plugins is hashed even though JSON skips it, keeping hashCode in step with equals.
        result = result * PRIME + ($plugins == null ? 43 : $plugins.hashCode());
        final Object $isUserUpdate = this.getIsUserUpdate();
        result = result * PRIME + ($isUserUpdate == null ? 43 : $isUserUpdate.hashCode());
        final Object $deliveryType = this.getDeliveryType();
        result = result * PRIME + ($deliveryType == null ? 43 : $deliveryType.hashCode());
        final Object $validDate = this.getValidDate();
        result = result * PRIME + ($validDate == null ? 43 : $validDate.hashCode());
        final Object $vestType = this.getVestType();
        result = result * PRIME + ($vestType == null ? 43 : $vestType.hashCode());
        final Object $advertList = this.getAdvertList();
        result = result * PRIME + ($advertList == null ? 43 : $advertList.hashCode());
        final Object $extJumpInfo = this.getExtJumpInfo();
        result = result * PRIME + ($extJumpInfo == null ? 43 : $extJumpInfo.hashCode());
        final Object $topicHotForumGuideInfo = this.getTopicHotForumGuideInfo();
        result = result * PRIME + ($topicHotForumGuideInfo == null ? 43 : $topicHotForumGuideInfo.hashCode());
        final Object $postActivityExtendDTO = this.getPostActivityExtendDTO();
        result = result * PRIME + ($postActivityExtendDTO == null ? 43 : $postActivityExtendDTO.hashCode());
        final Object $shareCashExtendDTO = this.getShareCashExtendDTO();
        result = result * PRIME + ($shareCashExtendDTO == null ? 43 : $shareCashExtendDTO.hashCode());
        final Object $topicIds = this.getTopicIds();
        result = result * PRIME + ($topicIds == null ? 43 : $topicIds.hashCode());
        // The hash is recomputed on every call and not cached, so its cost grows with the size of
        // content and the nested lists.
        return result;
    }

    /**
     * Lists only the fields declared here, in declaration order, and does not call
     * super.toString(). Inherited ForumBasicVo fields therefore do not appear in log output.
     */
    @Override
    public String toString() {
        // String concatenation prints null as "null" and lists through their elements' toString.
        // Fields hidden from JSON, such as coverList and plugins, still appear, as does the full
        // content.
        return "ForumPostPageDTO(userImg=" + this.getUserImg() + ", userName=" + this.getUserName() + ", isVip=" + this.getIsVip() + ", merchantStatus=" + this.getMerchantStatus() + ", merchantId=" + this.getMerchantId() + ", merchantName=" + this.getMerchantName() + ", coverList=" + this.getCoverList() + ", content=" + this.getContent() + ", isBrilliant=" + this.getIsBrilliant() + ", isBroke=" + this.getIsBroke() + ", isRecommend=" + this.getIsRecommend() + ", isRed=" + this.getIsRed() + ", isCash=" + this.getIsCash() + ", shareCash=" + this.getShareCash() + ", activityPost=" + this.getActivityPost() + ", displayTime=" + this.getDisplayTime() + ", clickCount=" + this.getClickCount() + ", reviewCount=" + this.getReviewCount() + ", initialBasicNum=" + this.getInitialBasicNum() + ", finalClickCount=" + this.getFinalClickCount() + ", commentCount=" + this.getCommentCount() + ", moreCommentCount=" + this.getMoreCommentCount() + ", shareCount=" + this.getShareCount() + ", collectCount=" + this.getCollectCount() + ", recommendCount=" + this.getRecommendCount() + ", likeCount=" + this.getLikeCount() + ", liked=" + this.getLiked() + ", collected=" + this.getCollected() + ", forum=" + this.getForum() + ", topicList=" + this.getTopicList() + ", status=" + this.getStatus() + ", shareUrl=" + this.getShareUrl() + ", isBootDownload=" + this.getIsBootDownload() + ", cashReward=" + this.getCashReward() + ", replyInfo=" + this.getReplyInfo() + ", hotReplyDesc=" + this.getHotReplyDesc() + ", likeInfo=" + this.getLikeInfo() + ", createTime=" + this.getCreateTime() + ", publishTime=" + this.getPublishTime() + ", displayDateTime=" + this.getDisplayDateTime() + ", displayTag=" + this.getDisplayTag() + ", labelDiv=" + this.getLabelDiv() + ", leftRelyNum=" + this.getLeftRelyNum() + ", appletShareUrl=" + this.getAppletShareUrl() + ", editorMessage=" + this.getEditorMessage() + ", enablePlaceholder=" + this.getEnablePlaceholder() + ", postContentImgList=" + this.getPostContentImgList() + ", modifyTime=" + this.getModifyTime() + ", isFirstUserPost=" + this.getIsFirstUserPost() + ", shareImg=" + this.getShareImg() + ", voteDetailDTO=" + this.getVoteDetailDTO() + ", recommendTopicVo=" + this.getRecommendTopicVo() + ", plugins=" + this.getPlugins() + ", isUserUpdate=" + this.getIsUserUpdate() + ", deliveryType=" + this.getDeliveryType() + ", validDate=" + this.getValidDate() + ", vestType=" + this.getVestType() + ", advertList=" + this.getAdvertList() + ", extJumpInfo=" + this.getExtJumpInfo() + ", topicHotForumGuideInfo=" + this.getTopicHotForumGuideInfo() + ", postActivityExtendDTO=" + this.getPostActivityExtendDTO() + ", shareCashExtendDTO=" + this.getShareCashExtendDTO() + ", topicIds=" + this.getTopicIds() + ")";
    }
}
