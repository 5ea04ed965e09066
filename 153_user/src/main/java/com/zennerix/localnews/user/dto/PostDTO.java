/*
 * Returns a post's image list. There is no no-argument constructor and the all-arguments
 * constructor is package-private, so code outside the package creates instances through the Lombok
 * builder.
 */
package com.zennerix.localnews.user.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

import java.util.List;

/**
 * 动态-帖子返回实体
 */
@ApiModel(description = "动态-帖子返回实体")
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Data
@Builder
public class PostDTO  {

    @ApiModelProperty("动态图片列表，最多显示4张")
    private List<ImgDTO> imgList;


}
