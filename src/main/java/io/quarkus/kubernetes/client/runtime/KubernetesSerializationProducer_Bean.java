/*
 * Describes to the ArC container a singleton bean holding a plain KubernetesSerializationProducer,
 * built with its no-argument constructor. Requests go through get(CreationalContext), which hands
 * a fresh context to the active Singleton context; that context calls create only when no instance
 * exists yet. The bean has no destroy step, and it is compared only by its fixed identifier
 * string.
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

public class KubernetesSerializationProducer_Bean implements InjectableBean, Supplier {

    private final Set types;

    public KubernetesSerializationProducer_Bean() {
        this.types = Sets.of(KubernetesSerializationProducer.class, Object.class);
    }

    @Override
    public String getIdentifier() {
        return "8b90834342c2533fd00ecf747ff3d0bcd34d25fd";
    }

    @Override
    public Object get() {
        return this;
    }

    @Override
    public KubernetesSerializationProducer create(CreationalContext creationalContext) {
        return new KubernetesSerializationProducer();
    }

    @Override
    public KubernetesSerializationProducer get(CreationalContext creationalContext) {
        // The caller's context is not used; a new one owned by this bean is passed instead, and
        // the cached instance is returned after the first create.
        return (KubernetesSerializationProducer) Arc.container().getActiveContext(Singleton.class).get(this,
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
        return KubernetesSerializationProducer.class;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        // Any InjectableBean with the same identifier equals this one, whatever its class. Null
        // and objects that are not beans never do.
        if (o instanceof InjectableBean) {
            return "8b90834342c2533fd00ecf747ff3d0bcd34d25fd".equals(((InjectableBean) o).getIdentifier());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return -558310845;
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }

}
