/*
 * Pages through the user ids given in the userIds parameter and looks up device beans for each
 * page through the mapper. getTotal loads and keeps the id list that queryByPage slices, so it
 * must run before any page is queried.
 */
package com.zennerix.localnews.msg.push.receive.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.msg.push.receive.IReceiveUserIterator;
import com.zennerix.localnews.msg.vo.UserDeviceBean;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;

public class DefaultUserReceiveUserIterator extends AbstractReceiveUserIterator {

	private static final Logger log = LoggerFactory.getLogger(DefaultUserReceiveUserIterator.class);

	private List<Long> userIds;

	@Override
	@SuppressWarnings("unchecked")
	int getTotal() {
		userIds = (List<Long>) getParam("userIds");
		return userIds.size();
	}

	@Override
	List<UserDeviceBean> queryByPage(int page) {
		// 当前页的结束下标，不超过用户总数
		int end = (page + 1) * pageSize;
		// For example, with pageSize 100 and 250 ids, page 2 gives end 300, which is clamped to
		// 250, so ids 200 to 249 are queried.
		if (userIds.size() < end) {
			end = userIds.size();
		}
		List<UserDeviceBean> list = userDeviceMapper.queryUserList(userIds.subList(page * pageSize, end));

		if (CollectionUtils.isEmpty(list) || userIds.size() > list.size()) {
			log.warn("尝试给指定用户进行批量推送，实际可推送用户少于参数中的用户。推送目标：{},实际数量：{}",
					JSON.toJSONString(userIds), list.size());
		}
		return list;
	}

	@Override
	public IReceiveUserIterator build(Map<String, Object> paramMap) {
		DefaultUserReceiveUserIterator instance = new DefaultUserReceiveUserIterator();

		// The new instance receives only the parameter map, so its mapper still has to be set
		// through setUserDeviceMapper.
		instance.paramMap = paramMap;
		return instance;
	}
}
