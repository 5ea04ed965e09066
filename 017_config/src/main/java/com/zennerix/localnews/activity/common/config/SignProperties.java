package com.zennerix.localnews.activity.common.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 签到配置
 */
@Component
@ConfigurationProperties("activity.sign")
@Data
public class SignProperties {

    /**
     * 最佳需求大小
     */
    private Integer rankSize;
    /**
     * 开放最佳需求需要的需求数量 open_demand_size
     */
    private Integer openDemandSize;
    /**
     * 开放最佳需求订单的最小金额 open_min_requirement
     */
    private Integer openMinRequirement;
    /**
     * 签到时间对比标识 sign_time_flag
     */
    private String signTimeFlag = "2020-10-27 12:00:00";
    /**
     * 福利发放列表 gift_package
     */
    private String giftPackage = "[{ \"signDay\": 7, \"giftType\": 1, \"reward\": \"20-100\" }]";

}
