/*
 * Defines iteration over push recipients in batches, where each step yields one batch of devices
 * grouped by platform; build supplies the query parameters and setUserDeviceMapper supplies the
 * data source.
 */
package com.zennerix.localnews.msg.push.receive;

import com.zennerix.localnews.mq.common.constant.PlatformTypeEnum;
import com.zennerix.localnews.msg.domain.UserDeviceMapper;
import com.zennerix.localnews.msg.vo.UserDeviceBean;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public interface IReceiveUserIterator extends Iterator<Map<PlatformTypeEnum, List<UserDeviceBean>>> {

	/**
	 * build
	 * @param param
	 */
	IReceiveUserIterator build(Map<String, Object> param);
	
	/**
	 * set mapper
	 * @param userDeviceMapper
	 */
	IReceiveUserIterator setUserDeviceMapper(UserDeviceMapper userDeviceMapper);
	
}
