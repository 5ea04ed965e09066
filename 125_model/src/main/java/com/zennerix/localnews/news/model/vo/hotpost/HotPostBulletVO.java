package com.zennerix.localnews.news.model.vo.hotpost;

import lombok.Data;

/**
 * 热帖瓜分现金活动分享页的一条弹幕
 */
@Data
public class HotPostBulletVO {
}
