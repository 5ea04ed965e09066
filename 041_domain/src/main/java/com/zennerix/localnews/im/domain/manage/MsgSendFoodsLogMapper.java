/*
 * MyBatis-Plus mapper for send-foods message log entities: inherits basic CRUD from BaseMapper and
 * adds two list queries built from a SendFoodsMsgListParam.
 */
package com.zennerix.localnews.im.domain.manage;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.localnews.im.dto.chat.FoodsMsgListDTO;
import com.zennerix.localnews.im.entity.manage.MsgSendFoodsLogEntity;
import com.zennerix.localnews.im.param.manage.SendFoodsMsgListParam;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MsgSendFoodsLogMapper extends BaseMapper<MsgSendFoodsLogEntity> {

    /**
     * Paged query; the Page argument carries page number and size, and the returned IPage holds
     * that page's rows.
     */
    IPage<FoodsMsgListDTO> foodsMsgList(@Param("page") Page<FoodsMsgListDTO> page, @Param("param") SendFoodsMsgListParam param);

    /**
     * Unpaged counterpart returning all matching rows as a plain list.
     */
    List<FoodsMsgListDTO> getFoodsMsgList(@Param("param") SendFoodsMsgListParam param);
}
