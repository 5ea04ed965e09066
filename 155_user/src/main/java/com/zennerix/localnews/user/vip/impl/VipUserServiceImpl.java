/*
 * Serves VIP card definitions held as a JSON array in a configuration property. The list method
 * parses that string into DTOs on every call, and the lookup method scans that freshly built list
 * by id.
 */
package com.zennerix.localnews.user.vip.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zennerix.localnews.user.dto.VipCardInfoDTO;
import com.zennerix.localnews.user.vip.VipUserService;

import java.util.LinkedList;
import java.util.List;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class VipUserServiceImpl implements VipUserService {

    /**
     * Must hold a JSON array of objects with "type", "price" and "id" keys.
     */
    @Value("${user.vip.card.config}")
    private String userVipCardConfig;

    @Override
    public List<VipCardInfoDTO> getVipCardList() {
        JSONArray jsonArray = JSONArray.parseArray(userVipCardConfig);
        List<VipCardInfoDTO> listResult = new LinkedList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject json = jsonArray.getJSONObject(i);

            VipCardInfoDTO entity = new VipCardInfoDTO();
            entity.setType(json.getString("type"));
            // Price is read as BigDecimal, keeping the configured decimal value exact.
            entity.setPrice(json.getBigDecimal("price"));
            entity.setId(json.getString("id"));

            listResult.add(entity);
        }

        return listResult;
    }

    @Override
    public VipCardInfoDTO getVipCardInfo(String id) {
        // Reparses the configuration on every lookup rather than caching the list.
        List<VipCardInfoDTO> list =  getVipCardList();
        for(VipCardInfoDTO entity : list){
            // Compares the card's id against the argument, so a null argument simply matches
            // nothing.
            if(entity.getId().equals(id)){
                return entity;
            }
        }
        // Null signals that no configured card has this id.
        return null;
    }

    @Override
    public Boolean activationVipCode(String code, Long id) {
        return null;
    }
}
