/*
 * One ranking tab, holding its active flag and its list of ranked users, on top of the fields
 * inherited from BaseRankDTO. equals, hashCode and toString here read only the two fields declared
 * in this class.
 */
package com.zennerix.localnews.activity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(description = "榜单详情对象,包括榜单名称、当前的TopN用户")
public class RankDetailDTO extends BaseRankDTO {

    /**
     * A Boolean, so it has three states (true, false and null), and equals treats null and false
     * as different. Boolean hashes true as 1231, so with active true and rankUsers null the hash
     * is (1 * 59 + 1231) * 59 + 43 = 76153.
     */
    @ApiModelProperty(value = "处于激活状态的榜单tab，默认为第一个榜单，如果请求参数指定了激活的榜单则设定对应的榜单")
    private Boolean active;

    /**
     * Each element wraps one of several per-ranking user shapes; list order matters for equals and
     * hashCode.
     */
    @ApiModelProperty(value = "榜单信息内容信息，根据排行榜编码使用不同的对象")
    private List<RankUserCompositeDTO> rankUsers;

    public Boolean getActive() {
        return active;
    }

    public List<RankUserCompositeDTO> getRankUsers() {
        return rankUsers;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setRankUsers(List<RankUserCompositeDTO> rankUsers) {
        this.rankUsers = rankUsers;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RankDetailDTO)) return false;
        final RankDetailDTO other = (RankDetailDTO) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$active = this.getActive();
        final Object other$active = other.getActive();
        if (this$active == null ? other$active != null : !this$active.equals(other$active)) return false;
        final Object this$rankUsers = this.getRankUsers();
        final Object other$rankUsers = other.getRankUsers();
        if (this$rankUsers == null ? other$rankUsers != null : !this$rankUsers.equals(other$rankUsers)) return false;
        return true;
    }

    /**
     * Overrides the parent hook so a RankDetailDTO equals only another RankDetailDTO or a subclass
     * that does not narrow it further.
     */
    @Override
    protected boolean canEqual(Object other) {
        return other instanceof RankDetailDTO;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $active = this.getActive();
        result = result * PRIME + ($active == null ? 43 : $active.hashCode());
        final Object $rankUsers = this.getRankUsers();
        result = result * PRIME + ($rankUsers == null ? 43 : $rankUsers.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "RankDetailDTO(active=" + this.getActive() + ", rankUsers=" + this.getRankUsers() + ")";
    }
}
