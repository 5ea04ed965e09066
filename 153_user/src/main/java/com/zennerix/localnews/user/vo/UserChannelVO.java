/*
 * Describes one entry in a user's channel list, with Lombok-generated accessors and a natural
 * order that puts fixed channels before editable ones.
 */
package com.zennerix.localnews.user.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.util.Objects;

/**
 * 用户分类
 *
 */
@ApiModel("用户栏目列表")
@Setter
@ToString
@Getter
public class UserChannelVO implements Comparable<UserChannelVO> {
    @ApiModelProperty("栏目id")
    private Long id;

    @ApiModelProperty("栏目名称")
    private String channelName;

    @ApiModelProperty("渠道连接地址/或者是协议 ，可能有通配符")
    private String channelUrl;

    @ApiModelProperty("排序：小的靠前")
    private Integer sort;

    /**
     * isFixed and focusOn start at 0, so a new object sorts as not fixed until set.
     */
    @ApiModelProperty("是否固定[不可编辑]：0：否 1：是")
    private Integer isFixed = 0;

    @ApiModelProperty("默认关注0:false 1true")
    private Integer focusOn = 0;

    private Byte defaultChose;

    private Integer areaType;

    private String code;

    private Long userId;

    /**
     * 图标
     */
    private String channelIcon;

    /**
     * Equality and hashCode use only id, so two channels with the same id match even when names or
     * sort differ.
     */
    @Override
    public boolean equals(Object o) {
        if (null == o) {
            return false;
        }
        UserChannelVO that = (UserChannelVO) o;
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    @Override
    public int compareTo(UserChannelVO o) {
        // The arguments are swapped so a higher isFixed comes first: with this=1 and o=0,
        // 0.compareTo(1) gives -1. Ties fall back to ascending sort, so 2 comes before 5.
        int fixedSort = o.isFixed.compareTo(this.isFixed);
        if (fixedSort != 0) {
            return fixedSort;
        }
        return this.sort.compareTo(o.sort);
    }
}
