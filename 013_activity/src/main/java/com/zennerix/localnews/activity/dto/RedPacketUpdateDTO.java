/*
 * Serializable request body for changing an existing red packet found by rpId: promotion text and
 * images, a rejection comment, and the passphrase given by id or by text.
 */
package com.zennerix.localnews.activity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@ApiModel(description = "修改红包的信息")
@Data
public class RedPacketUpdateDTO implements Serializable {

    private static final long serialVersionUID = 1L;


    @ApiModelProperty("红包id")
    private Long rpId;


    @ApiModelProperty("宣传内容")
    private String promotionContent;

    @ApiModelProperty("宣传图片")
    private List<String> promotionImgs;

    @ApiModelProperty("审核不通过原因")
    private String comment;


    /**
     * required = false is the annotation's default, so this only spells out that the passphrase id
     * may be left out.
     */
    @ApiModelProperty(value = "口令id", required = false)
    private Long twisterId;

    @ApiModelProperty("红包口令")
    private String content;

}
