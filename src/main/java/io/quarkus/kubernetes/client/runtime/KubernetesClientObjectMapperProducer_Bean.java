/*
 * Registers KubernetesClientObjectMapperProducer with the Arc container as a singleton bean. get
 * asks the active Singleton context for the producer, and that context calls create to build one
 * only when none exists. Equality depends only on the identifier string, and a constant hash code
 * keeps equal beans hashing alike. Supplier.get returns the bean itself, so the object can be used
 * both as a bean and as a reference provider.
 */
package io.quarkus.kubernetes.client.runtime;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.inject.Singleton;

import java.util.Set;
import java.util.function.Supplier;

public class KubernetesClientObjectMapperProducer_Bean implements InjectableBean, Supplier {

    private final Set types;

    public KubernetesClientObjectMapperProducer_Bean() {
        this.types = Sets.of(KubernetesClientObjectMapperProducer.class, Object.class);
    }

    @Override
    public String getIdentifier() {
        return "1bafe66817dfe67532b69959213a1ec20d5da29c";
    }

    @Override
    public Object get() {
        return this;
    }

    @Override
    public KubernetesClientObjectMapperProducer create(CreationalContext creationalContext) {
        return new KubernetesClientObjectMapperProducer();
    }

    @Override
    public KubernetesClientObjectMapperProducer get(CreationalContext creationalContext) {
        // The caller's context is not passed on; the Singleton context receives a fresh one owned
        // by this bean and then keeps returning the same producer.
        return (KubernetesClientObjectMapperProducer) Arc.container().getActiveContext(Singleton.class).get(this,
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
        return KubernetesClientObjectMapperProducer.class;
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
            return "1bafe66817dfe67532b69959213a1ec20d5da29c".equals(((InjectableBean) o).getIdentifier());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return 497539045;
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }

}
