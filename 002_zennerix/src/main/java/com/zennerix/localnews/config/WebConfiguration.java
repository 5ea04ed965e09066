package com.zennerix.localnews.config;

import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.support.config.FastJsonConfig;
import com.alibaba.fastjson.support.spring.FastJsonHttpMessageConverter;
import com.zennerix.localnews.common.config.BizConfigProperties;
import com.zennerix.localnews.interceptor.RequestSignInterceptor;
import com.zennerix.newidea.component.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.MediaType;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.web.cors.CorsConfiguration;
import org.springframework.web.cors.UrlBasedCorsConfigurationSource;
import org.springframework.web.filter.CorsFilter;
import org.springframework.web.servlet.config.annotation.CorsRegistry;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;
import org.springframework.web.servlet.handler.MappedInterceptor;

@Configuration
public class WebConfiguration implements WebMvcConfigurer{

	@Resource
	private BizConfigProperties bizConfigProperties;
	
	@Resource
	private RequestSignInterceptor requestSignInterceptor;

	@Bean
	public CorsFilter corsFilter() {
		// Origins arrive as one comma-separated string, and each piece becomes one allowed origin,
		// so "a,b" gives two entries.
		String[] origins = StringUtils.split(bizConfigProperties.getAllowOrigins(), ",");
		CorsConfiguration corsConfiguration = new CorsConfiguration();
		for(String origin:origins) {
			corsConfiguration.addAllowedOrigin(origin);
		}
		// Any header and any method are allowed, so this filter restricts only the origin.
		corsConfiguration.addAllowedHeader("*");
		corsConfiguration.addAllowedMethod("*");
		UrlBasedCorsConfigurationSource source = new UrlBasedCorsConfigurationSource();
		// Registers the same configuration for every path in the application.
		source.registerCorsConfiguration("/**", corsConfiguration);
		return new CorsFilter(source);
	}
	
	@Bean
	public MappedInterceptor mappedInterceptor() {
		String[] mappingUrls = {"/api/**"};
		// These are Ant-style patterns in which ** matches any number of path segments. An
		// endpoint that must skip signature checking has to be listed here.
		String[] excludeMapping = {
				"/api/admin/**",
				"/api/mixRecommand/**",
				"/api/app/**",
				"/api/news/detailUrl.json",
				"/api/news/syDetail.json",
				"/api/news/detail/recommend.json",
				"/api/news/readShare/gold.json",
				"/api/news/read/back.json",
				"/api/news/video/regain.json",
				"/api/apprenticeship/topRanking",
				"/api/user/apprentice",
				"/api/sms/vcode",
				"/api/sms/check",
				"/api/user/H5/toRegister",
				"/api/mission/listMission",
				"/api/apprenticeship/getApprenticeInfo",
				"/api/advert/click.json",
				"/api/advert/show.json",
				"/api/app/publish",
				"/api/user/getPayToken",
				"/api/withdraw/apply",
				"/api/redpacket/invite/**",
				"/api/redpacket/invite/**",
				"/api/withdraw/**",
				"/api/download/andriod/**",
				"/api/public/**",
				"/api/h5/**",
				"/m/**",
				"/api/amount/balance",
				"/api/amount/deduct/balance",
				"/api/amount/confirm/deduct/balance",
				"/api/user/getUserInfo",
				"/api/sign/listSignRecord",
				"/api/sign/dailySign",
				"/api/area/**",
				"/api/job/getUserInfo",
				"/api/auth/**",
				"/api/notify/**",
				"/api/news/search", "/api/news/search/get", "/api/news/search/sync", "/api/news/manage/save", "/api/news/status/update", "/api/news/sync/statistic"
				};
		// MappedInterceptor checks exclude patterns before include patterns, so a path matching
		// both is skipped.
		return new MappedInterceptor(mappingUrls, excludeMapping, requestSignInterceptor);
	}
	
	@Override
	public void addInterceptors(InterceptorRegistry registry) {
		// Calls the @Bean method; inside a @Configuration class the container routes this call, so
		// it returns the same singleton instance.
		registry.addInterceptor(mappedInterceptor());
	}
	
	@Override
	public void configureMessageConverters(List<HttpMessageConverter<?>> converters) {
		//自定义fastjson消息转化器
		FastJsonHttpMessageConverter converter = new FastJsonHttpMessageConverter();
		
		FastJsonConfig config = new FastJsonConfig();
		// WriteDateUseDateFormat makes dates serialize with this pattern instead of as epoch
		// milliseconds, and PrettyFormat indents the output.
		config.setDateFormat("yyyy-MM-dd HH:mm:ss");
		config.setSerializerFeatures(SerializerFeature.PrettyFormat,SerializerFeature.WriteDateUseDateFormat);
		// Enables autotype on fastjson's shared global parser, which affects any code that uses
		// the global instance. This converter gets its own ParserConfig with autotype off, so
		// request bodies read here do not follow the global setting.
		ParserConfig.getGlobalInstance().setAutoTypeSupport(true);
		ParserConfig requestParserConfig = new ParserConfig();
		requestParserConfig.setAutoTypeSupport(false);
		config.setParserConfig(requestParserConfig);
		
		List<MediaType> mediaTypes = new ArrayList<>();
		// Only application/json;charset=UTF-8 is claimed, so this converter does not read or write
		// other content types.
		mediaTypes.add(MediaType.APPLICATION_JSON_UTF8);
		converter.setSupportedMediaTypes(mediaTypes);
		converter.setFastJsonConfig(config);
		
		// Once this list is no longer empty, Spring MVC skips registering its default converters,
		// which leaves this fastjson converter as the only one.
		converters.add(converter);
	}
	
	@Override
    public void addCorsMappings(CorsRegistry registry) {
        // MVC-level CORS mapping that allows any origin and the listed methods without
        // credentials, with preflight responses cacheable for 3600 seconds. It is separate from
        // the CorsFilter above, which handles requests before they reach the dispatcher.
        registry.addMapping("/**")
                .allowedOrigins("*")
                .allowedMethods("GET", "HEAD", "POST","PUT", "DELETE", "OPTIONS")
                .allowCredentials(false).maxAge(3600);
    }
}
