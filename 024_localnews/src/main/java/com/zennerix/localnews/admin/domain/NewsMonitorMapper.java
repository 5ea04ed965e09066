/*
 * MyBatis mapper for news monitor records: query by parameter object, insert, update, delete,
 * fetch by id, and a separate status update.
 */
package com.zennerix.localnews.admin.domain;

import com.zennerix.localnews.admin.param.NewsMonitorParam;
import com.zennerix.localnews.admin.vo.NewsMonitorBean;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface NewsMonitorMapper {
    List<NewsMonitorBean> queryByPage(NewsMonitorParam newsMonitorParam);

    int insert(NewsMonitorBean newsMonitorBean);

    int update(NewsMonitorBean newsMonitorBean);

    int remove(Long id);

    NewsMonitorBean get(Long id);

    /**
     * Takes the whole bean; which of its fields get written depends on the mapped statement.
     */
    int updateStatus(NewsMonitorBean newsMonitorBean);
}
