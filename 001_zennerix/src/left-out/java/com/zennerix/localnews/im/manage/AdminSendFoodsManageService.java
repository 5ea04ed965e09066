package com.zennerix.localnews.im.manage;

import com.zennerix.egg.message.param.manage.ChatAdminSendFoodsParam;
import com.zennerix.localnews.im.dto.chat.FoodsMsgListDTO;
import com.zennerix.localnews.im.param.manage.SendFoodsMsgListParam;
import com.zennerix.newidea.component.dto.IPageModel;

import java.util.List;

public interface AdminSendFoodsManageService {

    /**
     * Returns one page of send-food log records matching the filter in the param.
     */
    IPageModel<FoodsMsgListDTO> foodsMsgList(SendFoodsMsgListParam param);

    /**
     * Uses the same filter without paging, returning every matching record for export.
     */
    List<FoodsMsgListDTO> exportFoodsMsgList(SendFoodsMsgListParam param);

    /** 
    * @Description: 后台给用户直接送口粮接口
    */
    Boolean sendFoods(ChatAdminSendFoodsParam param);
}
