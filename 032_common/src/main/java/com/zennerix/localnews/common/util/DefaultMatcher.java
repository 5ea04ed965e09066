/*
 * Formats each validation failure as a JSON object string with name, type, value and limit keys.
 * Each method fixes the type and passes empty strings for the parts it lacks.
 */
package com.zennerix.localnews.common.util;

/**
 * 默认匹配器
 */
public class DefaultMatcher implements Matcher{

	public String errorConvert(String name, String type, String value, String limit){
        // For example, errorMinimum("age","3","18") gives
        // {"name":"age","type":"minimum","value":"3","limit":"18"}.
        String template = "{\"name\":\"%s\",\"type\":\"%s\",\"value\":\"%s\",\"limit\":\"%s\"}";
        return String.format(template, name, type, value, limit);
    }
	
    @Override
    public String errorRequire(String name) {
        return errorConvert(name, "require", "", "");
    }

    @Override
    public String errorPattern(String name, String value) {
        return errorConvert(name, "pattern", value, "");
    }

    @Override
    public String errorMinimum(String name, String value, String minimum) {
        return errorConvert(name, "minimum", value, minimum);
    }

    @Override
    public String errorMaximum(String name, String value, String maximum) {
        return errorConvert(name, "maximum", value, maximum);
    }
}
