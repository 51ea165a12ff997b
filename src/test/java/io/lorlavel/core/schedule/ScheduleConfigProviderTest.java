/*
 * Checks that ScheduleConfigProvider builds ScheduleConfig from the system Config that Guice
 * provides. The injector helper parses the JSON text, binds that Config as an instance, makes the
 * provider an eager singleton and sends ScheduleConfig requests to it. Because of the eager
 * binding, a malformed or missing scheduler.enabled value makes Guice.createInjector throw a
 * CreationException while the injector is built, before any lookup.
 */
package io.lorlavel.core.schedule;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.inject.CreationException;
import com.google.inject.Guice;
import com.google.inject.Injector;

import io.lorlavel.JsonSupport;
import io.lorlavel.client.config.Config;

import org.junit.jupiter.api.Test;

class ScheduleConfigProviderTest
{
    private static Injector injector(String systemConfigJson)
    {
        Config systemConfig = JsonSupport.read(systemConfigJson, Config.class);
        return Guice.createInjector(binder -> {
            binder.bind(Config.class).toInstance(systemConfig);
            binder.bind(ScheduleConfigProvider.class).asEagerSingleton();
            binder.bind(ScheduleConfig.class).toProvider(ScheduleConfigProvider.class);
        });
    }

    @Test
    void providerGivesTheSettingsOfTheSystemConfigOnce()
    {
        Injector injector = injector("{\"scheduler.enabled\":false}");
        ScheduleConfig config = injector.getInstance(ScheduleConfig.class);
        assertFalse(config.isEnabled());
        // A second lookup returns the very same instance, although the ScheduleConfig binding
        // itself has no singleton scope.
        assertSame(config, injector.getInstance(ScheduleConfig.class));
        // A separate injector with the opposite value shows the flag comes from the Config and is
        // not a default.
        assertTrue(injector("{\"scheduler.enabled\":true}").getInstance(ScheduleConfig.class).isEnabled());
    }

    @Test
    void malformedOrMissingSettingFailsWhenTheInjectorCreatesTheProvider()
    {
        // A value that is not a boolean fails, and the message must name the key.
        CreationException malformed = assertThrows(CreationException.class, () -> injector("{\"scheduler.enabled\":\"sometimes\"}"));
        assertTrue(malformed.getMessage().contains("scheduler.enabled"), malformed.getMessage());
        // An empty object, with the key missing, fails the same way.
        assertThrows(CreationException.class, () -> injector("{}"));
    }
}
