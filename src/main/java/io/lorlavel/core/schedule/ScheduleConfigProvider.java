/*
 * Supplies Guice with a ScheduleConfig built from the system configuration.
 */
package io.lorlavel.core.schedule;

import com.google.inject.Inject;
import com.google.inject.Provider;

import io.lorlavel.client.config.Config;

public class ScheduleConfigProvider
        implements Provider<ScheduleConfig>
{
    private final ScheduleConfig config;

    @Inject
    public ScheduleConfigProvider(Config systemConfig)
    {
        // Conversion runs once, here; every get() call returns this same instance.
        this.config = ScheduleConfig.convertFrom(systemConfig);
    }

    @Override
    public ScheduleConfig get(){
        return config;
    }
}
