/*
 * Tests the authenticator credential configs for a basic username/password login and for a JWT
 * user keyed by site and API key. Both must survive a JSON round trip. Their toString output must
 * not reveal the password or the API key. Required fields are checked both in the builders and
 * during JSON reading.
 */
package io.lorlavel.standards.auth;

import io.lorlavel.client.api.RestApiKey;
import io.lorlavel.standards.auth.basic.BasicAuthenticatorConfig;
import io.lorlavel.standards.auth.basic.ImmutableBasicAuthenticatorConfig;
import io.lorlavel.standards.auth.jwt.ImmutableUserConfig;
import io.lorlavel.standards.auth.jwt.UserConfig;
import org.junit.jupiter.api.Test;

import java.io.UncheckedIOException;

import static io.lorlavel.JsonSupport.read;
import static io.lorlavel.JsonSupport.roundTrip;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AuthConfigTest
{
    @Test
    void basicAuthenticatorAndJwtUserConfigs()
    {
        BasicAuthenticatorConfig basic = ImmutableBasicAuthenticatorConfig.builder()
                .username("alice").password("pw").isAdmin(true).build();
        assertEquals(basic, roundTrip(basic, BasicAuthenticatorConfig.class));

        UserConfig user = ImmutableUserConfig.builder()
                .siteId(3).apiKey(RestApiKey.of("key-1")).isAdmin(false).build();
        assertEquals(user, roundTrip(user, UserConfig.class));
        // The password "pw" and the API key "key-1" must not appear in toString output.
        assertFalse(basic.toString().contains("pw"), basic.toString());
        assertFalse(user.toString().contains("key-1"), user.toString());
        // The keys are camelCase, and apiKey reads from a plain string into a RestApiKey.
        assertEquals(user, read("{\"siteId\":3,\"apiKey\":\"key-1\",\"isAdmin\":false}", UserConfig.class));

        // A builder that omits apiKey fails, and the error names it.
        IllegalStateException missing = assertThrows(IllegalStateException.class,
                () -> ImmutableUserConfig.builder().siteId(3).isAdmin(false).build());
        assertTrue(missing.getMessage().contains("apiKey"), missing.getMessage());
        // JSON without isAdmin fails to read; read reports this as an UncheckedIOException whose
        // message names the field.
        UncheckedIOException noAdminFlag = assertThrows(UncheckedIOException.class,
                () -> read("{\"username\":\"alice\",\"password\":\"pw\"}", BasicAuthenticatorConfig.class));
        assertTrue(noAdminFlag.getMessage().contains("isAdmin"), noAdminFlag.getMessage());
    }
}
