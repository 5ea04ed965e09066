/*
 * Binds settings under the "privilege.config" prefix into a string map and two source lists, and
 * sorts a source string into offline, online or unknown by checking which list holds it.
 */
package com.zennerix.localnews.activity.config;

import java.util.List;
import java.util.Map;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Component
@ConfigurationProperties("privilege.config")
@Data
@Deprecated
public class BaoZhiPrivilegeProperties {
    private Map<String, String> baozhi;
    private List<String> onlineSource;
    private List<String> offlineSource;

    /**
     * The offline list is checked first, so a source found in both lists yields 0; a source in
     * neither list yields -1.
     */
    public Integer isOnline(String source){
        if (offlineSource.contains(source)){
            return 0;
        }
        if (onlineSource.contains(source)){
            return 1;
        }
        return -1;
    }
}
