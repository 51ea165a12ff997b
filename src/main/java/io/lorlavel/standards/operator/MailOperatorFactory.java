/*
 * Serves only as a holder for the mail operator's SMTP config type. The private constructor keeps
 * it from being instantiated, and SmtpConfig is package-private.
 */
package io.lorlavel.standards.operator;

import com.google.common.base.Optional;

/**
 * Holds the mail operator's configuration types.
 */
public final class MailOperatorFactory
{
    private MailOperatorFactory()
    {
    }

    /**
     * The SMTP server to send through. Username and password are optional, and startTls and ssl
     * are independent flags.
     */
    interface SmtpConfig
    {
        String host();

        int port();

        boolean startTls();

        boolean ssl();

        boolean debug();

        Optional<String> username();

        Optional<String> password();
    }
}
