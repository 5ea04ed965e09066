/*
 * Swagger-documented data holder for a post shown with a leaderboard user, carrying only its id
 * and title.
 */
package com.zennerix.localnews.activity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel(description = "排行榜用户的帖子")
public class ForumPostDTO {

    @ApiModelProperty("帖子ID")
    private Long id;

    @ApiModelProperty("帖子标题")
    private String title;
}
