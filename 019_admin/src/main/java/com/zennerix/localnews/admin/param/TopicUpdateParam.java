/*
 * Request body for changing a post's topics, with Lombok @Data generating the accessors, equals,
 * hashCode and toString.
 */
package com.zennerix.localnews.admin.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@ApiModel(description = "帖子修改话题参数实体")
@Data
public class TopicUpdateParam {

    @ApiModelProperty(value = "帖子id",required = true)
    private Long id;

    @ApiModelProperty("话题id列表,不传代表空话题")
    private List<Long> topicIdList;

}
