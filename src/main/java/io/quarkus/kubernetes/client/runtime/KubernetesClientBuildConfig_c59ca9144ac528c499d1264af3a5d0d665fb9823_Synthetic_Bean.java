/*
 * Exposes the object held in Config.KubernetesClientBuildConfig as a synthetic bean. get calls
 * create, which calls doCreate. doCreate wraps the caller's context with an empty parameter map
 * and asks createSynthetic for the static field. Exceptions raised on the way come out as
 * CreationException, and equality depends only on the identifier string.
 */
package io.quarkus.kubernetes.client.runtime;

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

public class KubernetesClientBuildConfig_c59ca9144ac528c499d1264af3a5d0d665fb9823_Synthetic_Bean implements InjectableBean, Supplier {

    private final Set types;

    /**
     * Always empty; it is passed into every SyntheticCreationalContextImpl built by doCreate, and
     * createSynthetic never reads it.
     */
    private final Map params;

    public KubernetesClientBuildConfig_c59ca9144ac528c499d1264af3a5d0d665fb9823_Synthetic_Bean() {
        this.types = Sets.of(KubernetesClientBuildConfig.class, Object.class);
        this.params = Collections.emptyMap();
    }

    @Override
    public String getIdentifier() {
        return "c59ca9144ac528c499d1264af3a5d0d665fb9823";
    }

    @Override
    public Object get() {
        return this;
    }

    /**
     * Wraps any exception from createSynthetic in a CreationException whose message is Error
     * creating synthetic bean [identifier]: followed by the exception's toString, and keeps the
     * original as the cause. For example, a NullPointerException with message y gives ...:
     * java.lang.NullPointerException: y.
     */
    private KubernetesClientBuildConfig doCreate(CreationalContext creationalContext) {
        SyntheticCreationalContext ctx = new SyntheticCreationalContextImpl(creationalContext, params, Collections.emptyMap());
        try {
            return createSynthetic(ctx);
        } catch (Exception e) {
            throw new CreationException("Error creating synthetic bean [" + getIdentifier() + "]: " + e.toString(), e);
        }
    }

    /**
     * ctx is not consulted; the result is the static field's current value, so every call returns
     * the same object unless that field changes.
     */
    private KubernetesClientBuildConfig createSynthetic(SyntheticCreationalContext ctx) {
        return Config.KubernetesClientBuildConfig;
    }

    @Override
    public KubernetesClientBuildConfig create(CreationalContext creationalContext) {
        // The CreationException from doCreate is a RuntimeException and is rethrown unchanged;
        // only a non-runtime exception would be wrapped again here.
        try {
            return doCreate(creationalContext);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new CreationException(e);
        }
    }

    @Override
    public KubernetesClientBuildConfig get(CreationalContext creationalContext) {
        KubernetesClientBuildConfig instance = create(creationalContext);
        // The caller's context must be a CreationalContextImpl because of this cast. The new
        // instance is registered with its parent only when that context already reports dependent
        // instances, and create runs anew on each call.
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
        return KubernetesClientBuildConfig.class;
    }

    @Override
    public Class getImplementationClass() {
        return KubernetesClientBuildConfig.class;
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
            return "c59ca9144ac528c499d1264af3a5d0d665fb9823".equals(((InjectableBean) o).getIdentifier());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return -210017211;
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }

}
