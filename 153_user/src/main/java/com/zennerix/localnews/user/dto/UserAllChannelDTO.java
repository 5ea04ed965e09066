/*
 * Response body that pairs the user's own channels with the full channel list, both as
 * UserChannelDTO entries, plus a version number.
 */
package com.zennerix.localnews.user.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * @Description: 获取用户所有栏目接口返回
 */
@Data
@ApiModel(value = "所有栏目接口返回实体类")
public class UserAllChannelDTO {
    @ApiModelProperty(value = "用户的渠道列表")
    private List<UserChannelDTO> userChannelList;
    @ApiModelProperty(value = "所有栏目列表")
    private List<UserChannelDTO> allChannelList;
    private Long version;
}
