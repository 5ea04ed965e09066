package com.zennerix.localnews.activity.service;

/**
 * Red-packet availability and claim state per user and area.
 */
public interface RedPacketFacadeService {
    
    /**
     * 根据区域和用户Id返回当前区域内该用户是否有可拆的红包
     * @param uid 用户Id
     * @param areaCode 区域Id
     * @return 是否有可拆红包
     */
    public Boolean getHasAvailableRedPacket(Long uid,String areaCode);
    
    /**
     * 修改红包活动的可领取状态
     * 
     * @param uid 用户id
     * @param areaCode 区域编码
     * @param flag 标记
     */
    void updateRedpacketActiveStatus(Long uid,String areaCode,Integer flag);
	
	
}
