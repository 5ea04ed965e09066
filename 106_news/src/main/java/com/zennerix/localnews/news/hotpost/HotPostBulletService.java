/*
 * Declares the bullet-comment operations of the hot-post activity: one turns a detail-barrage
 * parameter into a PostBarrageDTO, the other maps a bullet id to a list of HotPostBulletVO.
 */
package com.zennerix.localnews.news.hotpost;

import com.zennerix.localnews.news.model.dto.PostBarrageDTO;
import com.zennerix.localnews.news.model.param.activity.PostDetailBarrageParam;
import com.zennerix.localnews.news.model.vo.hotpost.HotPostBulletVO;

import java.util.List;

/**
 * 热帖瓜分现金活动，活动关于弹幕信息的接口
 *
*/
public interface HotPostBulletService {


    PostBarrageDTO getPostBarrage(PostDetailBarrageParam postDetailParam);

    List<HotPostBulletVO> shareHotPostBullet(String bulletId);

}
