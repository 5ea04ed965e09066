/*
 * Binds the settings under the common.config prefix into one Spring bean; Lombok generates the
 * accessors, apart from getTempDir, which is written by hand.
 */
package com.zennerix.localnews.common.config;

import com.google.common.collect.Lists;

import java.util.List;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Data
@Component
@ConfigurationProperties("common.config")
public class BizConfigProperties {
    private String apiSignKey;
    private int env;
    private String allowOrigins;
    private String companyName;
    private String tempDir;
    private Boolean enableRequestSign;
    /**
     * These start as empty lists, so reading them gives an empty list instead of null when the
     * property is absent.
     */
    private List<String> whiteList = Lists.newArrayList();
    private List<String> disableAndroidChannel = Lists.newArrayList();
    private String switchType;
    private String inviteAndriodApkUrl;
    private String locationCode;
    private String locationName;
    private String privilegeShareUrl;
    private String bizLogUrl;
    private String customerServiceNumber;
    private String weixinAccessToken;
    /**
     * Initializers like this one are kept when the configuration omits the key.
     */
    private String pointVersion="3.3.1";
    private Integer maxNearbyCityRecommendNum = 15;
    private Boolean codeProcessSwitch = Boolean.TRUE;
    private String groupCustomerPhone;
    private String groupCustomerName = "李先生";
    private String officialAccountQrcode;

    /**
     * 临时目录，未配置时使用默认目录，并保证以"/"结尾
     */
    public String getTempDir() {
        // Normalizes on read and writes the result back into the field: unset becomes /opt/tmp/,
        // and /data/tmp becomes /data/tmp/.
        if (null == tempDir){
            tempDir = "/opt/tmp/";
        } else if (!tempDir.endsWith("/")){
            tempDir = tempDir + "/";
        }
        return tempDir;
    }
}
