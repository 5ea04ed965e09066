/*
 * Holds a post id and the received count to deduct for that post.
 */
package com.zennerix.localnews.news.model.param.activity;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

@Data
public class AddMockGrainParam {

    @ApiModelProperty("帖子ID")
    private Long postId;

    @ApiModelProperty("扣除领取的数量")
    private Integer receiveNum;

}
