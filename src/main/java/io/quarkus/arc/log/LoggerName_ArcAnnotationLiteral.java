/*
 * Implements the LoggerName annotation as a plain object that carries a given value. Equality,
 * hash code and text are built as java.lang.annotation.Annotation specifies for a single member
 * named value.
 */
package io.quarkus.arc.log;

import io.quarkus.arc.AbstractAnnotationLiteral;

import java.lang.annotation.Annotation;

public class LoggerName_ArcAnnotationLiteral extends AbstractAnnotationLiteral implements LoggerName {

    private final String value;

    public LoggerName_ArcAnnotationLiteral(String value) {
        this.value = value;
    }

    public String value() {
        return this.value;
    }

    public Class<? extends Annotation> annotationType() {
        return LoggerName.class;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoggerName)) {
            return false;
        }
        LoggerName that = (LoggerName) other;
        // value must be non-null, since both this line and hashCode dereference it; any LoggerName
        // with an equal value matches, whether it is this class or not.
        return this.value.equals(that.value());
    }

    public int hashCode() {
        return ((127 * "value".hashCode()) ^ this.value.hashCode());
    }

    public String toString() {
        return "@io.quarkus.arc.log.LoggerName(" + "value=" + this.value + ")";
    }
}
