/*
 * Binds the H5 income-page URL template to properties under forum.config.h5.url, with a built-in
 * default.
 */
package com.zennerix.localnews.news.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Component
@ConfigurationProperties("forum.config.h5.url")
@Data
public class H5JumpAddressProperties {

    /**
     * %s suits String.format, which leaves the {areaCode} and {areaName} tokens untouched, so they
     * need separate replacement.
     */
    private String incomePageUrl = "tk/income.html#/index?userId=%s&areaCode={areaCode}&areaName={areaName}";
}
