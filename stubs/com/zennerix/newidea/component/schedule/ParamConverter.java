// Stand-in for the maker's framework: turns a task parameter into the type a job or callback declares.
package com.zennerix.newidea.component.schedule;

import java.lang.reflect.Type;

import com.alibaba.fastjson.JSON;

public final class ParamConverter {

    private ParamConverter() {
    }

    public static Object convert(Object param, Type type) {
        if (param == null || type == null || type == Object.class) {
            return param;
        }
        if (type instanceof Class && ((Class<?>) type).isInstance(param)) {
            return param;
        }
        String json = param instanceof String ? (String) param : JSON.toJSONString(param);
        if (type == String.class) {
            return json;
        }
        if (json.isEmpty()) {
            return null;
        }
        return JSON.parseObject(json, type);
    }

}
