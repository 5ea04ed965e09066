/*
 * Checks a hot-post read against the sharer's region. It loads the sharing user, looks up the
 * reported IP, resolves the sharer's area code to a province and city, and passes when the city
 * matches or, failing that, the province. Each failure returns an unsuccessful Message with a
 * reason instead of throwing. @Order(1) ranks it first among ordered IHotPostCashFilter beans when
 * Spring sorts them.
 */
package com.zennerix.localnews.news.hotpost.filter.support;

import com.zennerix.localnews.common.vo.IP;
import com.zennerix.localnews.dto.LocationProvinceAndCityDTO;
import com.zennerix.localnews.integration.LocationIntegrationService;
import com.zennerix.localnews.integration.UserIntegrationService;
import com.zennerix.localnews.news.hotpost.filter.IHotPostCashFilter;
import com.zennerix.localnews.news.hotpost.filter.context.HotPostShareContext;
import com.zennerix.localnews.user.utils.IPConvertUtil;
import com.zennerix.localnews.news.vo.UserBean;
import com.zennerix.newidea.component.vo.Message;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

/**
 * ip过滤器。
 *
 */
@Component
@Order(1)
public class IpFilter implements IHotPostCashFilter {

    private static final Logger log = LoggerFactory.getLogger(IpFilter.class);

    public IpFilter(UserIntegrationService userIntegrationService, LocationIntegrationService locationIntegrationService) {
        this.userIntegrationService = userIntegrationService;
        this.locationIntegrationService = locationIntegrationService;
    }

    private UserIntegrationService userIntegrationService;

    private LocationIntegrationService locationIntegrationService;

    @Override
    public Message handle(HotPostShareContext shareContext) {
        //1. 查询分享用户信息
        UserBean shareUser = userIntegrationService.selectUserFromCache(shareContext.getShareUserId());
        // A missing sharer ends the check before any IP or area lookup is made.
        if (null == shareUser) {
            return Message.build(false, "分享用户不存在");
        }
        String loginIp = shareContext.getIp();
        IP ipInfo = IPConvertUtil.find(loginIp);
        // An IP absent from the IP library fails the read rather than being let through.
        if (null == ipInfo) {
            log.info("IP:[{}]不存在于IP库", shareContext.getIp());
            return Message.build(false, "Ip不存在ip库");
        }
        LocationProvinceAndCityDTO provinceAndCityInfo = locationIntegrationService.getProvinceAndCityInfo(shareContext.getAreaCode());
        if (Objects.isNull(provinceAndCityInfo)) {
            return Message.build(false, "分享者的areaCode信息无效，无法获取省市信息");
        }
        String cityName = provinceAndCityInfo.getCity();
        String provinceName = provinceAndCityInfo.getProvince();
        // The suffix is stripped so the names can line up with the IP record's values; replace
        // removes every occurrence of the character, not only a trailing one.
        if (StringUtils.isNotBlank(cityName)) {
            cityName = cityName.replace("市", "");
        }
        if (StringUtils.isNotBlank(provinceName)) {
            provinceName = provinceName.replace("省", "");
        }
        //判断城市相同则返回true
        if (StringUtils.isNotBlank(cityName) && com.zennerix.newidea.component.tools.StringUtils.equals(cityName, ipInfo.getCity())) {
            return Message.build(true);
        }
        //判断省份相同则返回true
        if (StringUtils.isNotBlank(provinceName) && com.zennerix.newidea.component.tools.StringUtils.equals(provinceName, ipInfo.getProvince())) {
            return Message.build(true);
        }
        // The rejection text quotes the unstripped province and city from the area lookup next to
        // the IP's values.
        return Message.build(false, "不在指定区域，ip登录省份：" + ipInfo.getProvince() + ",ip登录城市：" + ipInfo.getCity() + "分享用户省份：" + provinceAndCityInfo.getProvince() + ",分享用户城市：" + provinceAndCityInfo.getCity());

    }


}
