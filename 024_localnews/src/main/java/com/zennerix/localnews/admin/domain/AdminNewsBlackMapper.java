package com.zennerix.localnews.admin.domain;

import com.zennerix.localnews.admin.dto.GlobalNewsBlackDTO;
import com.zennerix.localnews.admin.vo.GlobalNewsBlackEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface AdminNewsBlackMapper {


    /**
     * 黑名单列表
     * @return
     */
    List<GlobalNewsBlackDTO> list();

    /**
     * 插入黑名单
     * @param entity
     * @return
     */
    Integer insert(GlobalNewsBlackEntity entity);

    /**
     * 删除黑名单
     * @param id
     * @return
     */
    Integer delete(@Param("id") Long id);

    /**
     * 根据新闻id删除黑名单
     * @param newsId newsid
     * @return
     */
    Integer deleteByNewsId(@Param("newsId") Long newsId);
}
