/*
 * Groups the login, host, port, timeouts and SSL options for a remote server, along with the
 * database name.
 */
package io.lorlavel.core.database;

import com.google.common.base.Optional;

/**
 * Connection settings of a database server reached over the network.
 */
public interface RemoteDatabaseConfig
{
    String getUser();

    String getPassword();

    String getHost();

    /**
     * Absent means no port was given.
     */
    Optional<Integer> getPort();

    int getLoginTimeout();

    int getSocketTimeout();

    boolean getSsl();

    String getSslfactory();

    /**
     * The SSL mode and file settings are optional, while the SSL factory name is always given.
     */
    Optional<String> getSslmode();

    Optional<String> getSslcert();

    Optional<String> getSslkey();

    Optional<String> getSslrootcert();

    String getDatabase();
}
