package com.zennerix.localnews.activity.vote;

import com.zennerix.localnews.activity.dto.VoteDetailDTO;
import com.zennerix.localnews.activity.param.VoteParam;
import com.zennerix.localnews.activity.param.VotePinParam;

/**
 * 投票服务接口
 * 
 */
public interface VoteService {
	
	/**
	 * 为投票增加时间
	 * @param param 增加时间参数
	 * @return 投票信息
	 */
	VoteDetailDTO addTime(VotePinParam param);
	
	/**
	 * 执行投票
	 * @param param 投票参数
	 * @return 投票信息
	 */
	VoteDetailDTO execVote(VoteParam param) ;
	
	/**
	 * 同步并获取
	 * @param param 获取参数
	 * @return 投票详情
	 */
	VoteDetailDTO syncAndGet(VotePinParam param);
}
