// Stand-in for the maker's framework class BasicParam: the common request parameters every client call sends.
package com.zennerix.newidea.component.vo;

import com.zennerix.newidea.component.vo.BaseBean;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;

public class BasicParam extends BaseBean {

    private static final long serialVersionUID = 1L;

    /** 1 ANDROID, 2 IOS, 3 WEB (see PlatformEnum). */
    private int platform;
    private String curVer;
    private String chnl;
    private String devcId;
    private Long cliTime;
    private String version;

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

    /**
     * Takes over the common request parameters (platform, curVer, chnl, devcId, cliTime, version) of another
     * parameter object that has them under the same names; null leaves this one unchanged.
     */
    public void merge(Object other) {
        if (other == null) {
            return;
        }
        BeanWrapper source = new BeanWrapperImpl(other);
        BeanWrapper target = new BeanWrapperImpl(this);
        for (String name : new String[]{"platform", "curVer", "chnl", "devcId", "cliTime", "version"}) {
            if (source.isReadableProperty(name)) {
                Object value = source.getPropertyValue(name);
                if (value != null) {
                    target.setPropertyValue(name, value);
                }
            }
        }
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
