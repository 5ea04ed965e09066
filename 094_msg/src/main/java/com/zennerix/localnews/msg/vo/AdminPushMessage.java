/*
 * Holds one push-notification record, carrying what to send, who receives it, how the device
 * should present it, and its creation and change times. Every field is a private wrapper or
 * reference type reached only through plain getters and setters that neither validate nor convert.
 * equals, hashCode and toString all read the same 26 fields through those getters, so two records
 * match only when every field matches. The Swagger annotations give each field its description in
 * the generated API documentation.
 */
package com.zennerix.localnews.msg.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

/**
 * The class annotation names the model in the API docs; many fields hold coded values (Byte flags,
 * comma-separated lists, a JSON string) whose meaning is given only by their property
 * descriptions.
 */
@ApiModel(description = "消息推送记录")
public class AdminPushMessage {

    /**
     * Record identifier; it is null until set, and like every other field it takes part in equals
     * and hashCode.
     */
    @ApiModelProperty(value = "id")
    private Long id;

    @ApiModelProperty(value = "推送标题")
    private String title;

    @ApiModelProperty(value = "推送内容")
    private String content;

    /**
     * Number of users the push covers, kept as a stored count that nothing in this class derives
     * or checks against targetUserid or areaScope.
     */
    @ApiModelProperty(value = "涉及用户总数")
    private Integer userTotal;

    /**
     * Comma-separated list of areas kept as one string, so "a,b" and "b,a" count as different
     * values in equals.
     */
    @ApiModelProperty(value = "推送区域范围，使用逗号分隔")
    private String areaScope;

    /**
     * Actual push time, separate from createTime; it may stay null while the record is still
     * pending.
     */
    @ApiModelProperty(value = "实际推送时间")
    private Date pushTime;

    /**
     * Lifecycle code documented as 0 awaiting confirmation, 1 awaiting push, 2 pushed; no
     * transition rule is enforced here.
     */
    @ApiModelProperty(value = "推送状态（0:待确认、1:待推送、2：已推送）")
    private Byte status;

    /**
     * Delivery mode, pass-through or notification, stored as the string value of an enum.
     */
    @ApiModelProperty(value = "推送方式：透传、通知（根据枚举取值）")
    private String pushType;

    /**
     * Comma-separated platform values; per its description an empty value means the push goes to
     * every platform.
     */
    @ApiModelProperty(value = "推送平台，使用逗号分隔，取值详见枚举。为空表示全量推送")
    private String pushPlatform;

    /**
     * Selects the addressing mode: 1 targets users (see targetUserid), 2 targets areas (see
     * areaScope).
     */
    @ApiModelProperty(value = "推送目标：1、用户，2：区域")
    private Byte pushTarget;

    @ApiModelProperty(value = "用户属性")
    private Byte userProperty;

    /**
     * Validity window measured in hours, not milliseconds or minutes.
     */
    @ApiModelProperty(value = "消息有效时长（单位：小时）")
    private Integer periodTime;

    /**
     * Flag using 0 for no and 1 for yes; other Byte values are not rejected.
     */
    @ApiModelProperty(value = "通知是否有振动(0：否，1：是)")
    private Byte vibrate;

    /**
     * 0/1 flag for whether the push is scheduled rather than immediate.
     */
    @ApiModelProperty(value = "是否定时(0：否，1：是)")
    private Byte timing;

    /**
     * 0/1 flag whose documented meaning is whether a prompt tone plays; read it by that
     * description.
     */
    @ApiModelProperty(value = "是否有提示音(0：否，1：是)")
    private Byte mute;

    /**
     * Fixed sound-type value taken from an enum.
     */
    @ApiModelProperty(value = "提示音类型（固定值，取值见枚举）")
    private String soundType;

    /**
     * 0/1 flag for a floating notification.
     */
    @ApiModelProperty(value = "是否浮动通知(0：否，1：是)")
    private Byte floatNotify;

    @ApiModelProperty(value = "展示文本")
    private String notifyText;

    @ApiModelProperty(value = "展开图片地址")
    private String notifyImgUrl;

    /**
     * Expanded-notification style, one of DISABLE, TEXT or IMAGE; IMAGE pairs with notifyImgUrl
     * and TEXT with notifyText.
     */
    @ApiModelProperty(value = "展开式通知，取值：DISABLE TEXT IMAGE")
    private String unfoldType;

    /**
     * Action on tap: 1 start app, 2 download app, 3 open news, 4 open an activity, 5 open a given
     * web page; the details go in actionParams.
     */
    @ApiModelProperty(value = "推送后的动作，1：启动应用，2：下载应用，3：打开新闻，4：打开资讯活动，5：打开指定网页")
    private Byte actionType;

    /**
     * JSON text holding the parameters for actionType; it is stored as a raw string and not parsed
     * here.
     */
    @ApiModelProperty(value = "推送需要的参数（json格式）")
    private String actionParams;

    /**
     * Comma-separated user ids used when pushTarget selects users.
     */
    @ApiModelProperty(value = "多个推送用户（“,”分隔）")
    private String targetUserid;

    /**
     * Id of the operator account that created the record.
     */
    @ApiModelProperty(value = "创建人（运营账号id）")
    private Long createUserId;

    @ApiModelProperty(value = "创建时间")
    private Date createTime;

    @ApiModelProperty(value = "最后变更时间")
    private Date modifyTime;

    /**
     * Each getter returns the field as stored, with no copy, so a returned Date is the same object
     * the record holds and changing it changes the record.
     */
    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Integer getUserTotal() {
        return userTotal;
    }

    public String getAreaScope() {
        return areaScope;
    }

    public Date getPushTime() {
        return pushTime;
    }

    public Byte getStatus() {
        return status;
    }

    public String getPushType() {
        return pushType;
    }

    public String getPushPlatform() {
        return pushPlatform;
    }

    public Byte getPushTarget() {
        return pushTarget;
    }

    public Byte getUserProperty() {
        return userProperty;
    }

    public Integer getPeriodTime() {
        return periodTime;
    }

    public Byte getVibrate() {
        return vibrate;
    }

    public Byte getTiming() {
        return timing;
    }

    public Byte getMute() {
        return mute;
    }

    public String getSoundType() {
        return soundType;
    }

    public Byte getFloatNotify() {
        return floatNotify;
    }

    public String getNotifyText() {
        return notifyText;
    }

    public String getNotifyImgUrl() {
        return notifyImgUrl;
    }

    public String getUnfoldType() {
        return unfoldType;
    }

    public Byte getActionType() {
        return actionType;
    }

    public String getActionParams() {
        return actionParams;
    }

    public String getTargetUserid() {
        return targetUserid;
    }

    public Long getCreateUserId() {
        return createUserId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    /**
     * Setters assign the argument directly with no null or range checks and no copying; changing
     * any field of an object already used as a hash key changes its hashCode and can make it
     * unreachable in a HashMap or HashSet.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUserTotal(Integer userTotal) {
        this.userTotal = userTotal;
    }

    public void setAreaScope(String areaScope) {
        this.areaScope = areaScope;
    }

    public void setPushTime(Date pushTime) {
        this.pushTime = pushTime;
    }

    public void setStatus(Byte status) {
        this.status = status;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public void setPushPlatform(String pushPlatform) {
        this.pushPlatform = pushPlatform;
    }

    public void setPushTarget(Byte pushTarget) {
        this.pushTarget = pushTarget;
    }

    public void setUserProperty(Byte userProperty) {
        this.userProperty = userProperty;
    }

    public void setPeriodTime(Integer periodTime) {
        this.periodTime = periodTime;
    }

    public void setVibrate(Byte vibrate) {
        this.vibrate = vibrate;
    }

    public void setTiming(Byte timing) {
        this.timing = timing;
    }

    public void setMute(Byte mute) {
        this.mute = mute;
    }

    public void setSoundType(String soundType) {
        this.soundType = soundType;
    }

    public void setFloatNotify(Byte floatNotify) {
        this.floatNotify = floatNotify;
    }

    public void setNotifyText(String notifyText) {
        this.notifyText = notifyText;
    }

    public void setNotifyImgUrl(String notifyImgUrl) {
        this.notifyImgUrl = notifyImgUrl;
    }

    public void setUnfoldType(String unfoldType) {
        this.unfoldType = unfoldType;
    }

    public void setActionType(Byte actionType) {
        this.actionType = actionType;
    }

    public void setActionParams(String actionParams) {
        this.actionParams = actionParams;
    }

    public void setTargetUserid(String targetUserid) {
        this.targetUserid = targetUserid;
    }

    public void setCreateUserId(Long createUserId) {
        this.createUserId = createUserId;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }

    /**
     * Field-by-field equality over all 26 fields, returning false at the first mismatch; it reads
     * values through the getters, so a subclass that overrides a getter changes the comparison.
     */
    @Override
    public boolean equals(Object o) {
        // A shortcut for comparing an object with itself, which skips every field check.
        if (o == this) return true;
        // The instanceof test returns false for null and for unrelated types, so a null argument
        // never throws.
        if (!(o instanceof AdminPushMessage)) return false;
        final AdminPushMessage other = (AdminPushMessage) o;
        // Asking the other object whether it accepts this one keeps equals symmetric: a subclass
        // that overrides canEqual to require its own type refuses a plain AdminPushMessage, so
        // neither side reports equality.
        if (!other.canEqual((Object) this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // This null-safe pattern treats two nulls as equal and a null against a non-null as
        // unequal, for example id null vs null passes while null vs 5L returns false; every later
        // field repeats it.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$title = this.getTitle();
        final Object other$title = other.getTitle();
        if (this$title == null ? other$title != null : !this$title.equals(other$title)) return false;
        final Object this$content = this.getContent();
        final Object other$content = other.getContent();
        if (this$content == null ? other$content != null : !this$content.equals(other$content)) return false;
        final Object this$userTotal = this.getUserTotal();
        final Object other$userTotal = other.getUserTotal();
        if (this$userTotal == null ? other$userTotal != null : !this$userTotal.equals(other$userTotal)) return false;
        final Object this$areaScope = this.getAreaScope();
        final Object other$areaScope = other.getAreaScope();
        if (this$areaScope == null ? other$areaScope != null : !this$areaScope.equals(other$areaScope)) return false;
        final Object this$pushTime = this.getPushTime();
        final Object other$pushTime = other.getPushTime();
        // Date equality compares millisecond instants, so two dates showing the same second but
        // differing in milliseconds are unequal.
        if (this$pushTime == null ? other$pushTime != null : !this$pushTime.equals(other$pushTime)) return false;
        final Object this$status = this.getStatus();
        final Object other$status = other.getStatus();
        // Byte.equals compares numeric value, so two separate Byte objects both holding 2 are
        // equal.
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
        final Object this$pushType = this.getPushType();
        final Object other$pushType = other.getPushType();
        if (this$pushType == null ? other$pushType != null : !this$pushType.equals(other$pushType)) return false;
        final Object this$pushPlatform = this.getPushPlatform();
        final Object other$pushPlatform = other.getPushPlatform();
        if (this$pushPlatform == null ? other$pushPlatform != null : !this$pushPlatform.equals(other$pushPlatform))
            return false;
        final Object this$pushTarget = this.getPushTarget();
        final Object other$pushTarget = other.getPushTarget();
        if (this$pushTarget == null ? other$pushTarget != null : !this$pushTarget.equals(other$pushTarget))
            return false;
        final Object this$userProperty = this.getUserProperty();
        final Object other$userProperty = other.getUserProperty();
        if (this$userProperty == null ? other$userProperty != null : !this$userProperty.equals(other$userProperty))
            return false;
        final Object this$periodTime = this.getPeriodTime();
        final Object other$periodTime = other.getPeriodTime();
        if (this$periodTime == null ? other$periodTime != null : !this$periodTime.equals(other$periodTime))
            return false;
        final Object this$vibrate = this.getVibrate();
        final Object other$vibrate = other.getVibrate();
        if (this$vibrate == null ? other$vibrate != null : !this$vibrate.equals(other$vibrate)) return false;
        final Object this$timing = this.getTiming();
        final Object other$timing = other.getTiming();
        if (this$timing == null ? other$timing != null : !this$timing.equals(other$timing)) return false;
        final Object this$mute = this.getMute();
        final Object other$mute = other.getMute();
        if (this$mute == null ? other$mute != null : !this$mute.equals(other$mute)) return false;
        final Object this$soundType = this.getSoundType();
        final Object other$soundType = other.getSoundType();
        if (this$soundType == null ? other$soundType != null : !this$soundType.equals(other$soundType)) return false;
        final Object this$floatNotify = this.getFloatNotify();
        final Object other$floatNotify = other.getFloatNotify();
        if (this$floatNotify == null ? other$floatNotify != null : !this$floatNotify.equals(other$floatNotify))
            return false;
        final Object this$notifyText = this.getNotifyText();
        final Object other$notifyText = other.getNotifyText();
        if (this$notifyText == null ? other$notifyText != null : !this$notifyText.equals(other$notifyText))
            return false;
        final Object this$notifyImgUrl = this.getNotifyImgUrl();
        final Object other$notifyImgUrl = other.getNotifyImgUrl();
        if (this$notifyImgUrl == null ? other$notifyImgUrl != null : !this$notifyImgUrl.equals(other$notifyImgUrl))
            return false;
        final Object this$unfoldType = this.getUnfoldType();
        final Object other$unfoldType = other.getUnfoldType();
        if (this$unfoldType == null ? other$unfoldType != null : !this$unfoldType.equals(other$unfoldType))
            return false;
        final Object this$actionType = this.getActionType();
        final Object other$actionType = other.getActionType();
        if (this$actionType == null ? other$actionType != null : !this$actionType.equals(other$actionType))
            return false;
        final Object this$actionParams = this.getActionParams();
        final Object other$actionParams = other.getActionParams();
        if (this$actionParams == null ? other$actionParams != null : !this$actionParams.equals(other$actionParams))
            return false;
        final Object this$targetUserid = this.getTargetUserid();
        final Object other$targetUserid = other.getTargetUserid();
        if (this$targetUserid == null ? other$targetUserid != null : !this$targetUserid.equals(other$targetUserid))
            return false;
        final Object this$createUserId = this.getCreateUserId();
        final Object other$createUserId = other.getCreateUserId();
        if (this$createUserId == null ? other$createUserId != null : !this$createUserId.equals(other$createUserId))
            return false;
        final Object this$createTime = this.getCreateTime();
        final Object other$createTime = other.getCreateTime();
        if (this$createTime == null ? other$createTime != null : !this$createTime.equals(other$createTime))
            return false;
        final Object this$modifyTime = this.getModifyTime();
        final Object other$modifyTime = other.getModifyTime();
        if (this$modifyTime == null ? other$modifyTime != null : !this$modifyTime.equals(other$modifyTime))
            return false;
        // Reached only when all 26 fields matched.
        return true;
    }

    /**
     * Called on the other object from equals; a subclass that adds state should override this to
     * require its own type so equality stays symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof AdminPushMessage;
    }

    /**
     * Combines the same 26 fields that equals compares, so equal records always produce equal
     * hashes, as hash-based collections require.
     */
    public int hashCode() {
        // Each step computes result = result * 59 + fieldHash, and the int arithmetic wraps on
        // overflow without error.
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        // A null field adds 43 instead of a real hash, so nulls still alter the result; with id =
        // 5L the running value becomes 1 * 59 + 5 = 64.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $title = this.getTitle();
        // Continuing that example with a null title gives 64 * 59 + 43 = 3819; the field order
        // here decides the final value.
        result = result * PRIME + ($title == null ? 43 : $title.hashCode());
        final Object $content = this.getContent();
        result = result * PRIME + ($content == null ? 43 : $content.hashCode());
        final Object $userTotal = this.getUserTotal();
        result = result * PRIME + ($userTotal == null ? 43 : $userTotal.hashCode());
        final Object $areaScope = this.getAreaScope();
        result = result * PRIME + ($areaScope == null ? 43 : $areaScope.hashCode());
        final Object $pushTime = this.getPushTime();
        // Date hashes its millisecond time, consistent with the instant comparison in equals.
        result = result * PRIME + ($pushTime == null ? 43 : $pushTime.hashCode());
        final Object $status = this.getStatus();
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        final Object $pushType = this.getPushType();
        result = result * PRIME + ($pushType == null ? 43 : $pushType.hashCode());
        final Object $pushPlatform = this.getPushPlatform();
        result = result * PRIME + ($pushPlatform == null ? 43 : $pushPlatform.hashCode());
        final Object $pushTarget = this.getPushTarget();
        result = result * PRIME + ($pushTarget == null ? 43 : $pushTarget.hashCode());
        final Object $userProperty = this.getUserProperty();
        result = result * PRIME + ($userProperty == null ? 43 : $userProperty.hashCode());
        final Object $periodTime = this.getPeriodTime();
        result = result * PRIME + ($periodTime == null ? 43 : $periodTime.hashCode());
        final Object $vibrate = this.getVibrate();
        result = result * PRIME + ($vibrate == null ? 43 : $vibrate.hashCode());
        final Object $timing = this.getTiming();
        result = result * PRIME + ($timing == null ? 43 : $timing.hashCode());
        final Object $mute = this.getMute();
        result = result * PRIME + ($mute == null ? 43 : $mute.hashCode());
        final Object $soundType = this.getSoundType();
        result = result * PRIME + ($soundType == null ? 43 : $soundType.hashCode());
        final Object $floatNotify = this.getFloatNotify();
        result = result * PRIME + ($floatNotify == null ? 43 : $floatNotify.hashCode());
        final Object $notifyText = this.getNotifyText();
        result = result * PRIME + ($notifyText == null ? 43 : $notifyText.hashCode());
        final Object $notifyImgUrl = this.getNotifyImgUrl();
        result = result * PRIME + ($notifyImgUrl == null ? 43 : $notifyImgUrl.hashCode());
        final Object $unfoldType = this.getUnfoldType();
        result = result * PRIME + ($unfoldType == null ? 43 : $unfoldType.hashCode());
        final Object $actionType = this.getActionType();
        result = result * PRIME + ($actionType == null ? 43 : $actionType.hashCode());
        final Object $actionParams = this.getActionParams();
        result = result * PRIME + ($actionParams == null ? 43 : $actionParams.hashCode());
        final Object $targetUserid = this.getTargetUserid();
        result = result * PRIME + ($targetUserid == null ? 43 : $targetUserid.hashCode());
        final Object $createUserId = this.getCreateUserId();
        result = result * PRIME + ($createUserId == null ? 43 : $createUserId.hashCode());
        final Object $createTime = this.getCreateTime();
        result = result * PRIME + ($createTime == null ? 43 : $createTime.hashCode());
        final Object $modifyTime = this.getModifyTime();
        result = result * PRIME + ($modifyTime == null ? 43 : $modifyTime.hashCode());
        // The result depends on every field, so it is only stable while the record is not
        // modified.
        return result;
    }

    /**
     * Builds a one-line text of every field in declaration order, printing "null" for unset
     * fields.
     */
    public String toString() {
        // The whole content, actionParams and targetUserid strings are written in full, and dates
        // appear in Date.toString format in the JVM default time zone, so the output can be long.
        return "AdminPushMessage(id=" + this.getId() + ", title=" + this.getTitle() + ", content=" + this.getContent() + ", userTotal=" + this.getUserTotal() + ", areaScope=" + this.getAreaScope() + ", pushTime=" + this.getPushTime() + ", status=" + this.getStatus() + ", pushType=" + this.getPushType() + ", pushPlatform=" + this.getPushPlatform() + ", pushTarget=" + this.getPushTarget() + ", userProperty=" + this.getUserProperty() + ", periodTime=" + this.getPeriodTime() + ", vibrate=" + this.getVibrate() + ", timing=" + this.getTiming() + ", mute=" + this.getMute() + ", soundType=" + this.getSoundType() + ", floatNotify=" + this.getFloatNotify() + ", notifyText=" + this.getNotifyText() + ", notifyImgUrl=" + this.getNotifyImgUrl() + ", unfoldType=" + this.getUnfoldType() + ", actionType=" + this.getActionType() + ", actionParams=" + this.getActionParams() + ", targetUserid=" + this.getTargetUserid() + ", createUserId=" + this.getCreateUserId() + ", createTime=" + this.getCreateTime() + ", modifyTime=" + this.getModifyTime() + ")";
    }
}
