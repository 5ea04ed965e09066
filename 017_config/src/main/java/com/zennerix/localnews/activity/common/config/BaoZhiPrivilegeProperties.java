/*
 * Binds keys under privilege.config into a string map and two source lists, and classifies a
 * source string as offline (0), online (1) or neither (-1).
 */
package com.zennerix.localnews.activity.common.config;

import java.util.List;
import java.util.Map;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * @Description: 报纸特权配置
 */
@Component
@Data
@Deprecated
@ConfigurationProperties("privilege.config")
public class BaoZhiPrivilegeProperties {

    private Map<String,String> baozhi;

    private List<String> onlineSource;

    private List<String> offlineSource;


    /**
     * 将投放来源映射为线上线下
     */
    public Integer isOnline(String source){
        // Offline is checked first, so a source listed in both lists maps to 0. Both lists must be
        // bound, or this lookup throws NullPointerException.
        if(this.offlineSource.contains(source)){
            return 0;
        }
        if(this.onlineSource.contains(source)){
            return 1;
        }
        // Returned for any source found in neither list.
        return -1;
    }
}
