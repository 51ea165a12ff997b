package io.lorlavel.core.database;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Value type holding an int id and a non-null name. Instances come only from the builder or the
 * with* copies, and both reject a null name, so equals, hashCode and toString never need to
 * null-check it.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
@SuppressFBWarnings
@Immutable
final class ImmutableIdName implements IdName {

    private final int id;
    private final String name;

    private ImmutableIdName(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * @return The value of the {@code id} attribute
     */
    @Override
    @JsonProperty("id")
    public int getId() {
        return id;
    }

    /**
     * @return The value of the {@code name} attribute
     */
    @Override
    @JsonProperty("name")
    public String getName() {
        return name;
    }

    /**
     * Copy the current immutable object with a value for the {@code id} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A value for id
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableIdName withId(int value) {
        // Returning this on an equal id keeps the same reference, so a caller comparing by
        // identity sees no change when nothing changed.
        if (this.id == value) return this;
        return new ImmutableIdName(value, this.name);
    }

    /**
     * Copy the current immutable object with a value for the {@code name} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for name
     * @return A modified copy of {@code this} object
     */
    public final ImmutableIdName withName(String value) {
        // A null value makes equals return false, so it falls through to checkNotNull below and
        // fails with a NullPointerException naming "name".
        if (this.name.equals(value)) return this;
        String newValue = Preconditions.checkNotNull(value, "name");
        return new ImmutableIdName(this.id, newValue);
    }

    /**
     * This instance is equal to all instances of {@code ImmutableIdName} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) return true;
        return another instanceof ImmutableIdName
            && equalTo((ImmutableIdName) another);
    }

    private boolean equalTo(ImmutableIdName another) {
        // Both fields are non-null after construction, so name.equals needs no null guard.
        return id == another.id
            && name.equals(another.name);
    }

    /**
     * Computes a hash code from attributes: {@code id}, {@code name}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        // Worked example: id 1 and name "a" (hash 97) give 31*17+1 = 528, then 528*17+97 = 9073.
        // Large values wrap silently in int arithmetic.
        int h = 31;
        h = h * 17 + id;
        h = h * 17 + name.hashCode();
        return h;
    }

    /**
     * Prints the immutable value {@code IdName} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return MoreObjects.toStringHelper("IdName")
            .omitNullValues()
            .add("id", id)
            .add("name", name)
            .toString();
    }

    /**
     * Utility type used to correctly read immutable object from JSON representation.
     * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>
     */
    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    static final class Json implements IdName {
        /**
         * id is a primitive that defaults to 0, so idIsSet is the only way fromJson can tell
         * whether the JSON actually carried an id.
         */
        int id;
        boolean idIsSet;
        @Nullable String name;
        @JsonProperty("id") public void setId(int id) {
            this.id = id;
            this.idIsSet = true;
        }
        @JsonProperty("name") public void setName(String name) {
            this.name = name;
        }
        // only the setters are used; values are read from the fields
        @Override public int getId() { throw new UnsupportedOperationException(); }
        @Override public String getName() { throw new UnsupportedOperationException(); }
    }

    /**
     * @param json A JSON-bindable data structure
     * @return An immutable value type
     * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static ImmutableIdName fromJson(Json json) {
        // Only attributes present in the JSON are passed on. A missing id, or a missing or null
        // name, leaves its init bit set, and build throws IllegalStateException naming it.
        Builder builder = ImmutableIdName.builder();
        if (json.idIsSet) {
            builder.id(json.id);
        }
        if (json.name != null) {
            builder.name(json.name);
        }
        return builder.build();
    }

    /**
     * Creates an immutable copy of a {@link IdName} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable IdName instance
     */
    public static ImmutableIdName copyOf(IdName instance) {
        // An existing ImmutableIdName is returned as the same reference, not copied.
        if (instance instanceof ImmutableIdName) {
            return (ImmutableIdName) instance;
        }
        return ImmutableIdName.builder()
            .from(instance)
            .build();
    }

    /**
     * Creates a builder for {@link ImmutableIdName ImmutableIdName}.
     * @return A new ImmutableIdName builder
     */
    public static ImmutableIdName.Builder builder() {
        return new ImmutableIdName.Builder();
    }

    /**
     * Builds instances of type {@link ImmutableIdName ImmutableIdName}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @NotThreadSafe
    static final class Builder {
        private static final long INIT_BIT_ID = 0x1L;
        private static final long INIT_BIT_NAME = 0x2L;
        /**
         * Both required bits start set. Each setter clears its own bit, and build succeeds only
         * when all bits are clear. Setting an attribute twice keeps the last value.
         */
        private long initBits = 0x3L;

        private int id;
        private @Nullable String name;

        private Builder() {
        }

        /**
         * Fill a builder with attribute values from the provided {@code IdName} instance.
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder from(IdName instance) {
            Preconditions.checkNotNull(instance, "instance");
            id(instance.getId());
            name(instance.getName());
            return this;
        }

        /**
         * Initializes the value for the {@link IdName#getId() id} attribute.
         * @param id The value for id
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("id")
        @CanIgnoreReturnValue
        public final Builder id(int id) {
            this.id = id;
            initBits &= ~INIT_BIT_ID;
            return this;
        }

        /**
         * Initializes the value for the {@link IdName#getName() name} attribute.
         * @param name The value for name
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("name")
        @CanIgnoreReturnValue
        public final Builder name(String name) {
            this.name = Preconditions.checkNotNull(name, "name");
            initBits &= ~INIT_BIT_NAME;
            return this;
        }

        /**
         * Builds a new {@link ImmutableIdName ImmutableIdName}.
         * @return An immutable instance of IdName
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        public ImmutableIdName build() {
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return new ImmutableIdName(id, name);
        }

        private String formatRequiredAttributesMessage() {
            List<String> attributes = Lists.newArrayList();
            // Example: if only id was set, initBits is 0x2 and the message ends with [name].
            if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
            if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
            return "Cannot build IdName, some of required attributes are not set " + attributes;
        }
    }
}
