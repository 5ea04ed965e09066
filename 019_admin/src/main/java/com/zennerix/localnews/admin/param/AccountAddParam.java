/*
 * Holds the request fields an admin client sends to add a public account. These are the area code
 * and name, the channel, the account name or ID, and an optional force-update flag. The Swagger
 * annotations only document which fields are required and what to send for the nationwide case.
 * Nothing in this class checks those rules, so any check has to happen wherever the object is
 * consumed. equals, hashCode and toString cover all five fields.
 */
package com.zennerix.localnews.admin.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * @Description: 添加公众帐号 实体
 */
@ApiModel(description = "添加公众账号请求参数")
public class AccountAddParam {
	
	/**
	 * The documentation says to send the code 0 for the nationwide case. The field is a String, so
	 * the check must compare against "0" as text.
	 */
	@ApiModelProperty(value="区域编码，全国时传 0", required=true)
	private String areaCode;
	
	@ApiModelProperty(value="区域名称, 全国时传 全国", required=true)
    private String areaName;

	/**
	 * Documented as required only in the nationwide case, so it may be null for a regional
	 * account.
	 */
	@ApiModelProperty("分类, 全国时必传")
	private String channel;

	@ApiModelProperty(value="公众号(可输入公众号名称或者公众号账号)", required=true)
	private String account;
	
	@ApiModelProperty("是否强制更新，非必传")
	private Boolean forceUpdate;

	public String getAreaCode() {
		return areaCode;
	}

	public String getAreaName() {
		return areaName;
	}

	public String getChannel() {
		return channel;
	}

	public String getAccount() {
		return account;
	}

	public Boolean getForceUpdate() {
		return forceUpdate;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setForceUpdate(Boolean forceUpdate) {
		this.forceUpdate = forceUpdate;
	}

	@Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AccountAddParam)) return false;
        final AccountAddParam other = (AccountAddParam) o;
        // The other object's canEqual is consulted so that a subclass restricting equality to its
        // own type does not get a one-sided match.
        if (!other.canEqual((Object) this)) return false;
        final Object this$areaCode = this.getAreaCode();
        final Object other$areaCode = other.getAreaCode();
        if (this$areaCode == null ? other$areaCode != null : !this$areaCode.equals(other$areaCode)) return false;
        final Object this$areaName = this.getAreaName();
        final Object other$areaName = other.getAreaName();
        if (this$areaName == null ? other$areaName != null : !this$areaName.equals(other$areaName)) return false;
        final Object this$channel = this.getChannel();
        final Object other$channel = other.getChannel();
        if (this$channel == null ? other$channel != null : !this$channel.equals(other$channel)) return false;
        final Object this$account = this.getAccount();
        final Object other$account = other.getAccount();
        if (this$account == null ? other$account != null : !this$account.equals(other$account)) return false;
        final Object this$forceUpdate = this.getForceUpdate();
        final Object other$forceUpdate = other.getForceUpdate();
        // Boolean.equals compares the wrapped values, so two separate TRUE instances match. A null
        // flag equals only another null flag.
        if (this$forceUpdate == null ? other$forceUpdate != null : !this$forceUpdate.equals(other$forceUpdate))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof AccountAddParam;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $areaCode = this.getAreaCode();
        // Uses the multiplier 59, and a null field adds 43. With all five fields null, the result
        // runs 1*59+43=102, then 6061, then 357642, then 21100921, and finally 1244954382. That
        // still fits in an int, so nothing wraps.
        result = result * PRIME + ($areaCode == null ? 43 : $areaCode.hashCode());
        final Object $areaName = this.getAreaName();
        result = result * PRIME + ($areaName == null ? 43 : $areaName.hashCode());
        final Object $channel = this.getChannel();
        result = result * PRIME + ($channel == null ? 43 : $channel.hashCode());
        final Object $account = this.getAccount();
        result = result * PRIME + ($account == null ? 43 : $account.hashCode());
        final Object $forceUpdate = this.getForceUpdate();
        result = result * PRIME + ($forceUpdate == null ? 43 : $forceUpdate.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints every field, the account name included. Anything logging this object writes those
        // values out.
        return "AccountAddParam(areaCode=" + this.getAreaCode() + ", areaName=" + this.getAreaName() + ", channel=" + this.getChannel() + ", account=" + this.getAccount() + ", forceUpdate=" + this.getForceUpdate() + ")";
    }
}
