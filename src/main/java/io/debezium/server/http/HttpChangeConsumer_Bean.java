/*
 * Describes HttpChangeConsumer to the Quarkus ArC container as a CDI bean named "http". The
 * constructor resolves the bean's four types and three qualifiers through the thread's context
 * class loader. It also prepares one InstanceProvider for the Instance<StreamNameMapper> field
 * customStreamNameMapper, which is declared on BaseChangeConsumer. When an instance is requested,
 * get calls create, which calls doCreate. doCreate builds the consumer, writes the mapper field by
 * reflection, calls BaseChangeConsumer.init reflectively and then calls connect, in that order.
 * Two bean objects compare equal exactly when their identifier strings match.
 */
package io.debezium.server.http;

import io.debezium.server.BaseChangeConsumer;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.InstanceProvider;
import io.quarkus.arc.impl.ParameterizedTypeImpl;
import io.quarkus.arc.impl.Qualifiers;
import io.quarkus.arc.impl.Reflections;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.CreationException;
import jakarta.enterprise.inject.Default;
import jakarta.enterprise.inject.literal.InjectLiteral;
import jakarta.inject.Named_ArcAnnotationLiteral;

import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

public class HttpChangeConsumer_Bean implements InjectableBean, Supplier {

    private final Set types;
    private final Set qualifiers;
    /**
     * Holds the provider for the mapper injection point; FixedValueSupplier hands back the same
     * InstanceProvider on every doCreate call.
     */
    private final Supplier injectProviderSupplier1;

    public HttpChangeConsumer_Bean() {
        try {
            ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
            Set defaultQualifiers = Qualifiers.IP_DEFAULT_QUALIFIERS;
            Type[] typeArguments = new Type[1];
            // Passing false to Class.forName loads the class without running its static
            // initializers; a missing class throws ClassNotFoundException, which the catch at the
            // end of the constructor handles.
            typeArguments[0] = (Type) Class.forName("io.debezium.server.StreamNameMapper", false, Thread.currentThread().getContextClassLoader());
            Class instanceClass = Class.forName("jakarta.enterprise.inject.Instance", false, Thread.currentThread().getContextClassLoader());
            ParameterizedTypeImpl instanceType = new ParameterizedTypeImpl((Type) instanceClass, typeArguments);
            HashSet injectionQualifiers = new HashSet();
            InjectLiteral injectLiteral = InjectLiteral.INSTANCE;
            ((Set) injectionQualifiers).add(injectLiteral);
            Field field = Reflections.findField(BaseChangeConsumer.class, "customStreamNameMapper");
            // The provider carries the Instance<StreamNameMapper> type, the default required
            // qualifiers, this bean as owner and the reflective field as the injection point
            // member.
            InstanceProvider provider = new InstanceProvider((Type) instanceType, defaultQualifiers, (InjectableBean) this, (Set) injectionQualifiers, (Member) field, -1, false);
            this.injectProviderSupplier1 = (Supplier) (new FixedValueSupplier(provider));
            // These four entries are the types the bean can be resolved by, for example an
            // injection of ChangeConsumer<ChangeEvent<Object, Object>> or of BaseChangeConsumer.
            Object[] beanTypes = new Object[4];
            beanTypes[0] = (Object) Class.forName("io.debezium.server.http.HttpChangeConsumer", false, contextClassLoader);
            Type[] changeEventArguments = new Type[1];
            Type[] objectArguments = new Type[2];
            objectArguments[0] = (Type) Object.class;
            objectArguments[1] = (Type) Object.class;
            Class rawType = Class.forName("io.debezium.engine.ChangeEvent", false, contextClassLoader);
            // ChangeEvent<Object, Object> is built first so it can serve as the single type
            // argument of the ChangeConsumer type two lines below.
            changeEventArguments[0] = (Type) (new ParameterizedTypeImpl((Type) rawType, objectArguments));
            rawType = Class.forName("io.debezium.engine.DebeziumEngine$ChangeConsumer", false, contextClassLoader);
            beanTypes[1] = new ParameterizedTypeImpl((Type) rawType, changeEventArguments);
            beanTypes[2] = Object.class;
            beanTypes[3] = Class.forName("io.debezium.server.BaseChangeConsumer", false, contextClassLoader);
            this.types = Sets.of(beanTypes);
            Object[] beanQualifiers = new Object[3];
            beanQualifiers[0] = (Object) Default.Literal.INSTANCE;
            beanQualifiers[1] = (Object) Any.Literal.INSTANCE;
            beanQualifiers[2] = new Named_ArcAnnotationLiteral("http");
            this.qualifiers = Sets.of(beanQualifiers);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public String getIdentifier() {
        return "d425dc22ab7cbb7b4bcc4c94415cafdbd95c11c6";
    }

    public Object get() {
        return this;
    }

    private HttpChangeConsumer doCreate(CreationalContext context) {
        try {
            HttpChangeConsumer consumer = new HttpChangeConsumer();

            Object value;
            try {
                // The child context ties whatever the provider creates for the Instance to the
                // context of this consumer.
                InjectableReferenceProvider provider = (InjectableReferenceProvider) this.injectProviderSupplier1.get();
                CreationalContextImpl childContext = CreationalContextImpl.child(provider, context);
                value = provider.get(childContext);
                // The field is declared on BaseChangeConsumer, so it is located and written
                // reflectively on that class; any runtime failure here is rewrapped with a message
                // naming the injection point.
                Reflections.writeField(BaseChangeConsumer.class, "customStreamNameMapper", consumer, value);
            } catch (RuntimeException e) {
                throw new RuntimeException("Error injecting jakarta.enterprise.inject.Instance<io.debezium.server.StreamNameMapper> io.debezium.server.BaseChangeConsumer.customStreamNameMapper", e);
            }

            Class[] parameterTypes = new Class[0];
            Object[] arguments = new Object[0];
            // init runs only after the mapper field is written, and connect only after init
            // returns; an exception from either aborts creation and no consumer is returned.
            Reflections.invokeMethod(BaseChangeConsumer.class, "init", parameterTypes, consumer, arguments);
            consumer.connect();
            return consumer;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public HttpChangeConsumer create(CreationalContext context) {
        HttpChangeConsumer consumer;
        try {
            consumer = this.doCreate(context);
        } catch (Exception e) {
            // doCreate can leak checked exceptions through rethrow$; those are wrapped in
            // CreationException, while runtime exceptions propagate unchanged and Errors are not
            // caught here.
            if (!(e instanceof RuntimeException)) {
                throw new CreationException(e);
            }

            throw (RuntimeException) e;
        }

        return consumer;
    }

    public HttpChangeConsumer get(CreationalContext context) {
        HttpChangeConsumer consumer = this.create(context);
        // The cast requires the container's CreationalContextImpl. When no dependent instances
        // were recorded during creation, the consumer is returned without being registered with
        // the parent context.
        if (!((CreationalContextImpl) context).hasDependentInstances()) {
            return consumer;
        } else {
            CreationalContextImpl.addDependencyToParent(this, consumer, context);
            return consumer;
        }
    }

    public Set getTypes() {
        return this.types;
    }

    public Set getQualifiers() {
        return this.qualifiers;
    }

    public Class getBeanClass() {
        return HttpChangeConsumer.class;
    }

    public String getName() {
        return "http";
    }

    public boolean isSuppressed() {
        return false;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null) {
            return false;
        } else {
            // Equality rests only on the identifier, so any InjectableBean reporting the same
            // identifier counts as equal; the hash code below is a fixed constant.
            return other instanceof InjectableBean ? "d425dc22ab7cbb7b4bcc4c94415cafdbd95c11c6".equals(((InjectableBean) other).getIdentifier()) : false;
        }
    }

    public int hashCode() {
        return -488172794;
    }

    public String toString() {
        return Beans.toString(this);
    }

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable leaves unchanged; the
        // RuntimeException return type only lets callers write throw rethrow$(...).
        throw (T) thrown;
    }
}
