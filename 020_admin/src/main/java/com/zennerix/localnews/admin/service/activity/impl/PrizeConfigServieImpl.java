/*
 * Stores and reads prize configuration rows through PrizeConfigMapper, wrapping paged query
 * results in PageWarper. The save path decides between insert and update from the presence of an
 * id, drawing new ids from SequenceCreater.
 */
package com.zennerix.localnews.admin.service.activity.impl;

import com.zennerix.localnews.admin.domain.PrizeConfigMapper;
import com.zennerix.localnews.admin.param.PrizeConfigParam;
import com.zennerix.localnews.admin.service.activity.PrizeConfigService;
import com.zennerix.localnews.admin.vo.PrizeConfig;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PrizeConfigServieImpl implements PrizeConfigService {

    @Autowired
    private PrizeConfigMapper prizeConfigMapper;

    @Autowired
    private SequenceCreater sequenceCreater;

    @Override
    public PageWarper<PrizeConfig> queryPrizeConfig(PrizeConfigParam prizeConfigParam) {
        return new PageWarper<>(prizeConfigMapper.queryPrizeConfigs(prizeConfigParam));
    }

    /**
     * Despite its name this takes no key: it loads every row and returns the first, or null when
     * the table is empty.
     */
    @Override
    public PrizeConfig selectByPrimaryKey() {
        List<PrizeConfig> prizeConfigList = prizeConfigMapper.selectAll();
        if (CollectionUtils.isNotEmpty(prizeConfigList)) {
            return prizeConfigList.get(0);
        }
        return null;
    }

    @Override
    public int saveOrUpdatePrizeConfig(PrizeConfig prizeConfig) {
        // A missing id is replaced by the next value from the sequence generator; a present id is
        // kept unchanged.
        Long prizeConfigId = prizeConfig.getId();
        if (prizeConfigId == null) {
            prizeConfigId = sequenceCreater.nextLongId();
        }
        int update;
        // This checks the object's own id, not the local variable, so a new sequence id still
        // leads to an insert here, while a caller-supplied id leads to an update; the returned
        // count comes straight from the mapper.
        if (prizeConfig.getId() == null) {
            prizeConfig.setId(prizeConfigId);
            update = prizeConfigMapper.insertSelective(prizeConfig);
        } else {
            update = prizeConfigMapper.updateByPrimaryKeySelective(prizeConfig);
        }

        return update;
    }

    @Override
    public int remove(Long id) {
        return prizeConfigMapper.deleteByPrimaryKey(id);
    }
}
