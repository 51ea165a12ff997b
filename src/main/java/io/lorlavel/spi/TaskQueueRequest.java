package io.lorlavel.spi;

/**
 * A request to queue one task, handed to TaskQueueDispatcher.dispatch. Its contents are defined by
 * the program that implements the dispatcher.
 */
public interface TaskQueueRequest
{
}
