/*
 * Binds the MessageProcessor interface with Spring Cloud Stream, so its input channel is created
 * as a bean.
 */
package com.zennerix.localnews.action.config;

import com.zennerix.localnews.action.stream.MessageProcessor;

import org.springframework.cloud.stream.annotation.EnableBinding;
import org.springframework.context.annotation.Configuration;

@Configuration
@EnableBinding(MessageProcessor.class)
public class MessageProcessorConfiguration {

}
