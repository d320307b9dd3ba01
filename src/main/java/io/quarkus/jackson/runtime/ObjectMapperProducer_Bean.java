/*
 * Registers ObjectMapperProducer with the Arc container as a singleton bean. get asks the active
 * Singleton context for the producer, and that context calls create to build it only when none
 * exists. Equality depends only on the identifier string. Because Supplier.get returns the bean
 * itself, this object fits what the objectMapper producer-method bean expects from its
 * declaringProviderSupplier.
 */
package io.quarkus.jackson.runtime;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.inject.Singleton;

import java.util.Set;
import java.util.function.Supplier;

public class ObjectMapperProducer_Bean implements InjectableBean, Supplier {

    private final Set types;

    public ObjectMapperProducer_Bean() {
        this.types = Sets.of(ObjectMapperProducer.class, Object.class);
    }

    @Override
    public String getIdentifier() {
        return "7773acce6b5871f24482efc4a9bb22cad8198392";
    }

    @Override
    public Object get() {
        return this;
    }

    @Override
    public ObjectMapperProducer create(CreationalContext creationalContext) {
        return new ObjectMapperProducer();
    }

    @Override
    public ObjectMapperProducer get(CreationalContext creationalContext) {
        // The passed context is ignored; the producer is built once, with a context owned by this
        // bean, and reused afterwards.
        return (ObjectMapperProducer) Arc.container().getActiveContext(Singleton.class).get(this,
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
        return ObjectMapperProducer.class;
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
            return "7773acce6b5871f24482efc4a9bb22cad8198392".equals(((InjectableBean) o).getIdentifier());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return -634283161;
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }

}
