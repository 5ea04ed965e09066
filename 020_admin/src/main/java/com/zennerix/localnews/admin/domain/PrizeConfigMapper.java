/*
 * MyBatis mapper for prize configs: filtered and full lists, insert, update by primary key and
 * delete by id. The write methods return affected-row counts.
 */
package com.zennerix.localnews.admin.domain;

import com.zennerix.localnews.admin.param.PrizeConfigParam;
import com.zennerix.localnews.admin.vo.PrizeConfig;
import org.apache.ibatis.annotations.Mapper;

import java.util.List;

@Mapper
public interface PrizeConfigMapper {

    List<PrizeConfig> queryPrizeConfigs(PrizeConfigParam param);

    List<PrizeConfig> selectAll();

    int insertSelective(PrizeConfig record);

    int updateByPrimaryKeySelective(PrizeConfig record);

    int deleteByPrimaryKey(Long id);
}
