package com.zennerix.localnews.admin.service.activity;

import com.zennerix.localnews.admin.param.PrizeConfigParam;
import com.zennerix.localnews.admin.vo.PrizeConfig;
import com.zennerix.newidea.component.vo.PageWarper;

/**
 * Admin operations on prize rules; selectByPrimaryKey takes no id, so the implementation decides
 * which record it returns.
 */
public interface PrizeConfigService {

    /**
     * 查询奖券规则列表
     * @param prizeConfigParam
     * @return PageWarper<PrizeConfig>
     */
    PageWarper<PrizeConfig> queryPrizeConfig(PrizeConfigParam prizeConfigParam);

    /**
     * 查看详情
     * @return Prize Config
     */
    PrizeConfig selectByPrimaryKey();

    /**
     * 新增或修改规则
     *
     * @param prizeConfig config
     * @return num
     */
    int saveOrUpdatePrizeConfig(PrizeConfig prizeConfig);

    /**
     * 删除指定id的奖券规则
     * @param id
     * @return int
     */
    int remove(Long id);
}
