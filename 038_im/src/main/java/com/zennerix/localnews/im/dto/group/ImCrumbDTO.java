/*
 * Carries what a client needs to draw a local-circle entry crumb: the group to open, its title and
 * background, member avatars to rotate, and live group state. Lombok builds the accessors,
 * equality and a builder; the builder uses the package-private all-args constructor, and the
 * no-args constructor allows empty creation plus setters.
 */
package com.zennerix.localnews.im.dto.group;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.util.List;

/**
 * @description: 本地圈进群面包块信息
 **/
@Getter
@Setter
@EqualsAndHashCode
@ToString
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
@NoArgsConstructor
@ApiModel(description = "本地圈进群面包块信息")
public class ImCrumbDTO {

    @ApiModelProperty("推荐用户加入的群聊或用户已经加入的群聊，配合：12-05-2接口使用")
    private Long groupId;

    @ApiModelProperty("显示的群名称")
    private String groupTitle;

    /**
     * When false, the client skips joining and opens the chat directly; runtimeInfo is filled only
     * for such joined users.
     */
    @ApiModelProperty("进群按钮是否可见，如果不可见，则说明已经加入了群聊，直接跳转到对应的群聊")
    private Boolean joinButtonVisible;

    @ApiModelProperty("面包块的背景图片地址")
    private String backgroundImgUrl;

    @ApiModelProperty("用于轮播的群成员头像地址列表")
    private List<String> memberHeadImgList;

    @ApiModelProperty("群组实时信息，只有已经进群的用户才会有。客户端传递到群信息中")
    private GroupRuntimeInfoDTO runtimeInfo;

}
