package com.u8.sdk;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the host framework (com.u8.sdk), which no registry serves. */
public class SDKParams {

    private final Map<String, String> configs;

    public SDKParams(Map<String, String> configs) {
        this.configs = new HashMap<>(configs);
    }

    public String getString(String key) {
        return configs.get(key);
    }
}
