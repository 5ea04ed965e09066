/*
 * Carries, through Lombok-generated accessors, a list of rolling avatar image addresses for a
 * local friend-making panel.
 */
package com.zennerix.localnews.news.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
@ApiModel("同城交友面包块扩展数据")
public class FriendCrumbsExtData {
    @ApiModelProperty("滚动头像地址列表")
    private List<String> headImages;
}
