/*
 * Makes Optional configuration values injectable. Each create resolves the declaring
 * ConfigProducer and the InjectionPoint from InjectionPointProvider, and returns
 * ConfigProducer.produceOptionalConfigProperty for that point. get calls create directly, so every
 * request yields a freshly produced Optional and no instance is kept in a context. The bean type
 * is Optional<T> with T bounded by Object, so one bean serves Optional injection points of many
 * element types when they carry its qualifiers.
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
import io.quarkus.arc.impl.TypeVariableImpl;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.spi.InjectionPoint;

import java.util.Optional;
import java.util.Set;
import java.util.function.Supplier;

import org.eclipse.microprofile.config.inject.ConfigProperty_ArcAnnotationLiteral;

/**
 * Producer method bean for {@link io.smallrye.config.inject.ConfigProducer#produceOptionalConfigProperty}
 */
public class ConfigProducer_ProducerMethod_produceOptionalConfigProperty_5479b69962c68409eaef9cd1b7e056c935aefc81_Bean implements InjectableBean, Supplier {

    private final Set types;

    /**
     * Must be present on the injection point as well, so an unqualified Optional does not resolve
     * here.
     */
    private final Set qualifiers;

    private final Supplier declaringProviderSupplier;

    /**
     * Holds one InjectionPointProvider; its value is fetched per create, not cached.
     */
    private final Supplier injectionPointSupplier;

    public ConfigProducer_ProducerMethod_produceOptionalConfigProperty_5479b69962c68409eaef9cd1b7e056c935aefc81_Bean(Supplier declaringProviderSupplier) {
        this.declaringProviderSupplier = declaringProviderSupplier;
        this.injectionPointSupplier = new FixedValueSupplier(new InjectionPointProvider());
        // A type variable rather than a concrete argument: under CDI's rules, an Optional<String>
        // injection point matches because String fits T's Object bound.
        this.types = Sets.of(new ParameterizedTypeImpl(Optional.class, new TypeVariableImpl("T", Object.class)), Object.class);
        // A ConfigProperty literal from the two arguments shown, together with Any.
        this.qualifiers = Sets.of(new ConfigProperty_ArcAnnotationLiteral("", "org.eclipse.microprofile.config.configproperty.unconfigureddvalue"), Any.Literal.INSTANCE);
    }

    @Override
    public String getIdentifier() {
        return "e532882bd8f3e924eb9eaf7285b90a179c7e3f34";
    }

    @Override
    public Object get() {
        return this;
    }

    @Override
    public Optional create(CreationalContext creationalContext) {
        // The ConfigProducer gets a parentless context, unrelated to the caller's.
        ConfigProducer declaringProvider = (ConfigProducer) ((InjectableReferenceProvider) declaringProviderSupplier.get()).get(new CreationalContextImpl(null));
        InjectableReferenceProvider injectionPointProvider = (InjectableReferenceProvider) injectionPointSupplier.get();
        // Taken as a child of the caller's context on every create, so the producer sees the point
        // offered for this request.
        InjectionPoint injectionPoint = (InjectionPoint) injectionPointProvider.get(CreationalContextImpl.child(injectionPointProvider, creationalContext));
        // Whatever the producer returns, including an empty Optional, is returned unchanged.
        return declaringProvider.produceOptionalConfigProperty(injectionPoint);
    }

    @Override
    public Optional get(CreationalContext creationalContext) {
        // Delegates straight to create; each lookup calls the producer method again.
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
        // The declaring class; the Optional type appears only in getTypes.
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
            // Identifier-only equality, paired with the fixed hash below.
            return "e532882bd8f3e924eb9eaf7285b90a179c7e3f34".equals(((InjectableBean) o).getIdentifier());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return -355543114;
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }

}
