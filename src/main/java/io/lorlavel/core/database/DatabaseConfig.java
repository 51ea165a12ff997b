/*
 * Gives a store the database type, either a local path or remote connection settings, free-form
 * string options, lock and migration flags, and pool limits and timeouts. This is an interface
 * only, and no checks on the numbers are made here.
 */
package io.lorlavel.core.database;

import com.google.common.base.Optional;

import java.util.Map;

/**
 * Settings of the database a store connects to: its type, a path or a remote server, options,
 * and the connection pool.
 */
public interface DatabaseConfig
{
    String getType();

    Optional<String> getPath();

    Map<String, String> getOptions();

    Optional<RemoteDatabaseConfig> getRemoteDatabaseConfig();

    int getExpireLockInterval();

    boolean getAutoMigrate();

    int getConnectionTimeout();

    int getIdleTimeout();

    int getKeepaliveTime();

    int getMaximumPoolSize();

    int getMinimumPoolSize();

    int getValidationTimeout();

    boolean getEnableJMX();

    long getLeakDetectionThreshold();
}
