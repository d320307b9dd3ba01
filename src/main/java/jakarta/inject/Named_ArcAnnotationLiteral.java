/*
 * Runtime @Named instance that carries one value. equals, hashCode and toString depend on that
 * value alone.
 */
package jakarta.inject;

import io.quarkus.arc.AbstractAnnotationLiteral;

import java.lang.annotation.Annotation;

public class Named_ArcAnnotationLiteral extends AbstractAnnotationLiteral implements Named {

    private final String value;

    public Named_ArcAnnotationLiteral(String value) {
        // value must not be null, because equals and hashCode dereference it.
        this.value = value;
    }

    public String value() {
        return this.value;
    }

    public Class<? extends Annotation> annotationType() {
        return Named.class;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Named)) {
            return false;
        }
        Named that = (Named) other;
        // Equal to any Named, of whatever class, with an equal value.
        return this.value.equals(that.value());
    }

    public int hashCode() {
        // Follows the annotation hash rule: 127 times the member name's hash, XOR the member
        // value's hash.
        return ((127 * "value".hashCode()) ^ this.value.hashCode());
    }

    public String toString() {
        return "@jakarta.inject.Named(" + "value=" + this.value + ")";
    }
}
