// Stand-in for the Audience Network SDK class AdSettings, written for this project.
package com.facebook.ads;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps the settings the project makes; the stand-in serves the same placeholders either way.
 */
public class AdSettings {
    public enum IntegrationErrorMode {
        INTEGRATION_ERROR_CRASH_DEBUG_MODE,
        INTEGRATION_ERROR_CALLBACK_MODE
    }

    private static final Set<String> testDevices = new LinkedHashSet<>();
    private static IntegrationErrorMode integrationErrorMode =
            IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE;

    /**
     * Adds ids in order, each id once however often it is added.
     */
    public static synchronized void addTestDevices(Collection<String> deviceIds) {
        if (deviceIds != null) {
            testDevices.addAll(deviceIds);
        }
    }

    public static synchronized List<String> getTestDevices() {
        return new ArrayList<>(testDevices);
    }

    public static synchronized void setIntegrationErrorMode(IntegrationErrorMode mode) {
        integrationErrorMode = mode;
    }

    public static synchronized IntegrationErrorMode getIntegrationErrorMode() {
        return integrationErrorMode;
    }
}
