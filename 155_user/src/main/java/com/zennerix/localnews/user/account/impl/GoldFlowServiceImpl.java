/*
 * Persists and queries gold flow records through GoldFlowMapper. The single-record insert fills in
 * a missing id from the sequence generator and a missing create time with the current time, then
 * inserts. The list insert hands the records to a MyBatis batch run that calls the same mapper
 * insert for each one, without that defaulting. The query and count methods pass their arguments
 * straight to the mapper.
 */
package com.zennerix.localnews.user.account.impl;

import com.zennerix.component.mybatis.utils.MybatisBatchBuilder;
import com.zennerix.localnews.user.account.GoldFlowService;
import com.zennerix.localnews.user.domain.GoldFlowMapper;
import com.zennerix.localnews.user.param.GoldFlowParam;
import com.zennerix.localnews.user.vo.FlowDetail;
import com.zennerix.localnews.user.vo.GoldFlow;
import com.zennerix.newidea.component.uuid.SequenceCreater;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class GoldFlowServiceImpl implements GoldFlowService {

    @Resource
    private GoldFlowMapper goldFlowMapper;
    
    @Resource
    private SequenceCreater sequenceCreater;

    @Override
    public int addGoldFlow(GoldFlow goldFlow) {
    	// An id set by the caller is kept; only a null id gets a new sequence value.
    	if(goldFlow.getId() == null){
    		goldFlow.setId(sequenceCreater.nextLongId());
    	}
    	if(goldFlow.getCreateTime() == null){
    		goldFlow.setCreateTime(new Date());
    	}
        return this.goldFlowMapper.addGoldFlow(goldFlow);
    }

    @Override
    public void addGoldFlow(List<GoldFlow> goldFlowList) {
        MybatisBatchBuilder.create(GoldFlowMapper.class, goldFlowList)
                .run((mapper, goldFlow)->mapper.addGoldFlow(goldFlow));
    }

    @Override
    public List<GoldFlow> getUserGoldFlow(GoldFlowParam goldFlowParam) {
        return this.goldFlowMapper.queryGoldFlows(goldFlowParam);
    }

	@Override
	public BigDecimal getYesterdayGold(Long userId) {
		return goldFlowMapper.getYesterdayGold(userId);
	}
	
	@Override
	public List<FlowDetail> listGoldFlow(Long userId) {
		return goldFlowMapper.listGoldFlow(userId);
	}
	
	@Override
	public Integer countGoldByPostId(Long postId,Long userId) {
		return goldFlowMapper.countGoldByPostId(postId, userId);
	}
	
	
}
