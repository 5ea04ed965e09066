/*
 * MyBatis mapper for individual vote choices. It stores one choice record and reads back the
 * option ids the user chose last.
 */
package com.zennerix.localnews.activity.domain;

import com.zennerix.localnews.activity.param.VotePinParam;
import com.zennerix.localnews.activity.vo.VoteChoiceRecordBean;
import java.util.List;
import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface VoteChoiceRecordMapper {

    int insert(VoteChoiceRecordBean record);

    /** 用户在该投票插件+关联业务下最后一次投票选择的选项ID */
    List<Long> lastChoice(VotePinParam param);
}
