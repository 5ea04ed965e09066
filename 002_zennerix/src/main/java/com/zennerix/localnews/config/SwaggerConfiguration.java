/*
 * Registers six Swagger 2 documentation groups, one for each controller package, and only when the
 * dev or test profile is active. Each bean builds its own ApiInfo header, selects every path
 * handled under one base package, and passes the Docket through commonSetting. That shared step
 * gives all groups the same response-message policy. Every header carries the same version value
 * read from configuration.
 */
package com.zennerix.localnews.config;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Profile;

import springfox.documentation.builders.ApiInfoBuilder;
import springfox.documentation.builders.PathSelectors;
import springfox.documentation.builders.RequestHandlerSelectors;
import springfox.documentation.service.ApiInfo;
import springfox.documentation.service.Contact;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spring.web.plugins.Docket;
import springfox.documentation.swagger2.annotations.EnableSwagger2;

@Configuration
@EnableSwagger2
@Profile({"dev","test"})
public class SwaggerConfiguration {
	
	// Falls back to 1.0 when swagger.api.version is not configured, and is shown as the version in
	// every group's header.
	@Value("${swagger.api.version:1.0}")
	private String version;

	/**
	 * 通用性功能，包括短信发送、短信验证
	 */
	@Bean
	public Docket createBaseRestApi() {
		// Title and description are the text displayed for this group; the contact is built with
		// an empty URL argument.
		ApiInfo apiInfo = new ApiInfoBuilder()
                .title("1.通用性功能")
                .description("包括短信发送、短信验证")
                .contact(new Contact("Alice Moss","","alice.moss@mail.example"))
                .version(version)
                .build();
		// Springfox needs a distinct group name for each Docket, so every bean here uses its own
		// string, matching its title.
		return commonSetting(new Docket(DocumentationType.SWAGGER_2)
				.apiInfo(apiInfo)
				.groupName("1.通用性功能")
				.select()
				.apis(RequestHandlerSelectors.basePackage("com.zennerix.localnews.base"))
				.paths(PathSelectors.any())
				.build());
	}
	
	/**
	 * 活动和任务相关接口，包括新手任务、每日签到,定期活动和活动管理
	 */
	@Bean
	public Docket createActivityRestApi() {
		ApiInfo apiInfo = new ApiInfoBuilder()
                .title("2.活动和任务相关接口")
                .description("包括新手任务、每日签到，定期活动和活动管理")
                .contact(new Contact("Bob Reed","","bob.reed@mail.example"))
                .version(version)
                .build();
		return commonSetting(new Docket(DocumentationType.SWAGGER_2)
				.apiInfo(apiInfo)
				.groupName("2.活动和任务相关接口")
				.select()
				.apis(RequestHandlerSelectors.basePackage("com.zennerix.localnews.activity"))
				.paths(PathSelectors.any())
				.build());
	}
	
	/**
	 * 第三方系统接入，包括积分商城、知识付费、蓝领招聘、纸巾机接入、广告接入等
	 */
	@Bean
	public Docket createThridPartyRestApi() {
		ApiInfo apiInfo = new ApiInfoBuilder()
                .title("3.第三方系统接入")
                .description("包括积分商城、知识付费、蓝领招聘、纸巾机接入、广告接入等")
                .contact(new Contact("Carol Finch","","carol.finch@mail.example"))
                .version(version)
                .build();
		return commonSetting(new Docket(DocumentationType.SWAGGER_2)
				.apiInfo(apiInfo)
				.groupName("3.第三方系统接入")
				.select()
				.apis(RequestHandlerSelectors.basePackage("com.zennerix.localnews.thirdparty"))
				.paths(PathSelectors.any())
				.build());
	}
	
	/**
	 * 新闻公众号视频相关接口，包括获取新闻信息、发表评论等等
	 */
	@Bean
	public Docket createNewsRestApi() {
		ApiInfo apiInfo = new ApiInfoBuilder()
                .title("4.新闻公众号视频相关接口")
                .description("包括获取新闻信息、发表评论等等")
                .contact(new Contact("Dan Brook","","dan.brook@mail.example"))
                .version(version)
                .build();
		return commonSetting(new Docket(DocumentationType.SWAGGER_2)
				.apiInfo(apiInfo)
				.groupName("4.新闻公众号视频相关接口")
				.select()
				.apis(RequestHandlerSelectors.basePackage("com.zennerix.localnews.news"))
				.paths(PathSelectors.any())
				.build());
	}
	
	/**
	 * 消息中心相关接口，包括短信发送与验证、个人消息中心等
	 */
	@Bean
	public Docket createMessageRestApi() {
		ApiInfo apiInfo = new ApiInfoBuilder()
                .title("5.消息中心相关接口")
                .description("包括短信发送与验证、个人消息中心等")
                .contact(new Contact("Bob Reed","","bob.reed@mail.example"))
                .version(version)
                .build();
		return commonSetting(new Docket(DocumentationType.SWAGGER_2)
				.apiInfo(apiInfo)
				.groupName("5.消息中心相关接口")
				.select()
				.apis(RequestHandlerSelectors.basePackage("com.zennerix.localnews.message"))
				.paths(PathSelectors.any())
				.build());
	}
	
	// Groups the user account and points operations under the user package; it is numbered 9
	// rather than following the sequence of the other groups.
	@Bean
	public Docket createSecurityRestApi() {
		ApiInfo apiInfo = new ApiInfoBuilder()
                .title("9.用户账号和积分相关")
                .description("包括用户账号与积分账号相关操作")
                .contact(new Contact("Alice Moss","","alice.moss@mail.example"))
                .version(version)
                .build();
		return commonSetting(new Docket(DocumentationType.SWAGGER_2)
				.apiInfo(apiInfo)
				.groupName("9.用户账号和积分相关")
				.select()
				.apis(RequestHandlerSelectors.basePackage("com.zennerix.localnews.user"))
				.paths(PathSelectors.any())
				.build());
	}
	
	// Turns off springfox's default response messages so each operation lists only the responses
	// it declares. All six groups go through here, so a change applies to every group.
	private Docket commonSetting(Docket docket) {
		return docket.useDefaultResponseMessages(false);
	}
}
