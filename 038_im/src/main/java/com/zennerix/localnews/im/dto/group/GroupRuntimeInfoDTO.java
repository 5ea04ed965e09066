/*
 * Snapshot of a group's title, avatar, member counts and mute flag, built with the Lombok builder
 * or the no-argument constructor and setters.
 */
package com.zennerix.localnews.im.dto.group;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@ApiModel(description = "群组实时信息")
@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@NoArgsConstructor
public class GroupRuntimeInfoDTO {

    @ApiModelProperty("群组ID")
    private Long groupId;

    @ApiModelProperty("群组标题")
    private String title;

    @ApiModelProperty("当前群组成员人数")
    private Integer currentNum;

    @ApiModelProperty("群组总人数")
    private Integer totalNum;

    @ApiModelProperty("群组头像地址")
    private String groupImgUrl;

    @ApiModelProperty("是否开启了全局禁言")
    private Boolean globalMute;
}
