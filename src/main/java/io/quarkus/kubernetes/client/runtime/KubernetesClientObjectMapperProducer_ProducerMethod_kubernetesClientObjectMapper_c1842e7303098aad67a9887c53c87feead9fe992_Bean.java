/*
 * Registers the ObjectMapper returned by
 * KubernetesClientObjectMapperProducer.kubernetesClientObjectMapper as a singleton default
 * producer-method bean that carries the KubernetesClientObjectMapper qualifier. The constructor
 * takes a supplier for the declaring producer bean and builds the only injection point itself: a
 * list of all KubernetesClientObjectMapperCustomizer beans. On the first get, the Singleton
 * context calls create, which fetches the producer and the list and calls the producer method.
 * Equality depends only on the identifier string.
 */
package io.quarkus.kubernetes.client.runtime;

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
import io.quarkus.kubernetes.client.KubernetesClientObjectMapperCustomizer;
import io.quarkus.kubernetes.client.KubernetesClientObjectMapper_ArcAnnotationLiteral;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.Any;
import jakarta.inject.Singleton;

import java.io.Serializable;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import com.fasterxml.jackson.core.ObjectCodec;
import com.fasterxml.jackson.core.TreeCodec;
import com.fasterxml.jackson.core.Versioned;
import com.fasterxml.jackson.databind.ObjectMapper;

public class KubernetesClientObjectMapperProducer_ProducerMethod_kubernetesClientObjectMapper_c1842e7303098aad67a9887c53c87feead9fe992_Bean implements InjectableBean, Supplier {

    private final Set types;

    /**
     * Must yield an object that is both an InjectableReferenceProvider, which create uses to get
     * the producer, and an InjectableBean, which getDeclaringBean returns; otherwise a cast fails.
     */
    private final Supplier declaringProviderSupplier;

    private final Supplier injectProviderSupplier1;

    private final Set qualifiers;

    public KubernetesClientObjectMapperProducer_ProducerMethod_kubernetesClientObjectMapper_c1842e7303098aad67a9887c53c87feead9fe992_Bean(Supplier declaringProviderSupplier) {
        this.declaringProviderSupplier = declaringProviderSupplier;
        // A ListProvider for List<KubernetesClientObjectMapperCustomizer> qualified with @All, so
        // it yields every matching customizer bean. It names this bean and the
        // single-List-parameter producer method, found by reflection, as the injection target.
        this.injectProviderSupplier1 = new FixedValueSupplier(new ListProvider(KubernetesClientObjectMapperCustomizer.class,
                new ParameterizedTypeImpl(List.class, KubernetesClientObjectMapperCustomizer.class),
                Sets.singletonHashSet(All.Literal.INSTANCE), this, Set.of(All.Literal.INSTANCE),
                Reflections.findMethod(KubernetesClientObjectMapperProducer.class, "kubernetesClientObjectMapper", List.class),
                0, false, false));
        this.types = Sets.of(ObjectMapper.class, ObjectCodec.class, TreeCodec.class, Versioned.class, Serializable.class, Object.class);
        // The qualifiers are the KubernetesClientObjectMapper literal and @Any but not @Default.
        // Under CDI rules, an ObjectMapper injection point with no qualifier does not select this
        // bean; it must request the qualifier.
        this.qualifiers = Sets.of(KubernetesClientObjectMapper_ArcAnnotationLiteral.INSTANCE, Any.Literal.INSTANCE);
    }

    @Override
    public String getIdentifier() {
        return "5407df16049fa404289e0fcac77f79015d0d9999";
    }

    @Override
    public Object get() {
        return this;
    }

    @Override
    public ObjectMapper create(CreationalContext creationalContext) {
        // The producer comes from a fresh context owned by this bean, while the customizer list is
        // fetched with a child context derived from the caller's.
        Object declaringProvider = ((InjectableReferenceProvider) declaringProviderSupplier.get()).get(new CreationalContextImpl(this));
        InjectableReferenceProvider provider1 = (InjectableReferenceProvider) injectProviderSupplier1.get();
        Object customizers = provider1.get(CreationalContextImpl.child(provider1, creationalContext));
        return ((KubernetesClientObjectMapperProducer) declaringProvider).kubernetesClientObjectMapper((List) customizers);
    }

    @Override
    public ObjectMapper get(CreationalContext creationalContext) {
        // The passed context is ignored; the Singleton context calls create once and then returns
        // that same mapper on each call.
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
    public Set getQualifiers() {
        return qualifiers;
    }

    @Override
    public int getPriority() {
        // Integer.MIN_VALUE is the lowest int, so any other priority value compares higher.
        return Integer.MIN_VALUE;
    }

    @Override
    public InjectableBean getDeclaringBean() {
        return (InjectableBean) declaringProviderSupplier.get();
    }

    @Override
    public Class getBeanClass() {
        return KubernetesClientObjectMapperProducer.class;
    }

    @Override
    public Class getImplementationClass() {
        return ObjectMapper.class;
    }

    @Override
    public boolean isDefaultBean() {
        // A default bean is used only when no other bean of the same type and qualifiers is
        // available.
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
            return "5407df16049fa404289e0fcac77f79015d0d9999".equals(((InjectableBean) o).getIdentifier());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return 1596176996;
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }

}
