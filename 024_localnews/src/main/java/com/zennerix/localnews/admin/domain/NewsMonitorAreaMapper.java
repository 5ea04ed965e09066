/*
 * MyBatis mapper for the area rows of one news monitor: list them, add one, or remove all by
 * monitor id.
 */
package com.zennerix.localnews.admin.domain;

import com.zennerix.localnews.admin.vo.NewsMonitorAreaInfoBean;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface NewsMonitorAreaMapper {

    List<NewsMonitorAreaInfoBean> queryAll(Long newsMonitorId);

    int insert(NewsMonitorAreaInfoBean newsMonitorAreaInfoBean);

    int removeAll(Long newsMonitorId);
}
