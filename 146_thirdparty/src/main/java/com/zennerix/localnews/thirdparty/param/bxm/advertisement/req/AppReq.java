/*
 * Describes the requesting app for SSP ad calls: name, bundle id, version, categories, deep-link
 * support and publisher. Lombok @Data generates the accessors that fastjson uses, and the
 * annotation renames supportDeepLink to support_deep_link in JSON.
 */
package com.zennerix.localnews.thirdparty.param.bxm.advertisement.req;

import com.alibaba.fastjson.annotation.JSONField;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("SSP app 信息")
public class AppReq {


    /**
     * The Swagger text marks this field as required.
     */
    @ApiModelProperty(value = "是 app名称")
    private String name;

    /**
     * app包名
     */
    @ApiModelProperty(value = "是 app bundle id ")
    private String bundle;

    /**
     * app平台的版本
     */
    @ApiModelProperty(value = "是 app版本号 ")
    private String ver;


    /**
     * app类别，具体含义见apple app category字段
     */
    @ApiModelProperty(value = "否 app类别")
    private String[] cat;

    /**
     * 是否支持deep link 0表示不支持，1表示支持， 默认不支持
     */
    @JSONField(name = "support_deep_link")
    @ApiModelProperty(value = "否 是否\u2f40支持deep link 0表示不\uf967\u2f40支持，1表示\u2f40支持， 默认不\uf967\u2f40支持")
    private Integer supportDeepLink;


    /**
     * Hidden from the generated API docs, but fastjson still serializes it through its getter.
     */
    @ApiModelProperty(hidden = true)
    private PublisherReq publisher;
}
