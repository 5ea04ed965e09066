/*
 * Identifies one vote widget instance by user, vote and relation id, like VoteParam but without
 * the options. BaseParam's fields also count in equals and hashCode.
 */
package com.zennerix.localnews.activity.param;

import com.zennerix.newidea.component.vo.BaseParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

@ApiModel(description = "定位一个唯一的投票器的相关参数")
@Data
@EqualsAndHashCode(callSuper = true)
public class VotePinParam extends BaseParam {

    @ApiModelProperty(value = "当前用户ID", required = true)
    private Long userId;

    @ApiModelProperty(value = "投票插件ID", required = true)
    private Long voteId;

    /**
     * This is a Long here, whereas TaskContext stores its relationId as a String.
     */
    @ApiModelProperty(value = "投票插件关联的业务ID，如：新闻、帖子的ID", required = true)
    private Long relationId;

}
