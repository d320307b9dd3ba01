/*
 * Supplies the @CommandLineArguments String[] bean, whose value is taken from the provider
 * function stored in ArcRecorder.syntheticBeanProviders under a fixed key. Unlike the singleton
 * descriptors, get does not consult a context: each call runs create. create wraps the request in
 * a SyntheticCreationalContext with empty parameter and reference maps and turns failures into
 * CreationException. The bean types are String[] and Object, and its qualifiers are @Any and
 * @CommandLineArguments.
 */
package io.quarkus.arc.generator;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableBean.Kind;
import io.quarkus.arc.SyntheticCreationalContext;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;
import io.quarkus.arc.impl.SyntheticCreationalContextImpl;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.annotations.CommandLineArguments_ArcAnnotationLiteral;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.CreationException;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Synthetic bean for @CommandLineArguments java.lang.String[]: its instance comes from the function registered under java_lang_Object_b49eef409da9bd88621c260e1a58c4aaaa2f771a
 */
public class Object_73b2414a4b90d42d8cda9cf468132840fb4e4396_Synthetic_Bean implements InjectableBean, Supplier {

    private final Set types;

    private final Set qualifiers;

    private final Map params;

    public Object_73b2414a4b90d42d8cda9cf468132840fb4e4396_Synthetic_Bean() {
        // Both types are listed, so the bean matches an injection point of either type that
        // carries the qualifier.
        this.types = Sets.of(Object.class, String[].class);
        this.qualifiers = Sets.of(Any.Literal.INSTANCE, CommandLineArguments_ArcAnnotationLiteral.INSTANCE);
        // No parameters are configured, so the provider always receives an empty parameter map.
        this.params = Collections.emptyMap();
    }

    @Override
    public String getIdentifier() {
        return "73b2414a4b90d42d8cda9cf468132840fb4e4396";
    }

    @Override
    public Object get() {
        return this;
    }

    private String[] doCreate(CreationalContext creationalContext) {
        SyntheticCreationalContext ctx = new SyntheticCreationalContextImpl(creationalContext, params, Collections.emptyMap());
        try {
            return createSynthetic(ctx);
        } catch (Exception e) {
            // A CreationException from createSynthetic is an Exception as well, so it is wrapped
            // again with this bean's identifier in the message.
            throw new CreationException("Error creating synthetic bean [" + getIdentifier() + "]: " + e.toString(), e);
        }
    }

    private String[] createSynthetic(SyntheticCreationalContext ctx) {
        // A null provider means nothing has been stored under the key yet. The exception below
        // reports that instead of returning null.
        Function provider = ArcRecorder.syntheticBeanProviders.get("java_lang_Object_b49eef409da9bd88621c260e1a58c4aaaa2f771a");
        if (provider != null) {
            return (String[]) provider.apply(ctx);
        }
        throw new CreationException("Synthetic bean instance for @CommandLineArguments java.lang.String[] not initialized yet: java_lang_Object_b49eef409da9bd88621c260e1a58c4aaaa2f771a");
    }

    @Override
    public String[] create(CreationalContext creationalContext) {
        try {
            return doCreate(creationalContext);
        } catch (RuntimeException e) {
            // Runtime exceptions, CreationException included, pass through unchanged; only checked
            // exceptions are wrapped.
            throw e;
        } catch (Exception e) {
            throw new CreationException(e);
        }
    }

    @Override
    public String[] get(CreationalContext creationalContext) {
        // create runs on every request, so nothing is cached between injections.
        String[] instance = create(creationalContext);
        // The result is added to the parent creational context only when that context reports
        // dependent instances.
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
        return Object.class;
    }

    @Override
    public Class getImplementationClass() {
        return Object.class;
    }

    @Override
    public Kind getKind() {
        // Marks the bean as one whose value comes from a provider function rather than from a
        // constructor.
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
            return "73b2414a4b90d42d8cda9cf468132840fb4e4396".equals(((InjectableBean) o).getIdentifier());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return -140422388;
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }

}
