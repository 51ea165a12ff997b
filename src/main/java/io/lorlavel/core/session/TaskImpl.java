/*
 * An empty subclass of Task that adds no members.
 */
package io.lorlavel.core.session;

public abstract class TaskImpl
        extends Task
{
}
