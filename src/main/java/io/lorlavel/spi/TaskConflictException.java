/*
 * A checked exception for a task conflict; it carries only a message.
 */
package io.lorlavel.spi;

public class TaskConflictException
        extends Exception
{
    public TaskConflictException(String message)
    {
        super(message);
    }
}
