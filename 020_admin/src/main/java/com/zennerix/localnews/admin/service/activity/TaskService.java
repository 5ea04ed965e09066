package com.zennerix.localnews.admin.service.activity;

import com.zennerix.localnews.admin.param.TaskParam;
import com.zennerix.localnews.admin.vo.TaskBean;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

/**
 * Admin operations on tasks; modifyTaskStatus takes ids as varargs, so callers may pass one id,
 * several, or an array.
 */
public interface TaskService {
	
	/**
	 * 修改任务状态
	 * @param status
	 * @param ids
	 * @return
	 */
	Message modifyTaskStatus(final Byte status, final String... ids);
   
	/**
	 * 根据分页参数查询
	 * @param taskParam
	 * @return
	 */
    PageWarper<TaskBean> queryTaskByPage(final TaskParam taskParam);
    
    /**
     * 根据id获取任务详情
     * @param id
     * @return
     */
    TaskBean getTaskById(final Long id);
}
