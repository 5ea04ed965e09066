/*
 * Input for reporting that a hot post was read, naming the post that was read and the user who
 * benefits from the read.
 */
package com.zennerix.localnews.news.model.param.hotpost;

import com.zennerix.newidea.component.vo.BasicParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
@ApiModel("热文帖子阅读上报入参")
public class HotPostReportParam extends BasicParam {

    private static final long serialVersionUID = 5094296561883397991L;

    /**
     * 阅读的帖子id
     */
    @ApiModelProperty(value = "阅读的帖子id", required = true)
    @NotNull
    private Long postId;

    /**
     * 受益人用户id
     */
    @ApiModelProperty(value = "受益人用户id", required = true)
    @NotNull
    private Long shareUserId;

    /**
     * Unlike the two fields above, which Bean Validation rejects when null, this one is optional.
     */
    @ApiModelProperty("分享人的地区编码")
    private String areaCode;
}
