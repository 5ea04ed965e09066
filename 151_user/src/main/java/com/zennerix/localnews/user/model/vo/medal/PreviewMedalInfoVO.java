/*
 * Response shape for a medal preview: the user's profile fields plus two lists of
 * SinglePreviewMedalVO, one for worn medals and one for all owned medals; Lombok @Data generates
 * the accessors.
 */
package com.zennerix.localnews.user.model.vo.medal;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
@ApiModel("预览徽章信息VO")
public class PreviewMedalInfoVO {
    @ApiModelProperty("用户id")
    private Long userId;

    @ApiModelProperty("用户昵称")
    private String nickname;

    @ApiModelProperty("用户头像")
    private String headImg;

    @ApiModelProperty("用户等级")
    private Integer userLevel;

    @ApiModelProperty("用户等级图标")
    private String levelImgUrl;

    /**
     * Uses the same element type as myMedalList; each element's hasWear and wearOrder carry its
     * wear state.
     */
    @ApiModelProperty("已经佩戴的勋章集合")
    private List<SinglePreviewMedalVO> selectedMedalList;

    @ApiModelProperty("我的所有勋章集合")
    private List<SinglePreviewMedalVO> myMedalList;
}
