package com.zennerix.localnews.thirdparty.param.bxm.advertisement.resp;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;

/**
 * 视频信息
 * @ClassName: VideoResp
 * @Description: 视频信息
 */

@Data
public class VideoResp {
    /**
     * 视频素材类型
     * vast:标准大字段
     * video_url:文件
     */
    @JSONField(name = "video_type")
    private Integer videoType;

    /**
     * 播放时长，单位为秒
     */
    private Integer duration;

    /**
     * 视频封面宽度
     */
    private Integer w;

    /**
     * 视频封面高度
     */
    private Integer h;

    /**
     * 视频素材URL。文件地址，如video_url
     */
    private String url;

    /**
     * 素材封面URL地址
     */
    @JSONField(name = "cover_url")
    private String coverUrl;

    /**
     * 媒体文件格式：
     * text/vtt[text/html][text/xml]
     * video/mgeg
     * video/mp4
     * application/javascript
     * application/x-mpegurl
     * application/vnd.apple.mpegurl
     * application/mpegurl
     * application/dash+xml
     */
    @JSONField(name = "mime_types")
    private String[] mimeTypes;

    /**
     * 标记当前素材是否允许跳过
     * 0:不允许; 1:允许
     */
    private Integer skip;

    /**
     * 标记当前素材允许跳过的最小秒数
     * -1:表示不允许
     * 正整数表示可以跳过
     */
    @JSONField(name = "skip_min")
    private Integer skipMin;

    /**
     * 投递方式
     */
    private Integer delivery;

    /**
     * max_length (整型) 素材最大播放时长，单位为秒,
     */
    @JSONField(name = "max_length")
    private Integer maxLength;

    /**
     * 启动预加载的时间，单位为秒
     */
    @JSONField(name = "preload_time")
    private Integer preloadTime;

    /**
     * 当素材类型为VAST时，该字段返回VAST标准中的End Card
     */
    @JSONField(name = "end_card_url")
    private String endCardUrl;

    /**
     * 视频监测
     */
    @JSONField(name = "v_monitor")
    private VMonitor vMonitor;

}
