/*
 * Describes the kafka consumer bean to the container and makes and disposes of its instances. The
 * constructor builds, once, the provider for the inherited Instance<StreamNameMapper> field, the
 * four bean types and the three qualifiers. doCreate builds a consumer, writes the field, runs
 * BaseChangeConsumer.init and then connect; destroy runs close and releases the context.
 * get(context) creates a new instance on each call and ties it to the caller's context.
 */
package io.debezium.server.kafka;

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

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import org.jboss.logging.Logger;

public class KafkaChangeConsumer_Bean implements InjectableBean, Supplier {
   private final Set types;
   private final Set qualifiers;
   /**
    * Returns the same InstanceProvider on every call; it makes the Instance<StreamNameMapper>
    * handle for BaseChangeConsumer.customStreamNameMapper.
    */
   private final Supplier streamNameMapperSupplier;
   public KafkaChangeConsumer_Bean() {
      try {
         ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
         Set defaultQualifiers = Qualifiers.IP_DEFAULT_QUALIFIERS;
         Type[] mapperTypeArgs = new Type[]{Class.forName("io.debezium.server.StreamNameMapper", false, Thread.currentThread().getContextClassLoader())};
         Class instanceClass = Class.forName("jakarta.enterprise.inject.Instance", false, Thread.currentThread().getContextClassLoader());
         ParameterizedTypeImpl mapperInstanceType = new ParameterizedTypeImpl((Type)instanceClass, mapperTypeArgs);
         // The injection point is described as a field carrying @Inject with the default qualifier
         // set, looked up on BaseChangeConsumer by name.
         HashSet mapperAnnotations = new HashSet();
         InjectLiteral injectLiteral = InjectLiteral.INSTANCE;
         mapperAnnotations.add(injectLiteral);
         Field mapperField = Reflections.findField(BaseChangeConsumer.class, "customStreamNameMapper");
         InstanceProvider mapperProvider = new InstanceProvider((Type)mapperInstanceType, defaultQualifiers, this, mapperAnnotations, mapperField, -1, false);
         this.streamNameMapperSupplier = new FixedValueSupplier(mapperProvider);
         // Bean types: ChangeConsumer<ChangeEvent<Object, Object>>, KafkaChangeConsumer, Object
         // and BaseChangeConsumer; the nested parameterized type is built inside-out, event type
         // arguments first.
         Object[] beanTypes = new Object[4];
         Type[] consumerTypeArgs = new Type[1];
         Type[] eventTypeArgs = new Type[2];
         eventTypeArgs[0] = (Type)Object.class;
         eventTypeArgs[1] = (Type)Object.class;
         // Loading by name with initialize set to false only resolves the classes; their static
         // initializers do not run here.
         Class changeEventClass = Class.forName("io.debezium.engine.ChangeEvent", false, contextClassLoader);
         consumerTypeArgs[0] = new ParameterizedTypeImpl((Type)changeEventClass, eventTypeArgs);
         Class changeConsumerClass = Class.forName("io.debezium.engine.DebeziumEngine$ChangeConsumer", false, contextClassLoader);
         beanTypes[0] = new ParameterizedTypeImpl((Type)changeConsumerClass, consumerTypeArgs);
         beanTypes[1] = (Type)Class.forName("io.debezium.server.kafka.KafkaChangeConsumer", false, contextClassLoader);
         beanTypes[2] = (Type)Object.class;
         beanTypes[3] = (Type)Class.forName("io.debezium.server.BaseChangeConsumer", false, contextClassLoader);
         this.types = Sets.of(beanTypes);
         // Default, Any and Named("kafka"), the last matching getName().
         Object[] beanQualifiers = new Object[3];
         beanQualifiers[0] = Default.Literal.INSTANCE;
         beanQualifiers[1] = Any.Literal.INSTANCE;
         beanQualifiers[2] = new Named_ArcAnnotationLiteral("kafka");
         this.qualifiers = Sets.of(beanQualifiers);
      } catch (Throwable e) {
         // Any failure here propagates unchanged, checked or not, so no bean object exists without
         // its types, qualifiers and provider.
         throw sneakyThrow(e);
      }
   }

   public String getIdentifier() {
      // Fixed identifier; equals uses it alone.
      return "7d7c05929888c2b158348692c3bea285dd4b15af";
   }

   public Object get() {
      // As a Supplier the bean returns itself.
      return this;
   }

   private void doDestroy(KafkaChangeConsumer consumer, CreationalContext context) {
      // close runs on the unwrapped consumer rather than on a client proxy; releasing the context
      // afterwards destroys what was created under it, including the injected Instance.
      ClientProxy.unwrap(consumer).close();
      context.release();
   }

   public void destroy(KafkaChangeConsumer consumer, CreationalContext context) {
      try {
         this.doDestroy(consumer, context);
      } catch (Throwable e) {
         Logger logger = UncaughtExceptions.LOGGER;
         // Destruction errors are logged and swallowed; the stack trace appears only with debug
         // logging, otherwise the message ends with the exception's text.
         if (logger.isDebugEnabled()) {
            logger.error("Error occurred while destroying instance of CLASS bean [types=[io.debezium.engine.DebeziumEngine$ChangeConsumer<io.debezium.engine.ChangeEvent<java.lang.Object, java.lang.Object>>, io.debezium.server.kafka.KafkaChangeConsumer, java.lang.Object, io.debezium.server.BaseChangeConsumer], qualifiers=[@Default, @Any, @Named(\"kafka\")], target=io.debezium.server.kafka.KafkaChangeConsumer]", e);
         } else {
            StringBuilder builder = new StringBuilder();
            builder.append("Error occurred while destroying instance of CLASS bean [types=[io.debezium.engine.DebeziumEngine$ChangeConsumer<io.debezium.engine.ChangeEvent<java.lang.Object, java.lang.Object>>, io.debezium.server.kafka.KafkaChangeConsumer, java.lang.Object, io.debezium.server.BaseChangeConsumer], qualifiers=[@Default, @Any, @Named(\"kafka\")], target=io.debezium.server.kafka.KafkaChangeConsumer]");
            builder.append(": ");
            builder.append(e);
            logger.error(builder.toString());
         }
      }

   }

   public void destroy(Object instance, CreationalContext context) {
      // The cast is evaluated before the typed overload's try, so an argument of the wrong type
      // fails with ClassCastException instead of being logged.
      this.destroy((KafkaChangeConsumer)instance, context);
   }

   private KafkaChangeConsumer doCreate(CreationalContext context) {
      try {
         KafkaChangeConsumer consumer = new KafkaChangeConsumer();

         try {
            Object provider = this.streamNameMapperSupplier.get();
            // The child context ties whatever the provider creates to the consumer's context, so
            // releasing that context in doDestroy frees it.
            CreationalContextImpl childContext = CreationalContextImpl.child((InjectableReferenceProvider)provider, context);
            Object mapper = ((InjectableReferenceProvider)provider).get(childContext);
            Reflections.writeField(BaseChangeConsumer.class, "customStreamNameMapper", consumer, mapper);
         } catch (RuntimeException e) {
            // Runtime failures are wrapped with the field's name; anything else reaches the outer
            // catch.
            throw new RuntimeException("Error injecting jakarta.enterprise.inject.Instance<io.debezium.server.StreamNameMapper> io.debezium.server.BaseChangeConsumer.customStreamNameMapper", e);
         }

         Class[] paramTypes = new Class[0];
         Object[] args = new Object[0];
         // Field injection comes first, then the inherited init, then connect, following the rule
         // that superclass post-construct callbacks run before the subclass's; both can therefore
         // read the injected field.
         Reflections.invokeMethod(BaseChangeConsumer.class, "init", paramTypes, consumer, args);
         consumer.connect();
         return consumer;
      } catch (Throwable e) {
         // Rethrown unchanged, so a checked exception from reflection leaves doCreate without
         // being declared and is then wrapped by create.
         throw sneakyThrow(e);
      }
   }

   public KafkaChangeConsumer create(CreationalContext context) {
      try {
         return this.doCreate(context);
      } catch (Exception e) {
         // RuntimeExceptions pass unchanged and checked exceptions become CreationException;
         // Errors are not caught here.
         if (e instanceof RuntimeException) {
            throw (RuntimeException)e;
         } else {
            throw new CreationException(e);
         }
      }
   }

   public KafkaChangeConsumer get(CreationalContext context) {
      KafkaChangeConsumer consumer = this.create(context);
      // Registering with the parent context makes this dependent bean get destroyed along with its
      // parent context.
      CreationalContextImpl.addDependencyToParent(this, consumer, context);
      return consumer;
   }

   public Set getTypes() {
      return this.types;
   }

   public Set getQualifiers() {
      return this.qualifiers;
   }

   public Class getBeanClass() {
      return KafkaChangeConsumer.class;
   }

   public String getName() {
      return "kafka";
   }

   public boolean isSuppressed() {
      return false;
   }

   public boolean equals(Object other) {
      boolean result = false;
      // The same object is equal; otherwise only another InjectableBean with the same identifier
      // is, whatever its class.
      if (this != other) {
         if (other == null) {
            return false;
         }

         if (other instanceof InjectableBean) {
            result = "7d7c05929888c2b158348692c3bea285dd4b15af".equals(((InjectableBean)other).getIdentifier());
         }
      } else {
         result = true;
      }

      return result;
   }

   public int hashCode() {
      // Same value for every instance of this class.
      return 1383617305;
   }

   public String toString() {
      return Beans.toString(this);
   }

   // Rethrows any throwable unchanged without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The unchecked cast is erased, so the throwable is thrown as it is; the RuntimeException
      // return type lets callers write throw sneakyThrow(e).
      throw (T)thrown;
   }
}
