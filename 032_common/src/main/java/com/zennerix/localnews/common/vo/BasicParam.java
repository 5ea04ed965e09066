/*
 * Common client parameters bound from an API request: platform code, app version, channel, device
 * id, client time and release version. merge lets one request object take on another's values.
 */
package com.zennerix.localnews.common.vo;

import com.zennerix.newidea.component.vo.BaseBean;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * api传递过来的基础参数
 *
 */
@ApiModel(description = "api传递的通用基础参数")
public class BasicParam extends BaseBean {
    /**
     * ANDROID = 1
     * IOS = 2
     * WEB = 3
     */
    @ApiModelProperty(value = "通用参数：平台类型,1:ANDROID,2:IOS,3:WEB")
    private int platform;

    /**
     * Left null when the client does not send it, as are all the String and Long fields here.
     */
    @ApiModelProperty(value = "通用参数：访问接口的app版本")
    private String curVer;

    @ApiModelProperty(value = "通用参数：请求渠道来源")
    private String chnl;

    @ApiModelProperty(value = "通用参数：设备编号")
    private String devcId;

    @ApiModelProperty(value = "通用参数：客户端时间")
    private Long cliTime;

    @ApiModelProperty(value = "上线版本")
    private String version;

    /**
     * A primitive int, so an absent platform reads as 0, which is none of the three listed codes.
     */
    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getCurVer() {
        return curVer;
    }

    public void setCurVer(String curVer) {
        this.curVer = curVer;
    }

    public String getChnl() {
        return chnl;
    }

    public void setChnl(String chnl) {
        this.chnl = chnl;
    }

    public String getDevcId() {
        return devcId;
    }

    public void setDevcId(String devcId) {
        this.devcId = devcId;
    }

    public Long getCliTime() {
        return cliTime;
    }

    public void setCliTime(Long cliTime) {
        this.cliTime = cliTime;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * 复制另一个请求的通用基础参数
     */
    public void merge(BasicParam other) {
        // A null source leaves this object unchanged.
        if (other == null) {
            return;
        }
        // All six fields are copied as they are, nulls included, so values already set here are
        // overwritten. Fields inherited from BaseBean are not touched.
        this.platform = other.platform;
        this.curVer = other.curVer;
        this.chnl = other.chnl;
        this.devcId = other.devcId;
        this.cliTime = other.cliTime;
        this.version = other.version;
    }
}
