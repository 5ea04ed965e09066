/*
 * Holds a group's detail view: an optional notice, the caller's mute setting, whether the group is
 * full, and its member entries.
 */
package com.zennerix.localnews.im.dto.group;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

/**
 * @Description: 群聊详细信息
 */
@Data
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
@NoArgsConstructor
@ApiModel(description = "群聊详细信息")
public class ImGroupInfoDTO {
    @ApiModelProperty("群聊公告信息，可能为空")
    private GroupNoticeDTO notice;

    @ApiModelProperty("是否已经设置了该群信息免打扰")
    private Boolean mute;

    /**
     * When true, no invitation can be started for this group.
     */
    @ApiModelProperty("群是否已经满员，满员无法触发邀请")
    private Boolean full;

    /**
     * Described as returning 25 entries to fill a 5 by 5 avatar grid.
     */
    @ApiModelProperty("群组内成员ID列表,返回5*5=25个头像")
    private List<MemberInfoDTO> members;

}
