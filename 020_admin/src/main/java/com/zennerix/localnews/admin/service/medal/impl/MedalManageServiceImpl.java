/*
 * Saves, lists and looks up custom medals through one mapper. It also offers a filtered pick-list
 * of usable medals for grant forms. offlineExpiredCustomMedal is the scheduled step that takes
 * medals offline once their expiry time has passed. Every time rule in this class is checked
 * against the current clock when the call runs.
 */
package com.zennerix.localnews.admin.service.medal.impl;

import com.zennerix.localnews.admin.domain.medal.CustomMedalMapper;
import com.zennerix.localnews.admin.param.medal.MedalQueryParam;
import com.zennerix.localnews.admin.param.medal.SaveCustomMedalParam;
import com.zennerix.localnews.admin.service.medal.MedalManageService;
import com.zennerix.localnews.admin.vo.medal.CustomMedalDetailVO;
import com.zennerix.localnews.admin.vo.medal.CustomMedalSelectVO;
import com.zennerix.localnews.admin.vo.medal.MedalListVO;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.tools.StringUtils;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;
import com.github.pagehelper.PageHelper;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Custom medals: saved online (status 1) and taken offline once their expiry time has passed; a
 * medal without expiry time is a long-term one.
 */
@Service
public class MedalManageServiceImpl extends BaseService implements MedalManageService {

    @Autowired
    private CustomMedalMapper customMedalMapper;

    @Override
    public PageWarper<MedalListVO> getCustomMealList(MedalQueryParam medalQueryParam) {
        PageHelper.startPage(medalQueryParam);
        return new PageWarper<>(customMedalMapper.queryCustomMedalList(medalQueryParam));
    }

    @Override
    public Message saveOrUpdateCustomMedal(SaveCustomMedalParam customMedalParam) {
        // Name and thumbnail are required, and a blank string counts as missing.
        if (StringUtils.isBlank(customMedalParam.getMedalName()) || StringUtils.isBlank(customMedalParam.getThumbnailImgUrl())) {
            return Message.build(false, "勋章名称、图片不能为空");
        }
        // The expiry time may be null, which makes a long-term medal. If given, it must not
        // already be past when saving, which applies to edits as well.
        if (customMedalParam.getExpiredTime() != null && customMedalParam.getExpiredTime().before(new Date())) {
            return Message.build(false, "有效期必须晚于当前时间");
        }
        if (customMedalParam.getMedalId() == null) {
            // No medal id means a new medal with a new id. Otherwise the update's zero row count
            // is reported as a missing medal.
            return Message.build(customMedalMapper.insertCustomMedal(nextId(), customMedalParam));
        }
        if (customMedalMapper.updateCustomMedal(customMedalParam) == 0) {
            return Message.build(false, "勋章不存在");
        }
        return Message.build(true);
    }

    /**
     * At most twenty online, unexpired medals whose name contains the keyword or whose id is it;
     * isLongTime 1 keeps the long-term ones only.
     */
    @Override
    public List<CustomMedalSelectVO> getUsableCustomMedalList(String name, Integer isLongTime) {
        // A null name becomes an empty keyword. Only the exact value 1 turns on long-term
        // filtering, so null or any other number turns it off.
        return customMedalMapper.queryUsableCustomMedal(StringUtils.trimToEmpty(name), Integer.valueOf(1).equals(isLongTime), new Date());
    }

    @Override
    public CustomMedalDetailVO getMedalDetail(Long id) {
        return customMedalMapper.selectCustomMedalDetail(id);
    }

    @Override
    public void offlineExpiredCustomMedal() {
        // The current time is passed in, so medals whose expiry is before this call are taken
        // offline. The count is logged.
        int num = customMedalMapper.offlineExpired(new Date());
        logger.info("下架过期定制勋章[{}]个", num);
    }
}
