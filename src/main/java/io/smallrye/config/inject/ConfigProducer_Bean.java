/*
 * Describes the ConfigProducer bean to the ArC container. create makes it with the no-argument
 * constructor, while get goes through the active Singleton context, which holds one shared
 * instance and calls create only when none is stored. The Boolean and Optional config producer
 * beans reach this bean through their declaringProviderSupplier.
 */
package io.smallrye.config.inject;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.inject.Singleton;

import java.util.Set;
import java.util.function.Supplier;

/**
 * Contextual bean for {@link io.smallrye.config.inject.ConfigProducer} (@ApplicationScoped, held in the singleton context: no client proxy is generated)
 */
public class ConfigProducer_Bean implements InjectableBean, Supplier {

    /**
     * ConfigProducer and Object injection points can resolve to this bean.
     */
    private final Set types;

    public ConfigProducer_Bean() {
        this.types = Sets.of(ConfigProducer.class, Object.class);
    }

    @Override
    public String getIdentifier() {
        return "41d660d5c5ecdf874f4621bc533ee5c940ee765a";
    }

    @Override
    public Object get() {
        // Returns itself so producer beans can hold it behind a Supplier and resolve it at
        // creation time.
        return this;
    }

    @Override
    public ConfigProducer create(CreationalContext creationalContext) {
        return new ConfigProducer();
    }

    @Override
    public ConfigProducer get(CreationalContext creationalContext) {
        // The caller's context is ignored; a new one bound to this bean is what the Singleton
        // context uses if it must call create.
        return (ConfigProducer) Arc.container().getActiveContext(Singleton.class).get(this, new CreationalContextImpl(this));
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
        return ConfigProducer.class;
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
            // Equal to any InjectableBean reporting the same identifier, regardless of class.
            return "41d660d5c5ecdf874f4621bc533ee5c940ee765a".equals(((InjectableBean) o).getIdentifier());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Fixed constant, so all instances hash alike, matching equals.
        return -1916466500;
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }

}
