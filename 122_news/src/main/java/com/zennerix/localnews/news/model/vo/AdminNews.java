/*
 * Carries one news item for the admin side, adding display and media details on top of BaseNews.
 * The type holds eleven properties of its own, each with a plain getter and setter. The delivery
 * type and editor message name override accessors that BaseNews declares, so BaseNews code reading
 * them gets the values stored here. Swagger and Jackson annotations on the fields shape how the
 * object is documented and serialized. equals, hashCode and toString all work from the same eleven
 * fields.
 */
package com.zennerix.localnews.news.model.vo;

import com.fasterxml.jackson.annotation.JsonIgnore;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 新闻详情，附带展示标签详情
 */
@ApiModel(description = "新闻详情")
public class AdminNews extends BaseNews {

    @ApiModelProperty(value = "地址详情")
    private String areaDetail;

    @ApiModelProperty("分类名称（一篇文章对应一个分类）")
    private String kindName;

    @ApiModelProperty("展示标签")
    private Integer showLevel;

    @ApiModelProperty("展示标签详情")
    private String showLevelDetail;

    /**
     * The Swagger text documents 0 and 1 as the expected values, but nothing here checks the
     * range, and any Integer including null is stored.
     */
    @ApiModelProperty("发布区域类型0全国 1地方")
    private Integer deliveryType;

    @ApiModelProperty("新闻详情跳转地址")
    private String linkUrl;

    @ApiModelProperty("编辑寄语名称")
    private String editorMessageName;

    @ApiModelProperty("分享次数")
    private Long shares;

    /**
     * Hidden from the Swagger model and skipped by Jackson when serializing, so clients never see
     * it in JSON, yet it still takes part in equals, hashCode and toString.
     */
    @ApiModelProperty(value = "视频长度 单位秒", hidden = true)
    @JsonIgnore
    private Integer videoLen;

    @ApiModelProperty(value = "视频地址")
    private String videoAddress;

    @ApiModelProperty(value = "新闻视频封面信息")
    private String videoPosterList;

    public String getAreaDetail() {
        return areaDetail;
    }

    public String getKindName() {
        return kindName;
    }

    public Integer getShowLevel() {
        return showLevel;
    }

    public String getShowLevelDetail() {
        return showLevelDetail;
    }

    /**
     * Overrides the BaseNews accessor so it returns this class's field; a value set through
     * BaseNews code lands here too, because the matching setter is overridden as well.
     */
    @Override
    public Integer getDeliveryType() {
        return deliveryType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    /**
     * Same override pairing as the delivery type: getter and setter both use the field declared in
     * this class.
     */
    @Override
    public String getEditorMessageName() {
        return editorMessageName;
    }

    public Long getShares() {
        return shares;
    }

    public Integer getVideoLen() {
        return videoLen;
    }

    public String getVideoAddress() {
        return videoAddress;
    }

    public String getVideoPosterList() {
        return videoPosterList;
    }

    public void setAreaDetail(String areaDetail) {
        this.areaDetail = areaDetail;
    }

    public void setKindName(String kindName) {
        this.kindName = kindName;
    }

    public void setShowLevel(Integer showLevel) {
        this.showLevel = showLevel;
    }

    public void setShowLevelDetail(String showLevelDetail) {
        this.showLevelDetail = showLevelDetail;
    }

    @Override
    public void setDeliveryType(Integer deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    @Override
    public void setEditorMessageName(String editorMessageName) {
        this.editorMessageName = editorMessageName;
    }

    public void setShares(Long shares) {
        this.shares = shares;
    }

    public void setVideoLen(Integer videoLen) {
        this.videoLen = videoLen;
    }

    public void setVideoAddress(String videoAddress) {
        this.videoAddress = videoAddress;
    }

    public void setVideoPosterList(String videoPosterList) {
        this.videoPosterList = videoPosterList;
    }

    /**
     * Two AdminNews are equal when all eleven fields declared in this class match by null-safe
     * equals; state held only in BaseNews does not take part in the comparison.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AdminNews)) return false;
        final AdminNews other = (AdminNews) o;
        // Asks the other object whether it accepts this class as a peer. A subclass that overrides
        // canEqual to demand its own type then rejects a plain AdminNews, which keeps a.equals(b)
        // and b.equals(a) in agreement.
        if (!other.canEqual((Object) this)) return false;
        final Object this$areaDetail = this.getAreaDetail();
        final Object other$areaDetail = other.getAreaDetail();
        // Each field check treats two nulls as equal and a null against a non-null as unequal, and
        // otherwise defers to the field's own equals; the first mismatch returns false at once.
        if (this$areaDetail == null ? other$areaDetail != null : !this$areaDetail.equals(other$areaDetail))
            return false;
        final Object this$kindName = this.getKindName();
        final Object other$kindName = other.getKindName();
        if (this$kindName == null ? other$kindName != null : !this$kindName.equals(other$kindName)) return false;
        final Object this$showLevel = this.getShowLevel();
        final Object other$showLevel = other.getShowLevel();
        if (this$showLevel == null ? other$showLevel != null : !this$showLevel.equals(other$showLevel)) return false;
        final Object this$showLevelDetail = this.getShowLevelDetail();
        final Object other$showLevelDetail = other.getShowLevelDetail();
        if (this$showLevelDetail == null ? other$showLevelDetail != null : !this$showLevelDetail.equals(other$showLevelDetail))
            return false;
        final Object this$deliveryType = this.getDeliveryType();
        final Object other$deliveryType = other.getDeliveryType();
        if (this$deliveryType == null ? other$deliveryType != null : !this$deliveryType.equals(other$deliveryType))
            return false;
        final Object this$linkUrl = this.getLinkUrl();
        final Object other$linkUrl = other.getLinkUrl();
        if (this$linkUrl == null ? other$linkUrl != null : !this$linkUrl.equals(other$linkUrl)) return false;
        final Object this$editorMessageName = this.getEditorMessageName();
        final Object other$editorMessageName = other.getEditorMessageName();
        if (this$editorMessageName == null ? other$editorMessageName != null : !this$editorMessageName.equals(other$editorMessageName))
            return false;
        final Object this$shares = this.getShares();
        final Object other$shares = other.getShares();
        if (this$shares == null ? other$shares != null : !this$shares.equals(other$shares)) return false;
        final Object this$videoLen = this.getVideoLen();
        final Object other$videoLen = other.getVideoLen();
        if (this$videoLen == null ? other$videoLen != null : !this$videoLen.equals(other$videoLen)) return false;
        final Object this$videoAddress = this.getVideoAddress();
        final Object other$videoAddress = other.getVideoAddress();
        if (this$videoAddress == null ? other$videoAddress != null : !this$videoAddress.equals(other$videoAddress))
            return false;
        final Object this$videoPosterList = this.getVideoPosterList();
        final Object other$videoPosterList = other.getVideoPosterList();
        if (this$videoPosterList == null ? other$videoPosterList != null : !this$videoPosterList.equals(other$videoPosterList))
            return false;
        return true;
    }

    /**
     * Overrides the BaseNews hook so that only AdminNews instances or subclasses can be peers in
     * equals.
     */
    @Override
    protected boolean canEqual(Object other) {
        return other instanceof AdminNews;
    }

    /**
     * Folds the same eleven fields as equals in the same order, so equal objects always hash
     * alike. Each step is result * 59 plus the field hash, and int overflow simply wraps.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $areaDetail = this.getAreaDetail();
        // A null field contributes 43. With areaDetail and kindName both null, the result goes
        // from 1 to 1*59+43 = 102, then to 102*59+43 = 6061.
        result = result * PRIME + ($areaDetail == null ? 43 : $areaDetail.hashCode());
        final Object $kindName = this.getKindName();
        result = result * PRIME + ($kindName == null ? 43 : $kindName.hashCode());
        final Object $showLevel = this.getShowLevel();
        result = result * PRIME + ($showLevel == null ? 43 : $showLevel.hashCode());
        final Object $showLevelDetail = this.getShowLevelDetail();
        result = result * PRIME + ($showLevelDetail == null ? 43 : $showLevelDetail.hashCode());
        final Object $deliveryType = this.getDeliveryType();
        result = result * PRIME + ($deliveryType == null ? 43 : $deliveryType.hashCode());
        final Object $linkUrl = this.getLinkUrl();
        result = result * PRIME + ($linkUrl == null ? 43 : $linkUrl.hashCode());
        final Object $editorMessageName = this.getEditorMessageName();
        result = result * PRIME + ($editorMessageName == null ? 43 : $editorMessageName.hashCode());
        final Object $shares = this.getShares();
        result = result * PRIME + ($shares == null ? 43 : $shares.hashCode());
        final Object $videoLen = this.getVideoLen();
        result = result * PRIME + ($videoLen == null ? 43 : $videoLen.hashCode());
        final Object $videoAddress = this.getVideoAddress();
        result = result * PRIME + ($videoAddress == null ? 43 : $videoAddress.hashCode());
        final Object $videoPosterList = this.getVideoPosterList();
        result = result * PRIME + ($videoPosterList == null ? 43 : $videoPosterList.hashCode());
        return result;
    }

    /**
     * Prints only the fields declared in this class, using String concatenation, so a null field
     * shows as the text null.
     */
    @Override
    public String toString() {
        return "AdminNews(areaDetail=" + this.getAreaDetail() + ", kindName=" + this.getKindName() + ", showLevel=" + this.getShowLevel() + ", showLevelDetail=" + this.getShowLevelDetail() + ", deliveryType=" + this.getDeliveryType() + ", linkUrl=" + this.getLinkUrl() + ", editorMessageName=" + this.getEditorMessageName() + ", shares=" + this.getShares() + ", videoLen=" + this.getVideoLen() + ", videoAddress=" + this.getVideoAddress() + ", videoPosterList=" + this.getVideoPosterList() + ")";
    }

}
