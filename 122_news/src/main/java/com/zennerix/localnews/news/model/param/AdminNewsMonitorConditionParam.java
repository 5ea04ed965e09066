/*
 * Adds a comma-separated area-code string to the monitor condition fields of its parent bean.
 * Equality, hashing and text output are based on that one string only.
 */
package com.zennerix.localnews.news.model.param;

import com.zennerix.localnews.news.model.vo.BaseNewsMonitorConditionBean;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "新闻监控条件参数")
public class AdminNewsMonitorConditionParam extends BaseNewsMonitorConditionBean {

    @ApiModelProperty("监控覆盖地区编码，多个地区使用英文逗号分隔")
    private String areaCodes;

	public String getAreaCodes() {
		return areaCodes;
	}

	public void setAreaCodes(String areaCodes) {
		this.areaCodes = areaCodes;
	}

	/**
	 * Compares only areaCodes and skips super.equals, so conditions that differ only in inherited
	 * fields still compare equal.
	 */
	@Override
	public boolean equals(final Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof AdminNewsMonitorConditionParam)) {
			return false;
		}
		final AdminNewsMonitorConditionParam other = (AdminNewsMonitorConditionParam) o;
		if (!other.canEqual((Object) this)) {
			return false;
		}
		final Object this$areaCodes = this.getAreaCodes();
		final Object other$areaCodes = other.getAreaCodes();
		if (this$areaCodes == null ? other$areaCodes != null : !this$areaCodes.equals(other$areaCodes)) {
			return false;
		}
		return true;
	}

	@Override
	protected boolean canEqual(final Object other) {
		return other instanceof AdminNewsMonitorConditionParam;
	}

	/**
	 * With areaCodes null the result is 1*59+43=102. The same codes listed in a different order
	 * form a different string and so usually give a different hash.
	 */
	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		final Object $areaCodes = this.getAreaCodes();
		result = result * 59 + ($areaCodes == null ? 43 : $areaCodes.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return "AdminNewsMonitorConditionParam(areaCodes=" + this.getAreaCodes() + ")";
	}
}
