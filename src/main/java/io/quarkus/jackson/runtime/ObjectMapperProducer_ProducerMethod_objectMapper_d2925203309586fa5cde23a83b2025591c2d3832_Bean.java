/*
 * Registers the ObjectMapper returned by ObjectMapperProducer.objectMapper as a singleton default
 * bean of kind producer method. The constructor takes suppliers for the declaring producer bean
 * and for the second and third arguments, and builds the first one itself: a list of all
 * ObjectMapperCustomizer beans. On the first get, the Singleton context calls create, which
 * fetches the producer and the three arguments and calls objectMapper with them. Equality depends
 * only on the identifier string.
 */
package io.quarkus.jackson.runtime;

import io.quarkus.arc.All;
import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableBean.Kind;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.ListProvider;
import io.quarkus.arc.impl.ParameterizedTypeImpl;
import io.quarkus.arc.impl.Reflections;
import io.quarkus.arc.impl.Sets;
import io.quarkus.jackson.ObjectMapperCustomizer;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.inject.Singleton;

import java.io.Serializable;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import com.fasterxml.jackson.core.ObjectCodec;
import com.fasterxml.jackson.core.TreeCodec;
import com.fasterxml.jackson.core.Versioned;
import com.fasterxml.jackson.databind.ObjectMapper;

public class ObjectMapperProducer_ProducerMethod_objectMapper_d2925203309586fa5cde23a83b2025591c2d3832_Bean implements InjectableBean, Supplier {

    private final Set types;

    /**
     * Must supply an object that is both an InjectableReferenceProvider and an InjectableBean.
     * create uses it as a provider to obtain the producer, and getDeclaringBean returns it as a
     * bean; otherwise one of the casts fails.
     */
    private final Supplier declaringProviderSupplier;

    private final Supplier injectProviderSupplier1;

    /**
     * Suppliers for the second and third producer arguments. Their providers must yield a
     * JacksonBuildTimeConfig and a JacksonSupport respectively, or the casts in create fail.
     */
    private final Supplier injectProviderSupplier2;

    private final Supplier injectProviderSupplier3;

    public ObjectMapperProducer_ProducerMethod_objectMapper_d2925203309586fa5cde23a83b2025591c2d3832_Bean(Supplier declaringProviderSupplier,
            Supplier injectProviderSupplier2, Supplier injectProviderSupplier3) {
        this.declaringProviderSupplier = declaringProviderSupplier;
        // A ListProvider for List<ObjectMapperCustomizer> qualified with @All, which yields every
        // matching customizer bean. It names this bean and the objectMapper(List,
        // JacksonBuildTimeConfig, JacksonSupport) method, found by reflection, as the injection
        // target.
        this.injectProviderSupplier1 = new FixedValueSupplier(new ListProvider(ObjectMapperCustomizer.class,
                new ParameterizedTypeImpl(List.class, ObjectMapperCustomizer.class), Sets.singletonHashSet(All.Literal.INSTANCE), this,
                Set.of(All.Literal.INSTANCE), Reflections.findMethod(ObjectMapperProducer.class, "objectMapper", List.class,
                        JacksonBuildTimeConfig.class, JacksonSupport.class),
                0, false, false));
        this.injectProviderSupplier2 = injectProviderSupplier2;
        this.injectProviderSupplier3 = injectProviderSupplier3;
        // ObjectMapper and the supertypes and interfaces listed here are the bean types, so
        // injection points of any of them can resolve to this bean.
        this.types = Sets.of(ObjectMapper.class, ObjectCodec.class, TreeCodec.class, Versioned.class, Serializable.class, Object.class);
    }

    @Override
    public String getIdentifier() {
        return "f520ee895f2ff3b2766548ba82826eb8a35a9f59";
    }

    @Override
    public Object get() {
        return this;
    }

    @Override
    public ObjectMapper create(CreationalContext creationalContext) {
        // The producer instance is obtained with a fresh context owned by this bean. Each argument
        // below is instead fetched with a child context derived from the caller's.
        Object declaringProvider = ((InjectableReferenceProvider) declaringProviderSupplier.get()).get(new CreationalContextImpl(this));
        InjectableReferenceProvider provider1 = (InjectableReferenceProvider) injectProviderSupplier1.get();
        Object customizers = provider1.get(CreationalContextImpl.child(provider1, creationalContext));
        InjectableReferenceProvider provider2 = (InjectableReferenceProvider) injectProviderSupplier2.get();
        Object jacksonBuildTimeConfig = provider2.get(CreationalContextImpl.child(provider2, creationalContext));
        InjectableReferenceProvider provider3 = (InjectableReferenceProvider) injectProviderSupplier3.get();
        Object jacksonSupport = provider3.get(CreationalContextImpl.child(provider3, creationalContext));
        // Argument order must match the signature located in the constructor: the customizer list,
        // then the build-time config, then Jackson support.
        return ((ObjectMapperProducer) declaringProvider).objectMapper((List) customizers, (JacksonBuildTimeConfig) jacksonBuildTimeConfig,
                (JacksonSupport) jacksonSupport);
    }

    @Override
    public ObjectMapper get(CreationalContext creationalContext) {
        // The passed context is not used; the Singleton context builds the mapper once through
        // create and returns that same instance afterwards.
        return (ObjectMapper) Arc.container().getActiveContext(Singleton.class).get(this,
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
    public InjectableBean getDeclaringBean() {
        return (InjectableBean) declaringProviderSupplier.get();
    }

    @Override
    public Class getBeanClass() {
        return ObjectMapperProducer.class;
    }

    @Override
    public Class getImplementationClass() {
        return ObjectMapper.class;
    }

    @Override
    public boolean isDefaultBean() {
        // A default bean is used only when no other bean of the same type is available.
        return true;
    }

    @Override
    public Kind getKind() {
        return Kind.PRODUCER_METHOD;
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
            return "f520ee895f2ff3b2766548ba82826eb8a35a9f59".equals(((InjectableBean) o).getIdentifier());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return -146194855;
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }

}
