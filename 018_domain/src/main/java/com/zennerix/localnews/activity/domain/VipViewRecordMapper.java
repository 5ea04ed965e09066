/*
 * MyBatis mapper for VipViewRecord rows: it lists a user's records filtered by checked and display
 * flags, fetches single records by WeChat uid or by a RecordWechatParam, and inserts or updates
 * them.
 */
package com.zennerix.localnews.activity.domain;

import com.zennerix.localnews.activity.param.RecordWechatParam;
import com.zennerix.localnews.activity.vo.VipViewRecord;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface VipViewRecordMapper {

    int updateByPrimaryKey(VipViewRecord userRecord);

    List<VipViewRecord> selectVipRecordList(@Param("userId") Long userId,
                                            @Param("checked") Byte checked,
                                            @Param("displayFlag") Byte displayFlag);

    int insertSelective(VipViewRecord vipViewRecord);

    VipViewRecord getLastVipViewRecord(@Param("wechatUid") String wechatUid);

    VipViewRecord getCheckedByWechatUid(@Param("wechatUid") String wechatUid);

    VipViewRecord getViewRecordByUserAndWechatUid(RecordWechatParam param);

    int updateViewRecordByUser(@Param("wechatUid") String wechatUid);
}
