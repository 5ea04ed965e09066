/*
 * Mutable request bean holding the area, template code and number of copies for generating offline
 * promotion codes; Swagger reads the annotations to document each field, and the getters and
 * setters are its only behavior.
 */
package com.zennerix.localnews.admin.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "线下地推码生成相关参数")
public class PushCodeParam {
    @ApiModelProperty(value = "地区编码")
    private String areaCode;
    @ApiModelProperty(value = "地区名称")
    private String areaName;
    @ApiModelProperty(value = "模板类型：详见1-43-02接口返回信息")
    private String templateCode;
    /**
     * Boxed Integer, so an omitted count stays null rather than 0; the class itself does no null
     * or range checks.
     */
    @ApiModelProperty(value = "生成份数")
    private Integer generateNum;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    public Integer getGenerateNum() {
        return generateNum;
    }

    public void setGenerateNum(Integer generateNum) {
        this.generateNum = generateNum;
    }
}
