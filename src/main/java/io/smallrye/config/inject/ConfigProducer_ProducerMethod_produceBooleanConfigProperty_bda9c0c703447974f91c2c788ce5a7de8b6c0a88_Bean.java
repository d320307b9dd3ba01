/*
 * Makes Boolean configuration values injectable. Each create resolves the declaring ConfigProducer
 * and the InjectionPoint from InjectionPointProvider, then returns
 * ConfigProducer.produceBooleanConfigProperty for that point, so the value depends on where it is
 * injected. get calls create directly with no context lookup, so every request produces a fresh
 * value. The bean matches Boolean, Serializable, Comparable<Boolean> and Object injection points
 * that carry its qualifiers.
 */
package io.smallrye.config.inject;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.InjectionPointProvider;
import io.quarkus.arc.impl.ParameterizedTypeImpl;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.spi.InjectionPoint;

import java.io.Serializable;
import java.util.Set;
import java.util.function.Supplier;

import org.eclipse.microprofile.config.inject.ConfigProperty_ArcAnnotationLiteral;

/**
 * Producer method bean for {@link io.smallrye.config.inject.ConfigProducer#produceBooleanConfigProperty}
 */
public class ConfigProducer_ProducerMethod_produceBooleanConfigProperty_bda9c0c703447974f91c2c788ce5a7de8b6c0a88_Bean implements InjectableBean, Supplier {

    private final Set types;

    /**
     * Unlike the VertxProducer beans, this bean declares qualifiers, so plain unqualified Boolean
     * injection points do not match them.
     */
    private final Set qualifiers;

    private final Supplier declaringProviderSupplier;

    /**
     * Wraps one InjectionPointProvider for the life of this bean; the provider is asked for the
     * InjectionPoint at each create.
     */
    private final Supplier injectionPointSupplier;

    public ConfigProducer_ProducerMethod_produceBooleanConfigProperty_bda9c0c703447974f91c2c788ce5a7de8b6c0a88_Bean(Supplier declaringProviderSupplier) {
        this.declaringProviderSupplier = declaringProviderSupplier;
        this.injectionPointSupplier = new FixedValueSupplier(new InjectionPointProvider());
        // Boolean's own supertypes, Serializable and Comparable<Boolean>, written as a
        // parameterized type so generic injection points can match.
        this.types = Sets.of(Boolean.class, Serializable.class, new ParameterizedTypeImpl(Comparable.class, Boolean.class), Object.class);
        // A ConfigProperty literal built from the two arguments as shown, plus Any.
        this.qualifiers = Sets.of(new ConfigProperty_ArcAnnotationLiteral("", "org.eclipse.microprofile.config.configproperty.unconfigureddvalue"), Any.Literal.INSTANCE);
    }

    @Override
    public String getIdentifier() {
        return "2575012ad33ce867c1513ca0e2e5a586c13b726d";
    }

    @Override
    public Object get() {
        return this;
    }

    @Override
    public Boolean create(CreationalContext creationalContext) {
        // The ConfigProducer is fetched with a parentless context, apart from the caller's.
        ConfigProducer declaringProvider = (ConfigProducer) ((InjectableReferenceProvider) declaringProviderSupplier.get()).get(new CreationalContextImpl(null));
        InjectableReferenceProvider injectionPointProvider = (InjectableReferenceProvider) injectionPointSupplier.get();
        // Fetched anew on each create, as a child of the caller's context, so each production sees
        // the InjectionPoint offered at that moment.
        InjectionPoint injectionPoint = (InjectionPoint) injectionPointProvider.get(CreationalContextImpl.child(injectionPointProvider, creationalContext));
        // Whatever the producer returns, null included, is passed back unchanged.
        return declaringProvider.produceBooleanConfigProperty(injectionPoint);
    }

    @Override
    public Boolean get(CreationalContext creationalContext) {
        // No Singleton context lookup here: each call runs create and thus calls the producer
        // method again.
        return create(creationalContext);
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
        // The declaring class, not Boolean.
        return ConfigProducer.class;
    }

    @Override
    public Kind getKind() {
        return Kind.PRODUCER_METHOD;
    }

    @Override
    public InjectableBean getDeclaringBean() {
        return (InjectableBean) declaringProviderSupplier.get();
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
            // Identifier-only equality; the fixed hash below keeps equal instances hashing alike.
            return "2575012ad33ce867c1513ca0e2e5a586c13b726d".equals(((InjectableBean) o).getIdentifier());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return -537776702;
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }

}
