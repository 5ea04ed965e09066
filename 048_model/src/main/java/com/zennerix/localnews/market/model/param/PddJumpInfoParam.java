/*
 * Carries a user id and an install flag, used to request a jump address according to the API
 * labels. Value equality, hashing and a debug string cover both fields.
 */
package com.zennerix.localnews.market.model.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "拼多多跳转地址获取参数")
public class PddJumpInfoParam {

    @ApiModelProperty(value = "用户ID", required = true)
    private Long userId;

    /**
     * The label lists 0 for not installed and 1 for installed, but the Byte field accepts any byte
     * or null, and nothing here checks the range.
     */
    @ApiModelProperty(value = "是否安装了拼多多 0: 未安装 1: 已安装", required = true)
    private Byte installedPdd;

    public Long getUserId() {
        return userId;
    }

    public Byte getInstalledPdd() {
        return installedPdd;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setInstalledPdd(Byte installedPdd) {
        this.installedPdd = installedPdd;
    }

    /**
     * Compares userId and then installedPdd with null-safe wrapper equality, returning false at
     * the first mismatch. An unset flag equals only another unset flag.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PddJumpInfoParam)) return false;
        final PddJumpInfoParam other = (PddJumpInfoParam) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$userId = this.getUserId();
        final Object other$userId = other.getUserId();
        if (this$userId == null ? other$userId != null : !this$userId.equals(other$userId)) return false;
        final Object this$installedPdd = this.getInstalledPdd();
        final Object other$installedPdd = other.getInstalledPdd();
        if (this$installedPdd == null ? other$installedPdd != null : !this$installedPdd.equals(other$installedPdd))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof PddJumpInfoParam;
    }

    /**
     * A Long hashes a small non-negative id to the id itself, and a Byte hashes to its value. So
     * userId 5 with installedPdd 1 gives (1*59+5)*59+1 = 3777.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $userId = this.getUserId();
        result = result * PRIME + ($userId == null ? 43 : $userId.hashCode());
        final Object $installedPdd = this.getInstalledPdd();
        result = result * PRIME + ($installedPdd == null ? 43 : $installedPdd.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "PddJumpInfoParam(userId=" + this.getUserId() + ", installedPdd=" + this.getInstalledPdd() + ")";
    }
}
