/*
 * Carries a user id and a jump-type code for fetching a take-out link, as the API labels describe
 * them. Value equality, hashing and a debug string cover both fields.
 */
package com.zennerix.localnews.market.model.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "外卖订单查询参数")
public class TakeOutJumpInfoParam {

    @ApiModelProperty(value = "用户ID", required = true)
    private Long userId;

    /**
     * The label lists 1 and 2 as the two link types, but the Integer field takes any value or
     * null, and nothing here restricts it.
     */
    @ApiModelProperty(value = "获取跳转的链接类型 1 饿了么 | 2 美团", required = true)
    private Integer jumpType;

    public Long getUserId() {
        return userId;
    }

    public Integer getJumpType() {
        return jumpType;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setJumpType(Integer jumpType) {
        this.jumpType = jumpType;
    }

    /**
     * Compares userId and then jumpType with null-safe equals, so an unset jumpType equals only
     * another unset one.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TakeOutJumpInfoParam)) return false;
        final TakeOutJumpInfoParam other = (TakeOutJumpInfoParam) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$userId = this.getUserId();
        final Object other$userId = other.getUserId();
        if (this$userId == null ? other$userId != null : !this$userId.equals(other$userId)) return false;
        final Object this$jumpType = this.getJumpType();
        final Object other$jumpType = other.getJumpType();
        if (this$jumpType == null ? other$jumpType != null : !this$jumpType.equals(other$jumpType)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof TakeOutJumpInfoParam;
    }

    /**
     * An Integer hashes to its own value, so userId 5 with jumpType 2 gives (1*59+5)*59+2 = 3778.
     * Both fields null gives 6061.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $userId = this.getUserId();
        result = result * PRIME + ($userId == null ? 43 : $userId.hashCode());
        final Object $jumpType = this.getJumpType();
        result = result * PRIME + ($jumpType == null ? 43 : $jumpType.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "TakeOutJumpInfoParam(userId=" + this.getUserId() + ", jumpType=" + this.getJumpType() + ")";
    }
}
