/*
 * Response data saying whether a user has already posted, plus a list of first-post text and image
 * pairs; Lombok @Data generates the accessors.
 */
package com.zennerix.localnews.news.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

@ApiModel(description = "用户是否首次发帖,及首次发帖文案")
@Data
public class ForuTemplateDTO {
    /**
     * Boolean wrapper, so the value can be null as well as true or false.
     */
    @ApiModelProperty(value = "是否发帖 true 发过贴,false 未发帖")
    private Boolean isPost;

    @ApiModelProperty(value = "首次发帖文案及图片")
    private List<ForuTemplat> foruTemplats;

    @Data
    @NoArgsConstructor
    private static class ForuTemplat {
        @ApiModelProperty(value = "首次发帖文案")
        private String copywriting;

        @ApiModelProperty(value = "首次发帖图片")
        private String imgUrl;
    }
}
