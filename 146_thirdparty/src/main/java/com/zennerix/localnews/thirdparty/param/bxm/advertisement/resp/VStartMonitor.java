/*
 * Carries one video-start tracking entry, pairing a monitor URL with its parameter string under
 * fixed snake_case JSON keys.
 */
package com.zennerix.localnews.thirdparty.param.bxm.advertisement.resp;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;

/**
 * <p>
 *      视频播放开始监测
 * </p>
 *
 */
@Data
public class VStartMonitor {
    
    @JSONField(name = "v_start_monitor_url")
    private String vStartMonitorUrl;
    
    @JSONField(name = "v_start_monitor_param")
    private String vStartMonitorParam;
    
}
