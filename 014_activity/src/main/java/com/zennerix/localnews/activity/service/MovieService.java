/*
 * Defines the VIP movie ticket operations: checking whether a user holds a ticket, issuing one for
 * the user's area, showing its details and handling the one-time popup reminder.
 */
package com.zennerix.localnews.activity.service;

import com.zennerix.localnews.activity.dto.MovieDTO;
import com.zennerix.localnews.activity.dto.NoticeDTO;
import com.zennerix.localnews.activity.param.MovieParam;

/**
 * vip电影票
 */
public interface MovieService {

    /** 用户是否有vip电影票 */
    boolean isHasMovie(Long userId);

    MovieDTO getMovieDetail(MovieParam movieParam);

    /** 电影票弹窗提醒，无需提醒时为null */
    NoticeDTO getMovieVipNotice(Long userId);

    /** 电影票已提醒 */
    void updateMovieVipNotice(Long userId);

    /** 给用户发放一张所在地区的电影票 */
    void doGeneratorMovie(Long userId, String areaCode);
}
