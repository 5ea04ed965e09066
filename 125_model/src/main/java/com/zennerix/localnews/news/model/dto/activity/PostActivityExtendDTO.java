/*
 * Holds the extra display fields of an activity post, built with Lombok's builder or as an empty
 * bean filled through setters.
 */
package com.zennerix.localnews.news.model.dto.activity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@ApiModel(description = "活动帖子的额外扩展字段")
public class PostActivityExtendDTO {
    @ApiModelProperty(value = "活动状态，0：未开始，1：进行中，2：已结束")
    private Integer activityStatus;

    @ApiModelProperty(value = "参与活动按钮上的文案")
    private String joinText;

    @ApiModelProperty(value = "点击按钮后的跳转地址，站内为协议地址，站外为H5地址")
    private String protocolUrl;
}
