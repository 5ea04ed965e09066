/*
 * Carries one user's check-in state back to a client as a Swagger-documented model: the cumulative
 * day count, the day-by-day records, whether today is done, whether a check-in ran automatically,
 * and the reward and gold totals. Fields are private and reached only through plain getter and
 * setter pairs, with no validation or derived values, so whoever fills it keeps it consistent; the
 * annotations expect the two image paths to be filled only when autoSign is true.
 */
package com.zennerix.localnews.user.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

@ApiModel(description = "签到信息封装")
public class SignWarper {
    @ApiModelProperty(value = "累计签到天数")
    private long count;
    @ApiModelProperty(value = "签到列表，包含连续八天的签到情况")
    private List<SignRecord> records;
    @ApiModelProperty(value = "今日签到状态（true表示今日已签到）")
    private boolean todaySignState;
    @ApiModelProperty(value = "是否已经自动进行了签到,true表示自动完成了签到，需要给与用户对应的提示")
    private boolean autoSign;
    @ApiModelProperty(value = "签到图片路径(autoSign为true才有值)")
    private String signImg;
    @ApiModelProperty(value = "签到分享图片路径(autoSign为true才有值)")
    private String signShareImg;
    @ApiModelProperty(value = "签到获得金币数")
    private Long signReward;
    @ApiModelProperty(value = "用户总金币数")
    private BigDecimal totalGold;

    public String getSignShareImg() {
        return signShareImg;
    }

    public void setSignShareImg(String signShareImg) {
        this.signShareImg = signShareImg;
    }

    public String getSignImg() {
        return signImg;
    }

    public void setSignImg(String signImg) {
        this.signImg = signImg;
    }

    public boolean isAutoSign() {
        return autoSign;
    }

    public void setAutoSign(boolean autoSign) {
        this.autoSign = autoSign;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public List<SignRecord> getRecords() {
        return records;
    }

    /**
     * The list reference is stored as given, not copied, so later changes by the caller show
     * through getRecords.
     */
    public void setRecords(List<SignRecord> records) {
        this.records = records;
    }

    public boolean isTodaySignState() {
        return todaySignState;
    }

    public void setTodaySignState(boolean todaySignState) {
        this.todaySignState = todaySignState;
    }

    public Long getSignReward() {
        return signReward;
    }

    public void setSignReward(Long signReward) {
        this.signReward = signReward;
    }

    public BigDecimal getTotalGold() {
        return totalGold;
    }

    public void setTotalGold(BigDecimal totalGold) {
        this.totalGold = totalGold;
    }

}
