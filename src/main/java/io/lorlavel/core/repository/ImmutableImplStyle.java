package io.lorlavel.core.repository;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.immutables.value.Value;

/**
 * Annotation that generates equivalent immutable classes (POJO)
 * with abstract class starting with prefix '*Impl' of skeleton
 * implementation.
 */
@Target({ElementType.PACKAGE, ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
@Value.Style(
        typeAbstract = "*Impl"
)
public @interface ImmutableImplStyle
{
}
