/*
 * Registers JacksonSupport as a singleton bean whose instance comes from a provider function
 * stored in ArcRecorder.syntheticBeanProviders. get(CreationalContext) asks the active Singleton
 * context for the instance, and creating it runs create, then doCreate, then createSynthetic,
 * which looks the provider up by key and applies it. The provider must be registered before the
 * first lookup; otherwise creation fails with CreationException. Equality and hashing rest only on
 * the identifier string, not on the instance.
 */
package io.quarkus.jackson.runtime;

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

public class JacksonSupport_7d1a8ed34eefa156e547f068424005a5a18f1ed2_Synthetic_Bean implements InjectableBean, Supplier {

    /**
     * These are the bean types used for resolution: JacksonSupport and Object.
     */
    private final Set types;

    /**
     * Empty, so the provider receives no parameters through its context.
     */
    private final Map params;

    public JacksonSupport_7d1a8ed34eefa156e547f068424005a5a18f1ed2_Synthetic_Bean() {
        this.types = Sets.of(JacksonSupport.class, Object.class);
        this.params = Collections.emptyMap();
    }

    @Override
    public String getIdentifier() {
        return "7d1a8ed34eefa156e547f068424005a5a18f1ed2";
    }

    @Override
    public Object get() {
        // This Supplier view returns the bean object itself, not a JacksonSupport instance.
        return this;
    }

    private JacksonSupport doCreate(CreationalContext creationalContext) {
        SyntheticCreationalContext ctx = new SyntheticCreationalContextImpl(creationalContext, params, Collections.emptyMap());
        try {
            return createSynthetic(ctx);
        } catch (Exception e) {
            // Wraps every failure with the identifier, including the CreationException from an
            // unregistered provider.
            throw new CreationException("Error creating synthetic bean [" + getIdentifier() + "]: " + e.toString(), e);
        }
    }

    private JacksonSupport createSynthetic(SyntheticCreationalContext ctx) {
        // This key differs from getIdentifier. A missing entry means the provider has not been
        // registered yet.
        Function provider = ArcRecorder.syntheticBeanProviders.get("io_quarkus_jackson_runtime_JacksonSupport_56c398dc3fd5ab91aef6017dac718758e82b45da");
        if(provider != null){
            return (JacksonSupport) provider.apply(ctx);
        }
        throw new CreationException("Synthetic bean instance for io.quarkus.jackson.runtime.JacksonSupport not initialized yet: io_quarkus_jackson_runtime_JacksonSupport_56c398dc3fd5ab91aef6017dac718758e82b45da");
    }

    @Override
    public JacksonSupport create(CreationalContext creationalContext) {
        try {
            return doCreate(creationalContext);
        } catch (RuntimeException e) {
            // Runtime exceptions pass through unchanged, and these include all exceptions doCreate
            // throws.
            throw e;
        } catch (Exception e) {
            throw new CreationException(e);
        }
    }

    @Override
    public JacksonSupport get(CreationalContext creationalContext) {
        // Resolves through the Singleton context, so every lookup after the first reuses the same
        // JacksonSupport.
        return (JacksonSupport) Arc.container().getActiveContext(Singleton.class).get(this,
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
        return JacksonSupport.class;
    }

    @Override
    public Class getImplementationClass() {
        return JacksonSupport.class;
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
            // Any InjectableBean with this identifier string counts as equal, whatever its class.
            return "7d1a8ed34eefa156e547f068424005a5a18f1ed2".equals(((InjectableBean) o).getIdentifier());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Fixed value that never depends on instance state.
        return -1977733202;
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }

}
