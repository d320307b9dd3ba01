/*
 * Implements the KubernetesResources annotation, which has no members, as a plain object. INSTANCE
 * is a shared literal, any instance equals any KubernetesResources annotation, and the hash code
 * is 0, as the Annotation rules give for no members.
 */
package io.quarkus.kubernetes.client;

import io.quarkus.arc.AbstractAnnotationLiteral;

import java.lang.annotation.Annotation;

public class KubernetesResources_ArcAnnotationLiteral extends AbstractAnnotationLiteral implements KubernetesResources {

    public static final KubernetesResources_ArcAnnotationLiteral INSTANCE = new KubernetesResources_ArcAnnotationLiteral();

    public KubernetesResources_ArcAnnotationLiteral() {
    }

    public Class<? extends Annotation> annotationType() {
        return KubernetesResources.class;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof KubernetesResources;
    }

    public int hashCode() {
        return 0;
    }

    public String toString() {
        return "@io.quarkus.kubernetes.client.KubernetesResources()";
    }
}
