package com.zennerix.localnews.admin.service.activity;

import com.zennerix.localnews.admin.param.PointMallParam;
import com.zennerix.localnews.thirdparty.vo.PointMall;
import com.zennerix.newidea.component.vo.PageWarper;

/**
 * Admin operations on point mall products; status is changed per product id, not in batches.
 */
public interface PointMallService {

    /**
     * 查询积分商城列表
     * @param pointMallParam
     * @return pagewarper<PointMall>
     */
    PageWarper<PointMall> queryPointMalls(PointMallParam pointMallParam);

    /**
     * 积分商城商品详情
     * @param id
     * @return PointMall
     */
    PointMall selectByPrimaryKey(Long id);

    /**
     * 修改积分商城商品状态
     * @param id 商品 id
     * @param state
     * @return int
     */
    int updatePointMallStatus(Long id, Byte state);

    /**
     * 新增积分商城商品
     * @param pointMall
     * @return int
     */
    int addPointMall(PointMall pointMall);

    /**
     * 删除积分商城商品
     * @param productId
     * @return
     */
    int remove(Long productId);
}
