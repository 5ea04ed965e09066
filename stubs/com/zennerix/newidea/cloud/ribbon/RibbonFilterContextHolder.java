// Stand-in for the maker's framework class RibbonFilterContextHolder: per-thread attributes for picking service instances.
package com.zennerix.newidea.cloud.ribbon;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RibbonFilterContextHolder {

    private static final ThreadLocal<RibbonFilterContext> CONTEXT = ThreadLocal.withInitial(RibbonFilterContext::new);

    public static RibbonFilterContext getCurrentContext() {
        return CONTEXT.get();
    }

    public static void clearCurrentContext() {
        CONTEXT.remove();
    }

    /** Attributes (e.g. instance metadata to match) of the current thread's calls. */
    public static class RibbonFilterContext {
        private final Map<String, String> attributes = new HashMap<>();

        public RibbonFilterContext add(String key, String value) {
            attributes.put(key, value);
            return this;
        }

        public String get(String key) {
            return attributes.get(key);
        }

        public Map<String, String> getAttributes() {
            return Collections.unmodifiableMap(attributes);
        }
    }
}
