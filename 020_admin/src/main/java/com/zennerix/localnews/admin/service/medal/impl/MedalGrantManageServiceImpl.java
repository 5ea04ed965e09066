/*
 * Runs the life cycle of custom medal grant records. Each record names one medal, a comma-joined
 * list of user ids and a grant time. Status moves only through changeStatus with a list of allowed
 * starting statuses, so an illegal move changes no row and is reported as failure.
 * grantCustomMedal, called on a schedule, gives the medal to each listed user and queues a pop-up
 * through the cache manager.
 */
package com.zennerix.localnews.admin.service.medal.impl;

import com.zennerix.localnews.admin.domain.medal.CustomMedalMapper;
import com.zennerix.localnews.admin.domain.medal.MedalGrantMapper;
import com.zennerix.localnews.admin.domain.medal.UserMedalRelationMapper;
import com.zennerix.localnews.admin.dto.UserGrantMedalDTO;
import com.zennerix.localnews.admin.entity.medal.MedalGrantRecord;
import com.zennerix.localnews.admin.param.medal.ConfirmRecordParam;
import com.zennerix.localnews.admin.param.medal.MedalGrantQueryParam;
import com.zennerix.localnews.admin.param.medal.SaveCustomMedalGrantParam;
import com.zennerix.localnews.admin.service.medal.MedalGrantManageService;
import com.zennerix.localnews.admin.service.medal.cache.UserMedalPopCacheManager;
import com.zennerix.localnews.admin.vo.medal.CustomGrantDetailVO;
import com.zennerix.localnews.admin.vo.medal.CustomMedalDetailVO;
import com.zennerix.localnews.admin.vo.medal.MedalGrantListVO;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;
import com.github.pagehelper.PageHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Grants of a custom medal to users: saved waiting (0), confirmed (1), then handed out by
 * CustomGrantTimer once the grant time has come (2); a record not yet handed out can be cancelled (3).
 */
@Service
public class MedalGrantManageServiceImpl extends BaseService implements MedalGrantManageService {

    /**
     * New records start in this status, and only records in it may be edited.
     */
    static final int WAIT_CONFIRM = 0;

    static final int CONFIRMED = 1;

    static final int GRANTED = 2;

    static final int CANCELED = 3;

    @Autowired
    private MedalGrantMapper medalGrantMapper;

    @Autowired
    private CustomMedalMapper customMedalMapper;

    @Autowired
    private UserMedalRelationMapper userMedalRelationMapper;

    @Autowired
    private UserMedalPopCacheManager userMedalPopCacheManager;

    @Override
    public PageWarper<MedalGrantListVO> getGrantList(MedalGrantQueryParam queryParam) {
        PageHelper.startPage(queryParam);
        return new PageWarper<>(medalGrantMapper.queryGrantList(queryParam));
    }

    @Override
    public Message saveOrUpdateGrant(SaveCustomMedalGrantParam param) {
        if (param.getMedalId() == null || param.getGrantTime() == null
                || param.getGrantUserIds() == null || param.getGrantUserIds().isEmpty()) {
            return Message.build(false, "勋章、发放用户、发放时间不能为空");
        }
        // The medal must be usable at this moment. A medal that expires after saving is caught by
        // countUsable at save time only, not at grant time.
        if (customMedalMapper.countUsable(param.getMedalId(), new Date()) == 0) {
            return Message.build(false, "勋章不存在、已下架或已过期");
        }
        MedalGrantRecord record = new MedalGrantRecord();
        record.setMedalId(param.getMedalId());
        // Duplicate ids are dropped in first-seen order before joining, for example [5, 3, 5]
        // becomes "5,3".
        record.setGrantUserIds(param.getGrantUserIds().stream().distinct().map(String::valueOf).collect(Collectors.joining(",")));
        record.setGrantTime(param.getGrantTime());
        record.setCreatorId(param.getCurrentUserId());
        // No record id means a new record. It gets a new id, the waiting status and a create time.
        // The creator is set for both new and edited records.
        if (param.getGrantRecordId() == null) {
            record.setId(nextId());
            record.setStatus(WAIT_CONFIRM);
            record.setCreateTime(new Date());
            return Message.build(medalGrantMapper.insert(record));
        }
        record.setId(param.getGrantRecordId());
        // A zero row count is reported as the record not waiting, so a confirmed, granted or
        // cancelled record cannot be edited.
        if (medalGrantMapper.updateWaiting(record) == 0) {
            return Message.build(false, "只有待确认的发放记录可以修改");
        }
        return Message.build(true);
    }

    @Override
    public Message confirmGrant(ConfirmRecordParam confirmRecordParam) {
        // Moves only a waiting record to confirmed. A zero count covers both a missing record and
        // a wrong status.
        if (medalGrantMapper.changeStatus(confirmRecordParam.getGrantRecordId(), Collections.singletonList(WAIT_CONFIRM), CONFIRMED) == 0) {
            return Message.build(false, "只有待确认的发放记录可以确认");
        }
        return Message.build(true);
    }

    @Override
    public Message cancelGrant(@RequestBody ConfirmRecordParam cancelRecordParam) {
        // Both waiting and confirmed records may be cancelled. A granted or already cancelled one
        // changes no row.
        if (medalGrantMapper.changeStatus(cancelRecordParam.getGrantRecordId(), Arrays.asList(WAIT_CONFIRM, CONFIRMED), CANCELED) == 0) {
            return Message.build(false, "已发放或已取消的记录不能取消");
        }
        return Message.build(true);
    }

    @Override
    public CustomGrantDetailVO getMedalGrantDetail(Long id) {
        MedalGrantRecord record = medalGrantMapper.selectById(id);
        if (record == null) {
            return null;
        }
        CustomGrantDetailVO detail = new CustomGrantDetailVO();
        detail.setGrantRecordId(record.getId());
        detail.setMedalId(record.getMedalId());
        // Ids are parsed back from the stored string, so the detail shows them as numbers.
        detail.setGrantUserIds(userIds(record));
        detail.setGrantTime(record.getGrantTime());
        return detail;
    }

    /**
     * Hands out every confirmed grant whose time has come: each user not yet holding the medal gets
     * it and a pop-up of it; the record is then marked granted.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void grantCustomMedal() {
        Date now = new Date();
        // Reads the medal once per record and reuses it for every user. A missing medal still
        // grants the relation but sends no pop-up.
        for (MedalGrantRecord record : medalGrantMapper.queryDue(CONFIRMED, now)) {
            CustomMedalDetailVO medal = customMedalMapper.selectCustomMedalDetail(record.getMedalId());
            for (Long userId : userIds(record)) {
                // Users who already hold the medal are skipped, so running the same grant twice
                // adds no duplicate rows or pop-ups.
                if (userMedalRelationMapper.countRelation(userId, record.getMedalId()) > 0) {
                    continue;
                }
                userMedalRelationMapper.insertRelation(nextId(), userId, record.getMedalId(), now);
                if (medal != null) {
                    UserGrantMedalDTO pop = new UserGrantMedalDTO();
                    pop.setMedalId(medal.getMedalId());
                    pop.setMedalName(medal.getMedalName());
                    pop.setMedalImgUrl(medal.getBigImgUrl());
                    pop.setGrantDate(now);
                    userMedalPopCacheManager.addUserMedalPopCache(userId, pop);
                }
            }
            // The move starts from confirmed only, so a record cancelled while this run was going
            // stays cancelled. Because all records share one transaction, an exception rolls back
            // the relation rows and status changes of the whole run.
            medalGrantMapper.changeStatus(record.getId(), Collections.singletonList(CONFIRMED), GRANTED);
            logger.info("定制勋章[{}]发放记录[{}]已发放", record.getMedalId(), record.getId());
        }
    }

    /**
     * Splits the stored string on commas, trims each piece and drops blank ones, for example " 5,
     * ,3" becomes [5, 3]. A null or empty string gives an empty list, while a piece that is not a
     * number throws NumberFormatException.
     */
    private List<Long> userIds(MedalGrantRecord record) {
        if (record.getGrantUserIds() == null || record.getGrantUserIds().isEmpty()) {
            return Collections.emptyList();
        }
        return Arrays.stream(record.getGrantUserIds().split(",")).map(String::trim).filter(s -> !s.isEmpty())
                .map(Long::valueOf).collect(Collectors.toList());
    }
}
