/*
 * Shared instance of the CustomConsumerBuilder annotation, for code that needs the qualifier as an
 * object. Equality checks only the annotation type, and the hash code is 0, which is what the
 * Annotation contract gives when there are no member values.
 */
package io.debezium.server;

import io.quarkus.arc.AbstractAnnotationLiteral;

import java.lang.annotation.Annotation;

public class CustomConsumerBuilder_ArcAnnotationLiteral extends AbstractAnnotationLiteral implements CustomConsumerBuilder {

    public static final CustomConsumerBuilder_ArcAnnotationLiteral INSTANCE = new CustomConsumerBuilder_ArcAnnotationLiteral();

    public CustomConsumerBuilder_ArcAnnotationLiteral() {
    }

    public Class<? extends Annotation> annotationType() {
        return CustomConsumerBuilder.class;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof CustomConsumerBuilder;
    }

    public int hashCode() {
        return 0;
    }

    public String toString() {
        return "@io.debezium.server.CustomConsumerBuilder()";
    }
}
