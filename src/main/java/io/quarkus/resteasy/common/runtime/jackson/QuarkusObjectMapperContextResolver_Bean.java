/*
 * Describes to the ArC container a singleton QuarkusObjectMapperContextResolver, exposed as
 * itself, as a ContextResolver of ObjectMapper and as Object. create builds the resolver with its
 * no-argument constructor. It then sets the objectMapper field from the provider reached through
 * the supplier given at construction. Requests go through get(CreationalContext), which lets the
 * Singleton context create the instance once and reuse it.
 */
package io.quarkus.resteasy.common.runtime.jackson;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.ParameterizedTypeImpl;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.inject.Singleton;
import jakarta.ws.rs.ext.ContextResolver;

import java.util.Set;
import java.util.function.Supplier;

import com.fasterxml.jackson.databind.ObjectMapper;

public class QuarkusObjectMapperContextResolver_Bean implements InjectableBean, Supplier {

    private final Set types;

    private final Supplier objectMapperSupplier;

    public QuarkusObjectMapperContextResolver_Bean(Supplier objectMapperSupplier) {
        this.objectMapperSupplier = objectMapperSupplier;
        // The ContextResolver type keeps its ObjectMapper type argument, so the bean matches
        // injection points that ask for ContextResolver<ObjectMapper>, not just the raw
        // ContextResolver.
        this.types = Sets.of(QuarkusObjectMapperContextResolver.class, new ParameterizedTypeImpl(ContextResolver.class, ObjectMapper.class),
                Object.class);
    }

    @Override
    public String getIdentifier() {
        return "6b8b70057c102f1095812ec0f96e911af960cf73";
    }

    @Override
    public Object get() {
        return this;
    }

    @Override
    public QuarkusObjectMapperContextResolver create(CreationalContext creationalContext) {
        QuarkusObjectMapperContextResolver instance = new QuarkusObjectMapperContextResolver();
        // Injected Field: com.fasterxml.jackson.databind.ObjectMapper objectMapper
        InjectableReferenceProvider objectMapperProvider = (InjectableReferenceProvider) objectMapperSupplier.get();
        // The field is assigned directly after construction, so it is still null while the
        // constructor runs. The child context ties a dependent ObjectMapper to the resolver's own
        // creational context.
        instance.objectMapper = (ObjectMapper) objectMapperProvider.get(CreationalContextImpl.child(objectMapperProvider, creationalContext));
        return instance;
    }

    @Override
    public QuarkusObjectMapperContextResolver get(CreationalContext creationalContext) {
        return (QuarkusObjectMapperContextResolver) Arc.container().getActiveContext(Singleton.class).get(this,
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
    public int getPriority() {
        // Overrides the default bean priority with a fixed value.
        return 5010;
    }

    @Override
    public Class getBeanClass() {
        return QuarkusObjectMapperContextResolver.class;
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
            return "6b8b70057c102f1095812ec0f96e911af960cf73".equals(((InjectableBean) o).getIdentifier());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return 1241529117;
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }

}
