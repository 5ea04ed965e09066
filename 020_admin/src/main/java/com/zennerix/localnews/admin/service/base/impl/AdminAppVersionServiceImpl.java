/*
 * Admin-side service for app versions. It wraps mapper reads in PageWarper and fills each DTO's
 * mobileType, name and code from the channel looked up by channelId. Writes go through the mapper
 * and then call removeCache, which deletes the single Redis key made from
 * RedisConfig.BASE_APPVERSION_CHANNEL plus "list".
 */
package com.zennerix.localnews.admin.service.base.impl;

import com.zennerix.localnews.admin.constant.RedisConfig;
import com.zennerix.localnews.admin.domain.AdminAppVersionMapper;
import com.zennerix.localnews.common.dto.AppVersionDTO;
import com.zennerix.localnews.admin.enums.VersionForceEnum;
import com.zennerix.localnews.admin.param.AppVersionParam;
import com.zennerix.localnews.admin.service.base.AdminAppVersionService;
import com.zennerix.localnews.admin.service.base.AdminChannelService;
import com.zennerix.localnews.common.vo.AppVersion;
import com.zennerix.localnews.common.vo.Channel;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.Date;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Admin-side management of app versions; every write also clears the cached version list.
 */
@Service
public class AdminAppVersionServiceImpl implements AdminAppVersionService{

    private AdminAppVersionMapper adminAppVersionMapper;

    private AdminChannelService adminChannelService;

    private RedisStringAdapter redisStringAdapter;

    private SequenceCreater sequenceCreater;

    /**
     * All four dependencies arrive through this constructor instead of field injection.
     */
    @Autowired
    public AdminAppVersionServiceImpl(AdminAppVersionMapper adminAppVersionMapper, AdminChannelService adminChannelService,
                                      RedisStringAdapter redisStringAdapter, SequenceCreater sequenceCreater) {
        this.adminAppVersionMapper = adminAppVersionMapper;
        this.adminChannelService = adminChannelService;
        this.redisStringAdapter = redisStringAdapter;
        this.sequenceCreater = sequenceCreater;
    }

    @Override
    public PageWarper<AppVersionDTO> getAppVersionList(AppVersionParam appVersionParam) {
        PageWarper<AppVersionDTO> pageWarper = new PageWarper<>(adminAppVersionMapper
                .getAppVersionList(appVersionParam));
        // One channel lookup is made per row of the page, so a page of 20 versions makes 20
        // selectById calls.
        pageWarper.getList().forEach(appVersionDTO -> {
            Channel channel = adminChannelService.selectById(appVersionDTO.getChannelId());
            appVersionDTO.setMobileType(channel.getMobileType());
            appVersionDTO.setName(channel.getName());
            appVersionDTO.setCode(channel.getCode());
        });
        return pageWarper;
    }

    @Override
    public AppVersionDTO getAppVersionById(Long id) {
        AppVersionDTO appVersionDTO = new AppVersionDTO();
        AppVersion appVersion = adminAppVersionMapper.selectByPrimaryKey(id);
        // Copies entity properties into the DTO before the channel fields, which exist only on the
        // DTO, are added.
        BeanUtils.copyProperties(appVersion,appVersionDTO);
        Channel channel = adminChannelService.selectById(appVersionDTO.getChannelId());
        appVersionDTO.setMobileType(channel.getMobileType());
        appVersionDTO.setName(channel.getName());
        appVersionDTO.setCode(channel.getCode());
        return appVersionDTO;
    }

    @Override
    public int updateAppVersionStatusById(String[] ids, Byte status, Byte force) {
        // Batch change goes straight to the mapper, then drops the cached version list.
        int update = adminAppVersionMapper.updateAppVersionStatusById(ids,status,force);
        removeCache();
        return update;
    }

    @Override
    public int updateAppVersionStatusById(AppVersion appVersion) {
        // Returns 0 without writing or touching the cache when no row has this id; otherwise
        // returns 1 whatever the mapper's own count is.
        AppVersion oldAppVersion = adminAppVersionMapper.selectByPrimaryKey(appVersion.getId());
        if (oldAppVersion == null) {
            return 0;
        }
        adminAppVersionMapper.updateByPrimaryKeySelective(appVersion);
        removeCache();
        return 1;
    }

    @Override
    public int addAppVersionDetail(AppVersion appVersion) {

        // An id is prepared up front but is used only in the insert branch below, which checks the
        // original id again.
        Long appVersionId = appVersion.getId();
        if (appVersionId == null) {
            appVersionId = sequenceCreater.nextLongId();
        }

        // forceVersion is kept only when force equals the FORCE_UPDATE state; any other value
        // clears it to an empty string.
        if (!VersionForceEnum.FORCE_UPDATE.getState().equals(appVersion.getForce())) {
            appVersion.setForceVersion("");
        }

        // A status of 1 always forces enable to 0, whatever the caller sent.
        if (appVersion.getStatus() == 1) {
            appVersion.setEnable((byte)0);
        }

        int update;

        // A missing id means insert, with a new id and a create time; a given id means a selective
        // update of that row.
        if (appVersion.getId() == null) {
            appVersion.setId(appVersionId);
            appVersion.setCreateTime(new Date());
            update = adminAppVersionMapper.insertSelective(appVersion);
        } else {
            update = adminAppVersionMapper.updateByPrimaryKeySelective(appVersion);
        }
        removeCache();
        return update;
    }

	
    /**
     * appendKey is applied to a copy of the shared RedisConfig key, so the base constant keeps its
     * own value between calls.
     */
    private KeyGenerator getAppVersionKey(){
        // 不同的key前缀区分
        return RedisConfig.BASE_APPVERSION_CHANNEL.copy().appendKey("list");
    }
    
    private void removeCache(){
        redisStringAdapter.remove(getAppVersionKey());
    }
}
