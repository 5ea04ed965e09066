/*
 * MyBatis mapper that updates a UnicomPhoneInfo and lists the phone strings matching an
 * UnicomMatchPhoneParam.
 */
package com.zennerix.localnews.merchant.domain;

import com.zennerix.localnews.merchant.entity.UnicomPhoneInfo;
import com.zennerix.localnews.merchant.param.activity.UnicomMatchPhoneParam;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface ActivityUnicomPhoneInfoMapper {
    int updateUnicomPhoneInfo(UnicomPhoneInfo info);
    /**
     * MyBatis returns an empty list, not null, when nothing matches.
     */
    List<String> getPhoneList(UnicomMatchPhoneParam param);
}
