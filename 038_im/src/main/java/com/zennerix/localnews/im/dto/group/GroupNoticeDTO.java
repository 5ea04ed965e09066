/*
 * Holds a group announcement's publisher, time and text for JSON output, built through the Lombok
 * builder or the no-argument constructor and setters.
 */
package com.zennerix.localnews.im.dto.group;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.Date;

@Data
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
@NoArgsConstructor
@ApiModel(description = "群公告信息")
public class GroupNoticeDTO {

    @ApiModelProperty("发布人昵称")
    private String publisherNickName;

    @ApiModelProperty("发布人头像")
    private String publisherHeadImg;

    @ApiModelProperty("发布时间,已格式化为字符串")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date publishTime;

    @ApiModelProperty("公告内容")
    private String content;
}
