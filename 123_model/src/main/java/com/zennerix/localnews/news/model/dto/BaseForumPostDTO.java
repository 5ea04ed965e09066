/*
 * Minimal summary of a forum post: its id, title, image or cover link, text and publish time.
 * Lombok adds a builder and a public no-arg constructor. The all-args constructor is
 * package-private, so outside code uses the builder or setters.
 */
package com.zennerix.localnews.news.model.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.Date;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class BaseForumPostDTO {

    @ApiModelProperty("id")
    private Long id;
    @ApiModelProperty("帖子标题")
    private String title;
    @ApiModelProperty("图片链接/视频封面图片链接")
    private String imgUrl;
    @ApiModelProperty("帖子文本")
    private String textField;
    @ApiModelProperty("发布时间")
    private Date publishTime;

}
