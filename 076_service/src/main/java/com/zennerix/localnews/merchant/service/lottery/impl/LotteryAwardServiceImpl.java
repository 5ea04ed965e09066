/*
 * Manages lottery prizes: paged and keyword search, detail view, create or update, stock change,
 * and a lookup of expired lottery ids. Detail and save convert between the stored entity and the
 * detail DTO, mapping id to awardId and title to awardTitle in both directions. The issued stock
 * (useStock) starts at 0 on insert and is otherwise changed only through changeStock.
 */
package com.zennerix.localnews.merchant.service.lottery.impl;

import com.zennerix.localnews.merchant.domain.lottery.ActivityAwardMapper;
import com.zennerix.localnews.merchant.dto.activity.LotteryAwardDetailDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryAwardOverviewDTO;
import com.zennerix.localnews.merchant.entity.lottery.LotteryAwardEntityWithBLOBs;
import com.zennerix.localnews.merchant.param.activity.LotteryAwardManagePageParam;
import com.zennerix.localnews.merchant.service.lottery.LotteryAwardService;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 抽奖奖品：分页、详情、保存、匹配、过期活动、库存
 */
@Service
public class LotteryAwardServiceImpl implements LotteryAwardService {

    /**
     * Passed as the size argument of the expired-lottery query on every call.
     */
    private static final int EXPIRED_QUERY_SIZE = 100;

    private final ActivityAwardMapper activityAwardMapper;

    private final SequenceCreater sequenceCreater;

    public LotteryAwardServiceImpl(ActivityAwardMapper activityAwardMapper, SequenceCreater sequenceCreater) {
        this.activityAwardMapper = activityAwardMapper;
        this.sequenceCreater = sequenceCreater;
    }

    @Override
    public PageWarper<LotteryAwardOverviewDTO> query(LotteryAwardManagePageParam param) {
        return new PageWarper<>(activityAwardMapper.queryByPage(param));
    }

    @Override
    public LotteryAwardDetailDTO get(Long awardId) {
        LotteryAwardEntityWithBLOBs entity = activityAwardMapper.selectByPrimaryKey(awardId);
        if (null == entity) {
            return null;
        }
        LotteryAwardDetailDTO detail = new LotteryAwardDetailDTO();
        BeanUtils.copyProperties(entity, detail);
        detail.setAwardId(entity.getId());
        detail.setAwardTitle(entity.getTitle());
        // The stored carousel is one comma-joined string, so "a.jpg,b.jpg" becomes [a.jpg, b.jpg];
        // a blank string leaves the list as it was copied.
        if (StringUtils.isNotBlank(entity.getCarouseStr())) {
            detail.setCarouselList(Arrays.asList(entity.getCarouseStr().split(",")));
        }
        // welfare is a 0/1 flag derived from welfareType: 2 gives 1, while 0, a negative value or
        // null gives 0.
        detail.setWelfare(null != entity.getWelfareType() && entity.getWelfareType() > 0 ? 1 : 0);
        return detail;
    }

    @Override
    public Message saveOrUpdate(LotteryAwardDetailDTO detail) {
        LotteryAwardEntityWithBLOBs entity = new LotteryAwardEntityWithBLOBs();
        BeanUtils.copyProperties(detail, entity);
        entity.setId(detail.getAwardId());
        entity.setTitle(detail.getAwardTitle());
        // A null awardId means a new prize; its id comes from the sequence generator rather than
        // the request, and creator and createTime are set.
        if (null == detail.getAwardId()) {
            entity.setId(sequenceCreater.nextLongId());
            entity.setUseStock(0);
            entity.setCreator(detail.getCurrentUserId());
            entity.setCreateTime(new Date());
            return Message.build(activityAwardMapper.insert(entity));
        }
        // 已发数量只由库存调整变更
        entity.setUseStock(null);
        // The update is selective, so null fields in the detail, useStock among them, keep their
        // stored values.
        entity.setModifyTime(new Date());
        return Message.build(activityAwardMapper.updateByPrimaryKeySelective(entity));
    }

    @Override
    public List<LotteryAwardDetailDTO> searchAward(String keyword) {
        return activityAwardMapper.queryTopMatchAward(keyword);
    }

    @Override
    public List<Long> getExpiredLotteryWithAward() {
        return activityAwardMapper.queryExpiredLottery(EXPIRED_QUERY_SIZE);
    }

    @Override
    public Message changeStock(Long awardId, int num) {
        // num goes to the mapper unchanged, and the mapper's result is wrapped in the message.
        return Message.build(activityAwardMapper.updateStock(awardId, num));
    }
}
