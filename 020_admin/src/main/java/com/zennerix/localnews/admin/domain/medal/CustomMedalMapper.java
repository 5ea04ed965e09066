/*
 * MyBatis mapper for custom medals in the console: the list, insert, update, a keyword search of
 * medals still usable, a detail read, a usability count and a bulk offlining of expired medals.
 * The time-dependent methods receive now from the caller, so one instant can be shared across
 * several calls.
 */
package com.zennerix.localnews.admin.domain.medal;

import com.zennerix.localnews.admin.param.medal.MedalQueryParam;
import com.zennerix.localnews.admin.param.medal.SaveCustomMedalParam;
import com.zennerix.localnews.admin.vo.medal.CustomMedalDetailVO;
import com.zennerix.localnews.admin.vo.medal.CustomMedalSelectVO;
import com.zennerix.localnews.admin.vo.medal.MedalListVO;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

import java.util.Date;
import java.util.List;

/**
 * Custom medals (user_medal_info, type CUSTOM).
 */
@Mapper
public interface CustomMedalMapper {

    List<MedalListVO> queryCustomMedalList(@Param("param") MedalQueryParam param);

    int insertCustomMedal(@Param("id") Long id, @Param("param") SaveCustomMedalParam param);

    int updateCustomMedal(@Param("param") SaveCustomMedalParam param);

    List<CustomMedalSelectVO> queryUsableCustomMedal(@Param("keyword") String keyword, @Param("longTimeOnly") boolean longTimeOnly,
                                                     @Param("now") Date now);

    CustomMedalDetailVO selectCustomMedalDetail(@Param("id") Long id);

    /** 上架中且未过期的定制勋章数 */
    int countUsable(@Param("id") Long id, @Param("now") Date now);

    /**
     * Returns the affected-row count, which is 0 when no medal had expired as of now.
     */
    int offlineExpired(@Param("now") Date now);
}
