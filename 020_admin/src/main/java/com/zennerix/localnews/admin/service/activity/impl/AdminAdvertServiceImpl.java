/*
 * Lists adverts a page at a time, reads one advert with its area list, changes status for one or
 * many ids, and saves or deletes an advert together with its area rows. An advert's areas live in
 * a separate table keyed by advert id, so saving and deleting always touch the area rows as well,
 * and saving replaces them as a whole instead of merging.
 */
package com.zennerix.localnews.admin.service.activity.impl;

import com.zennerix.localnews.admin.domain.AdminAdvertAreaMapper;
import com.zennerix.localnews.admin.domain.AdminAdvertMapper;
import com.zennerix.localnews.admin.dto.AdvertDTO;
import com.zennerix.localnews.admin.param.AdvertParam;
import com.zennerix.localnews.admin.service.activity.AdminAdvertService;
import com.zennerix.localnews.thirdparty.vo.Advert;
import com.zennerix.localnews.thirdparty.vo.AdvertArea;
import com.zennerix.newidea.component.vo.PageWarper;
import com.github.pagehelper.PageHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Adverts (t_advert) with the areas they are shown in (t_advert_area, white list).
 */
@Service
public class AdminAdvertServiceImpl implements AdminAdvertService {

    /**
     * Area type written on every area row saved here, so all saved codes are white list entries.
     */
    private static final int AREA_WHITE = 1;

    @Autowired
    private AdminAdvertMapper adminAdvertMapper;

    @Autowired
    private AdminAdvertAreaMapper adminAdvertAreaMapper;

    @Override
    public PageWarper<AdvertDTO> getAdvertList(AdvertParam param) {
        // PageHelper pages only the next query on this thread, so nothing may run between
        // startPage and queryAdverts.
        PageHelper.startPage(param);
        return new PageWarper<>(adminAdvertMapper.queryAdverts(param));
    }

    @Override
    public AdvertDTO getAdvertById(Long id) {
        Advert advert = adminAdvertMapper.selectByPrimaryKey(id);
        if (advert == null) {
            return null;
        }
        AdvertDTO dto = new AdvertDTO();
        BeanUtils.copyProperties(advert, dto);
        // Area rows are loaded separately because copyProperties only copies the advert's own
        // properties.
        dto.setAreaList(adminAdvertAreaMapper.getAdvertAreaDTOByadvertId(id));
        return dto;
    }

    @Override
    public int updateAdvertStatusById(String[] ids, Byte status) {
        return adminAdvertMapper.updateAdvertStatusById(ids, status);
    }

    @Override
    public int updateAdvertStatusById(Long id, Byte status) {
        // Wraps the single id into the string-array form the bulk update takes, e.g. 42 becomes
        // {"42"}.
        return adminAdvertMapper.updateAdvertStatusById(new String[]{String.valueOf(id)}, status);
    }

    /**
     * Adds the advert when it has no id, else updates it; the area codes (comma separated) replace its areas.
     */
    @Override
    public int addAdvertDetail(Advert advert, String detail) {
        int result;
        if (advert.getId() == null) {
            result = adminAdvertMapper.insertSelective(advert);
        } else {
            result = adminAdvertMapper.updateByPrimaryKeySelective(advert);
        }
        // Old areas are dropped whatever detail holds, so a null or empty detail leaves the advert
        // with no areas; for a new advert the id read here must already be on the object after the
        // insert.
        adminAdvertAreaMapper.deleteByAdvertId(advert.getId());
        List<AdvertArea> areas = new ArrayList<>();
        // defaultString turns null into an empty string and split drops empty tokens, so "a,,b"
        // gives two codes and an empty detail gives none.
        for (String code : StringUtils.split(StringUtils.defaultString(detail), ',')) {
            AdvertArea area = new AdvertArea();
            area.setAdvertId(advert.getId());
            area.setCode(code);
            area.setAreaType(AREA_WHITE);
            areas.add(area);
        }
        // Skips the batch insert when there are no codes.
        if (!areas.isEmpty()) {
            adminAdvertAreaMapper.insertAdvertAreas(areas);
        }
        return result;
    }

    @Override
    public int deleteAdvert(Long id) {
        // Areas are removed before the advert, so no area row is left pointing at a deleted
        // advert.
        adminAdvertAreaMapper.deleteByAdvertId(id);
        return adminAdvertMapper.deleteByPrimaryKey(id);
    }

    @Override
    public int getMaxOrderByType(Byte type) {
        return adminAdvertMapper.getMaxOrderByType(type);
    }
}
