/*
 * Carries the filters an admin list query over news channels sends, adding a name and two flag
 * bytes to whatever it inherits from PageParam. Equality, hashing and text output cover only the
 * three fields declared here.
 */
package com.zennerix.localnews.news.model.param;

import com.zennerix.newidea.component.vo.PageParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "频道参数")
public class AdminNewsKindParam extends PageParam {

    @ApiModelProperty(value = "名称")
    private String name;

    @ApiModelProperty(value = "是否默认关注，0：否，1：是")
    private Byte defaultKind;

    @ApiModelProperty(value = "是否固定顺序，0：否，1：是")
    private Byte fix;

	public String getName() {
		return name;
	}

	public Byte getDefaultKind() {
		return defaultKind;
	}

	public Byte getFix() {
		return fix;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDefaultKind(Byte defaultKind) {
		this.defaultKind = defaultKind;
	}

	public void setFix(Byte fix) {
		this.fix = fix;
	}

	/**
	 * Never calls super.equals, so nothing inherited from PageParam plays a part. Two queries with
	 * the same name and flags compare equal whatever else they carry.
	 */
	@Override
	public boolean equals(final Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof AdminNewsKindParam)) {
			return false;
		}
		final AdminNewsKindParam other = (AdminNewsKindParam) o;
		if (!other.canEqual((Object) this)) {
			return false;
		}
		final Object this$name = this.getName();
		final Object other$name = other.getName();
		if (this$name == null ? other$name != null : !this$name.equals(other$name)) {
			return false;
		}
		final Object this$defaultKind = this.getDefaultKind();
		final Object other$defaultKind = other.getDefaultKind();
		if (this$defaultKind == null ? other$defaultKind != null : !this$defaultKind.equals(other$defaultKind)) {
			return false;
		}
		final Object this$fix = this.getFix();
		final Object other$fix = other.getFix();
		if (this$fix == null ? other$fix != null : !this$fix.equals(other$fix)) {
			return false;
		}
		return true;
	}

	protected boolean canEqual(final Object other) {
		return other instanceof AdminNewsKindParam;
	}

	/**
	 * Starts at 1, multiplies by 59 and adds each field's hash, or 43 for null. With all three
	 * fields null the result goes 102, then 6061, then 357642.
	 */
	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		final Object $name = this.getName();
		result = result * 59 + ($name == null ? 43 : $name.hashCode());
		final Object $defaultKind = this.getDefaultKind();
		result = result * 59 + ($defaultKind == null ? 43 : $defaultKind.hashCode());
		final Object $fix = this.getFix();
		result = result * 59 + ($fix == null ? 43 : $fix.hashCode());
		return result;
	}

	/**
	 * Inherited fields are left out, so logged output does not show the paging state.
	 */
	@Override
	public String toString() {
		return "AdminNewsKindParam(name=" + this.getName() + ", defaultKind=" + this.getDefaultKind() + ", fix="
				+ this.getFix() + ")";
	}
}
