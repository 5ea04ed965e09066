/*
 * Paged filter for listing public accounts to be crawled, by account name and region code. The
 * page fields come from PageParam.
 */
package com.zennerix.localnews.news.model.param;

import com.zennerix.newidea.component.vo.PageParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel(description ="待爬取公众号查询请求参数")
public class AdminAccountQueryParam extends PageParam {

    @ApiModelProperty(value = "公众号名称")
    private String account;

    @ApiModelProperty(value = "区域编码")
    private String regionCode;

}
