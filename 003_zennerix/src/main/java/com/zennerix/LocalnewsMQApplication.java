package com.zennerix;

import org.apache.dubbo.config.spring.context.annotation.EnableDubbo;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.client.discovery.EnableDiscoveryClient;
import org.springframework.cloud.openfeign.EnableFeignClients;

/**
 * Registers with the discovery service and scans for Feign clients under com.zennerix, since the
 * annotations scan from this class's package.
 */
@EnableDiscoveryClient
@EnableFeignClients
@SpringBootApplication
@EnableDubbo
public class LocalnewsMQApplication {

    /**
     * Boots the Spring context; the command-line args can override configuration properties.
     */
    public static void main(String[] args) {
        SpringApplication.run(LocalnewsMQApplication.class, args);
    }

}
