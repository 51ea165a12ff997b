/*
 * Builds an IdName with id 4 and requires it to come back equal when read through the IdName
 * interface instead of ImmutableIdName.
 */
package io.lorlavel.core.database;

import static io.lorlavel.JsonSupport.roundTrip;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class IdNameTest
{
    @Test
    void idNameReadsBackThroughItsInterface()
    {
        IdName idName = ImmutableIdName.builder().id(4).name("proj").build();
        assertEquals(idName, roundTrip(idName, IdName.class));
    }
}
