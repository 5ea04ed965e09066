package com.zennerix.localnews.admin.service.activity;

import com.zennerix.localnews.admin.param.PrivilegeParam;
import com.zennerix.localnews.admin.param.PrivilegeQueryParam;
import com.zennerix.localnews.admin.vo.PrivilegeBean;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

/**
 * Admin operations on privileges; every parameter is final, so implementations cannot reassign
 * them.
 */
public interface PrivilegeService {
    /**
     * 保存特权
     * @param param
     * @return
     */
    Message save(final PrivilegeParam param);

    /**
     * 修改特权
     * @param param
     * @return
     */
    Message modify(final PrivilegeParam param);

    /**
     * 根据分页参数查询
     * @param privilegeQueryParam
     * @return
     */
    PageWarper<PrivilegeBean> queryByPage(final PrivilegeQueryParam privilegeQueryParam);

    /**
     * 根据id获取特权详情
     * @param id
     * @return
     */
    PrivilegeBean get(final long id);

    /**
     * 根据id删除特权
     * @param id
     * @return
     */
    Message remove(final long id);

    /**
     * 根据id修改特权生效与否状态
     * @param id
     * @param enable
     * @return
     */
    Message changeEnable(final long id, final int enable);

    /**
     * 根据id修改特权在前台显示的排序
     * @param id
     * @param order
     * @return
     */
    Message changeOrder(final long id, final int order);
}
