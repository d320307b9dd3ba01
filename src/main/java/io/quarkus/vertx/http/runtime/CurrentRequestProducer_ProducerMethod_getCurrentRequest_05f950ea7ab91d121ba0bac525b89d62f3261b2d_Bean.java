/*
 * Produces the current HttpServerRequest as a request-scoped bean named vertxRequest by calling
 * getCurrentRequest on a CurrentRequestProducer with the current RoutingContext. create resolves
 * the declaring producer and the RoutingContext from the two suppliers, calls the producer method
 * and rejects a null result. get does not call create itself; it returns the delegate that
 * ClientProxies finds for this bean. The bean is visible under HttpServerRequest,
 * ReadStream<Buffer>, StreamBase and Object, with the Named, Default and Any qualifiers.
 */
package io.quarkus.vertx.http.runtime;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.ClientProxies;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.ParameterizedTypeImpl;
import io.quarkus.arc.impl.Sets;
import io.vertx.core.buffer.Buffer;
import io.vertx.core.http.HttpServerRequest;
import io.vertx.core.streams.ReadStream;
import io.vertx.core.streams.StreamBase;
import io.vertx.ext.web.RoutingContext;

import jakarta.enterprise.context.RequestScoped;
import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.Default;
import jakarta.enterprise.inject.IllegalProductException;
import jakarta.inject.Named_ArcAnnotationLiteral;

import java.util.Set;
import java.util.function.Supplier;

/**
 * Producer method bean for {@link io.quarkus.vertx.http.runtime.CurrentRequestProducer#getCurrentRequest} (@RequestScoped: get returns the instance of the active request context, as a client proxy would)
 */
public class CurrentRequestProducer_ProducerMethod_getCurrentRequest_05f950ea7ab91d121ba0bac525b89d62f3261b2d_Bean implements InjectableBean, Supplier {

    private final Set types;

    private final Set qualifiers;

    /**
     * Yields the CurrentRequestProducer bean, used as the receiver in create and as the declaring
     * bean.
     */
    private final Supplier declaringProviderSupplier;

    /**
     * Yields the bean whose get supplies the RoutingContext argument of the producer method.
     */
    private final Supplier rcSupplier;

    public CurrentRequestProducer_ProducerMethod_getCurrentRequest_05f950ea7ab91d121ba0bac525b89d62f3261b2d_Bean(Supplier declaringProviderSupplier, Supplier rcSupplier) {
        this.declaringProviderSupplier = declaringProviderSupplier;
        this.rcSupplier = rcSupplier;
        // ReadStream is registered with its Buffer type argument, so injection points asking for
        // ReadStream<Buffer> match this bean while other type arguments do not.
        this.types = Sets.of(HttpServerRequest.class, new ParameterizedTypeImpl(ReadStream.class, Buffer.class), StreamBase.class, Object.class);
        // The Named qualifier carries the same string that getName returns, and Default and Any
        // are listed explicitly alongside it.
        this.qualifiers = Sets.of(new Named_ArcAnnotationLiteral("vertxRequest"), Default.Literal.INSTANCE, Any.Literal.INSTANCE);
    }

    @Override
    public String getIdentifier() {
        return "7984fdf9e25917abec9b3460490a05f26c3a6bde";
    }

    @Override
    public Object get() {
        return this;
    }

    @Override
    public HttpServerRequest create(CreationalContext creationalContext) {
        // The receiver is fetched with a creational context that has no owner. The RoutingContext
        // below uses a child of the context passed in, so dependents made for the argument are
        // recorded under this instance.
        CurrentRequestProducer declaringProvider = (CurrentRequestProducer) ((InjectableReferenceProvider) declaringProviderSupplier.get()).get(new CreationalContextImpl(null));
        InjectableReferenceProvider rcProvider = (InjectableReferenceProvider) rcSupplier.get();
        RoutingContext rc = (RoutingContext) rcProvider.get(CreationalContextImpl.child(rcProvider, creationalContext));
        HttpServerRequest instance = declaringProvider.getCurrentRequest(rc);
        if (instance == null) {
            // A request-scoped product may not be null, so a missing request fails here with
            // IllegalProductException rather than being handed out.
            throw new IllegalProductException("Normal scoped producer method may not return null: io.quarkus.vertx.http.runtime.CurrentRequestProducer.getCurrentRequest()");
        }
        return instance;
    }

    @Override
    public HttpServerRequest get(CreationalContext creationalContext) {
        // The creational context argument is ignored.
        return (HttpServerRequest) ClientProxies.getDelegate(this);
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
    public Set getQualifiers() {
        return qualifiers;
    }

    @Override
    public Class getBeanClass() {
        return CurrentRequestProducer.class;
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
    public String getName() {
        return "vertxRequest";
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
            return "7984fdf9e25917abec9b3460490a05f26c3a6bde".equals(((InjectableBean) o).getIdentifier());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return -1186897416;
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }

}
