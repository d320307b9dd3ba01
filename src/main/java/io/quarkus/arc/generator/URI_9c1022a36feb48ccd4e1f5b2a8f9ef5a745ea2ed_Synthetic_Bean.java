/*
 * Provides a synthetic bean of types URI and Object, qualified by a ConfigProperty literal and
 * @Any. Each instance is built by a new ConfigBeanCreator from a SyntheticCreationalContext whose
 * parameters hold requiredType mapped to the URI class name. get(CreationalContext) calls create
 * on every call with no context lookup, so no instance is shared between calls. The instance is
 * added as a dependency of the parent only when the given context already holds dependent
 * instances.
 */
package io.quarkus.arc.generator;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableBean.Kind;
import io.quarkus.arc.SyntheticCreationalContext;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;
import io.quarkus.arc.impl.SyntheticCreationalContextImpl;
import io.quarkus.arc.runtime.ConfigBeanCreator;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.CreationException;

import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import org.eclipse.microprofile.config.inject.ConfigProperty_ArcAnnotationLiteral;

public class URI_9c1022a36feb48ccd4e1f5b2a8f9ef5a745ea2ed_Synthetic_Bean implements InjectableBean, Supplier {

    private final Set types;

    private final Set qualifiers;

    private final Map params;

    public URI_9c1022a36feb48ccd4e1f5b2a8f9ef5a745ea2ed_Synthetic_Bean() {
        Thread.currentThread().getContextClassLoader();
        this.types = Sets.of(URI.class, Object.class);
        this.qualifiers = Sets.of(new ConfigProperty_ArcAnnotationLiteral("", "org.eclipse.microprofile.config.configproperty.unconfigureddvalue"), Any.Literal.INSTANCE);
        // Only parameter; it reaches ConfigBeanCreator through the context built in doCreate and
        // names the target type as a String, so it must match the URI cast in createSynthetic.
        Map<String, Object> params = new HashMap<>();
        params.put("requiredType", "java.net.URI");
        this.params = params;
    }

    @Override
    public String getIdentifier() {
        return "9c1022a36feb48ccd4e1f5b2a8f9ef5a745ea2ed";
    }

    @Override
    public Object get() {
        return this;
    }

    private URI doCreate(CreationalContext creationalContext) {
        // Injected references are passed as an empty map; only params carries data to the creator.
        SyntheticCreationalContext ctx = new SyntheticCreationalContextImpl(creationalContext, params, Collections.emptyMap());
        try {
            return createSynthetic(ctx);
        } catch (Exception e) {
            // Every Exception, including a ClassCastException from the cast in createSynthetic,
            // becomes a CreationException naming this bean's identifier.
            throw new CreationException("Error creating synthetic bean [" + getIdentifier() + "]: " + e.toString(), e);
        }
    }

    private URI createSynthetic(SyntheticCreationalContext ctx) {
        // A new ConfigBeanCreator is made for each creation, and its result is cast to URI.
        return (URI) new ConfigBeanCreator().create(ctx);
    }

    @Override
    public URI create(CreationalContext creationalContext) {
        try {
            return doCreate(creationalContext);
        } catch (RuntimeException e) {
            // Unchecked exceptions, including the CreationException from doCreate, are rethrown as
            // they are.
            throw e;
        } catch (Exception e) {
            throw new CreationException(e);
        }
    }

    @Override
    public URI get(CreationalContext creationalContext) {
        URI instance = create(creationalContext);
        // Casts the caller's context to CreationalContextImpl, so any other CreationalContext type
        // fails here with ClassCastException.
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
    public Set getQualifiers() {
        return qualifiers;
    }

    @Override
    public Class getBeanClass() {
        return URI.class;
    }

    @Override
    public Class getImplementationClass() {
        return URI.class;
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
            // Equality depends only on the identifier string, whatever the other bean's class.
            return "9c1022a36feb48ccd4e1f5b2a8f9ef5a745ea2ed".equals(((InjectableBean) o).getIdentifier());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Constant hash, consistent with the identifier-only equals.
        return -1970701221;
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }

}
