/*
 * Request body for casting a vote, naming who votes, on which vote widget, for which related item,
 * and the chosen options.
 */
package com.zennerix.localnews.activity.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel(description = "投票参数")
@Data
public class VoteParam {

    @ApiModelProperty(value = "当前用户ID", required = true)
    private Long userId;

    @ApiModelProperty(value = "投票插件ID", required = true)
    private Long voteId;

    @ApiModelProperty(value = "投票插件关联的业务ID，如：新闻、帖子的ID", required = true)
    private Long relationId;

    /**
     * Kept as one raw string, and nothing in this class splits or checks it.
     */
    @ApiModelProperty(value = "用户选择的选项ID，多选时使用英文逗号分隔", required = true)
    private String optionIds;

}
