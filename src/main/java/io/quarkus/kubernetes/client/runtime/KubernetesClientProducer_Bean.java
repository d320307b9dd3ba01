/*
 * Describes to the ArC container a singleton bean whose instance is a plain
 * KubernetesClientProducer. The container asks for instances through get(CreationalContext), which
 * goes to the active Singleton context and reaches create only when no instance exists yet.
 * destroy later calls the instance's own destroy hook. The bean is also a Supplier of itself, so
 * it can be passed wherever a Supplier of the bean is expected. It is compared only by its fixed
 * identifier string.
 */
package io.quarkus.kubernetes.client.runtime;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;
import io.quarkus.arc.impl.UncaughtExceptions;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.inject.Singleton;

import java.util.Set;
import java.util.function.Supplier;

public class KubernetesClientProducer_Bean implements InjectableBean, Supplier {

    private final Set types;

    public KubernetesClientProducer_Bean() {
        this.types = Sets.of(KubernetesClientProducer.class, Object.class);
    }

    @Override
    public String getIdentifier() {
        return "662b75d320362c534abc90d4a82e2f9207768057";
    }

    @Override
    public Object get() {
        return this;
    }

    @Override
    public void destroy(Object instance, CreationalContext creationalContext) {
        try {
            ((KubernetesClientProducer) instance).destroy();
            creationalContext.release();
        } catch (Throwable e) {
            UncaughtExceptions.LOGGER.error("Error occurred while destroying instance of " + this, e);
        }
    }

    @Override
    public KubernetesClientProducer create(CreationalContext creationalContext) {
        return new KubernetesClientProducer();
    }

    @Override
    public KubernetesClientProducer get(CreationalContext creationalContext) {
        // The passed context is ignored. A fresh context owned by this bean goes to the singleton
        // context, which calls create once and afterwards returns the instance it holds.
        return (KubernetesClientProducer) Arc.container().getActiveContext(Singleton.class).get(this,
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
        return KubernetesClientProducer.class;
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
            return "662b75d320362c534abc90d4a82e2f9207768057".equals(((InjectableBean) o).getIdentifier());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return -2043300967;
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }

}
