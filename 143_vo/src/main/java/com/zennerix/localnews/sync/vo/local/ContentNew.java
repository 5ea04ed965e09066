package com.zennerix.localnews.sync.vo.local;

import java.util.Date;

import lombok.Data;

/**
 * 新增对象
 */
@Data
public class ContentNew {

    private Long id;

    /** 资讯标题 */
    private String title;

    /** 图片 */
    private String img_url;

    /** 组图 */
    private String group_id;

    /** 组图数量 */
    private Integer img_num;
    /**
     * 组图
     *
     * */
    private String images_list;

    /** 视频时长 */
    private Integer video_len;

    /** GIF图片 */
    private String theme;

    /** 作者头像 */
    private String author_img;

    /** 作者名字 */
    private String author;

    /** 链接地址 */
    private String address;

    /** 视频播放地址 */
    private String video_address;

    /** 分类ID */
    private Integer kind_id;

    /** 分享数 */
    private Long shares;

    /** 浏览数 */
    private Long views;

    /** 录入时间 */
    private Date add_time;

    /** 发布时间 */
    private Date issue_time;

    /** 1正常 2冻结 3下架 */
    private Byte status;

    /** 标签 */
    private String label;

    /** 置顶 */
    private Byte top;

    /** 0资讯 1视频 */
    private Byte type;

    /** 0本地生活 1房产 2朋友圈 4创富 5母婴 6生活 7教育 8医疗 9数码 10时尚 */
    private Byte channel;

    /** 是否热点 */
    private Byte hot;

    /** 地区代码 */
    private String area_code;

    /**
     * 展示级别
     */
    private Integer show_level;

    /**
     * 展示级别拼接
     */
    private String show_level_detail;

    /**
     * 发布时间
     */
    private Date publish_time;
    /**
     * 投放类型
     */
    private Integer delivery_type;

    /**
     * 频道信息
     */
    private String area_detail;

    /**
     * 第三方来源
     */
    private String source;

    /**
     * Lombok keeps the underscore names, giving accessors such as getModify_time and
     * setModify_time. Renaming any field here also renames its getter and setter.
     */
    private Date modify_time;

    /**
     * 正文内容
     */
    private String content;

}
