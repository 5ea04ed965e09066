/*
 * MyBatis mapper for warm value rules, offering primary-key insert, lookup, update and delete, the
 * full rule list, and a single-rule lookup by a type string.
 */
package com.zennerix.localnews.user.domain.warmlevel;

import com.zennerix.localnews.user.vo.warmlevel.WarmRuleDetail;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface WarmRuleDetailMapper {

    /**
     * The selective and full insert and update forms each run their own mapped statement, so they
     * are separate calls.
     */
    int deleteByPrimaryKey(Long id);

    int insert(WarmRuleDetail record);

    int insertSelective(WarmRuleDetail record);

    WarmRuleDetail selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(WarmRuleDetail record);

    int updateByPrimaryKey(WarmRuleDetail record);

    /**
     * 根据类型查询暖心值规则
     * @param type
     * @return
     */
    WarmRuleDetail getWarmRuleByType(@Param("type") String type);

    /**
     * 获取暖心值规则列表
     * @return
     */
    List<WarmRuleDetail> getWarmRuleList();
}
