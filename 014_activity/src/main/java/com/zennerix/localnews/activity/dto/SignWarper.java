/*
 * Bundles the state of a user's sign-in page for API responses: the cumulative count, per-day
 * SignRecord entries, today's flag, whether sign-in happened automatically together with the
 * images shown then, the gold reward and the gold balance. It is a plain holder, so whoever fills
 * it keeps fields such as autoSign and the image paths consistent.
 */
package com.zennerix.localnews.activity.dto;

import com.zennerix.localnews.activity.vo.SignRecord;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

@ApiModel(description = "签到信息封装")
public class SignWarper {

    /**
     * This is a primitive long, so an unset count reads as 0 rather than null, unlike the Long
     * count in SignDTO.
     */
    @ApiModelProperty("累计签到天数")
    private long count;

    /**
     * The setter keeps the caller's list reference, so later changes to that list show through
     * here, and the field is null until it is set.
     */
    @ApiModelProperty("签到列表，包含连续八天的签到情况")
    private List<SignRecord> records;

    @ApiModelProperty("今日签到状态（true表示今日已签到）")
    private boolean todaySignState;
    
    @ApiModelProperty("是否已经自动进行了签到,true表示自动完成了签到，需要给与用户对应的提示")
    private boolean autoSign;
    
    @ApiModelProperty("签到图片路径(autoSign为true才有值)")
    private String signImg;
    
    @ApiModelProperty("签到分享图片路径(autoSign为true才有值)")
    private String signShareImg;
    /**
     * 金币数量
     */
    @ApiModelProperty("签到获得金币数")
    private Long signReward;
    
    @ApiModelProperty("用户总金币数")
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
