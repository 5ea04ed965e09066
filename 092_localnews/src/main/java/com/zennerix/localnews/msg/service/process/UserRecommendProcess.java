package com.zennerix.localnews.msg.service.process;

/**
 * 推荐类型处理接口
 *
 **/
public interface UserRecommendProcess {



}
