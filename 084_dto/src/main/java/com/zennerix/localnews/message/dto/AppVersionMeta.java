package com.zennerix.localnews.message.dto;

import com.zennerix.localnews.common.vo.AppVersion;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * @description api 版本的相关信息
 */
@ApiModel(description = "API版本信息")
public class AppVersionMeta {

    @ApiModelProperty("当前最新版本")
    private AppVersion version;

    /**
     * Held as text, so callers compare codes such as "1" and not numbers; the setter accepts any
     * value, including null.
     */
    @ApiModelProperty("提包开关，1：隐藏，2：开放")
    private String switchType;

    /**
     * Also a string code, like switchType, and its setter does not check it either.
     */
    @ApiModelProperty("首页版权信息开关 0：关 1：开")
    private String companyType;

    @ApiModelProperty("首页版权信息内容")
    private String companyName;

    @ApiModelProperty("最新版本的安装文件下载路径")
    private String lastVersionUrl;

    public String getLastVersionUrl() {
        return lastVersionUrl;
    }

    public void setLastVersionUrl(String lastVersionUrl) {
        this.lastVersionUrl = lastVersionUrl;
    }

    public AppVersion getVersion() {
        return version;
    }

    public void setVersion(AppVersion version) {
        this.version = version;
    }

    public String getSwitchType() {
        return switchType;
    }

    public void setSwitchType(String switchType) {
        this.switchType = switchType;
    }

    public String getCompanyType() {
        return companyType;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
