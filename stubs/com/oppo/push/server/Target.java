// Stand-in for the OPPO push SDK's Target: the registration id of one device.
package com.oppo.push.server;

import java.util.Objects;

public class Target {

    private final String targetValue;

    private Target(String targetValue) {
        this.targetValue = targetValue;
    }

    public static Target build(String targetValue) {
        return new Target(targetValue);
    }

    public String getTargetValue() {
        return targetValue;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Target && Objects.equals(targetValue, ((Target) o).targetValue);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(targetValue);
    }

    @Override
    public String toString() {
        return "Target{" + targetValue + "}";
    }
}
