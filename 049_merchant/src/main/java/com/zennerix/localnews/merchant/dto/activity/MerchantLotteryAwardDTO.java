/*
 * Carries the display data for one merchant-sponsored lottery prize: goods details, activity and
 * phase ids, counters, several status codes, and a nested winner record. Every field is a mutable
 * reference set and read through plain accessors, and none of the setters validate ranges or check
 * that the status codes fit together. equals, hashCode and toString cover all sixteen fields in
 * declaration order, including the hidden type field and the nested LotteryWinnerInfoDTO.
 * Comparing, hashing or printing an instance therefore also calls that nested class's own equals,
 * hashCode and toString.
 */
package com.zennerix.localnews.merchant.dto.activity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

@ApiModel(description = "商家赞助商品的夺宝活动显示信息")
public class MerchantLotteryAwardDTO {

    @ApiModelProperty("商品头图")
    private String img;

    @ApiModelProperty("商品标题")
    private String title;

    /**
     * BigDecimal equality is scale-sensitive, so prices of 9.9 and 9.90 make two otherwise
     * identical instances unequal and give them different hashes.
     */
    @ApiModelProperty("奖品价格")
    private BigDecimal price;

    /**
     * Only an Integer holder: no status values are defined or checked in this class, and null is
     * allowed.
     */
    @ApiModelProperty("活动状态")
    private Integer status;

    /**
     * The setter stores any value, including one outside 1 to 5. Whatever other code reads the
     * field decides whether it matters outside the finished state.
     */
    @ApiModelProperty("奖品的使用状态（这个字段仅在已结束状态下使用）：1已核销，2待核销，3已发奖，4未发奖, 5已下架")
    private Integer useStatus;

    @ApiModelProperty("活动ID")
    private Long lotteryId;

    /**
     * Stored apart from lotteryId and currentPhaseNum; nothing here checks that the phase id
     * belongs to the lottery or matches the phase number.
     */
    @ApiModelProperty("当前活动期数ID（查看、分享需要）")
    private Long currentPhaseId;

    @ApiModelProperty("当前活动期数")
    private Integer currentPhaseNum;

    /**
     * Counters are nullable Integers, so an unset counter is null rather than 0. equals treats
     * null and 0 as different, and toString prints null.
     */
    @ApiModelProperty("曝光次数")
    private Integer showNum;

    @ApiModelProperty("参与人数")
    private Integer joinNum;

    /**
     * Two instances that both lack a poster compare equal on this field, because equals treats
     * null as matching null.
     */
    @ApiModelProperty("活动分享海报，如果未配置则为null")
    private String sharePoster;

    @ApiModelProperty("吸粉人数")
    private Integer funsNum;

    /**
     * hidden=true keeps this field out of the generated API docs only. equals, hashCode and
     * toString below still include it, so two instances that differ only in type are unequal.
     */
    @ApiModelProperty(value = "奖品的类型", hidden = true)
    private Integer type;

    /**
     * Like awardStatus, this holds any Integer or null; the setter does not limit it to 0 or 1.
     */
    @ApiModelProperty("核销状态，是否发奖，0待发奖，1已发奖")
    private Integer checkStatus;

    @ApiModelProperty("发奖状态,是否核销，0待核销，1已核销")
    private Integer awardStatus;

    /**
     * The setter stores the reference it is given and the getter returns that same reference, so
     * later changes to the nested object show through this DTO, and this DTO's hashCode changes
     * with them.
     */
    @ApiModelProperty("中奖人员信息，仅在已结束状态中会返回")
    private LotteryWinnerInfoDTO winnerInfo;

    public String getImg(){
        return this.img;
    }

    public String getTitle(){
        return this.title;
    }

    public BigDecimal getPrice(){
        return this.price;
    }

    public Integer getStatus(){
        return this.status;
    }

    public Integer getUseStatus(){
        return this.useStatus;
    }

    public Long getLotteryId(){
        return this.lotteryId;
    }

    public Long getCurrentPhaseId(){
        return this.currentPhaseId;
    }

    public Integer getCurrentPhaseNum(){
        return this.currentPhaseNum;
    }

    public Integer getShowNum(){
        return this.showNum;
    }

    public Integer getJoinNum(){
        return this.joinNum;
    }

    public String getSharePoster(){
        return this.sharePoster;
    }

    public Integer getFunsNum(){
        return this.funsNum;
    }

    public Integer getType(){
        return this.type;
    }

    public Integer getCheckStatus(){
        return this.checkStatus;
    }

    public Integer getAwardStatus(){
        return this.awardStatus;
    }

    public LotteryWinnerInfoDTO getWinnerInfo(){
        return this.winnerInfo;
    }

    public void setImg(String img){
        this.img=img;
    }

    public void setTitle(String title){
        this.title=title;
    }

    public void setPrice(BigDecimal price){
        this.price=price;
    }

    public void setStatus(Integer status){
        this.status=status;
    }

    public void setUseStatus(Integer useStatus){
        this.useStatus=useStatus;
    }

    public void setLotteryId(Long lotteryId){
        this.lotteryId=lotteryId;
    }

    public void setCurrentPhaseId(Long currentPhaseId){
        this.currentPhaseId=currentPhaseId;
    }

    public void setCurrentPhaseNum(Integer currentPhaseNum){
        this.currentPhaseNum=currentPhaseNum;
    }

    public void setShowNum(Integer showNum){
        this.showNum=showNum;
    }

    public void setJoinNum(Integer joinNum){
        this.joinNum=joinNum;
    }

    public void setSharePoster(String sharePoster){
        this.sharePoster=sharePoster;
    }

    public void setFunsNum(Integer funsNum){
        this.funsNum=funsNum;
    }

    public void setType(Integer type){
        this.type=type;
    }

    public void setCheckStatus(Integer checkStatus){
        this.checkStatus=checkStatus;
    }

    public void setAwardStatus(Integer awardStatus){
        this.awardStatus=awardStatus;
    }

    public void setWinnerInfo(LotteryWinnerInfoDTO winnerInfo){
        this.winnerInfo=winnerInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MerchantLotteryAwardDTO)) return false;
        final MerchantLotteryAwardDTO other = (MerchantLotteryAwardDTO) o;
        // Lets a subclass overriding canEqual refuse equality with this type, so the result stays
        // symmetric.
        if (!other.canEqual(this)) return false;
        final Object this$img = this.getImg();
        final Object other$img = other.getImg();
        // Fields are compared one by one, with null matching only null; the first mismatch returns
        // false without reading the rest.
        if (this$img == null ? other$img != null : !this$img.equals(other$img)) return false;
        final Object this$title = this.getTitle();
        final Object other$title = other.getTitle();
        if (this$title == null ? other$title != null : !this$title.equals(other$title)) return false;
        final Object this$price = this.getPrice();
        final Object other$price = other.getPrice();
        if (this$price == null ? other$price != null : !this$price.equals(other$price)) return false;
        final Object this$status = this.getStatus();
        final Object other$status = other.getStatus();
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
        final Object this$useStatus = this.getUseStatus();
        final Object other$useStatus = other.getUseStatus();
        if (this$useStatus == null ? other$useStatus != null : !this$useStatus.equals(other$useStatus)) return false;
        final Object this$lotteryId = this.getLotteryId();
        final Object other$lotteryId = other.getLotteryId();
        if (this$lotteryId == null ? other$lotteryId != null : !this$lotteryId.equals(other$lotteryId)) return false;
        final Object this$currentPhaseId = this.getCurrentPhaseId();
        final Object other$currentPhaseId = other.getCurrentPhaseId();
        if (this$currentPhaseId == null ? other$currentPhaseId != null : !this$currentPhaseId.equals(other$currentPhaseId))
            return false;
        final Object this$currentPhaseNum = this.getCurrentPhaseNum();
        final Object other$currentPhaseNum = other.getCurrentPhaseNum();
        if (this$currentPhaseNum == null ? other$currentPhaseNum != null : !this$currentPhaseNum.equals(other$currentPhaseNum))
            return false;
        final Object this$showNum = this.getShowNum();
        final Object other$showNum = other.getShowNum();
        if (this$showNum == null ? other$showNum != null : !this$showNum.equals(other$showNum)) return false;
        final Object this$joinNum = this.getJoinNum();
        final Object other$joinNum = other.getJoinNum();
        if (this$joinNum == null ? other$joinNum != null : !this$joinNum.equals(other$joinNum)) return false;
        final Object this$sharePoster = this.getSharePoster();
        final Object other$sharePoster = other.getSharePoster();
        if (this$sharePoster == null ? other$sharePoster != null : !this$sharePoster.equals(other$sharePoster))
            return false;
        final Object this$funsNum = this.getFunsNum();
        final Object other$funsNum = other.getFunsNum();
        if (this$funsNum == null ? other$funsNum != null : !this$funsNum.equals(other$funsNum)) return false;
        final Object this$type = this.getType();
        final Object other$type = other.getType();
        if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
        final Object this$checkStatus = this.getCheckStatus();
        final Object other$checkStatus = other.getCheckStatus();
        if (this$checkStatus == null ? other$checkStatus != null : !this$checkStatus.equals(other$checkStatus))
            return false;
        final Object this$awardStatus = this.getAwardStatus();
        final Object other$awardStatus = other.getAwardStatus();
        if (this$awardStatus == null ? other$awardStatus != null : !this$awardStatus.equals(other$awardStatus))
            return false;
        final Object this$winnerInfo = this.getWinnerInfo();
        final Object other$winnerInfo = other.getWinnerInfo();
        // Delegates to LotteryWinnerInfoDTO.equals, so how deeply winners are compared depends on
        // that class.
        if (this$winnerInfo == null ? other$winnerInfo != null : !this$winnerInfo.equals(other$winnerInfo))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof MerchantLotteryAwardDTO;
    }

    @Override
    public int hashCode() {
        // Running value times 59 plus each field's hash, with 43 for null. With img and title both
        // null, the first two steps give 1*59+43=102, then 102*59+43=6061. Across sixteen fields
        // the int can wrap around, which changes the hash value but never throws.
        final int PRIME = 59;
        int result = 1;
        final Object $img = this.getImg();
        result = result * PRIME + ($img == null ? 43 : $img.hashCode());
        final Object $title = this.getTitle();
        result = result * PRIME + ($title == null ? 43 : $title.hashCode());
        final Object $price = this.getPrice();
        result = result * PRIME + ($price == null ? 43 : $price.hashCode());
        final Object $status = this.getStatus();
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        final Object $useStatus = this.getUseStatus();
        result = result * PRIME + ($useStatus == null ? 43 : $useStatus.hashCode());
        final Object $lotteryId = this.getLotteryId();
        result = result * PRIME + ($lotteryId == null ? 43 : $lotteryId.hashCode());
        final Object $currentPhaseId = this.getCurrentPhaseId();
        result = result * PRIME + ($currentPhaseId == null ? 43 : $currentPhaseId.hashCode());
        final Object $currentPhaseNum = this.getCurrentPhaseNum();
        result = result * PRIME + ($currentPhaseNum == null ? 43 : $currentPhaseNum.hashCode());
        final Object $showNum = this.getShowNum();
        result = result * PRIME + ($showNum == null ? 43 : $showNum.hashCode());
        final Object $joinNum = this.getJoinNum();
        result = result * PRIME + ($joinNum == null ? 43 : $joinNum.hashCode());
        final Object $sharePoster = this.getSharePoster();
        result = result * PRIME + ($sharePoster == null ? 43 : $sharePoster.hashCode());
        final Object $funsNum = this.getFunsNum();
        result = result * PRIME + ($funsNum == null ? 43 : $funsNum.hashCode());
        final Object $type = this.getType();
        result = result * PRIME + ($type == null ? 43 : $type.hashCode());
        final Object $checkStatus = this.getCheckStatus();
        result = result * PRIME + ($checkStatus == null ? 43 : $checkStatus.hashCode());
        final Object $awardStatus = this.getAwardStatus();
        result = result * PRIME + ($awardStatus == null ? 43 : $awardStatus.hashCode());
        final Object $winnerInfo = this.getWinnerInfo();
        // The nested hash comes from LotteryWinnerInfoDTO.hashCode, so a change inside the winner
        // object changes this result too.
        result = result * PRIME + ($winnerInfo == null ? 43 : $winnerInfo.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, showing null for unset ones. The winner part is
        // whatever LotteryWinnerInfoDTO.toString returns, and prices print with their own scale.
        return "MerchantLotteryAwardDTO(img=" + this.getImg() + ", title=" + this.getTitle() + ", price=" + this.getPrice() + ", status=" + this.getStatus() + ", useStatus=" + this.getUseStatus() + ", lotteryId=" + this.getLotteryId() + ", currentPhaseId=" + this.getCurrentPhaseId() + ", currentPhaseNum=" + this.getCurrentPhaseNum() + ", showNum=" + this.getShowNum() + ", joinNum=" + this.getJoinNum() + ", sharePoster=" + this.getSharePoster() + ", funsNum=" + this.getFunsNum() + ", type=" + this.getType() + ", checkStatus=" + this.getCheckStatus() + ", awardStatus=" + this.getAwardStatus() + ", winnerInfo=" + this.getWinnerInfo() + ")";
    }
}
