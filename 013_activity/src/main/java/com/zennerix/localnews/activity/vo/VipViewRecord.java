/*
 * Stores one visit to a friend's VIP share page, with the visitor's WeChat id, nickname, avatar
 * and two byte flags.
 */
package com.zennerix.localnews.activity.vo;

import java.util.Date;
import lombok.Data;

/**
 * 访问好友vip分享页面的记录(b_vip_view_record)
 */
@Data
public class VipViewRecord {

    private Long id;

    private Long userId;

    private String wechatUid;

    private String nickname;

    private String headImg;

    private Byte checked;

    private Byte displayFlag;

    private Date createTime;
}
