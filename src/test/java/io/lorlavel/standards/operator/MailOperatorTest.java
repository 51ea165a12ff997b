/*
 * Tests the SMTP settings value used by the mail operator. It checks that with-copies change only
 * one field, that equality compares values, that the password is kept out of toString, and that a
 * missing host is rejected.
 */
package io.lorlavel.standards.operator;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MailOperatorTest
{
    @Test
    void smtpConfig()
    {
        ImmutableSmtpConfig config = ImmutableSmtpConfig.builder()
                .host("smtp.example.com").port(587).startTls(true).ssl(false).debug(false)
                .username("mailer").password("secret")
                .build();
        // withPassword returns a new value; config itself still holds "secret".
        ImmutableSmtpConfig changed = config.withPassword("other");
        assertEquals("other", changed.password().get());
        assertEquals("mailer", changed.username().get());
        // Restoring the original password gives a value equal to config, so equality compares
        // fields, not identity.
        assertEquals(config, changed.withPassword("secret"));
        assertFalse(config.toString().contains("secret"), config.toString());

        // Every field except host is set, so the error can only come from the host check.
        IllegalStateException missing = assertThrows(IllegalStateException.class, () -> ImmutableSmtpConfig.builder()
                .port(25).startTls(false).ssl(false).debug(false).build());
        assertTrue(missing.getMessage().contains("host"), missing.getMessage());
    }
}
