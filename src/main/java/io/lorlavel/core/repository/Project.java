/*
 * Base of project values; check runs whenever Immutables builds an instance of a subclass.
 */
package io.lorlavel.core.repository;

import org.immutables.value.Value;

import static com.google.common.base.Preconditions.checkState;

public abstract class Project
{
    public abstract String getName();

    /**
     * Rejects an empty name.
     */
    @Value.Check
    protected void check()
    {
        // checkState throws IllegalStateException, so building fails instead of yielding a project
        // with no name.
        checkState(!getName().isEmpty(), "name of a project must not be empty");
    }
}
