/*
 * Shared conversion for merchant services. An application parameter becomes a MerchantInfo by
 * copying matching properties, then the id is set and, for MerchantInfoParam input, the opening
 * and closing times are parsed.
 */
package com.zennerix.localnews.merchants.service.impl;

import com.zennerix.localnews.merchants.param.MerchantInfoParam;
import com.zennerix.localnews.merchants.param.MerchantIntoApplyParam;
import com.zennerix.localnews.merchants.vo.MerchantInfo;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 商户信息服务的公共部分：把入驻/修改入参转成商户实体。
 */
public abstract class BaseMerchantInfoService {

    /**
     * getClass() names the logger after the concrete subclass.
     */
    protected final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * 入参同名字段拷贝到商户实体；营业时间（"0930" 形式）转成时间
     */
    protected MerchantInfo fillMerchantInfo(MerchantIntoApplyParam param) {
        MerchantInfo merchantInfo = new MerchantInfo();
        BeanUtils.copyProperties(param, merchantInfo);
        // copyProperties cannot map merchantId onto id because the names differ.
        merchantInfo.setId(param.getMerchantId());
        if (param instanceof MerchantInfoParam) {
            MerchantInfoParam infoParam = (MerchantInfoParam) param;
            // This is done by hand because Spring's copyProperties skips properties whose types
            // are not assignable. Here the times are Strings in the param but Dates in the entity.
            merchantInfo.setOpenTime(parseTime(infoParam.getOpenTime()));
            merchantInfo.setCloseTime(parseTime(infoParam.getCloseTime()));
        }
        return merchantInfo;
    }

    protected Date parseTime(String time) {
        if (StringUtils.isBlank(time)) {
            return null;
        }
        try {
            // A new formatter is built per call because SimpleDateFormat is not thread-safe. For
            // example, "0930" parses to 09:30.
            return new SimpleDateFormat("HHmm").parse(time);
        } catch (ParseException e) {
            throw new IllegalArgumentException("营业时间格式错误: " + time, e);
        }
    }
}
