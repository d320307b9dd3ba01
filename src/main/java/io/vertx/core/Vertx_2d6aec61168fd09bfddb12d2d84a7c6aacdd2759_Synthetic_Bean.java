/*
 * Exposes io.vertx.core.Vertx as a Singleton bean whose instance is not built here. On creation,
 * the creational context is wrapped with empty parameters, and the provider function stored in
 * ArcRecorder.syntheticBeanProviders under a fixed key is applied to it. That provider must be
 * registered before the bean is first resolved; otherwise creation fails. The get method goes
 * through the active Singleton context, so the provider runs only when that context has no
 * instance yet. Equality and hashing depend only on the fixed identifier.
 */
package io.vertx.core;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableBean.Kind;
import io.quarkus.arc.SyntheticCreationalContext;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;
import io.quarkus.arc.impl.SyntheticCreationalContextImpl;
import io.quarkus.arc.runtime.ArcRecorder;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;
import jakarta.inject.Singleton;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Synthetic bean for io.vertx.core.Vertx: its instance comes from the function registered under io_vertx_core_Vertx_74affa450965de1cd6a7217ce7ce0dbad2c16185
 */
public class Vertx_2d6aec61168fd09bfddb12d2d84a7c6aacdd2759_Synthetic_Bean implements InjectableBean, Supplier {

    private final Set types;

    private final Map params;

    public Vertx_2d6aec61168fd09bfddb12d2d84a7c6aacdd2759_Synthetic_Bean() {
        this.types = Sets.of(Vertx.class, Object.class);
        // No parameters are configured, so the provider reads an empty params map from the
        // synthetic context.
        this.params = Collections.emptyMap();
    }

    @Override
    public String getIdentifier() {
        return "2d6aec61168fd09bfddb12d2d84a7c6aacdd2759";
    }

    @Override
    public Object get() {
        return this;
    }

    private Vertx doCreate(CreationalContext creationalContext) {
        SyntheticCreationalContext ctx = new SyntheticCreationalContextImpl(creationalContext, params, Collections.emptyMap());
        try {
            return createSynthetic(ctx);
        } catch (Exception e) {
            // Every failure is rewrapped here with the bean identifier, including the
            // not-initialized CreationException below. For example, a missing provider gives
            // "Error creating synthetic bean [2d6a…]: jakarta.enterprise.inject.CreationException:
            // Synthetic bean instance … not initialized yet".
            throw new CreationException("Error creating synthetic bean [" + getIdentifier() + "]: " + e.toString(), e);
        }
    }

    private Vertx createSynthetic(SyntheticCreationalContext ctx) {
        Function provider = ArcRecorder.syntheticBeanProviders.get("io_vertx_core_Vertx_74affa450965de1cd6a7217ce7ce0dbad2c16185");
        // A null result means nothing has been registered under this key yet; the bean cannot be
        // built until something is.
        if (provider != null) {
            return (Vertx) provider.apply(ctx);
        }
        throw new CreationException("Synthetic bean instance for io.vertx.core.Vertx not initialized yet: io_vertx_core_Vertx_74affa450965de1cd6a7217ce7ce0dbad2c16185");
    }

    @Override
    public Vertx create(CreationalContext creationalContext) {
        try {
            return doCreate(creationalContext);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new CreationException(e);
        }
    }

    @Override
    public Vertx get(CreationalContext creationalContext) {
        return (Vertx) Arc.container().getActiveContext(Singleton.class).get(this, new CreationalContextImpl(this));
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
        return Vertx.class;
    }

    @Override
    public Class getImplementationClass() {
        return Vertx.class;
    }

    @Override
    public Kind getKind() {
        return Kind.SYNTHETIC;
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
            return "2d6aec61168fd09bfddb12d2d84a7c6aacdd2759".equals(((InjectableBean) o).getIdentifier());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash is fixed, matching the identifier-only equals above.
        return 1361856652;
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }

}
