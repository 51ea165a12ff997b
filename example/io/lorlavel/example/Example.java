/*
 * Builds a RestProject and a RestSchedule with their Immutables builders and passes each to print,
 * which turns it into JSON and reads it back through the interface type. Reading back depends on
 * the @JsonDeserialize target named on each interface. The same mapper then reads a Config from a
 * literal JSON object. A Guice injector binds that Config as an instance and binds ScheduleConfig
 * to a provider class. The mapper is the only state the steps share, and its modules must be
 * registered before any value is written.
 */
package io.lorlavel.example;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.guava.GuavaModule;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;
import com.google.inject.Guice;
import com.google.inject.Injector;

import io.lorlavel.client.api.Id;
import io.lorlavel.client.api.ImmutableIdAndName;
import io.lorlavel.client.api.ImmutableRestProject;
import io.lorlavel.client.api.ImmutableRestSchedule;
import io.lorlavel.client.api.RestProject;
import io.lorlavel.client.api.RestSchedule;
import io.lorlavel.client.config.Config;
import io.lorlavel.core.schedule.ScheduleConfig;
import io.lorlavel.core.schedule.ScheduleConfigProvider;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;

/**
 * Builds a few client values, writes them as JSON and reads them back through their interface
 * types, then asks Guice for the scheduler settings of a system Config.
 */
public final class Example
{
    /**
     * Private because the class has only static members, so it is never instantiated.
     */
    private Example()
    {
    }

    public static void main(String[] args)
            throws JsonProcessingException
    {
        // GuavaModule handles the Guava Optional getters such as getDeletedAt, and JavaTimeModule
        // handles the Instant and OffsetDateTime fields; without them, writing or reading these
        // values fails.
        ObjectMapper mapper = new ObjectMapper()
                .registerModule(new GuavaModule())
                .registerModule(new JavaTimeModule());

        // deletedAt and archiveMd5 are left unset, so both are absent; a present archiveMd5 would
        // make the read-back copy unequal, because its array is compared by identity.
        RestProject project = ImmutableRestProject.builder()
                .id(Id.of("1"))
                .name("reports")
                .revision("r3")
                .createdAt(Instant.parse("2026-12-01T09:00:00Z"))
                .updatedAt(Instant.parse("2026-12-14T18:30:00Z"))
                .archiveType("db")
                .build();
        // project and workflow are nested IdAndName values, and disabledAt is left absent.
        RestSchedule schedule = ImmutableRestSchedule.builder()
                .id(Id.of("5"))
                .project(ImmutableIdAndName.builder().id(Id.of("1")).name("reports").build())
                .workflow(ImmutableIdAndName.builder().id(Id.of("12")).name("daily").build())
                .nextRunTime(Instant.parse("2026-12-16T00:10:00Z"))
                .nextScheduleTime(OffsetDateTime.of(2026, 12, 16, 0, 0, 0, 0, ZoneOffset.UTC))
                .build();

        // Passing the interface class rather than the Immutables class checks that Jackson can
        // read the value through the interface's @JsonDeserialize.
        print(mapper, project, RestProject.class);
        print(mapper, schedule, RestSchedule.class);

        // The dotted name is one literal key of the JSON object, not a nested path, because
        // Config.getOptional looks keys up directly on the object.
        Config systemConfig = mapper.readValue("{\"scheduler.enabled\":true}", Config.class);
        // Config is bound to this one instance, while requests for ScheduleConfig go to
        // ScheduleConfigProvider, which Guice constructs itself.
        Injector injector = Guice.createInjector(binder -> {
            binder.bind(Config.class).toInstance(systemConfig);
            binder.bind(ScheduleConfig.class).toProvider(ScheduleConfigProvider.class);
        });
        System.out.println("system config: " + systemConfig);
        // The ScheduleConfig binding is unscoped, so the value is made here on request rather than
        // when the injector is built.
        System.out.println("schedule config: " + injector.getInstance(ScheduleConfig.class));
    }

    /**
     * Writes value as JSON, reads the JSON back as type, and prints both along with whether the
     * copy equals the original.
     */
    private static <T> void print(ObjectMapper mapper, T value, Class<T> type)
            throws JsonProcessingException
    {
        String json = mapper.writeValueAsString(value);
        // Reading into an interface type works only through that interface's @JsonDeserialize(as =
        // ...) target.
        T read = mapper.readValue(json, type);
        System.out.println(type.getSimpleName() + " as JSON: " + json);
        // This is the read-back object's equals; it is false when any field does not survive the
        // round trip.
        System.out.println(type.getSimpleName() + " read back: " + read + " (equal: " + read.equals(value) + ")");
    }
}
