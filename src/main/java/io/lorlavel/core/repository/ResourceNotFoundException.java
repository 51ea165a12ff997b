/*
 * A checked exception, so callers of a store must handle or declare it.
 */
package io.lorlavel.core.repository;

/**
 * Thrown by a store when no resource has the requested id or name.
 */
public class ResourceNotFoundException
        extends Exception
{
    public ResourceNotFoundException(String message)
    {
        super(message);
    }
}
