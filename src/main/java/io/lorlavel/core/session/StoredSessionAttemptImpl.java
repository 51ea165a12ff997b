/*
 * An empty subclass of StoredSessionAttempt: it adds no members and keeps every inherited
 * attribute and the check.
 */
package io.lorlavel.core.session;

public abstract class StoredSessionAttemptImpl
        extends StoredSessionAttempt
{
}
