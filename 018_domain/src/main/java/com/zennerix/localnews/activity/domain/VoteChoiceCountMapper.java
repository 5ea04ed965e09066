/*
 * MyBatis mapper for per-option vote tallies under a vote plugin and its linked business. It
 * raises one option's count, or reads all the counts.
 */
package com.zennerix.localnews.activity.domain;

import com.zennerix.localnews.activity.param.VotePinParam;
import com.zennerix.localnews.activity.vo.VoteChoiceCountBean;
import java.util.List;
import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface VoteChoiceCountMapper {

    /** 选项得票数加1，不存在时新增 */
    int updateCount(VoteChoiceCountBean bean);

    /** 投票插件+关联业务下各选项的得票数 */
    List<VoteChoiceCountBean> selectByParam(VotePinParam param);
}
