/*
 * Turns a system Config into a typed settings object; convertFrom is the only way to make one.
 */
package io.lorlavel.core.schedule;

import com.google.common.base.Optional;

import io.lorlavel.client.config.Config;

/**
 * The scheduler's settings, read from the system Config.
 */
public final class ScheduleConfig
{
    /**
     * A single key containing a dot, looked up as is in the top-level object.
     */
    static final String ENABLED_KEY = "scheduler.enabled";

    private final boolean enabled;

    private ScheduleConfig(boolean enabled)
    {
        this.enabled = enabled;
    }

    /**
     * Reads the settings from the system config.
     *
     * @throws IllegalArgumentException if a setting is missing or is not of its type
     */
    public static ScheduleConfig convertFrom(Config config)
    {
        // A value that is not a Boolean, such as an object, already throws
        // IllegalArgumentException inside getOptional.
        Optional<Boolean> enabled = config.getOptional(ENABLED_KEY, Boolean.class);
        // A missing key and a null value both count as unset and fail, so there is no default.
        if (!enabled.isPresent()) {
            throw new IllegalArgumentException("Config has no " + ENABLED_KEY + " setting");
        }
        return new ScheduleConfig(enabled.get());
    }

    /**
     * Whether the scheduler starts the sessions of schedules.
     */
    public boolean isEnabled()
    {
        return enabled;
    }

    @Override
    public String toString()
    {
        return "ScheduleConfig{enabled=" + enabled + "}";
    }
}
