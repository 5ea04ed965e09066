/*
 * MyBatis mapper for custom medal grants: list, read, insert, edit while the grant is still
 * waiting, move between statuses, and find the grants that are due. changeStatus receives the
 * allowed from-statuses and one target status. Its affected-row count tells the caller whether the
 * record actually moved.
 */
package com.zennerix.localnews.admin.domain.medal;

import com.zennerix.localnews.admin.entity.medal.MedalGrantRecord;
import com.zennerix.localnews.admin.param.medal.MedalGrantQueryParam;
import com.zennerix.localnews.admin.vo.medal.MedalGrantListVO;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

import java.util.Date;
import java.util.List;

/**
 * Grant records of custom medals (user_medal_grant_info).
 */
@Mapper
public interface MedalGrantMapper {

    List<MedalGrantListVO> queryGrantList(@Param("param") MedalGrantQueryParam param);

    MedalGrantRecord selectById(@Param("id") Long id);

    int insert(MedalGrantRecord record);

    /** 只修改待确认的记录 */
    int updateWaiting(MedalGrantRecord record);

    /**
     * For example, fromStatus [0, 1] with toStatus 3, using the codes listed on MedalGrantListVO,
     * targets a waiting or pending grant for cancellation.
     */
    int changeStatus(@Param("id") Long id, @Param("fromStatus") List<Integer> fromStatus, @Param("toStatus") int toStatus);

    /** 已确认且到了发放时间的记录 */
    List<MedalGrantRecord> queryDue(@Param("status") int status, @Param("now") Date now);
}
