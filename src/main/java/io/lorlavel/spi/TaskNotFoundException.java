/*
 * A checked exception for a task that cannot be found; it carries only a message.
 */
package io.lorlavel.spi;

public class TaskNotFoundException
        extends Exception
{
    public TaskNotFoundException(String message)
    {
        super(message);
    }
}
