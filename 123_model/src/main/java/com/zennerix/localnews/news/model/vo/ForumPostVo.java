/*
 * A mutable bean that carries one forum post's data (text, counters, 0/1 flags and attached DTOs)
 * from the code that fills it to the JSON built from its getters. Each field is private, with a
 * plain getter and setter that read or assign it without checks or copies, so any value, null
 * included, can be set in any order. Jackson reads and writes each property through these
 * accessors, but fields marked @JsonIgnore stay out of the JSON in both directions. equals,
 * hashCode and toString each walk the fields by hand and leave out userWarmLevelDTO and
 * wearMedalList, so a field added later has to be added to all three by hand.
 */
package com.zennerix.localnews.news.model.vo;

import com.zennerix.localnews.news.model.dto.NewsReplyDTO;
import com.zennerix.localnews.news.model.dto.UserWarmLevelDTO;
import com.zennerix.localnews.news.model.dto.VoteDetailDTO;
import com.zennerix.localnews.news.model.dto.activity.PostActivityExtendDTO;
import com.zennerix.localnews.news.model.dto.grain.GrainInfoDTO;
import com.zennerix.localnews.news.model.dto.hotpost.ShareCashExtendDTO;
import com.zennerix.localnews.news.model.dto.medal.SimpleMedalDTO;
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
 * 帖子详情
 */
@ApiModel(description = "帖子详情")
public class ForumPostVo {
    /**
     * Boxed Long, so a post whose id was never set reports null rather than 0. equals checks this
     * field first, and two instances that both have a null id still pass this check and go on to
     * the remaining fields.
     */
    @ApiModelProperty(value = "id")
    private Long id;
    @ApiModelProperty(value = "帖子标题")
    private String title;
    /**
     * Author id. It is compared right after id in equals, so two copies of the same post id with
     * different authors are unequal.
     */
    @ApiModelProperty(value = "作者id")
    private Long userId;
    @ApiModelProperty(value = "发帖地址")
    private String location;
    /**
     * Nothing in this class keeps textField in step with content. Setting one leaves the other as
     * it was, and equals compares both, so updating only content makes two copies of a post
     * unequal.
     */
    @ApiModelProperty(value = "帖子内容,HTML格式")
    private String content;
    @ApiModelProperty(value = "帖子内容,纯文本格式，从content中提取")
    private String textField;
    /**
     * Held as Byte, not Integer. Integer.valueOf(1).equals(getIsBootDownload()) is false even when
     * the field holds 1, so compare it with a Byte or with byteValue().
     */
    @ApiModelProperty(value = "在站外访问时是否强引导下载  0:否 1:是")
    private Byte isBootDownload;
    /**
     * Depends on the viewing user, and equals includes it, so one post built for two different
     * users usually compares unequal on this field alone.
     */
    @ApiModelProperty(value = "当前用户是否已点赞：0否 1是")
    private Integer liked;
    /**
     * Nullable Integer. Unboxing it into an int while it is still unset, as in int n =
     * getClickCount(), throws NullPointerException, and the same holds for every other counter
     * below.
     */
    @ApiModelProperty(value = "阅读数")
    private Integer clickCount;
    @ApiModelProperty(value = "评论数")
    private Integer commentCount;
    @ApiModelProperty(value = "分享数")
    private Integer shareCount;
    @ApiModelProperty(value = "收藏数")
    private Integer collectCount;
    @ApiModelProperty(value = "点赞次数")
    private Integer likeCount;
    /**
     * Compare this Integer with equals, not ==. Boxed == only matches through the Integer cache
     * for values from -128 to 127 and gives false for equal values outside that range.
     */
    @ApiModelProperty(value = "审核状态：1通过 2审核中 3拒绝 ... 100:限制内容被访问")
    private Integer status;
    @ApiModelProperty(value = "2.0.5 推广状态，0：未推广，1：推广中，2：推广结束")
    private Integer promotionStatus;
    @ApiModelProperty(value = "帖子分享链接")
    private String shareUrl;
    /**
     * Stored and returned as the same List reference. Nothing here links this list to the topicIds
     * string, so setting one never changes the other.
     */
    @ApiModelProperty(value = "当前帖子对应的话题列表")
    private List<TopicVo> topicList;
    @ApiModelProperty(value = "当前帖子的热评")
    private List<NewsReplyDTO> hotReplyDesc;
    /**
     * displayTime is a ready-made String while displayDateTime is a Date. Neither setter derives
     * one from the other, so callers must set both if both are needed.
     */
    @ApiModelProperty(value = "展示时间（今天、明天）")
    private String displayTime;
    @ApiModelProperty(value = "展示时间", hidden = true)
    private Date displayDateTime;
    @ApiModelProperty(value = "内容中的图片")
    private List<PostImgVo> postContentImgList;

    @ApiModelProperty(value = "内容中的图片", hidden = true)
    @JsonIgnore
    private List<PostImgVo> postImgList;

    /**
     * Single nullable image. equals and hashCode rely on PostImgVo's own equals and hashCode to
     * compare it.
     */
    @ApiModelProperty(value = "分享图片")
    private PostImgVo shareImg;

    /**
     * Nullable. The Swagger note ties a non-null value to the feed item being rendered in post
     * format, but no code in this class reads it.
     */
    @ApiModelProperty(value = "推荐话题，如果不为空，则说明当前信息流需要渲染为帖子的格式")
    private TopicVo recommendTopicVo;

    /**
     * ExtJumpInfo has no import, so it resolves to a type in this same package.
     */
    @ApiModelProperty(value = "帖子内容前增加额外的跳转链接（夺宝活动炫耀帖等情况）")
    private ExtJumpInfo extJumpInfo;

    /**
     * May be null in both list and detail responses, so readers must null-check it before use.
     */
    @ApiModelProperty(value = "1.2.0 当前帖子是否有开仓放粮的信息，可能为空，在列表和详情中使用")
    private GrainInfoDTO grainInfo;

    /**
     * A Boolean with three states: null, true and false. if (vo.getReplaceWithAdvert()) throws
     * NullPointerException while it is unset; use Boolean.TRUE.equals(...) instead. In hashCode,
     * true adds 1231, false 1237 and null 43.
     */
    @ApiModelProperty(value = "1.2.0 是否采用第三方信息流广告代替当前内容，true表示代替")
    private Boolean replaceWithAdvert;


    @ApiModelProperty(value = "有效阅读总数（3.8.0定义为真实阅读数量）", hidden = true)
    @JsonIgnore
    private Integer reviewCount;

    /**
     * No code in this class combines initialBasicNum with the click or review counters; any such
     * arithmetic is left to callers.
     */
    @ApiModelProperty(value = "初始基数", hidden = true)
    @JsonIgnore
    private Integer initialBasicNum;

    /**
     * A single String, whereas topicList holds TopicVo objects. Nothing here splits this string
     * into ids.
     */
    @ApiModelProperty(value = "帖子所属话题ID列表", hidden = true)
    @JsonIgnore
    private String topicIds;

    @Deprecated
    @ApiModelProperty(value = "到期时间 3.4.0版本之后小纸条暂时移除失效时间", hidden = true)
    @JsonIgnore
    private Date validDate;

    @ApiModelProperty(value = "马甲号类型 0:正常用户 1:评论马甲  2:发帖马甲 3:普通陪聊 4:地方大V 5:全国大V", hidden = true)
    @JsonIgnore
    private Byte vestType;

    /**
     * Another Byte flag kept out of JSON. It takes part in equals right after vestType.
     */
    @ApiModelProperty(value = "启用占位符 0 未启用 1启用", hidden = true)
    @JsonIgnore
    private Byte enablePlaceholder;

    /**
     * The three Date fields below are kept out of JSON. In equals, Date.equals compares the exact
     * millisecond instant, so times that differ by one millisecond make two posts unequal.
     */
    @ApiModelProperty(value = "更新时间", hidden = true)
    @JsonIgnore
    private Date modifyTime;

    @ApiModelProperty(value = "创建时间", hidden = true)
    @JsonIgnore
    private Date createTime;

    @ApiModelProperty(value = "发布时间", hidden = true)
    @JsonIgnore
    private Date publishTime;

    @ApiModelProperty(value = "当前用户是否已收藏：0否 1是", hidden = true)
    private Integer collected;
    /**
     * Kept out of JSON. Its relation to clickCount is not computed anywhere in this class.
     */
    @ApiModelProperty(value = "该帖子最终需要达到的用户阅读数量（由真实阅读数量计算而来）", hidden = true)
    @JsonIgnore
    private Integer finalClickCount;
    /**
     * Nullable Integer kept out of JSON. Nothing here derives it from commentCount or
     * hotReplyDesc.
     */
    @ApiModelProperty(value = "更多评论数", hidden = true)
    @JsonIgnore
    private Integer moreCommentCount;
    /**
     * Holds a single String, not a List. This class does no splitting or parsing of it.
     */
    @ApiModelProperty(value = "帖子封面图片", hidden = true)
    @JsonIgnore
    private String coverList;
    @ApiModelProperty(value = "推荐次数", hidden = true)
    @JsonIgnore
    private Integer recommendCount;
    /**
     * The selection mode is stored only. No code here picks images or videos by this value.
     */
    @ApiModelProperty(value = "封面选择 0:只取图片 1:只取第一个视频  2:取内容详情的视频和图片", hidden = true)
    @JsonIgnore
    private Integer coverSelect;
    @ApiModelProperty(value = "地区编码", hidden = true)
    @JsonIgnore
    private String areaCode;
    /**
     * Deprecated, like validDate, but still compared in equals. editorMessageId below is a
     * separate field and neither setter updates the other.
     */
    @Deprecated
    @ApiModelProperty(value = "[已废弃]编辑寄语", hidden = true)
    @JsonIgnore
    private String editorMessage;
    @ApiModelProperty(value = "编辑寄语ID", hidden = true)
    @JsonIgnore
    private Long editorMessageId;
    @ApiModelProperty(value = "创建人id，运营人员添加时才有值",hidden = true)
    private Long creator;
    /**
     * Marked obsolete in its Swagger text, yet it is still serialized, compared and hashed like
     * any live field.
     */
    @ApiModelProperty(value = "[已废弃]展示标签：1热 2爆 3自定义",hidden = true)
    private Byte displayTag;
    @ApiModelProperty(value = "[已废弃]自定义标签内容",hidden = true)
    private String labelDiv;
    @ApiModelProperty(value = "投放类型 0全国 1地区",hidden = true)
    private Integer deliveryType;
    @ApiModelProperty(value = "是否用户修改",hidden = true)
    private Byte isUserUpdate;
    /**
     * Starts as 0, not null: the int constant 0 is narrowed to byte and boxed. A new instance
     * therefore reports 0 and adds Byte 0's hash (0) in hashCode instead of the null marker 43,
     * until setIsFirstUserPost(null) is called.
     */
    @ApiModelProperty(value = "用户是否首次发帖 0 否 1是",hidden = true)
    private Byte isFirstUserPost = 0;
    /**
     * BigDecimal.equals is scale-sensitive, so 1.0 and 1.00 make two posts unequal here even
     * though compareTo returns 0 for them. hashCode follows the same rule.
     */
    @ApiModelProperty(value = "[已废弃]现金奖励金额",hidden = true)
    private BigDecimal cashReward;
    /**
     * Nested object held by reference. It is compared through its own equals.
     */
    @ApiModelProperty(value = "3.10.0需求-话题页 “最新”tab顶部引导到“最热”tab数据内容",hidden = true)
    private TopicHotForumGuideInfo topicHotForumGuideInfo;

    /**
     * The two extension DTOs below are independent of the shareCash and activityPost flags. No
     * code here checks that a flag and its DTO agree.
     */
    @ApiModelProperty(value = "分享得现金奖励帖子的额外扩展字段",hidden = true)
    private ShareCashExtendDTO shareCashExtendDTO;

    @ApiModelProperty(value = "活动帖子的额外扩展字段",hidden = true)
    private PostActivityExtendDTO postActivityExtendDTO;

    /**
     * The 0/1 flags from here down mix types: isBrilliant, isRed, isCash, shareCash and
     * activityPost are Integer, while isBroke and isRecommend are Byte.
     * Integer.valueOf(1).equals(getIsBroke()) is false, so match each flag's own boxed type.
     */
    @ApiModelProperty(value = "是否精华帖：0否 1是",hidden = true)
    private Integer isBrilliant;
    @ApiModelProperty(value = "是否本地爆料：0否 1是",hidden = true)
    private Byte isBroke;
    @ApiModelProperty(value = "是否优质头条：0否 1是",hidden = true)
    private Byte isRecommend;
    @ApiModelProperty(value = "是否红色章：0否 1是",hidden = true)
    private Integer isRed;
    @ApiModelProperty(value = "是否奖励现金：0否 1是",hidden = true)
    private Integer isCash;
    @ApiModelProperty(value = "是否分享奖励现金：0否 1是",hidden = true)
    private Integer shareCash;
    @ApiModelProperty(value = "是否活动帖子：0否 1是",hidden = true)
    private Integer activityPost;

    /**
     * Nullable, as the Swagger text notes. Read it with a null check.
     */
    @ApiModelProperty(value = "投票插件信息，可能为空",hidden = true)
    private VoteDetailDTO voteDetailDTO;

    /**
     * Last field checked by equals, whose final return comes from comparing this list.
     */
    @ApiModelProperty(value = "帖子插件信息",hidden = true)
    private List<ForumPlugin> plugins;

    /**
     * Listed in Swagger and serialized, but left out of equals, hashCode and toString. Two posts
     * that differ only in warm level or worn medals therefore compare equal and hash alike.
     */
    @ApiModelProperty(value = "作者的温暖值等级")
    private UserWarmLevelDTO userWarmLevelDTO;

    @ApiModelProperty(value = "作者佩戴的勋章")
    private List<SimpleMedalDTO> wearMedalList;

    /**
     * equals, hashCode and toString read every field through these getters rather than directly. A
     * subclass that overrides a getter also changes what those three methods see.
     */
    public Long getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public Long getUserId() {
        return this.userId;
    }

    public String getLocation() {
        return this.location;
    }

    public String getContent() {
        return this.content;
    }

    public String getTextField() {
        return this.textField;
    }

    public Byte getIsBootDownload() {
        return this.isBootDownload;
    }

    public Integer getLiked() {
        return this.liked;
    }

    public Integer getClickCount() {
        return this.clickCount;
    }

    public Integer getCommentCount() {
        return this.commentCount;
    }

    public Integer getShareCount() {
        return this.shareCount;
    }

    public Integer getCollectCount() {
        return this.collectCount;
    }

    public Integer getLikeCount() {
        return this.likeCount;
    }

    public Integer getStatus() {
        return this.status;
    }

    public Integer getPromotionStatus() {
        return this.promotionStatus;
    }

    public String getShareUrl() {
        return this.shareUrl;
    }

    public List<TopicVo> getTopicList() {
        return this.topicList;
    }

    public List<NewsReplyDTO> getHotReplyDesc() {
        return this.hotReplyDesc;
    }

    public String getDisplayTime() {
        return this.displayTime;
    }

    public Date getDisplayDateTime() {
        return this.displayDateTime;
    }

    public List<PostImgVo> getPostContentImgList() {
        return this.postContentImgList;
    }

    public List<PostImgVo> getPostImgList() {
        return this.postImgList;
    }

    public PostImgVo getShareImg() {
        return this.shareImg;
    }

    public TopicVo getRecommendTopicVo() {
        return this.recommendTopicVo;
    }

    public ExtJumpInfo getExtJumpInfo() {
        return this.extJumpInfo;
    }

    public GrainInfoDTO getGrainInfo() {
        return this.grainInfo;
    }

    /**
     * Jackson's default "is" getter detection applies only to primitive boolean, so this Boolean
     * wrapper needs the get prefix to be found. The property name becomes replaceWithAdvert.
     */
    public Boolean getReplaceWithAdvert() {
        return this.replaceWithAdvert;
    }

    public Integer getReviewCount() {
        return this.reviewCount;
    }

    public Integer getInitialBasicNum() {
        return this.initialBasicNum;
    }

    public String getTopicIds() {
        return this.topicIds;
    }

    /**
     * Deprecated getter. It stays in use internally, because equals, hashCode and toString still
     * call it.
     */
    @Deprecated
    public Date getValidDate() {
        return this.validDate;
    }

    public Byte getVestType() {
        return this.vestType;
    }

    public Byte getEnablePlaceholder() {
        return this.enablePlaceholder;
    }

    public Date getModifyTime() {
        return this.modifyTime;
    }

    public Date getCreateTime() {
        return this.createTime;
    }

    public Date getPublishTime() {
        return this.publishTime;
    }

    public Integer getCollected() {
        return this.collected;
    }

    public Integer getFinalClickCount() {
        return this.finalClickCount;
    }

    public Integer getMoreCommentCount() {
        return this.moreCommentCount;
    }

    public String getCoverList() {
        return this.coverList;
    }

    public Integer getRecommendCount() {
        return this.recommendCount;
    }

    public Integer getCoverSelect() {
        return this.coverSelect;
    }

    public String getAreaCode() {
        return this.areaCode;
    }

    @Deprecated
    public String getEditorMessage() {
        return this.editorMessage;
    }

    public Long getEditorMessageId() {
        return this.editorMessageId;
    }

    public Long getCreator() {
        return this.creator;
    }

    public Byte getDisplayTag() {
        return this.displayTag;
    }

    public String getLabelDiv() {
        return this.labelDiv;
    }

    public Integer getDeliveryType() {
        return this.deliveryType;
    }

    public Byte getIsUserUpdate() {
        return this.isUserUpdate;
    }

    /**
     * Stripping "get" gives the JSON property name isFirstUserPost. Since the field is only hidden
     * in Swagger, this value, 0 by default, still goes out in responses.
     */
    public Byte getIsFirstUserPost() {
        return this.isFirstUserPost;
    }

    public BigDecimal getCashReward() {
        return this.cashReward;
    }

    public TopicHotForumGuideInfo getTopicHotForumGuideInfo() {
        return this.topicHotForumGuideInfo;
    }

    public ShareCashExtendDTO getShareCashExtendDTO() {
        return this.shareCashExtendDTO;
    }

    public PostActivityExtendDTO getPostActivityExtendDTO() {
        return this.postActivityExtendDTO;
    }

    public Integer getIsBrilliant() {
        return this.isBrilliant;
    }

    public Byte getIsBroke() {
        return this.isBroke;
    }

    public Byte getIsRecommend() {
        return this.isRecommend;
    }

    public Integer getIsRed() {
        return this.isRed;
    }

    public Integer getIsCash() {
        return this.isCash;
    }

    public Integer getShareCash() {
        return this.shareCash;
    }

    public Integer getActivityPost() {
        return this.activityPost;
    }

    public VoteDetailDTO getVoteDetailDTO() {
        return this.voteDetailDTO;
    }

    public List<ForumPlugin> getPlugins() {
        return this.plugins;
    }

    /**
     * Setters assign as given, with no validation or copying. A list passed in stays the same
     * reference, so later changes made by the caller show through this object and through its
     * equals and hashCode.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTextField(String textField) {
        this.textField = textField;
    }

    public void setIsBootDownload(Byte isBootDownload) {
        this.isBootDownload = isBootDownload;
    }

    public void setLiked(Integer liked) {
        this.liked = liked;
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

    public void setCollectCount(Integer collectCount) {
        this.collectCount = collectCount;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setPromotionStatus(Integer promotionStatus) {
        this.promotionStatus = promotionStatus;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setTopicList(List<TopicVo> topicList) {
        this.topicList = topicList;
    }

    public void setHotReplyDesc(List<NewsReplyDTO> hotReplyDesc) {
        this.hotReplyDesc = hotReplyDesc;
    }

    public void setDisplayTime(String displayTime) {
        this.displayTime = displayTime;
    }

    public void setDisplayDateTime(Date displayDateTime) {
        this.displayDateTime = displayDateTime;
    }

    public void setPostContentImgList(List<PostImgVo> postContentImgList) {
        this.postContentImgList = postContentImgList;
    }

    @JsonIgnore
    public void setPostImgList(List<PostImgVo> postImgList) {
        this.postImgList = postImgList;
    }

    public void setShareImg(PostImgVo shareImg) {
        this.shareImg = shareImg;
    }

    public void setRecommendTopicVo(TopicVo recommendTopicVo) {
        this.recommendTopicVo = recommendTopicVo;
    }

    public void setExtJumpInfo(ExtJumpInfo extJumpInfo) {
        this.extJumpInfo = extJumpInfo;
    }

    public void setGrainInfo(GrainInfoDTO grainInfo) {
        this.grainInfo = grainInfo;
    }

    public void setReplaceWithAdvert(Boolean replaceWithAdvert) {
        this.replaceWithAdvert = replaceWithAdvert;
    }

    @JsonIgnore
    public void setReviewCount(Integer reviewCount) {
        this.reviewCount = reviewCount;
    }

    @JsonIgnore
    public void setInitialBasicNum(Integer initialBasicNum) {
        this.initialBasicNum = initialBasicNum;
    }

    @JsonIgnore
    public void setTopicIds(String topicIds) {
        this.topicIds = topicIds;
    }

    /**
     * Deprecated setter. A value set here still affects equality and hashing.
     */
    @Deprecated
    @JsonIgnore
    public void setValidDate(Date validDate) {
        this.validDate = validDate;
    }

    @JsonIgnore
    public void setVestType(Byte vestType) {
        this.vestType = vestType;
    }

    @JsonIgnore
    public void setEnablePlaceholder(Byte enablePlaceholder) {
        this.enablePlaceholder = enablePlaceholder;
    }

    @JsonIgnore
    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }

    @JsonIgnore
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    @JsonIgnore
    public void setPublishTime(Date publishTime) {
        this.publishTime = publishTime;
    }

    public void setCollected(Integer collected) {
        this.collected = collected;
    }

    @JsonIgnore
    public void setFinalClickCount(Integer finalClickCount) {
        this.finalClickCount = finalClickCount;
    }

    @JsonIgnore
    public void setMoreCommentCount(Integer moreCommentCount) {
        this.moreCommentCount = moreCommentCount;
    }

    @JsonIgnore
    public void setCoverList(String coverList) {
        this.coverList = coverList;
    }

    @JsonIgnore
    public void setRecommendCount(Integer recommendCount) {
        this.recommendCount = recommendCount;
    }

    @JsonIgnore
    public void setCoverSelect(Integer coverSelect) {
        this.coverSelect = coverSelect;
    }

    @JsonIgnore
    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    @Deprecated
    @JsonIgnore
    public void setEditorMessage(String editorMessage) {
        this.editorMessage = editorMessage;
    }

    @JsonIgnore
    public void setEditorMessageId(Long editorMessageId) {
        this.editorMessageId = editorMessageId;
    }

    public void setCreator(Long creator) {
        this.creator = creator;
    }

    public void setDisplayTag(Byte displayTag) {
        this.displayTag = displayTag;
    }

    public void setLabelDiv(String labelDiv) {
        this.labelDiv = labelDiv;
    }

    public void setDeliveryType(Integer deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setIsUserUpdate(Byte isUserUpdate) {
        this.isUserUpdate = isUserUpdate;
    }

    /**
     * Accepts null, which replaces the default 0. After that, hashCode adds 43 for this field
     * instead of 0.
     */
    public void setIsFirstUserPost(Byte isFirstUserPost) {
        this.isFirstUserPost = isFirstUserPost;
    }

    public void setCashReward(BigDecimal cashReward) {
        this.cashReward = cashReward;
    }

    public void setTopicHotForumGuideInfo(TopicHotForumGuideInfo topicHotForumGuideInfo) {
        this.topicHotForumGuideInfo = topicHotForumGuideInfo;
    }

    public void setShareCashExtendDTO(ShareCashExtendDTO shareCashExtendDTO) {
        this.shareCashExtendDTO = shareCashExtendDTO;
    }

    public void setPostActivityExtendDTO(PostActivityExtendDTO postActivityExtendDTO) {
        this.postActivityExtendDTO = postActivityExtendDTO;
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

    public void setVoteDetailDTO(VoteDetailDTO voteDetailDTO) {
        this.voteDetailDTO = voteDetailDTO;
    }

    /**
     * Stores the caller's list directly. Adding a plugin to that list later changes this object's
     * hashCode.
     */
    public void setPlugins(List<ForumPlugin> plugins) {
        this.plugins = plugins;
    }

    /**
     * Declared after the other accessors. Neither this field nor wearMedalList is consulted by
     * equals, hashCode or toString.
     */
    public UserWarmLevelDTO getUserWarmLevelDTO() {
        return this.userWarmLevelDTO;
    }

    public void setUserWarmLevelDTO(UserWarmLevelDTO userWarmLevelDTO) {
        this.userWarmLevelDTO = userWarmLevelDTO;
    }

    public List<SimpleMedalDTO> getWearMedalList() {
        return this.wearMedalList;
    }

    /**
     * Stores the list reference as given. Changing the medals does not affect equality with
     * another instance.
     */
    public void setWearMedalList(List<SimpleMedalDTO> wearMedalList) {
        this.wearMedalList = wearMedalList;
    }

    /**
     * Value equality over every field except userWarmLevelDTO and wearMedalList. The checks run in
     * a fixed order (numbers and flags first, then strings, lists and nested objects) and return
     * false at the first difference.
     */
    @Override
    public boolean equals(Object o) {
        // Identity shortcut: an object is always equal to itself, so no fields are read.
        if (o == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here without a separate null
        // check.
        if (!(o instanceof ForumPostVo)) {
            return false;
        }
        ForumPostVo other = (ForumPostVo) o;
        // Lets the other object reject this one. If a subclass overrides canEqual to require its
        // own type, base.equals(sub) fails here just as sub.equals(base) fails, which keeps
        // equality symmetric.
        if (!other.canEqual(this)) {
            return false;
        }
        // Each block uses the same null-safe rule: both null passes, exactly one null fails,
        // otherwise the field's own equals decides. For example, id 5 against 5 passes, but null
        // against 5 returns false.
        Object this$id = getId();
        Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) {
            return false;
        }
        Object this$userId = getUserId();
        Object other$userId = other.getUserId();
        if (this$userId == null ? other$userId != null : !this$userId.equals(other$userId)) {
            return false;
        }
        Object this$isBootDownload = getIsBootDownload();
        Object other$isBootDownload = other.getIsBootDownload();
        if (this$isBootDownload == null ? other$isBootDownload != null : !this$isBootDownload.equals(other$isBootDownload)) {
            return false;
        }
        Object this$liked = getLiked();
        Object other$liked = other.getLiked();
        if (this$liked == null ? other$liked != null : !this$liked.equals(other$liked)) {
            return false;
        }
        // Counters are part of equality, so two snapshots of the same post taken before and after
        // one more read compare unequal.
        Object this$clickCount = getClickCount();
        Object other$clickCount = other.getClickCount();
        if (this$clickCount == null ? other$clickCount != null : !this$clickCount.equals(other$clickCount)) {
            return false;
        }
        Object this$commentCount = getCommentCount();
        Object other$commentCount = other.getCommentCount();
        if (this$commentCount == null ? other$commentCount != null : !this$commentCount.equals(other$commentCount)) {
            return false;
        }
        Object this$shareCount = getShareCount();
        Object other$shareCount = other.getShareCount();
        if (this$shareCount == null ? other$shareCount != null : !this$shareCount.equals(other$shareCount)) {
            return false;
        }
        Object this$collectCount = getCollectCount();
        Object other$collectCount = other.getCollectCount();
        if (this$collectCount == null ? other$collectCount != null : !this$collectCount.equals(other$collectCount)) {
            return false;
        }
        Object this$likeCount = getLikeCount();
        Object other$likeCount = other.getLikeCount();
        if (this$likeCount == null ? other$likeCount != null : !this$likeCount.equals(other$likeCount)) {
            return false;
        }
        Object this$status = getStatus();
        Object other$status = other.getStatus();
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) {
            return false;
        }
        Object this$promotionStatus = getPromotionStatus();
        Object other$promotionStatus = other.getPromotionStatus();
        if (this$promotionStatus == null ? other$promotionStatus != null : !this$promotionStatus.equals(other$promotionStatus)) {
            return false;
        }
        // Boolean.equals treats null, TRUE and FALSE as three distinct values. Through the
        // null-safe rule, null against FALSE is a mismatch.
        Object this$replaceWithAdvert = getReplaceWithAdvert();
        Object other$replaceWithAdvert = other.getReplaceWithAdvert();
        if (this$replaceWithAdvert == null ? other$replaceWithAdvert != null : !this$replaceWithAdvert.equals(other$replaceWithAdvert)) {
            return false;
        }
        Object this$reviewCount = getReviewCount();
        Object other$reviewCount = other.getReviewCount();
        if (this$reviewCount == null ? other$reviewCount != null : !this$reviewCount.equals(other$reviewCount)) {
            return false;
        }
        Object this$initialBasicNum = getInitialBasicNum();
        Object other$initialBasicNum = other.getInitialBasicNum();
        if (this$initialBasicNum == null ? other$initialBasicNum != null : !this$initialBasicNum.equals(other$initialBasicNum)) {
            return false;
        }
        Object this$vestType = getVestType();
        Object other$vestType = other.getVestType();
        if (this$vestType == null ? other$vestType != null : !this$vestType.equals(other$vestType)) {
            return false;
        }
        Object this$enablePlaceholder = getEnablePlaceholder();
        Object other$enablePlaceholder = other.getEnablePlaceholder();
        if (this$enablePlaceholder == null ? other$enablePlaceholder != null : !this$enablePlaceholder.equals(other$enablePlaceholder)) {
            return false;
        }
        Object this$collected = getCollected();
        Object other$collected = other.getCollected();
        if (this$collected == null ? other$collected != null : !this$collected.equals(other$collected)) {
            return false;
        }
        Object this$finalClickCount = getFinalClickCount();
        Object other$finalClickCount = other.getFinalClickCount();
        if (this$finalClickCount == null ? other$finalClickCount != null : !this$finalClickCount.equals(other$finalClickCount)) {
            return false;
        }
        Object this$moreCommentCount = getMoreCommentCount();
        Object other$moreCommentCount = other.getMoreCommentCount();
        if (this$moreCommentCount == null ? other$moreCommentCount != null : !this$moreCommentCount.equals(other$moreCommentCount)) {
            return false;
        }
        Object this$recommendCount = getRecommendCount();
        Object other$recommendCount = other.getRecommendCount();
        if (this$recommendCount == null ? other$recommendCount != null : !this$recommendCount.equals(other$recommendCount)) {
            return false;
        }
        Object this$coverSelect = getCoverSelect();
        Object other$coverSelect = other.getCoverSelect();
        if (this$coverSelect == null ? other$coverSelect != null : !this$coverSelect.equals(other$coverSelect)) {
            return false;
        }
        Object this$editorMessageId = getEditorMessageId();
        Object other$editorMessageId = other.getEditorMessageId();
        if (this$editorMessageId == null ? other$editorMessageId != null : !this$editorMessageId.equals(other$editorMessageId)) {
            return false;
        }
        Object this$creator = getCreator();
        Object other$creator = other.getCreator();
        if (this$creator == null ? other$creator != null : !this$creator.equals(other$creator)) {
            return false;
        }
        Object this$displayTag = getDisplayTag();
        Object other$displayTag = other.getDisplayTag();
        if (this$displayTag == null ? other$displayTag != null : !this$displayTag.equals(other$displayTag)) {
            return false;
        }
        Object this$deliveryType = getDeliveryType();
        Object other$deliveryType = other.getDeliveryType();
        if (this$deliveryType == null ? other$deliveryType != null : !this$deliveryType.equals(other$deliveryType)) {
            return false;
        }
        Object this$isUserUpdate = getIsUserUpdate();
        Object other$isUserUpdate = other.getIsUserUpdate();
        if (this$isUserUpdate == null ? other$isUserUpdate != null : !this$isUserUpdate.equals(other$isUserUpdate)) {
            return false;
        }
        // Both sides start at 0 on new instances, so this check passes unless one side was
        // explicitly set to another value or to null.
        Object this$isFirstUserPost = getIsFirstUserPost();
        Object other$isFirstUserPost = other.getIsFirstUserPost();
        if (this$isFirstUserPost == null ? other$isFirstUserPost != null : !this$isFirstUserPost.equals(other$isFirstUserPost)) {
            return false;
        }
        Object this$isBrilliant = getIsBrilliant();
        Object other$isBrilliant = other.getIsBrilliant();
        if (this$isBrilliant == null ? other$isBrilliant != null : !this$isBrilliant.equals(other$isBrilliant)) {
            return false;
        }
        Object this$isBroke = getIsBroke();
        Object other$isBroke = other.getIsBroke();
        if (this$isBroke == null ? other$isBroke != null : !this$isBroke.equals(other$isBroke)) {
            return false;
        }
        Object this$isRecommend = getIsRecommend();
        Object other$isRecommend = other.getIsRecommend();
        if (this$isRecommend == null ? other$isRecommend != null : !this$isRecommend.equals(other$isRecommend)) {
            return false;
        }
        Object this$isRed = getIsRed();
        Object other$isRed = other.getIsRed();
        if (this$isRed == null ? other$isRed != null : !this$isRed.equals(other$isRed)) {
            return false;
        }
        Object this$isCash = getIsCash();
        Object other$isCash = other.getIsCash();
        if (this$isCash == null ? other$isCash != null : !this$isCash.equals(other$isCash)) {
            return false;
        }
        Object this$shareCash = getShareCash();
        Object other$shareCash = other.getShareCash();
        if (this$shareCash == null ? other$shareCash != null : !this$shareCash.equals(other$shareCash)) {
            return false;
        }
        Object this$activityPost = getActivityPost();
        Object other$activityPost = other.getActivityPost();
        if (this$activityPost == null ? other$activityPost != null : !this$activityPost.equals(other$activityPost)) {
            return false;
        }
        // Strings are compared by exact content and case. A title differing only in trailing
        // whitespace is a mismatch.
        Object this$title = getTitle();
        Object other$title = other.getTitle();
        if (this$title == null ? other$title != null : !this$title.equals(other$title)) {
            return false;
        }
        Object this$location = getLocation();
        Object other$location = other.getLocation();
        if (this$location == null ? other$location != null : !this$location.equals(other$location)) {
            return false;
        }
        Object this$content = getContent();
        Object other$content = other.getContent();
        if (this$content == null ? other$content != null : !this$content.equals(other$content)) {
            return false;
        }
        Object this$textField = getTextField();
        Object other$textField = other.getTextField();
        if (this$textField == null ? other$textField != null : !this$textField.equals(other$textField)) {
            return false;
        }
        Object this$shareUrl = getShareUrl();
        Object other$shareUrl = other.getShareUrl();
        if (this$shareUrl == null ? other$shareUrl != null : !this$shareUrl.equals(other$shareUrl)) {
            return false;
        }
        // List.equals compares size, then elements pairwise in order. The same topics in a
        // different order make the posts unequal.
        Object this$topicList = getTopicList();
        Object other$topicList = other.getTopicList();
        if (this$topicList == null ? other$topicList != null : !this$topicList.equals(other$topicList)) {
            return false;
        }
        Object this$hotReplyDesc = getHotReplyDesc();
        Object other$hotReplyDesc = other.getHotReplyDesc();
        if (this$hotReplyDesc == null ? other$hotReplyDesc != null : !this$hotReplyDesc.equals(other$hotReplyDesc)) {
            return false;
        }
        Object this$displayTime = getDisplayTime();
        Object other$displayTime = other.getDisplayTime();
        if (this$displayTime == null ? other$displayTime != null : !this$displayTime.equals(other$displayTime)) {
            return false;
        }
        // Date.equals compares the millisecond instant, so a Date and a java.sql.Timestamp for the
        // same instant may still differ through their own equals.
        Object this$displayDateTime = getDisplayDateTime();
        Object other$displayDateTime = other.getDisplayDateTime();
        if (this$displayDateTime == null ? other$displayDateTime != null : !this$displayDateTime.equals(other$displayDateTime)) {
            return false;
        }
        Object this$postContentImgList = getPostContentImgList();
        Object other$postContentImgList = other.getPostContentImgList();
        if (this$postContentImgList == null ? other$postContentImgList != null : !this$postContentImgList.equals(other$postContentImgList)) {
            return false;
        }
        Object this$postImgList = getPostImgList();
        Object other$postImgList = other.getPostImgList();
        if (this$postImgList == null ? other$postImgList != null : !this$postImgList.equals(other$postImgList)) {
            return false;
        }
        Object this$shareImg = getShareImg();
        Object other$shareImg = other.getShareImg();
        if (this$shareImg == null ? other$shareImg != null : !this$shareImg.equals(other$shareImg)) {
            return false;
        }
        Object this$recommendTopicVo = getRecommendTopicVo();
        Object other$recommendTopicVo = other.getRecommendTopicVo();
        if (this$recommendTopicVo == null ? other$recommendTopicVo != null : !this$recommendTopicVo.equals(other$recommendTopicVo)) {
            return false;
        }
        Object this$extJumpInfo = getExtJumpInfo();
        Object other$extJumpInfo = other.getExtJumpInfo();
        if (this$extJumpInfo == null ? other$extJumpInfo != null : !this$extJumpInfo.equals(other$extJumpInfo)) {
            return false;
        }
        Object this$grainInfo = getGrainInfo();
        Object other$grainInfo = other.getGrainInfo();
        if (this$grainInfo == null ? other$grainInfo != null : !this$grainInfo.equals(other$grainInfo)) {
            return false;
        }
        Object this$topicIds = getTopicIds();
        Object other$topicIds = other.getTopicIds();
        if (this$topicIds == null ? other$topicIds != null : !this$topicIds.equals(other$topicIds)) {
            return false;
        }
        // Still compared although the field is deprecated. Two posts differing only in validDate
        // are unequal.
        Object this$validDate = getValidDate();
        Object other$validDate = other.getValidDate();
        if (this$validDate == null ? other$validDate != null : !this$validDate.equals(other$validDate)) {
            return false;
        }
        Object this$modifyTime = getModifyTime();
        Object other$modifyTime = other.getModifyTime();
        if (this$modifyTime == null ? other$modifyTime != null : !this$modifyTime.equals(other$modifyTime)) {
            return false;
        }
        Object this$createTime = getCreateTime();
        Object other$createTime = other.getCreateTime();
        if (this$createTime == null ? other$createTime != null : !this$createTime.equals(other$createTime)) {
            return false;
        }
        Object this$publishTime = getPublishTime();
        Object other$publishTime = other.getPublishTime();
        if (this$publishTime == null ? other$publishTime != null : !this$publishTime.equals(other$publishTime)) {
            return false;
        }
        Object this$coverList = getCoverList();
        Object other$coverList = other.getCoverList();
        if (this$coverList == null ? other$coverList != null : !this$coverList.equals(other$coverList)) {
            return false;
        }
        Object this$areaCode = getAreaCode();
        Object other$areaCode = other.getAreaCode();
        if (this$areaCode == null ? other$areaCode != null : !this$areaCode.equals(other$areaCode)) {
            return false;
        }
        Object this$editorMessage = getEditorMessage();
        Object other$editorMessage = other.getEditorMessage();
        if (this$editorMessage == null ? other$editorMessage != null : !this$editorMessage.equals(other$editorMessage)) {
            return false;
        }
        Object this$labelDiv = getLabelDiv();
        Object other$labelDiv = other.getLabelDiv();
        if (this$labelDiv == null ? other$labelDiv != null : !this$labelDiv.equals(other$labelDiv)) {
            return false;
        }
        // Scale matters here: a reward of 2.0 against 2.00 returns false even though the amounts
        // are numerically equal.
        Object this$cashReward = getCashReward();
        Object other$cashReward = other.getCashReward();
        if (this$cashReward == null ? other$cashReward != null : !this$cashReward.equals(other$cashReward)) {
            return false;
        }
        Object this$topicHotForumGuideInfo = getTopicHotForumGuideInfo();
        Object other$topicHotForumGuideInfo = other.getTopicHotForumGuideInfo();
        if (this$topicHotForumGuideInfo == null ? other$topicHotForumGuideInfo != null : !this$topicHotForumGuideInfo.equals(other$topicHotForumGuideInfo)) {
            return false;
        }
        Object this$shareCashExtendDTO = getShareCashExtendDTO();
        Object other$shareCashExtendDTO = other.getShareCashExtendDTO();
        if (this$shareCashExtendDTO == null ? other$shareCashExtendDTO != null : !this$shareCashExtendDTO.equals(other$shareCashExtendDTO)) {
            return false;
        }
        Object this$postActivityExtendDTO = getPostActivityExtendDTO();
        Object other$postActivityExtendDTO = other.getPostActivityExtendDTO();
        if (this$postActivityExtendDTO == null ? other$postActivityExtendDTO != null : !this$postActivityExtendDTO.equals(other$postActivityExtendDTO)) {
            return false;
        }
        Object this$voteDetailDTO = getVoteDetailDTO();
        Object other$voteDetailDTO = other.getVoteDetailDTO();
        if (this$voteDetailDTO == null ? other$voteDetailDTO != null : !this$voteDetailDTO.equals(other$voteDetailDTO)) {
            return false;
        }
        Object this$plugins = getPlugins();
        Object other$plugins = other.getPlugins();
        // The last field's comparison is returned directly. Reaching this line means every earlier
        // field matched.
        return this$plugins == null ? other$plugins == null : this$plugins.equals(other$plugins);
    }

    /**
     * Returns true for any ForumPostVo, including subclasses. Subclasses can override it to narrow
     * equality, as described in equals.
     */
    protected boolean canEqual(Object other) {
        return other instanceof ForumPostVo;
    }

    /**
     * Hashes the same fields as equals, so equal objects get equal hashes. Since every field is
     * mutable, changing a field of an instance stored in a HashSet or used as a HashMap key
     * changes its hash and can make the entry unfindable.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running result by 59, then adds the field's hash, or 43 when
        // the field is null.
        int PRIME = 59;
        int result = 1;
        // Example with id 5L and every other field null except isFirstUserPost: the id step gives
        // 1*59+5 = 64, then the null userId gives 64*59+43 = 3819. Products past Integer.MAX_VALUE
        // wrap around silently, as int arithmetic does.
        Object $id = getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        Object $userId = getUserId();
        result = result * PRIME + ($userId == null ? 43 : $userId.hashCode());
        Object $isBootDownload = getIsBootDownload();
        result = result * PRIME + ($isBootDownload == null ? 43 : $isBootDownload.hashCode());
        Object $liked = getLiked();
        result = result * PRIME + ($liked == null ? 43 : $liked.hashCode());
        Object $clickCount = getClickCount();
        result = result * PRIME + ($clickCount == null ? 43 : $clickCount.hashCode());
        Object $commentCount = getCommentCount();
        result = result * PRIME + ($commentCount == null ? 43 : $commentCount.hashCode());
        Object $shareCount = getShareCount();
        result = result * PRIME + ($shareCount == null ? 43 : $shareCount.hashCode());
        Object $collectCount = getCollectCount();
        result = result * PRIME + ($collectCount == null ? 43 : $collectCount.hashCode());
        Object $likeCount = getLikeCount();
        result = result * PRIME + ($likeCount == null ? 43 : $likeCount.hashCode());
        Object $status = getStatus();
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        Object $promotionStatus = getPromotionStatus();
        result = result * PRIME + ($promotionStatus == null ? 43 : $promotionStatus.hashCode());
        // Boolean hashes are 1231 for true and 1237 for false, so all three states of
        // replaceWithAdvert add different terms.
        Object $replaceWithAdvert = getReplaceWithAdvert();
        result = result * PRIME + ($replaceWithAdvert == null ? 43 : $replaceWithAdvert.hashCode());
        Object $reviewCount = getReviewCount();
        result = result * PRIME + ($reviewCount == null ? 43 : $reviewCount.hashCode());
        Object $initialBasicNum = getInitialBasicNum();
        result = result * PRIME + ($initialBasicNum == null ? 43 : $initialBasicNum.hashCode());
        Object $vestType = getVestType();
        result = result * PRIME + ($vestType == null ? 43 : $vestType.hashCode());
        Object $enablePlaceholder = getEnablePlaceholder();
        result = result * PRIME + ($enablePlaceholder == null ? 43 : $enablePlaceholder.hashCode());
        Object $collected = getCollected();
        result = result * PRIME + ($collected == null ? 43 : $collected.hashCode());
        Object $finalClickCount = getFinalClickCount();
        result = result * PRIME + ($finalClickCount == null ? 43 : $finalClickCount.hashCode());
        Object $moreCommentCount = getMoreCommentCount();
        result = result * PRIME + ($moreCommentCount == null ? 43 : $moreCommentCount.hashCode());
        Object $recommendCount = getRecommendCount();
        result = result * PRIME + ($recommendCount == null ? 43 : $recommendCount.hashCode());
        Object $coverSelect = getCoverSelect();
        result = result * PRIME + ($coverSelect == null ? 43 : $coverSelect.hashCode());
        Object $editorMessageId = getEditorMessageId();
        result = result * PRIME + ($editorMessageId == null ? 43 : $editorMessageId.hashCode());
        Object $creator = getCreator();
        result = result * PRIME + ($creator == null ? 43 : $creator.hashCode());
        Object $displayTag = getDisplayTag();
        result = result * PRIME + ($displayTag == null ? 43 : $displayTag.hashCode());
        Object $deliveryType = getDeliveryType();
        result = result * PRIME + ($deliveryType == null ? 43 : $deliveryType.hashCode());
        Object $isUserUpdate = getIsUserUpdate();
        result = result * PRIME + ($isUserUpdate == null ? 43 : $isUserUpdate.hashCode());
        // With the default value, Byte 0 contributes 0 here rather than 43.
        Object $isFirstUserPost = getIsFirstUserPost();
        result = result * PRIME + ($isFirstUserPost == null ? 43 : $isFirstUserPost.hashCode());
        Object $isBrilliant = getIsBrilliant();
        result = result * PRIME + ($isBrilliant == null ? 43 : $isBrilliant.hashCode());
        Object $isBroke = getIsBroke();
        result = result * PRIME + ($isBroke == null ? 43 : $isBroke.hashCode());
        Object $isRecommend = getIsRecommend();
        result = result * PRIME + ($isRecommend == null ? 43 : $isRecommend.hashCode());
        Object $isRed = getIsRed();
        result = result * PRIME + ($isRed == null ? 43 : $isRed.hashCode());
        Object $isCash = getIsCash();
        result = result * PRIME + ($isCash == null ? 43 : $isCash.hashCode());
        Object $shareCash = getShareCash();
        result = result * PRIME + ($shareCash == null ? 43 : $shareCash.hashCode());
        Object $activityPost = getActivityPost();
        result = result * PRIME + ($activityPost == null ? 43 : $activityPost.hashCode());
        Object $title = getTitle();
        result = result * PRIME + ($title == null ? 43 : $title.hashCode());
        Object $location = getLocation();
        result = result * PRIME + ($location == null ? 43 : $location.hashCode());
        Object $content = getContent();
        result = result * PRIME + ($content == null ? 43 : $content.hashCode());
        Object $textField = getTextField();
        result = result * PRIME + ($textField == null ? 43 : $textField.hashCode());
        Object $shareUrl = getShareUrl();
        result = result * PRIME + ($shareUrl == null ? 43 : $shareUrl.hashCode());
        // List.hashCode is computed from the elements in order, so reordering or mutating the
        // stored list changes this object's hash.
        Object $topicList = getTopicList();
        result = result * PRIME + ($topicList == null ? 43 : $topicList.hashCode());
        Object $hotReplyDesc = getHotReplyDesc();
        result = result * PRIME + ($hotReplyDesc == null ? 43 : $hotReplyDesc.hashCode());
        Object $displayTime = getDisplayTime();
        result = result * PRIME + ($displayTime == null ? 43 : $displayTime.hashCode());
        Object $displayDateTime = getDisplayDateTime();
        result = result * PRIME + ($displayDateTime == null ? 43 : $displayDateTime.hashCode());
        Object $postContentImgList = getPostContentImgList();
        result = result * PRIME + ($postContentImgList == null ? 43 : $postContentImgList.hashCode());
        Object $postImgList = getPostImgList();
        result = result * PRIME + ($postImgList == null ? 43 : $postImgList.hashCode());
        Object $shareImg = getShareImg();
        result = result * PRIME + ($shareImg == null ? 43 : $shareImg.hashCode());
        Object $recommendTopicVo = getRecommendTopicVo();
        result = result * PRIME + ($recommendTopicVo == null ? 43 : $recommendTopicVo.hashCode());
        Object $extJumpInfo = getExtJumpInfo();
        result = result * PRIME + ($extJumpInfo == null ? 43 : $extJumpInfo.hashCode());
        Object $grainInfo = getGrainInfo();
        result = result * PRIME + ($grainInfo == null ? 43 : $grainInfo.hashCode());
        Object $topicIds = getTopicIds();
        result = result * PRIME + ($topicIds == null ? 43 : $topicIds.hashCode());
        Object $validDate = getValidDate();
        result = result * PRIME + ($validDate == null ? 43 : $validDate.hashCode());
        Object $modifyTime = getModifyTime();
        result = result * PRIME + ($modifyTime == null ? 43 : $modifyTime.hashCode());
        Object $createTime = getCreateTime();
        result = result * PRIME + ($createTime == null ? 43 : $createTime.hashCode());
        Object $publishTime = getPublishTime();
        result = result * PRIME + ($publishTime == null ? 43 : $publishTime.hashCode());
        Object $coverList = getCoverList();
        result = result * PRIME + ($coverList == null ? 43 : $coverList.hashCode());
        Object $areaCode = getAreaCode();
        result = result * PRIME + ($areaCode == null ? 43 : $areaCode.hashCode());
        Object $editorMessage = getEditorMessage();
        result = result * PRIME + ($editorMessage == null ? 43 : $editorMessage.hashCode());
        Object $labelDiv = getLabelDiv();
        result = result * PRIME + ($labelDiv == null ? 43 : $labelDiv.hashCode());
        // BigDecimal.hashCode depends on scale as well as value, which matches how equals treats
        // cashReward.
        Object $cashReward = getCashReward();
        result = result * PRIME + ($cashReward == null ? 43 : $cashReward.hashCode());
        Object $topicHotForumGuideInfo = getTopicHotForumGuideInfo();
        result = result * PRIME + ($topicHotForumGuideInfo == null ? 43 : $topicHotForumGuideInfo.hashCode());
        Object $shareCashExtendDTO = getShareCashExtendDTO();
        result = result * PRIME + ($shareCashExtendDTO == null ? 43 : $shareCashExtendDTO.hashCode());
        Object $postActivityExtendDTO = getPostActivityExtendDTO();
        result = result * PRIME + ($postActivityExtendDTO == null ? 43 : $postActivityExtendDTO.hashCode());
        Object $voteDetailDTO = getVoteDetailDTO();
        result = result * PRIME + ($voteDetailDTO == null ? 43 : $voteDetailDTO.hashCode());
        Object $plugins = getPlugins();
        result = result * PRIME + ($plugins == null ? 43 : $plugins.hashCode());
        // Ends after plugins. userWarmLevelDTO and wearMedalList add no terms, so they never
        // change the hash.
        return result;
    }

    /**
     * Builds a one-line dump of the same fields as equals, but in field declaration order rather
     * than equals' order.
     */
    @Override
    public String toString() {
        // Null fields print as "null", and nested DTOs and lists print through their own toString.
        // content is included in full, so the result can be as long as the post's HTML.
        return "ForumPostVo(id=" + getId() + ", title=" + getTitle() + ", userId=" + getUserId() + ", location=" + getLocation() + ", content=" + getContent() + ", textField=" + getTextField() + ", isBootDownload=" + getIsBootDownload() + ", liked=" + getLiked() + ", clickCount=" + getClickCount() + ", commentCount=" + getCommentCount() + ", shareCount=" + getShareCount() + ", collectCount=" + getCollectCount() + ", likeCount=" + getLikeCount() + ", status=" + getStatus() + ", promotionStatus=" + getPromotionStatus() + ", shareUrl=" + getShareUrl() + ", topicList=" + getTopicList() + ", hotReplyDesc=" + getHotReplyDesc() + ", displayTime=" + getDisplayTime() + ", displayDateTime=" + getDisplayDateTime() + ", postContentImgList=" + getPostContentImgList() + ", postImgList=" + getPostImgList() + ", shareImg=" + getShareImg() + ", recommendTopicVo=" + getRecommendTopicVo() + ", extJumpInfo=" + getExtJumpInfo() + ", grainInfo=" + getGrainInfo() + ", replaceWithAdvert=" + getReplaceWithAdvert() + ", reviewCount=" + getReviewCount() + ", initialBasicNum=" + getInitialBasicNum() + ", topicIds=" + getTopicIds() + ", validDate=" + getValidDate() + ", vestType=" + getVestType() + ", enablePlaceholder=" + getEnablePlaceholder() + ", modifyTime=" + getModifyTime() + ", createTime=" + getCreateTime() + ", publishTime=" + getPublishTime() + ", collected=" + getCollected() + ", finalClickCount=" + getFinalClickCount() + ", moreCommentCount=" + getMoreCommentCount() + ", coverList=" + getCoverList() + ", recommendCount=" + getRecommendCount() + ", coverSelect=" + getCoverSelect() + ", areaCode=" + getAreaCode() + ", editorMessage=" + getEditorMessage() + ", editorMessageId=" + getEditorMessageId() + ", creator=" + getCreator() + ", displayTag=" + getDisplayTag() + ", labelDiv=" + getLabelDiv() + ", deliveryType=" + getDeliveryType() + ", isUserUpdate=" + getIsUserUpdate() + ", isFirstUserPost=" + getIsFirstUserPost() + ", cashReward=" + getCashReward() + ", topicHotForumGuideInfo=" + getTopicHotForumGuideInfo() + ", shareCashExtendDTO=" + getShareCashExtendDTO() + ", postActivityExtendDTO=" + getPostActivityExtendDTO() + ", isBrilliant=" + getIsBrilliant() + ", isBroke=" + getIsBroke() + ", isRecommend=" + getIsRecommend() + ", isRed=" + getIsRed() + ", isCash=" + getIsCash() + ", shareCash=" + getShareCash() + ", activityPost=" + getActivityPost() + ", voteDetailDTO=" + getVoteDetailDTO() + ", plugins=" + getPlugins() + ")";
    }
}
