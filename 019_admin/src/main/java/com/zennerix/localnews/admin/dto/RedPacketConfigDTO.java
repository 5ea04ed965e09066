/*
 * Bundles red packet configuration: the amount items plus two share-text lists of the same
 * RedPacketShare type, one for claimed packets and one for unclaimed ones.
 */
package com.zennerix.localnews.admin.dto;

import com.zennerix.localnews.admin.vo.RedPacketItem;
import com.zennerix.localnews.admin.vo.RedPacketShare;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
@ApiModel(description = "红包配置DTO")
public class RedPacketConfigDTO {

    @ApiModelProperty("红包金额list")
    private List<RedPacketItem> redPacketItemList;

    @ApiModelProperty("已领取分享语list")
    private List<RedPacketShare> redPacketShareList;

    @ApiModelProperty("未领取分享语list")
    private List<RedPacketShare> redPacketShareListWithout;

}
