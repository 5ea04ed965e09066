/*
 * Content of the ordinary new-user guide popup: who it greets (id, avatar, nickname) plus a title
 * and body text; Lombok @Data writes the accessors.
 */
package com.zennerix.localnews.thirdparty.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel(description = "普通新用户引导弹窗")
@Data
public class NormalNoviceUserGuideDTO {

    @ApiModelProperty("用户id")
    private Long userId;

    @ApiModelProperty("用户头像")
    private String imgUrl;

    @ApiModelProperty("用户昵称")
    private String nickName;

    @ApiModelProperty("标题")
    private String title;

    @ApiModelProperty("内容")
    private String content;
}
