package com.zennerix.localnews.news.service;

import com.zennerix.localnews.news.model.param.AdminEditorMessageParam;
import com.zennerix.localnews.news.model.vo.AdminBasicEditorMessage;
import com.zennerix.localnews.news.model.vo.AdminEditorMessage;
import com.zennerix.newidea.component.vo.PageParam;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.List;

/**
 * 编辑部留言 service
 */
public interface AdminEditorMessageService {

    /**
     * 新增|更新留言
     * @param param 请求参数
     */
    int doSaveOrUpdateEditorMessage(AdminEditorMessageParam param);

    /**
     * 获取编辑部留言信息
     * @param id 留言ID
     * @return 留言信息
     */
    AdminEditorMessage getEditorMessage(Long id);

    /**
     * 获取全部留言列表（生效的）
     */
    List<AdminBasicEditorMessage> listAll();

    /**
     * 分页查询
     */
    PageWarper<AdminBasicEditorMessage> listPage(PageParam pageParam);

    /**
     * 删除
     */
    int deleteById(Long id);
}
