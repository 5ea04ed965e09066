/*
 * Carries one video-completion tracking entry, pairing a monitor URL with its parameter string
 * under fixed snake_case JSON keys.
 */
package com.zennerix.localnews.thirdparty.param.bxm.advertisement.resp;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;

/**
 * <p>
 *      视频播放完成监测
 * </p>
 *
 */
@Data
public class VEndMonitor {
    
    @JSONField(name = "v_end_monitor_url")
    private String vEndMonitorUrl;
    
    @JSONField(name = "v_end_monitor_param")
    private String vEndMonitorParam;
}
