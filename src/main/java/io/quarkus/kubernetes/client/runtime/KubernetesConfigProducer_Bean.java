/*
 * Describes to the ArC container a singleton bean holding a plain KubernetesConfigProducer.
 * Instances come from get(CreationalContext) through the active Singleton context, which calls
 * create only when none exists yet. Unlike KubernetesClientProducer_Bean, it has no destroy step.
 * Equality rests only on the fixed identifier string, so any InjectableBean that reports that
 * identifier counts as equal.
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

public class KubernetesConfigProducer_Bean implements InjectableBean, Supplier {

    private final Set types;

    public KubernetesConfigProducer_Bean() {
        this.types = Sets.of(KubernetesConfigProducer.class, Object.class);
    }

    @Override
    public String getIdentifier() {
        return "671d9268c8bce3d10018fb9e27c8a744368aaa1b";
    }

    @Override
    public Object get() {
        return this;
    }

    @Override
    public KubernetesConfigProducer create(CreationalContext creationalContext) {
        return new KubernetesConfigProducer();
    }

    @Override
    public KubernetesConfigProducer get(CreationalContext creationalContext) {
        // Ignores the passed context. The singleton context receives a new context owned by this
        // bean and reuses the instance after the first create.
        return (KubernetesConfigProducer) Arc.container().getActiveContext(Singleton.class).get(this,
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
        return KubernetesConfigProducer.class;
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
            return "671d9268c8bce3d10018fb9e27c8a744368aaa1b".equals(((InjectableBean) o).getIdentifier());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A constant, so all instances of this class share one hash, just as they all report the
        // same identifier to equals.
        return 1026895612;
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }

}
