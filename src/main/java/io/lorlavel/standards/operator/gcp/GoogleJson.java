/*
 * A meta-annotation that routes an Optional property's held value through the Google API client's
 * Gson-based JSON factory in both directions. Writer prints the model with that factory and
 * splices the text in unchanged. Reader first gets the held type from Jackson through
 * createContextual. It then re-reads the buffered JSON with that factory as a list or a single
 * model. JacksonAnnotationsInside lets this one annotation carry both JsonSerialize and
 * JsonDeserialize.
 */
package io.lorlavel.standards.operator.gcp;

import com.fasterxml.jackson.annotation.JacksonAnnotationsInside;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.deser.ContextualDeserializer;
import com.google.api.client.json.gson.GsonFactory;

import java.io.IOException;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;

/**
 * Marks an Optional property that holds a Google API client model value (a GenericJson, or a list
 * of them). Jackson hands the held value to the client's own JSON factory, so nested values come
 * back as their model classes (a TableSchema's fields as TableFieldSchema) and {@code @JsonString}
 * numbers such as TimePartitioning's expirationMs are written and read as JSON strings.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
@JacksonAnnotationsInside
@JsonSerialize(contentUsing = GoogleJson.Writer.class)
@JsonDeserialize(contentUsing = GoogleJson.Reader.class)
@interface GoogleJson
{
    final class Writer
            extends JsonSerializer<Object>
    {
        @Override
        public void serialize(Object value, JsonGenerator gen, SerializerProvider serializers)
                throws IOException
        {
            // The Google factory renders the model to a JSON string. writeRawValue inserts it as
            // is, so Jackson neither quotes nor escapes it.
            gen.writeRawValue(GsonFactory.getDefaultInstance().toString(value));
        }
    }

    final class Reader
            extends JsonDeserializer<Object>
            implements ContextualDeserializer
    {
        /**
         * Null in the instance Jackson first creates; deserialize uses only the copy that
         * createContextual returns.
         */
        private final JavaType type;

        /**
         * Needed so that Jackson can create the class named in contentUsing; its null type is
         * replaced before any read.
         */
        Reader()
        {
            this(null);
        }

        private Reader(JavaType type)
        {
            this.type = type;
        }

        @Override
        public JsonDeserializer<?> createContextual(DeserializationContext ctxt, BeanProperty property)
        {
            // Captures the held type, such as TableSchema for Optional<TableSchema> or
            // List<Access> for Optional<List<Access>>, in a new Reader for that property.
            return new Reader(ctxt.getContextualType());
        }

        @Override
        public Object deserialize(JsonParser p, DeserializationContext ctxt)
                throws IOException
        {
            // readTree buffers the property's whole JSON subtree, and toString prints it again as
            // text for the Google parser to read.
            com.google.api.client.json.JsonParser parser =
                    GsonFactory.getDefaultInstance().createJsonParser(ctxt.readTree(p).toString());
            // For List<Access>, the collection branch parses an ArrayList of Access. For
            // TableSchema, it parses one TableSchema. Only the raw classes are used.
            return type.isCollectionLikeType()
                    ? parser.parseArray(ArrayList.class, type.getContentType().getRawClass())
                    : parser.parse(type.getRawClass());
        }
    }
}
