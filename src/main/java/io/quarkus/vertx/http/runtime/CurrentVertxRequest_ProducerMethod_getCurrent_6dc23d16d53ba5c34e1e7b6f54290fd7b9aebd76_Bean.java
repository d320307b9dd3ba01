/*
 * Produces the current RoutingContext as a request-scoped bean by calling getCurrent on a
 * CurrentVertxRequest. create fetches the declaring CurrentVertxRequest through its supplier,
 * invokes getCurrent and rejects a null result. get returns the delegate that ClientProxies finds
 * for this bean. The producer method takes no arguments, so the declaring object is the only
 * dependency.
 */
package io.quarkus.vertx.http.runtime;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.ClientProxies;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;
import io.vertx.ext.web.RoutingContext;

import jakarta.enterprise.context.RequestScoped;
import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.IllegalProductException;

import java.util.Set;
import java.util.function.Supplier;

/**
 * Producer method bean for {@link io.quarkus.vertx.http.runtime.CurrentVertxRequest#getCurrent} (@RequestScoped: get returns the instance of the active request context, as a client proxy would)
 */
public class CurrentVertxRequest_ProducerMethod_getCurrent_6dc23d16d53ba5c34e1e7b6f54290fd7b9aebd76_Bean implements InjectableBean, Supplier {

    private final Set types;

    /**
     * Yields the declaring bean, which is cast to InjectableReferenceProvider in create and to
     * InjectableBean in getDeclaringBean.
     */
    private final Supplier declaringProviderSupplier;

    public CurrentVertxRequest_ProducerMethod_getCurrent_6dc23d16d53ba5c34e1e7b6f54290fd7b9aebd76_Bean(Supplier declaringProviderSupplier) {
        this.declaringProviderSupplier = declaringProviderSupplier;
        // Only RoutingContext and Object are registered, so injection points typed with other
        // interfaces of the product do not resolve to this bean.
        this.types = Sets.of(RoutingContext.class, Object.class);
    }

    @Override
    public String getIdentifier() {
        return "89088cf7c92678ec39e666f680397521e35628fc";
    }

    @Override
    public Object get() {
        return this;
    }

    @Override
    public RoutingContext create(CreationalContext creationalContext) {
        // The declaring object is obtained with a creational context that has no owning bean,
        // independent of the one passed to create.
        CurrentVertxRequest declaringProvider = (CurrentVertxRequest) ((InjectableReferenceProvider) declaringProviderSupplier.get()).get(new CreationalContextImpl(null));
        RoutingContext instance = declaringProvider.getCurrent();
        // A null from getCurrent is not allowed for a request-scoped product, so creation fails
        // here instead of handing out null.
        if (instance == null) {
            throw new IllegalProductException("Normal scoped producer method may not return null: io.quarkus.vertx.http.runtime.CurrentVertxRequest.getCurrent()");
        }
        return instance;
    }

    @Override
    public RoutingContext get(CreationalContext creationalContext) {
        // The creational context argument is unused.
        return (RoutingContext) ClientProxies.getDelegate(this);
    }

    @Override
    public Set getTypes() {
        return types;
    }

    @Override
    public Class getScope() {
        return RequestScoped.class;
    }

    @Override
    public Class getBeanClass() {
        return CurrentVertxRequest.class;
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
            return "89088cf7c92678ec39e666f680397521e35628fc".equals(((InjectableBean) o).getIdentifier());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return 129816882;
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }

}
