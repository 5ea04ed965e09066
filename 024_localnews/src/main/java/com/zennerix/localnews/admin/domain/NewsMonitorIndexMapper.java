/*
 * MyBatis mapper for the index rows of one news monitor: list them, add one, or remove all by
 * monitor id.
 */
package com.zennerix.localnews.admin.domain;

import com.zennerix.localnews.admin.vo.NewsMonitorIndexBean;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface NewsMonitorIndexMapper {

    List<NewsMonitorIndexBean> queryAll(Long newsMonitorId);

    int insert(NewsMonitorIndexBean newsMonitorAreaInfoBean);

    int removeAll(Long newsMonitor);
}
