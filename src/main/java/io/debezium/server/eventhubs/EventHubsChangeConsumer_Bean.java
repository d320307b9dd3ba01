/*
 * Describes the eventhubs consumer bean to the container and makes and disposes of its instances.
 * The constructor resolves the bean types, the qualifiers and a provider for the
 * Instance<StreamNameMapper> field inherited from BaseChangeConsumer. create builds a consumer,
 * writes that field by reflection, runs the inherited init and then connect; destroy runs close
 * and releases the creational context. Each get(ctx) yields a new instance tied to the caller's
 * context.
 */
package io.debezium.server.eventhubs;

import io.debezium.server.BaseChangeConsumer;
import io.quarkus.arc.ClientProxy;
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
import io.quarkus.arc.impl.UncaughtExceptions;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.CreationException;
import jakarta.enterprise.inject.Default;
import jakarta.enterprise.inject.literal.InjectLiteral;
import jakarta.inject.Named_ArcAnnotationLiteral;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import org.jboss.logging.Logger;

/**
 * Contextual bean for {@link io.debezium.server.eventhubs.EventHubsChangeConsumer} implementation
 */
public class EventHubsChangeConsumer_Bean implements InjectableBean, Supplier
{

   /**
    * Types the bean can be injected as: the parameterized change consumer interface, its own
    * class, BaseChangeConsumer and Object.
    */
   private final Set types;
   
   /**
    * Default, Any and Named("eventhubs"), the last matching getName().
    */
   private final Set qualifiers;
   
   /**
    * Yields the same provider on every call; that provider produces the Instance<StreamNameMapper>
    * written into the inherited customStreamNameMapper field.
    */
   private final Supplier customStreamNameMapperSupplier;
   
   public EventHubsChangeConsumer_Bean()
   {
      try {
         ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
         // The injection point is described as a field carrying @Inject with the default qualifier
         // set, looked up on BaseChangeConsumer by name.
         this.customStreamNameMapperSupplier = new FixedValueSupplier(new InstanceProvider(new ParameterizedTypeImpl(Class.forName("jakarta.enterprise.inject.Instance", false, Thread.currentThread().getContextClassLoader()),
            new Type[] {
               Class.forName("io.debezium.server.StreamNameMapper", false, Thread.currentThread().getContextClassLoader())
            }), Qualifiers.IP_DEFAULT_QUALIFIERS, this, 
            new HashSet<Annotation>(){{add(InjectLiteral.INSTANCE);}},
            Reflections.findField(BaseChangeConsumer.class, "customStreamNameMapper"),
            -1, false));
         this.types = Sets.of(
            new ParameterizedTypeImpl(Class.forName("io.debezium.engine.DebeziumEngine$ChangeConsumer", false, classLoader),
               new Type[] {
                  new ParameterizedTypeImpl(Class.forName("io.debezium.engine.ChangeEvent", false, classLoader),
                     new Type[] {
                        Object.class,
                        Object.class
                     })
               }),
            Class.forName("io.debezium.server.eventhubs.EventHubsChangeConsumer", false, classLoader),
            Object.class,
            Class.forName("io.debezium.server.BaseChangeConsumer", false, classLoader)
            );
         this.qualifiers = Sets.of(Default.Literal.INSTANCE,Any.Literal.INSTANCE,new Named_ArcAnnotationLiteral("eventhubs")
            );
          } catch (java.lang.Throwable t) {
         	// Any failure while loading classes or finding the field leaves the constructor
         	// unchanged, checked or not.
         	throw rethrow(t);
         }
   }
   
   public String getIdentifier() {
      // Fixed identifier; equals compares beans by it alone.
      return "0e1f991cb8ab2ac74c2062ba6fb4ea10cdfe6158";
   }

   /**
    * As a Supplier the bean returns itself.
    */
   public Object get() {
      return this;
   }

   /**
    * close runs on the unwrapped consumer rather than on a client proxy; releasing the context
    * afterwards destroys what was created under it, such as the injected Instance.
    */
   private void doDestroy(EventHubsChangeConsumer instance, CreationalContext ctx) {
      ClientProxy.unwrap(instance).close();
      ctx.release();
   }

   public void destroy(EventHubsChangeConsumer instance, CreationalContext ctx) {
      try {
         doDestroy(instance, ctx);
      } catch (Throwable e) {
         Logger logger = UncaughtExceptions.LOGGER;
         // Destruction errors are only logged, never rethrown; the stack trace is included only
         // when debug logging is on, otherwise just the exception's text.
         if (logger.isDebugEnabled()) {
            logger.error(
                  "Error occurred while destroying instance of CLASS bean [types=[io.debezium.engine.DebeziumEngine$ChangeConsumer<io.debezium.engine.ChangeEvent<java.lang.Object, java.lang.Object>>, io.debezium.server.eventhubs.EventHubsChangeConsumer, java.lang.Object, io.debezium.server.BaseChangeConsumer], qualifiers=[@Default, @Any, @Named(\"eventhubs\")], target=io.debezium.server.eventhubs.EventHubsChangeConsumer]",
                  e);
         } else {
            logger.error(
                  "Error occurred while destroying instance of CLASS bean [types=[io.debezium.engine.DebeziumEngine$ChangeConsumer<io.debezium.engine.ChangeEvent<java.lang.Object, java.lang.Object>>, io.debezium.server.eventhubs.EventHubsChangeConsumer, java.lang.Object, io.debezium.server.BaseChangeConsumer], qualifiers=[@Default, @Any, @Named(\"eventhubs\")], target=io.debezium.server.eventhubs.EventHubsChangeConsumer]"
                        + ": " + e);
         }
      }
   }

   public void destroy(Object instance, CreationalContext ctx) {
      destroy((EventHubsChangeConsumer) instance, ctx);
   }

   private EventHubsChangeConsumer doCreate(CreationalContext ctx) {
      EventHubsChangeConsumer instance = new EventHubsChangeConsumer();
      try
      {
         //Field Injections
         
         // Injected Field: jakarta.enterprise.inject.Instance<io.debezium.server.StreamNameMapper> io.debezium.server.BaseChangeConsumer.customStreamNameMapper
         try {
            // The reference is obtained under a child of ctx, so whatever the provider creates is
            // released together with the consumer.
            InjectableReferenceProvider<?> customStreamNameMapperReferenceProvider = (InjectableReferenceProvider<?>) customStreamNameMapperSupplier.get();
            CreationalContextImpl customStreamNameMapperCreationalContext = CreationalContextImpl.child(customStreamNameMapperReferenceProvider, ctx);
            Object customStreamNameMapperInjectableReference = customStreamNameMapperReferenceProvider.get(customStreamNameMapperCreationalContext);
            Reflections.writeField(BaseChangeConsumer.class, "customStreamNameMapper", instance, customStreamNameMapperInjectableReference);
         } catch (RuntimeException e) {
            // Runtime failures are wrapped with the injection point's name so the log shows which
            // field failed.
            throw new RuntimeException("Error injecting jakarta.enterprise.inject.Instance<io.debezium.server.StreamNameMapper> io.debezium.server.BaseChangeConsumer.customStreamNameMapper", e);
         }
         
         
         // Initialization and connection
         Reflections.invokeMethod(BaseChangeConsumer.class, "init", new Class[] {},instance, new Object[] {});
         // Runs after the inherited init, following the rule that superclass post-construct
         // callbacks run before the subclass's; both run after the field is written, so both can
         // read it.
         instance.connect();
      }
      catch (Throwable t) { throw rethrow(t); }
      return instance;
   }
   
   public EventHubsChangeConsumer create(CreationalContext ctx) {
      try {
   return doCreate(ctx);
} catch (Exception e) {
   // Unchecked exceptions pass through unchanged; checked ones, which doCreate can throw through
   // rethrow, are wrapped in CreationException.
   if(e instanceof RuntimeException) {
      throw (RuntimeException) e;
   } else {
      throw new CreationException(e);
   }
}
   }

   public EventHubsChangeConsumer get(CreationalContext ctx) {
      EventHubsChangeConsumer instance = create(ctx);
      // Registering with the parent context means destroying that context also destroys this
      // dependent consumer.
      CreationalContextImpl.addDependencyToParent(this, instance, ctx);
      return instance;
   }
   
   public Set getTypes() {
      return types;
   }
   
   public Set getQualifiers() {
      return qualifiers;
   }
   
   public Class getBeanClass() {
      return EventHubsChangeConsumer.class;
   }
   
   public String getName() {
      return "eventhubs";
   }
   
   public boolean isSuppressed() {
      return false;
   }
   
   /**
    * Any InjectableBean with the same identifier counts as equal, whatever its class.
    */
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (o == null) {
         return false;
      } else if (o instanceof InjectableBean) {
         return "0e1f991cb8ab2ac74c2062ba6fb4ea10cdfe6158".equals(((InjectableBean<?>) o).getIdentifier());
      } else {
         return false;
      }
   }
   
   /**
    * Same value for every instance of this class.
    */
   public int hashCode() {
      return -1597422305;
   }
   
   public String toString() {
      return Beans.toString(this);
   }

   // Rethrows any throwable unchanged, checked ones included, without wrapping
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so the original throwable propagates as it is; the
      // return type lets callers write throw rethrow(t).
      throw (T) thrown;
   }

}
