/*
 * Paging query over collected card sign-up information, optionally narrowed by a phone number
 * fragment on top of PageParam's paging fields.
 */
package com.zennerix.localnews.merchant.param.activity;

import com.zennerix.newidea.component.vo.PageParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @Description 联通大王卡采集信息参数
 */
@Data
@ApiModel(description = "联通大王卡采集信息参数")
public class UnicomMatchPhoneParam extends PageParam {

    /**
     * A partial phone number meant for fuzzy matching.
     */
    @ApiModelProperty("模糊匹配手机号")
    private String matchPhone;

}
