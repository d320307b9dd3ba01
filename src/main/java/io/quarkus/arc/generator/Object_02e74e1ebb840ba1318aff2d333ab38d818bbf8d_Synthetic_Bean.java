/*
 * Registers a singleton synthetic bean whose types are Object and Class[] and whose qualifiers are
 * @Any plus the KubernetesResources literal. Its instance, a Class array, comes from a provider
 * function looked up in the static map ArcRecorder.syntheticBeanProviders. get(CreationalContext)
 * asks the active Singleton context for the instance, and that context calls create when it holds
 * none yet; create then runs doCreate and createSynthetic. The provider must be in the map before
 * the first lookup, or creation fails with a CreationException.
 */
package io.quarkus.arc.generator;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableBean.Kind;
import io.quarkus.arc.SyntheticCreationalContext;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;
import io.quarkus.arc.impl.SyntheticCreationalContextImpl;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.kubernetes.client.KubernetesResources_ArcAnnotationLiteral;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.CreationException;
import jakarta.inject.Singleton;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Supplier;

public class Object_02e74e1ebb840ba1318aff2d333ab38d818bbf8d_Synthetic_Bean implements InjectableBean, Supplier {

    /**
     * Built once in the constructor and returned as is by getTypes; holds Object.class and the
     * Class[] array class.
     */
    private final Set types;

    private final Set qualifiers;

    /**
     * Always the empty map, handed to each SyntheticCreationalContextImpl as the bean's
     * parameters.
     */
    private final Map params;

    public Object_02e74e1ebb840ba1318aff2d333ab38d818bbf8d_Synthetic_Bean() {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        Object arrayClass;
        try {
            // Resolves Class[] by its JVM descriptor name through the thread context class loader,
            // with initialize set to false.
            arrayClass = Class.forName("[Ljava.lang.Class;", false, cl);
        } catch (ClassNotFoundException e) {
            // rethrow$ never returns normally, so the ClassNotFoundException escapes unwrapped
            // although the constructor declares no checked exception; the throw keyword only ends
            // the branch so arrayClass counts as assigned.
            throw rethrow$(e);
        }
        this.types = Sets.of(Object.class, arrayClass);
        this.qualifiers = Sets.of(Any.Literal.INSTANCE, KubernetesResources_ArcAnnotationLiteral.INSTANCE);
        this.params = Collections.emptyMap();
    }

    @Override
    public String getIdentifier() {
        return "02e74e1ebb840ba1318aff2d333ab38d818bbf8d";
    }

    @Override
    public Object get() {
        // Supplier view of the bean: yields this bean object itself, not a Class[] instance.
        return this;
    }

    private Class[] doCreate(CreationalContext creationalContext) {
        // The provider sees an empty parameter map and an empty map of injected references.
        SyntheticCreationalContext ctx = new SyntheticCreationalContextImpl(creationalContext, params, Collections.emptyMap());
        try {
            return createSynthetic(ctx);
        } catch (Exception e) {
            // Any failure, including the CreationException thrown by createSynthetic, is wrapped
            // again with the bean identifier and the cause's toString in the message.
            throw new CreationException("Error creating synthetic bean [" + getIdentifier() + "]: " + e.toString(), e);
        }
    }

    private Class[] createSynthetic(SyntheticCreationalContext ctx) {
        // Lookup uses a fixed key that differs from getIdentifier. The result is cast to Class[],
        // so a provider returning another type raises ClassCastException, which doCreate wraps.
        Function provider = ArcRecorder.syntheticBeanProviders.get("java_lang_Object_25204435b0ee64bbb251581924d36f7be6de1024");
        if(provider != null){
            return (Class[]) provider.apply(ctx);
        }
        // Reached when nothing is registered under the key yet, for example when create runs
        // before the map has been filled.
        throw new CreationException("Synthetic bean instance for java.lang.Object not initialized yet: java_lang_Object_25204435b0ee64bbb251581924d36f7be6de1024");
    }

    @Override
    public Class[] create(CreationalContext creationalContext) {
        try {
            return doCreate(creationalContext);
        } catch (RuntimeException e) {
            // RuntimeExceptions, including the CreationException from doCreate, pass through
            // unchanged rather than being wrapped twice.
            throw e;
        } catch (Exception e) {
            throw new CreationException(e);
        }
    }

    @Override
    public Class[] get(CreationalContext creationalContext) {
        // The caller's creationalContext is ignored: a fresh CreationalContextImpl tied to this
        // bean goes to the Singleton context, which returns the shared instance.
        return (Class[]) Arc.container().getActiveContext(Singleton.class).get(this,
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
    public Class getBeanClass() {
        return Object.class;
    }

    @Override
    public Class getImplementationClass() {
        return Object.class;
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
        // Equality rests only on the identifier string, so any InjectableBean of any class that
        // reports the same identifier is equal to this one.
        if (o instanceof InjectableBean) {
            return "02e74e1ebb840ba1318aff2d333ab38d818bbf8d".equals(((InjectableBean) o).getIdentifier());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Constant hash; consistent with equals, which depends only on the fixed identifier.
        return -1358028786;
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }

    // Throws any throwable unchecked, without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
