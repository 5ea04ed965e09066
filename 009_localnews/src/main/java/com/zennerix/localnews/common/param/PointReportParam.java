/*
 * Builds event-tracking report parameters fluently: build creates an instance with the news marker
 * and a timestamp, the chained setters fill device, version and event fields, and getMap merges
 * those fields into the extension map for sending.
 */
package com.zennerix.localnews.common.param;

import com.zennerix.localnews.common.vo.BasicParam;
import com.google.common.collect.Maps;
import lombok.Data;

import java.util.Map;

/**
 * 埋点上报的参数
 *
 *
 */
@Data
@Deprecated
public class PointReportParam {
    /**
     * 设备id
     */
    private String did;
    /**
     * 版本信息
     */
    private String v;

    /**
     * 事件id
     */
    private String e;

    /**
     * 事件参数
     */
    private String ev;

    /**
     * 功能区分标识
     */
    private String p;

    /**
     * 设备类型
     */
    private String dtype;

    private Map<String, String> extendMap;

    private PointReportParam() {
    }

    public static PointReportParam build() {
        PointReportParam param = new PointReportParam();
        //默认为news埋点
        param.p = "news";
        // The timestamp lives only in the map because there is no ts field, and build(BasicParam)
        // later replaces it with the client time.
        param.extendMap = Maps.newHashMap();
        //默认post的时间戳为服务器当前时间
        param.put("ts", String.valueOf(System.currentTimeMillis()));
        return param;
    }

    public static PointReportParam build(BasicParam basicParam) {
        PointReportParam param = build();
        param.dtype = String.valueOf(basicParam.getPlatform());
        param.did = String.valueOf(basicParam.getDevcId());
        param.v = basicParam.getCurVer();
        // Overwrites the server timestamp that build() stored under the same key.
        param.put("ts", String.valueOf(basicParam.getCliTime()));
        return param;
    }

    public PointReportParam put(String key, String value) {
        extendMap.put(key, value);
        return this;
    }

    /**
     * Copies the five fields over any same-named keys added through put and returns the internal
     * map itself, so set fields before calling this; p is never written into the map.
     */
    public Map<String, String> getMap() {
        extendMap.put("did", did);
        extendMap.put("e", e);
        extendMap.put("ev", ev);
        extendMap.put("v", v);
        extendMap.put("dtype", dtype);
        return extendMap;
    }

    public PointReportParam did(String did) {
        this.did = did;
        return this;
    }

    public PointReportParam dtype(String dtype) {
        this.dtype = dtype;
        return this;
    }

    public PointReportParam v(String v) {
        this.v = v;
        return this;
    }

    public PointReportParam e(String e) {
        this.e = e;
        return this;
    }

    public PointReportParam ev(String ev) {
        this.ev = ev;
        return this;
    }
}
