/*
 * Registers RegisterSerializersAndDeserializersCustomizer with the Arc container as a singleton
 * bean that can be looked up as an ObjectMapperCustomizer. get asks the active Singleton context
 * for the instance, and that context calls create to build a new customizer only when none exists
 * yet. Equality depends only on the identifier string, and the constant hash code keeps equal
 * beans hashing alike.
 */
package io.quarkus.jackson.customizer;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.ParameterizedTypeImpl;
import io.quarkus.arc.impl.Sets;
import io.quarkus.jackson.ObjectMapperCustomizer;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.inject.Singleton;

import java.util.Set;
import java.util.function.Supplier;

public class RegisterSerializersAndDeserializersCustomizer_Bean implements InjectableBean, Supplier {

    /**
     * Lookup types set in the constructor: the class itself, ObjectMapperCustomizer, the
     * parameterized type Comparable<ObjectMapperCustomizer>, and Object.
     */
    private final Set types;

    public RegisterSerializersAndDeserializersCustomizer_Bean() {
        this.types = Sets.of(RegisterSerializersAndDeserializersCustomizer.class, ObjectMapperCustomizer.class,
                new ParameterizedTypeImpl(Comparable.class, ObjectMapperCustomizer.class), Object.class);
    }

    @Override
    public String getIdentifier() {
        return "8bee2b62fd4fca1e99a5cb4d4d87e32086fe3328";
    }

    @Override
    public Object get() {
        return this;
    }

    @Override
    public RegisterSerializersAndDeserializersCustomizer create(CreationalContext creationalContext) {
        return new RegisterSerializersAndDeserializersCustomizer();
    }

    @Override
    public RegisterSerializersAndDeserializersCustomizer get(CreationalContext creationalContext) {
        // The caller's context is not used. The Singleton context gets a fresh one owned by this
        // bean and returns the same customizer on every call once it exists.
        return (RegisterSerializersAndDeserializersCustomizer) Arc.container().getActiveContext(Singleton.class).get(this,
                new CreationalContextImpl(this));
    }

    @Override
    public Set getTypes() {
        return types;
    }

    @Override
    public Class getScope() {
        return Singleton.class;
    }

    @Override
    public Class getBeanClass() {
        return RegisterSerializersAndDeserializersCustomizer.class;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (o instanceof InjectableBean) {
            return "8bee2b62fd4fca1e99a5cb4d4d87e32086fe3328".equals(((InjectableBean) o).getIdentifier());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return 1728596409;
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }

}
