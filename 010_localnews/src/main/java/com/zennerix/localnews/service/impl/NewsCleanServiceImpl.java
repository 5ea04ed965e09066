/*
 * Deletes in three passes: first national aging news, then local aging news province by province,
 * then expired mixed recommendations. The aging rows are found by id and deleted one at a time.
 * Their tags and recommendations are removed with one bulk delete per table, keyed by the same
 * cut-off. Nothing here is transactional, so a failure leaves the earlier passes done.
 */
package com.zennerix.localnews.service.impl;

import com.zennerix.localnews.service.NewsCleanService;
import com.zennerix.localnews.sync.primary.dao.LocalnewsAgingMapper;
import com.zennerix.localnews.sync.primary.dao.LocalnewsAgingRecommendedMapper;
import com.zennerix.localnews.sync.primary.dao.LocalnewsAgingTagMapper;
import com.zennerix.localnews.sync.primary.dao.MixedRecommendPoolMapper;
import com.zennerix.localnews.sync.primary.dao.NewsAgingMapper;
import com.zennerix.localnews.sync.primary.dao.NewsAgingRecommendedMapper;
import com.zennerix.localnews.sync.primary.dao.NewsAgingTagMapper;
import com.zennerix.localnews.sync.third.dao.AreaDivisionMapper;
import com.zennerix.localnews.sync.vo.local.AreaDivision;
import com.zennerix.newidea.component.tools.DateUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The aging (time-limited) stores keep news issued within the last 240 hours (10 days), the span the
 * channels write them for: older national and local aging rows, their tags and recommendations, and
 * the expired mixed recommendations are deleted.
 */
@Service
public class NewsCleanServiceImpl implements NewsCleanService {

    private static final Logger LOGGER = LoggerFactory.getLogger(NewsCleanServiceImpl.class);

    @Autowired
    private NewsAgingMapper newsAgingMapper;
    @Autowired
    private NewsAgingTagMapper newsAgingTagMapper;
    @Autowired
    private NewsAgingRecommendedMapper newsAgingRecommendedMapper;
    @Autowired
    private LocalnewsAgingMapper localnewsAgingMapper;
    @Autowired
    private LocalnewsAgingTagMapper localnewsAgingTagMapper;
    @Autowired
    private LocalnewsAgingRecommendedMapper localnewsAgingRecommendedMapper;
    @Autowired
    private MixedRecommendPoolMapper mixedRecommendPoolMapper;
    @Autowired
    private AreaDivisionMapper areaDivisionMapper;

    @Override
    public void clean() {
        // Calendar.HOUR with -240 steps back 240 hours; for example, a run at noon on day 11 cuts
        // at noon on day 1.
        Date limitTime = DateUtils.addField(new Date(), Calendar.HOUR, -240);
        List<Long> ids = newsAgingMapper.selectByLimitTime(limitTime);
        ids.forEach(newsAgingMapper::deleteById);
        newsAgingTagMapper.deleteByLimitTime(limitTime);
        newsAgingRecommendedMapper.deleteByLimitTime(limitTime);
        LOGGER.info("清理国内时效新闻{}条", ids.size());

        // Areas of level 1 are the ones used as provinces in the local pass.
        AreaDivision provinceModel = new AreaDivision();
        provinceModel.setLevel((byte) 1);
        for (AreaDivision province : areaDivisionMapper.selectByModel(provinceModel)) {
            // The province id is the first two characters of the area code; for example, code
            // 330100 gives 33 and code 050000 gives 5. A code shorter than two characters throws
            // here.
            Long provinceId = Long.valueOf(province.getCode().substring(0, 2));
            List<Long> localIds = localnewsAgingMapper.selectByLimitTime(provinceId, limitTime);
            localIds.forEach(localnewsAgingMapper::deleteById);
            localnewsAgingTagMapper.deleteByLimitTime(provinceId, limitTime);
            localnewsAgingRecommendedMapper.deleteByLimitTime(provinceId, limitTime);
            // Provinces with nothing to delete write no log line.
            if (!localIds.isEmpty()) {
                LOGGER.info("清理省份[{}]本地时效新闻{}条", provinceId, localIds.size());
            }
        }
        // The expiry rule for mixed recommendations lives in the mapper's SQL, not in limitTime.
        int mixed = mixedRecommendPoolMapper.deleteExpiredMixRecommend();
        LOGGER.info("清理混合推荐池过期资讯{}条", mixed);
    }
}
