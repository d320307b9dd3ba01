/*
 * Exposes the object held in Config.JacksonBuildTimeConfig as a synthetic bean. get calls create,
 * which runs doCreate. doCreate wraps the caller's context in a SyntheticCreationalContextImpl and
 * calls createSynthetic to read the static field. Failures leave as CreationException, and
 * equality depends only on the identifier string.
 */
package io.quarkus.jackson.runtime;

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

public class JacksonBuildTimeConfig_53f5cad458c5a3db7e7554df6f161d89ff446d45_Synthetic_Bean implements InjectableBean, Supplier {

    private final Set types;

    /**
     * Empty parameter map handed to each synthetic creational context; createSynthetic does not
     * read it.
     */
    private final Map params;

    public JacksonBuildTimeConfig_53f5cad458c5a3db7e7554df6f161d89ff446d45_Synthetic_Bean() {
        this.types = Sets.of(JacksonBuildTimeConfig.class, Object.class);
        this.params = Collections.emptyMap();
    }

    @Override
    public String getIdentifier() {
        return "53f5cad458c5a3db7e7554df6f161d89ff446d45";
    }

    @Override
    public Object get() {
        return this;
    }

    /**
     * Any exception from createSynthetic becomes a CreationException that names the bean, with the
     * original as its cause. For example, an IllegalStateException with message x yields the
     * message Error creating synthetic bean [identifier]: java.lang.IllegalStateException: x.
     */
    private JacksonBuildTimeConfig doCreate(CreationalContext creationalContext) {
        SyntheticCreationalContext ctx = new SyntheticCreationalContextImpl(creationalContext, params, Collections.emptyMap());
        try {
            return createSynthetic(ctx);
        } catch (Exception e) {
            throw new CreationException("Error creating synthetic bean [" + getIdentifier() + "]: " + e.toString(), e);
        }
    }

    /**
     * Ignores ctx and returns whatever the static field holds at call time, so repeated creates
     * give the same object while the field is unchanged.
     */
    private JacksonBuildTimeConfig createSynthetic(SyntheticCreationalContext ctx) {
        return Config.JacksonBuildTimeConfig;
    }

    @Override
    public JacksonBuildTimeConfig create(CreationalContext creationalContext) {
        // RuntimeExceptions pass through unchanged, including the CreationException thrown by
        // doCreate; any other exception is wrapped in a new CreationException.
        try {
            return doCreate(creationalContext);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new CreationException(e);
        }
    }

    @Override
    public JacksonBuildTimeConfig get(CreationalContext creationalContext) {
        JacksonBuildTimeConfig instance = create(creationalContext);
        // create runs on every call. The caller's context must be a CreationalContextImpl because
        // of this cast, and the instance goes to addDependencyToParent only when that context
        // reports dependent instances.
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
        return JacksonBuildTimeConfig.class;
    }

    @Override
    public Class getImplementationClass() {
        return JacksonBuildTimeConfig.class;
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
            return "53f5cad458c5a3db7e7554df6f161d89ff446d45".equals(((InjectableBean) o).getIdentifier());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return 1190710277;
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }

}
