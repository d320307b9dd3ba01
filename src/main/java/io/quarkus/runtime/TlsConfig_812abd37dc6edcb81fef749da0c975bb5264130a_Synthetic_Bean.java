/*
 * Exposes the shared TLS settings object held in Config.TlsConfig as a synthetic bean of the types
 * TlsConfig and Object. get(CreationalContext) calls create, which runs doCreate and then
 * createSynthetic. Reading Config.TlsConfig there runs Config's static initializer if it has not
 * run yet, so the first lookup can fail with whatever that initializer throws. Every create
 * returns that same static object rather than a new one.
 */
package io.quarkus.runtime;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableBean.Kind;
import io.quarkus.arc.SyntheticCreationalContext;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;
import io.quarkus.arc.impl.SyntheticCreationalContextImpl;
import io.quarkus.runtime.generated.Config;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

public class TlsConfig_812abd37dc6edcb81fef749da0c975bb5264130a_Synthetic_Bean implements InjectableBean, Supplier {

    private final Set types;

    /**
     * Empty and never filled, so the SyntheticCreationalContext built in doCreate carries no
     * parameters; createSynthetic ignores that context anyway.
     */
    private final Map params;

    public TlsConfig_812abd37dc6edcb81fef749da0c975bb5264130a_Synthetic_Bean() {
        this.types = Sets.of(TlsConfig.class, Object.class);
        this.params = Collections.emptyMap();
    }

    @Override
    public String getIdentifier() {
        return "812abd37dc6edcb81fef749da0c975bb5264130a";
    }

    @Override
    public Object get() {
        // Returns the bean itself, the Supplier form in which other beans in this document receive
        // their dependencies before casting them to InjectableReferenceProvider.
        return this;
    }

    private TlsConfig doCreate(CreationalContext creationalContext) {
        SyntheticCreationalContext ctx = new SyntheticCreationalContextImpl(creationalContext, params, Collections.emptyMap());
        try {
            return createSynthetic(ctx);
        } catch (Exception e) {
            // Any exception, checked or not, is wrapped with this bean's identifier in the
            // message, so a failing lookup names the bean.
            throw new CreationException("Error creating synthetic bean [" + getIdentifier() + "]: " + e.toString(), e);
        }
    }

    private TlsConfig createSynthetic(SyntheticCreationalContext ctx) {
        return Config.TlsConfig;
    }

    @Override
    public TlsConfig create(CreationalContext creationalContext) {
        try {
            return doCreate(creationalContext);
        } catch (RuntimeException e) {
            // RuntimeExceptions, including the CreationException raised in doCreate, pass through
            // unchanged.
            throw e;
        } catch (Exception e) {
            throw new CreationException(e);
        }
    }

    @Override
    public TlsConfig get(CreationalContext creationalContext) {
        TlsConfig instance = create(creationalContext);
        // The cast requires callers to pass a CreationalContextImpl; any other implementation
        // throws ClassCastException here.
        if (((CreationalContextImpl<?>) creationalContext).hasDependentInstances()) {
            CreationalContextImpl.addDependencyToParent(this, instance, creationalContext);
        }
        return instance;
    }

    @Override
    public Set getTypes() {
        return types;
    }

    @Override
    public Class getBeanClass() {
        return TlsConfig.class;
    }

    @Override
    public Class getImplementationClass() {
        return TlsConfig.class;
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
            // Equality rests only on the identifier, so any InjectableBean reporting the same
            // string counts as equal; the constant hashCode keeps such equal beans consistent.
            return "812abd37dc6edcb81fef749da0c975bb5264130a".equals(((InjectableBean) o).getIdentifier());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return -429102496;
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }

}
