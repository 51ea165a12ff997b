/*
 * A package-private pair of an int id and a name; Jackson reads it into ImmutableIdName.
 */
package io.lorlavel.core.database;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

@JsonDeserialize(as = ImmutableIdName.class)
interface IdName
{
    int getId();

    String getName();
}
