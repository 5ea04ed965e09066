/*
 * Paged query for public accounts waiting to be crawled: PageParam's paging fields plus account
 * name and region code filters, with accessors generated by Lombok's @Data.
 */
package com.zennerix.localnews.admin.param;

import com.zennerix.newidea.component.vo.PageParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

@ApiModel(description = "待爬取公众号查询请求参数")
@Data
public class AccountQueryParam extends PageParam {

    /**
     * 公众号名称
     */
    @ApiModelProperty(value = "公众号名称")
    private String account;

    /**
     * 区域编码
     */
    @ApiModelProperty(value = "区域编码")
    private String regionCode;
}
