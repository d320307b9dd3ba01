/*
 * Gives the @Readiness qualifier as an object at runtime. One shared INSTANCE serves every use,
 * because the annotation has no members.
 */
package org.eclipse.microprofile.health;

import io.quarkus.arc.AbstractAnnotationLiteral;

import java.lang.annotation.Annotation;

public class Readiness_ArcAnnotationLiteral extends AbstractAnnotationLiteral implements Readiness {

    public static final Readiness_ArcAnnotationLiteral INSTANCE = new Readiness_ArcAnnotationLiteral();

    public Readiness_ArcAnnotationLiteral() {
    }

    public Class<? extends Annotation> annotationType() {
        return Readiness.class;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any Readiness annotation equals this one, since there are no members to compare.
        return other instanceof Readiness;
    }

    public int hashCode() {
        // Under the Annotation hashCode rule, the hash is the sum over members, which is 0 when
        // there are none.
        return 0;
    }

    public String toString() {
        return "@org.eclipse.microprofile.health.Readiness()";
    }
}
