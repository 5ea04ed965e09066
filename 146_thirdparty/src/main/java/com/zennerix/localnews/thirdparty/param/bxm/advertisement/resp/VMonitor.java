/*
 * Groups the video start and end tracking entries, each JSON array holding VStartMonitor or
 * VEndMonitor objects.
 */
package com.zennerix.localnews.thirdparty.param.bxm.advertisement.resp;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;

/**
 * <p>
 *      视频监测
 * </p>
 *
 */
@Data
public class VMonitor {
    
    @JSONField(name = "v_start_monitors")
    private VStartMonitor[] vStartMonitors;
    
    @JSONField(name = "v_end_monitors")
    private VEndMonitor[] vEndMonitors;
}
