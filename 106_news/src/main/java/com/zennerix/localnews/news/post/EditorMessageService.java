package com.zennerix.localnews.news.post;

import com.zennerix.localnews.news.model.param.EditorMessageParam;
import com.zennerix.localnews.news.model.vo.BasicEditorMessage;
import com.zennerix.localnews.news.model.vo.message.EditorMessageEntity;
import com.zennerix.localnews.news.vo.PageWarper;
import com.zennerix.newidea.component.vo.PageParam;

import java.util.List;

/**
 * Maintains editor private messages; the content read by loadContent may be served from an
 * in-memory cache.
 */
public interface EditorMessageService {

  /**
   * 保存or更新
   * @param editorMessageParam
   * @return
   */
   int doSaveOrUpdateEditorMessage(EditorMessageParam editorMessageParam);

  /**
   * 获取编辑私信内容
   * @param editorMessageId
   * @return
   */
   String loadContent(Long editorMessageId);

  /**
   * 获取编辑私信内容
   * @param id
   * @return
   */
   EditorMessageEntity getEditorMessage(Long id);


  /**
   * 获取所有数据
   * @return
   */
   List<BasicEditorMessage> listAll();

  /**
   * 获取数据(分页)
   * @param pageParam
   * @return
   */
   PageWarper<BasicEditorMessage> listPage(PageParam pageParam);


  /**
   * 删除数据
   * @param id
   * @return
   */
   int deleteById(Long id);
}
