/*
 * Mapper interface for gold flow records, listing them by GoldFlowQueryParam and listing flower
 * handouts by a plain PageParam.
 */
package com.zennerix.localnews.admin.domain;

import com.zennerix.localnews.admin.param.GoldFlowQueryParam;
import com.zennerix.localnews.user.vo.GoldFlow;
import com.zennerix.newidea.component.vo.PageParam;

import java.util.List;

public interface GoldFlowMapper {

    List<GoldFlow> getList(GoldFlowQueryParam param);

    /**
     * 给发放过鲜花的人
     * @param param
     * @return
     */
    List<GoldFlow> giveOutFlowerList(PageParam param);
}
