/*
 * Extends a virtual user with an unanswered-message count and a latest-reply time for chat
 * listings. Its natural ordering sorts users so that the ones needing attention come first.
 */
package com.zennerix.localnews.admin.dto;

import com.zennerix.localnews.news.model.vo.VirtualUser;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;
import java.util.Objects;

@ApiModel("聊天马甲返回实体")
@Data
public class ChatVirtualUserDTO extends VirtualUser implements Comparable<ChatVirtualUserDTO> {
    /**未回复数量*/
    @ApiModelProperty(value = "未回复数量")
    private Integer unReplyNum;

    @ApiModelProperty(value = "最近回复时间")
    private Date recentTime;

    /**
     * The ordering puts the larger unReplyNum first. For example, with this at 5 and o at 2,
     * 2.compareTo(5) is -1, so this sorts ahead. On a tie, the later recentTime wins, and a user
     * with a time beats one without. When neither has a time, the larger id comes first. Both
     * unReplyNum values must be non-null, or the first comparison throws.
     */
    @Override
    public int compareTo(ChatVirtualUserDTO o) {
        if(Objects.isNull(o)){
            return 1;
        }
        int result=o.getUnReplyNum().compareTo(this.getUnReplyNum());
        if(result==0){
            if(Objects.nonNull(this.getRecentTime()) && Objects.nonNull(o.getRecentTime())){
                result=o.getRecentTime().compareTo(this.getRecentTime());
            }
            if(Objects.nonNull(this.getRecentTime()) && Objects.isNull(o.getRecentTime())){
                result=-1;
            }
            if(Objects.isNull(this.getRecentTime()) && Objects.nonNull(o.getRecentTime())){
                result=1;
            }
            if(Objects.isNull(this.getRecentTime()) && Objects.isNull(o.getRecentTime())){
                result=o.getId().compareTo(this.getId());
            }
        }
        return result;
    }
}
