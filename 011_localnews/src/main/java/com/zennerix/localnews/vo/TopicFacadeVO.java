/*
 * Hand-written topic model with two ways in: the public no-args constructor plus setters, or
 * builder(), whose builder keeps its own twelve values and passes them to the package-private
 * constructor on build(). Getters return fields as stored, and equals, hashCode and toString read
 * every field through them in declaration order. The head image list is never copied, so one list
 * is shared by the builder, every topic built from it and any caller still holding it.
 */
package com.zennerix.localnews.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * Topic payload built either through setters or the builder; equality, hashing and text form all
 * cover every field.
 */
@ApiModel(description = "话题")
public class TopicFacadeVO {

    /**
     * Null is accepted; two topics with the same id are still unequal if any other field differs.
     */
    @ApiModelProperty(value = "id")
    private Long id;

    @ApiModelProperty(value = "标题")
    private String title;

    @ApiModelProperty(value = "描述")
    private String descp;

    /**
     * A single icon value, separate from joinHeadImgList; the two are compared and hashed
     * independently.
     */
    @ApiModelProperty(value = "图标")
    private String img;

    /**
     * A Long stored as given; null is allowed, and no count is derived here from joinHeadImgList.
     */
    @ApiModelProperty(value = "参与人数")
    private Long participantsNum;

    /**
     * appletShareUrl and shareUrl are separate fields with no link between them; setting one
     * leaves the other untouched.
     */
    @ApiModelProperty(value = "小程序分享路由")
    private String appletShareUrl;

    @ApiModelProperty(value = "h5分享链接")
    private String shareUrl;

    /**
     * leadPostContent and recommendContent are plain text fields; nothing here limits their
     * length, and toString prints both in full.
     */
    @ApiModelProperty(value = "引导发帖文案")
    private String leadPostContent;

    @ApiModelProperty(value = "头条/本地圈推荐语")
    private String recommendContent;

    @ApiModelProperty(value = "参与者代号")
    private String joinCode;

    /**
     * Held by reference; null and an empty list are both kept as given and are not equal to each
     * other in equals.
     */
    @ApiModelProperty(value = "参与者头像列表")
    private List<String> joinHeadImgList;

    @ApiModelProperty(value = "内容")
    private String content;

    /**
     * The no-argument constructor lets serializers create an empty topic and fill it through
     * setters.
     */
    public TopicFacadeVO() {
    }

    /**
     * Package-private so outside code goes through builder(); values are stored as given with no
     * checks or defaults.
     */
    TopicFacadeVO(final Long id, final String title, final String descp, final String img, final Long participantsNum, final String appletShareUrl, final String shareUrl, final String leadPostContent, final String recommendContent, final String joinCode, final List<String> joinHeadImgList, final String content) {
        this.id = id;
        this.title = title;
        this.descp = descp;
        this.img = img;
        this.participantsNum = participantsNum;
        this.appletShareUrl = appletShareUrl;
        this.shareUrl = shareUrl;
        this.leadPostContent = leadPostContent;
        this.recommendContent = recommendContent;
        this.joinCode = joinCode;
        // The list is stored by reference, so later changes by the caller show through this topic
        // and alter its hash.
        this.joinHeadImgList = joinHeadImgList;
        this.content = content;
    }

    /**
     * Each call returns a fresh builder, so topics never share builder state.
     */
    public static TopicFacadeVOBuilder builder() {
        return new TopicFacadeVOBuilder();
    }

    public Long getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public String getDescp() {
        return this.descp;
    }

    public String getImg() {
        return this.img;
    }

    public Long getParticipantsNum() {
        // May return null; unboxing the result into a long without a check throws
        // NullPointerException.
        return this.participantsNum;
    }

    public String getAppletShareUrl() {
        return this.appletShareUrl;
    }

    public String getShareUrl() {
        return this.shareUrl;
    }

    public String getLeadPostContent() {
        return this.leadPostContent;
    }

    public String getRecommendContent() {
        return this.recommendContent;
    }

    public String getJoinCode() {
        return this.joinCode;
    }

    /**
     * Returns the stored list itself, so callers that modify it change this topic directly.
     */
    public List<String> getJoinHeadImgList() {
        return this.joinHeadImgList;
    }

    public String getContent() {
        return this.content;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setDescp(final String descp) {
        this.descp = descp;
    }

    public void setImg(final String img) {
        this.img = img;
    }

    /**
     * Accepts any Long, negative values and null included, with no check.
     */
    public void setParticipantsNum(final Long participantsNum) {
        this.participantsNum = participantsNum;
    }

    public void setAppletShareUrl(final String appletShareUrl) {
        this.appletShareUrl = appletShareUrl;
    }

    public void setShareUrl(final String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setLeadPostContent(final String leadPostContent) {
        this.leadPostContent = leadPostContent;
    }

    public void setRecommendContent(final String recommendContent) {
        this.recommendContent = recommendContent;
    }

    public void setJoinCode(final String joinCode) {
        this.joinCode = joinCode;
    }

    /**
     * Stores the caller's list without copying, the same as the constructor does; later edits to
     * that list change this topic's equality and hash.
     */
    public void setJoinHeadImgList(final List<String> joinHeadImgList) {
        this.joinHeadImgList = joinHeadImgList;
    }

    public void setContent(final String content) {
        this.content = content;
    }

    @Override
    public boolean equals(final Object o) {
        // The same reference returns true at once, without reading any field.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false here.
        if (!(o instanceof TopicFacadeVO)) return false;
        final TopicFacadeVO other = (TopicFacadeVO) o;
        // The reverse canEqual check keeps equality symmetric if a subclass narrows what it will
        // accept.
        if (!other.canEqual((Object) this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // Fields are compared in declaration order and any mismatch returns at once; nulls on both
        // sides count as equal.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$title = this.getTitle();
        final Object other$title = other.getTitle();
        // String.equals is case-sensitive and does not trim, so titles that differ only in case or
        // spacing make two topics unequal.
        if (this$title == null ? other$title != null : !this$title.equals(other$title)) return false;
        final Object this$descp = this.getDescp();
        final Object other$descp = other.getDescp();
        if (this$descp == null ? other$descp != null : !this$descp.equals(other$descp)) return false;
        final Object this$img = this.getImg();
        final Object other$img = other.getImg();
        if (this$img == null ? other$img != null : !this$img.equals(other$img)) return false;
        final Object this$participantsNum = this.getParticipantsNum();
        final Object other$participantsNum = other.getParticipantsNum();
        // Long.equals compares values, so two separately boxed counts of 12 match, and a null
        // count matches only null.
        if (this$participantsNum == null ? other$participantsNum != null : !this$participantsNum.equals(other$participantsNum))
            return false;
        final Object this$appletShareUrl = this.getAppletShareUrl();
        final Object other$appletShareUrl = other.getAppletShareUrl();
        if (this$appletShareUrl == null ? other$appletShareUrl != null : !this$appletShareUrl.equals(other$appletShareUrl))
            return false;
        final Object this$shareUrl = this.getShareUrl();
        final Object other$shareUrl = other.getShareUrl();
        if (this$shareUrl == null ? other$shareUrl != null : !this$shareUrl.equals(other$shareUrl)) return false;
        final Object this$leadPostContent = this.getLeadPostContent();
        final Object other$leadPostContent = other.getLeadPostContent();
        if (this$leadPostContent == null ? other$leadPostContent != null : !this$leadPostContent.equals(other$leadPostContent))
            return false;
        final Object this$recommendContent = this.getRecommendContent();
        final Object other$recommendContent = other.getRecommendContent();
        if (this$recommendContent == null ? other$recommendContent != null : !this$recommendContent.equals(other$recommendContent))
            return false;
        final Object this$joinCode = this.getJoinCode();
        final Object other$joinCode = other.getJoinCode();
        if (this$joinCode == null ? other$joinCode != null : !this$joinCode.equals(other$joinCode)) return false;
        final Object this$joinHeadImgList = this.getJoinHeadImgList();
        final Object other$joinHeadImgList = other.getJoinHeadImgList();
        // List equality is element by element in order, so the same head images in a different
        // order make topics unequal.
        if (this$joinHeadImgList == null ? other$joinHeadImgList != null : !this$joinHeadImgList.equals(other$joinHeadImgList))
            return false;
        // content is compared last; a new field belongs before the final return, with a matching
        // step in hashCode.
        final Object this$content = this.getContent();
        final Object other$content = other.getContent();
        if (this$content == null ? other$content != null : !this$content.equals(other$content)) return false;
        // Reached only after all twelve fields have matched.
        return true;
    }

    /**
     * A subclass that adds fields should override this so a base topic is never judged equal to
     * it.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof TopicFacadeVO;
    }

    @Override
    public int hashCode() {
        // Folds every field in the same order as equals so equal topics always hash alike; a null
        // field contributes 43 in place of its hash.
        final int PRIME = 59;
        // Example: id 3L hashes to 3, so the first step gives 1*59+3 = 62; a null title then gives
        // 62*59+43 = 3701.
        int result = 1;
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $title = this.getTitle();
        result = result * PRIME + ($title == null ? 43 : $title.hashCode());
        final Object $descp = this.getDescp();
        result = result * PRIME + ($descp == null ? 43 : $descp.hashCode());
        final Object $img = this.getImg();
        result = result * PRIME + ($img == null ? 43 : $img.hashCode());
        final Object $participantsNum = this.getParticipantsNum();
        result = result * PRIME + ($participantsNum == null ? 43 : $participantsNum.hashCode());
        final Object $appletShareUrl = this.getAppletShareUrl();
        result = result * PRIME + ($appletShareUrl == null ? 43 : $appletShareUrl.hashCode());
        final Object $shareUrl = this.getShareUrl();
        result = result * PRIME + ($shareUrl == null ? 43 : $shareUrl.hashCode());
        final Object $leadPostContent = this.getLeadPostContent();
        result = result * PRIME + ($leadPostContent == null ? 43 : $leadPostContent.hashCode());
        final Object $recommendContent = this.getRecommendContent();
        result = result * PRIME + ($recommendContent == null ? 43 : $recommendContent.hashCode());
        final Object $joinCode = this.getJoinCode();
        result = result * PRIME + ($joinCode == null ? 43 : $joinCode.hashCode());
        final Object $joinHeadImgList = this.getJoinHeadImgList();
        // The list hash depends on its current elements, so editing it after storing the topic in
        // a hashed collection loses the entry.
        result = result * PRIME + ($joinHeadImgList == null ? 43 : $joinHeadImgList.hashCode());
        // content is folded in last; its full text is hashed, but String caches its own hash, so
        // only the first call on a given string pays for long content.
        final Object $content = this.getContent();
        result = result * PRIME + ($content == null ? 43 : $content.hashCode());
        // The int wraps on overflow across twelve steps; only whether two results are equal
        // matters, not their size or sign.
        return result;
    }

    @Override
    public String toString() {
        // Prints every field, including content and the full head image list, so the output can
        // grow long.
        return "TopicFacadeVO(id=" + this.getId() + ", title=" + this.getTitle() + ", descp=" + this.getDescp() + ", img=" + this.getImg() + ", participantsNum=" + this.getParticipantsNum() + ", appletShareUrl=" + this.getAppletShareUrl() + ", shareUrl=" + this.getShareUrl() + ", leadPostContent=" + this.getLeadPostContent() + ", recommendContent=" + this.getRecommendContent() + ", joinCode=" + this.getJoinCode() + ", joinHeadImgList=" + this.getJoinHeadImgList() + ", content=" + this.getContent() + ")";
    }

    /**
     * Collects values until build(); any field never set stays null in the built topic.
     */
    public static class TopicFacadeVOBuilder {
        /**
         * These mirror the topic's twelve fields; each stays null until its method is called, and
         * calling a method again overwrites the earlier value.
         */
        private Long id;
        private String title;
        private String descp;
        private String img;
        private Long participantsNum;
        private String appletShareUrl;
        private String shareUrl;
        private String leadPostContent;
        private String recommendContent;
        private String joinCode;
        private List<String> joinHeadImgList;
        private String content;

        /**
         * Package-private so instances come only from TopicFacadeVO.builder().
         */
        TopicFacadeVOBuilder() {
        }

        /**
         * Each method stores its value and returns this same builder, so calls chain and may come
         * in any order.
         */
        public TopicFacadeVO.TopicFacadeVOBuilder id(final Long id) {
            this.id = id;
            return this;
        }

        public TopicFacadeVO.TopicFacadeVOBuilder title(final String title) {
            this.title = title;
            return this;
        }

        public TopicFacadeVO.TopicFacadeVOBuilder descp(final String descp) {
            this.descp = descp;
            return this;
        }

        public TopicFacadeVO.TopicFacadeVOBuilder img(final String img) {
            this.img = img;
            return this;
        }

        public TopicFacadeVO.TopicFacadeVOBuilder participantsNum(final Long participantsNum) {
            this.participantsNum = participantsNum;
            return this;
        }

        public TopicFacadeVO.TopicFacadeVOBuilder appletShareUrl(final String appletShareUrl) {
            this.appletShareUrl = appletShareUrl;
            return this;
        }

        public TopicFacadeVO.TopicFacadeVOBuilder shareUrl(final String shareUrl) {
            this.shareUrl = shareUrl;
            return this;
        }

        public TopicFacadeVO.TopicFacadeVOBuilder leadPostContent(final String leadPostContent) {
            this.leadPostContent = leadPostContent;
            return this;
        }

        public TopicFacadeVO.TopicFacadeVOBuilder recommendContent(final String recommendContent) {
            this.recommendContent = recommendContent;
            return this;
        }

        public TopicFacadeVO.TopicFacadeVOBuilder joinCode(final String joinCode) {
            this.joinCode = joinCode;
            return this;
        }

        /**
         * Keeps only the reference, so every topic built afterwards receives this same list
         * object.
         */
        public TopicFacadeVO.TopicFacadeVOBuilder joinHeadImgList(final List<String> joinHeadImgList) {
            this.joinHeadImgList = joinHeadImgList;
            return this;
        }

        /**
         * The last chained method; nothing requires any method to be called before build().
         */
        public TopicFacadeVO.TopicFacadeVOBuilder content(final String content) {
            this.content = content;
            return this;
        }

        /**
         * Each call makes a new topic from the current values, so one builder can produce several
         * topics; the same list reference is shared by all of them.
         */
        public TopicFacadeVO build() {
            // Arguments follow the constructor's parameter order exactly; several neighbouring
            // parameters are Strings, so a swapped pair would still compile and silently move
            // values between fields.
            return new TopicFacadeVO(this.id, this.title, this.descp, this.img, this.participantsNum, this.appletShareUrl, this.shareUrl, this.leadPostContent, this.recommendContent, this.joinCode, this.joinHeadImgList, this.content);
        }

        /**
         * Shows the builder's pending values, not those of any topic already built from it.
         */
        @Override
        public String toString() {
            // Reads the fields directly because the builder has no getters.
            return "TopicFacadeVO.TopicFacadeVOBuilder(id=" + this.id + ", title=" + this.title + ", descp=" + this.descp + ", img=" + this.img + ", participantsNum=" + this.participantsNum + ", appletShareUrl=" + this.appletShareUrl + ", shareUrl=" + this.shareUrl + ", leadPostContent=" + this.leadPostContent + ", recommendContent=" + this.recommendContent + ", joinCode=" + this.joinCode + ", joinHeadImgList=" + this.joinHeadImgList + ", content=" + this.content + ")";
        }
    }
}
