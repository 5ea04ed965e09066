/*
 * Boots the Spring application with AspectJ proxying and Dubbo enabled. Once startup returns, it
 * logs the JVM's current time and its user.timezone property, so the server clock and zone
 * settings appear in the log.
 */
package com.zennerix;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.apache.dubbo.config.spring.context.annotation.EnableDubbo;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.EnableAspectJAutoProxy;

@SpringBootApplication
@EnableAspectJAutoProxy
@EnableDubbo
public class LocalnewsApplication {
	private static Logger LOGGER = LoggerFactory.getLogger(LocalnewsApplication.class);
	  public static void main(String[] args) {
		  SpringApplication.run(LocalnewsApplication.class, args);
		  LOGGER.info("system time:[{}]",new Date().toString());
		  LOGGER.info("timezone:[{}]",System.getProperty("user.timezone"));
	  }
}
