/*
 * Reads and edits banners, with each method delegating to BannerMapper. The class-level
 * transaction rolls back on any exception, so a failed write in a method leaves no partial change.
 */
package com.zennerix.localnews.thirdparty.service.impl;

import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.thirdparty.domain.BannerMapper;
import com.zennerix.localnews.thirdparty.service.BannerService;
import com.zennerix.localnews.thirdparty.vo.Banner;
import com.github.pagehelper.PageHelper;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class BannerServiceImpl implements BannerService {

    private BannerMapper bannerMapper;


    @Autowired
    public BannerServiceImpl(
            BannerMapper bannerMapper) {
        this.bannerMapper = bannerMapper;
    }

    @Override
    public List<Banner> queryBannerList(Byte bannerType) {
        return bannerMapper.queryList(bannerType);
    }

    @Override
    public List<Banner> listBanner(Map<String, Object> searchMap, int current, int pageSize) {
        // PageHelper pages the next query run on this thread, so startPage must come directly
        // before findBySelective.
        PageHelper.startPage(current,pageSize);
        return bannerMapper.findBySelective(searchMap);
    }

    @Override
    public Json insertSelective(Banner banner, Integer functionId) {
        // The add time is set on the server, replacing any value the caller supplied.
        banner.setAddTime(new Date());
        bannerMapper.insertSelective(banner);
        return ResultUtil.genSuccessMsg();
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Json updateBySelective(Banner banner, Integer functionId) {
        banner.setUpdateTime(new Date());
        bannerMapper.updateByPrimaryKeySelective(banner);
        return ResultUtil.genSuccessMsg();
    }

    @Override
    public Json changeState(Long bannerId, String status) {
        // bannerId is narrowed with intValue, so ids beyond the int range wrap to a different key.
        Banner bannerInfo = bannerMapper.selectByPrimaryKey(bannerId.intValue());
        if(bannerInfo == null){
            return ResultUtil.genFailedResult("操作失败,无该功能");
        }
        // A status that is not a number or falls outside -128..127 makes Byte.valueOf throw, and
        // the transaction rolls back.
        bannerInfo.setStatus(Byte.valueOf(status));
        bannerInfo.setUpdateTime(new Date());
        int i =  bannerMapper.updateByPrimaryKeySelective(bannerInfo);
        // Zero updated rows is reported as a failure message rather than an exception.
        if(i>0){
            return ResultUtil.genSuccessMsg();
        }
        return ResultUtil.genFailedResult("系统异常,请联系管理员");
    }

    @Override
    public Banner getBanner(Integer bannerId) {
        return bannerMapper.selectByPrimaryKey(bannerId);
    }

    @Override
    public int updateBannerStatusByIds(Long[] ids, Byte status) {
        // Returns the number of rows the mapper reports as updated.
        return bannerMapper.updateBannerStatusByIds(ids, status);
    }
}
