/*
 * One official-account event log row; the no-arg constructor is declared because the custom
 * constructor below would otherwise remove the default one.
 */
package com.zennerix.localnews.thirdparty.vo;

import java.util.Date;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 公众号关注/取关事件日志 (表 t_wx_official_log)
 */
@Data
@NoArgsConstructor
public class WxOfficialLog {

    private Long id;

    private String unionId;

    private String openId;

    /** 事件原文 */
    private String event;

    private Date createTime;

    /**
     * Sets every field except id, which stays null.
     */
    public WxOfficialLog(String unionId, String openId, String event, Date createTime) {
        this.unionId = unionId;
        this.openId = openId;
        this.event = event;
        this.createTime = createTime;
    }
}
