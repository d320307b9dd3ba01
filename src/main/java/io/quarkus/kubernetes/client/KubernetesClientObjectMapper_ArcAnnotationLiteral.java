/*
 * Implements the KubernetesClientObjectMapper qualifier, which has no members, as a plain object.
 * INSTANCE is one shared literal for callers that need it.
 */
package io.quarkus.kubernetes.client;

import io.quarkus.arc.AbstractAnnotationLiteral;

import java.lang.annotation.Annotation;

public class KubernetesClientObjectMapper_ArcAnnotationLiteral extends AbstractAnnotationLiteral implements KubernetesClientObjectMapper {

    public static final KubernetesClientObjectMapper_ArcAnnotationLiteral INSTANCE = new KubernetesClientObjectMapper_ArcAnnotationLiteral();

    public KubernetesClientObjectMapper_ArcAnnotationLiteral() {
    }

    public Class<? extends Annotation> annotationType() {
        return KubernetesClientObjectMapper.class;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof KubernetesClientObjectMapper;
    }

    public int hashCode() {
        // With no members, the java.lang.annotation.Annotation hash is an empty sum, so 0. In the
        // same way, equals accepts any KubernetesClientObjectMapper.
        return 0;
    }

    public String toString() {
        return "@io.quarkus.kubernetes.client.KubernetesClientObjectMapper()";
    }
}
