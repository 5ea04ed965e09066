/*
 * Copies the configured RongCloud API hosts into the SDK's static default config during bean
 * factory post-processing. That step runs before ordinary beans are created, so any client those
 * beans build sees the new hosts.
 */
package com.zennerix.localnews.im.config;

import io.rong.RongCloudConfig;

import org.springframework.beans.factory.config.BeanFactoryPostProcessor;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.context.EnvironmentAware;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * Points the RongCloud server SDK at the API hosts given in im.rongcloud-api-url (comma separated)
 * before any bean creates its client; without the setting the SDK keeps its own hosts.
 */
@Component
public class RongCloudApiDomainConfigurer implements BeanFactoryPostProcessor, EnvironmentAware {

    private Environment environment;

    /**
     * Being EnvironmentAware, this processor gets its environment before postProcessBeanFactory
     * runs, so the field is set when it is read.
     */
    @Override
    public void setEnvironment(Environment environment) {
        this.environment = environment;
    }

    @Override
    public void postProcessBeanFactory(ConfigurableListableBeanFactory beanFactory) {
        String apiUrl = environment.getProperty("im.rongcloud-api-url");
        // A missing or blank property changes nothing. "a.com,b.com" becomes two hosts; the
        // entries are not trimmed, so "a.com, b.com" keeps a leading space on the second host.
        if (StringUtils.hasText(apiUrl)) {
            // This is a static field, so the change applies to every RongCloud client in the JVM
            // that uses the default config.
            RongCloudConfig.DefaultConfig.apiDomains = StringUtils.commaDelimitedListToStringArray(apiUrl);
        }
    }
}
