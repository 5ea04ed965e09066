/*
 * Request body for red packet configuration: a list of amount items plus two lists of share texts,
 * one for claimed and one for unclaimed packets. Lombok @Data generates the accessors, and the
 * class also inherits what PageParam carries.
 */
package com.zennerix.localnews.admin.param;

import com.zennerix.localnews.admin.vo.RedPacketItem;
import com.zennerix.localnews.admin.vo.RedPacketShare;
import com.zennerix.newidea.component.vo.PageParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@ApiModel(description = "红包配置请求参数")
@Data
public class RedPacketConfigParam extends PageParam {
    /**
     * 红包金额list
     */
    @ApiModelProperty(value = "红包金额list")
    private List<RedPacketItem> redPacketItemList;

    /**
     * 已领取分享语list
     */
    @ApiModelProperty(value = "已领取分享语list")
    private List<RedPacketShare> redPacketShareList;

    /**
     * 未领取分享语list
     */
    @ApiModelProperty(value = "未领取分享语list")
    private List<RedPacketShare> redPacketShareListWithout;
}
