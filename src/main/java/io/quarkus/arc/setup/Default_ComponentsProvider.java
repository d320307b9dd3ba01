/*
 * Builds the container's component registry. getComponents fills a map of bean objects keyed by
 * opaque identifier strings, creates observers that read their beans back from that map, collects
 * interceptor-binding and qualifier names, and passes everything to a new Components. A bean that
 * needs another bean receives that earlier map entry cast to Supplier, so within and across the
 * addBeans methods a dependency must be registered before its users. Removed beans are handed over
 * as a Supplier, not a list. The static addRemovedBeans methods append RemovedBeanImpl descriptors
 * to a given list and cache resolved types in a caller-supplied map keyed by type name.
 */
package io.quarkus.arc.setup;

import io.quarkus.arc.Components;
import io.quarkus.arc.ComponentsProvider;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.ParameterizedTypeImpl;
import io.quarkus.arc.impl.RemovedBeanImpl;
import io.quarkus.arc.impl.TypeVariableImpl;
import io.quarkus.arc.log.LoggerName_ArcAnnotationLiteral;
import io.smallrye.health.api.Wellness_ArcAnnotationLiteral;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import org.eclipse.microprofile.config.inject.ConfigProperty_ArcAnnotationLiteral;
import org.eclipse.microprofile.health.Liveness_ArcAnnotationLiteral;
import org.eclipse.microprofile.health.Readiness_ArcAnnotationLiteral;
import org.eclipse.microprofile.health.Startup_ArcAnnotationLiteral;

/**
 * Keeps no fields, so each getComponents call creates new bean and observer instances and a fresh
 * Components; separate calls share no state through this object.
 */
public class Default_ComponentsProvider implements ComponentsProvider {

    /**
     * Builds the registry in a fixed order: beans first, then observers that look beans up by key,
     * then the name sets, and finally the Components object. The map and lists are locals and
     * nothing is returned before the last statement, so an exception from any bean or observer
     * constructor propagates and no partly filled registry leaves this method.
     */
    @Override
    public Components getComponents() {
        // Beans keyed by identifier
        Map beanIdToBean = new HashMap<>();
        // Runs first because later steps read its entries. addBeans2 looks up, for example,
        // VertxProducer_Bean, the Vertx synthetic bean and the config producer-method beans put
        // here. If a key were missing, get would return null, the cast would pass that null
        // through, and a constructor would receive a null Supplier without any error at this
        // point.
        addBeans1(beanIdToBean);
        // Must follow addBeans1 and precede addObservers1. It reads many entries from addBeans1
        // and adds the DebeziumServer_Bean entry that two observers look up.
        addBeans2(beanIdToBean);
        // Adds one EventLoopGroup synthetic bean that takes no Suppliers, and no other entry or
        // observer reads its key, so its position among the three calls does not change any
        // wiring.
        addBeans3(beanIdToBean);
        // Observers
        List observers = new ArrayList<>();
        // Observers are created after all beans because three of them receive map entries as
        // Suppliers. The two DebeziumServer observers read the entry added in addBeans2, and the
        // undeployVerticles observer reads VertxProducer_Bean from addBeans1. Called earlier,
        // those lookups would return null.
        addObservers1(beanIdToBean, observers);
        // No custom contexts are contributed here; Components receives an empty, mutable
        // ArrayList.
        List contexts = new ArrayList<>();
        // Interceptor bindings are recorded as fully qualified annotation names rather than Class
        // objects, so none of these annotation classes has to be loaded here. The HashSet keeps no
        // order and would silently ignore a repeated name.
        Set<String> interceptorBindings = new HashSet<>();
        interceptorBindings.add("jakarta.enterprise.context.control.ActivateRequestContext");
        interceptorBindings.add("io.quarkus.arc.Lock");
        interceptorBindings.add("io.smallrye.context.api.CurrentThreadContext");
        // Left empty, so Components receives no transitive interceptor binding entries for the
        // three bindings above.
        Map transitiveInterceptorBindings = new HashMap<>();
        // values() is a live view backed by the map, not a copy. It holds one bean per distinct
        // key, so a second put under an existing key would have replaced the earlier bean rather
        // than added a new one. Its iteration order follows HashMap hashing, not the order of the
        // put calls.
        Collection beans = beanIdToBean.values();
        // Passed as a Supplier, so no RemovedBeanImpl descriptor is built while getComponents
        // runs; only this closure object is created here.
        Supplier removedBeans = new DefaultComponentsProviderFunctionClosure();
        // Qualifier annotations are also listed by fully qualified name. The twenty-five names
        // added below are all distinct, so the set ends with twenty-five entries.
        Set<String> qualifiers = new HashSet<>();
        qualifiers.add("jakarta.enterprise.inject.Any");
        qualifiers.add("io.quarkus.kubernetes.client.KubernetesResources");
        // Liveness, Readiness, Startup and Wellness appear here as names and, in the removed-bean
        // methods, as annotation literals that tell the four HealthRegistry producer-method
        // descriptors apart.
        qualifiers.add("org.eclipse.microprofile.health.Liveness");
        qualifiers.add("jakarta.enterprise.inject.Default");
        qualifiers.add("io.smallrye.context.api.NamedInstance");
        qualifiers.add("io.quarkus.arc.All");
        qualifiers.add("io.smallrye.health.api.Wellness");
        qualifiers.add("jakarta.enterprise.inject.Intercepted");
        // One of two event-loop-group qualifier names. The bean map likewise holds two
        // EventLoopGroup synthetic beans, one added in addBeans2 and one in addBeans3.
        qualifiers.add("io.quarkus.netty.BossEventLoopGroup");
        qualifiers.add("jakarta.enterprise.context.Initialized");
        qualifiers.add("org.eclipse.microprofile.config.inject.ConfigProperties");
        qualifiers.add("io.quarkus.arc.impl.Identified");
        qualifiers.add("io.quarkus.kubernetes.client.KubernetesClientObjectMapper");
        qualifiers.add("org.eclipse.microprofile.health.Startup");
        qualifiers.add("io.smallrye.health.api.HealthGroup");
        qualifiers.add("jakarta.enterprise.context.BeforeDestroyed");
        qualifiers.add("io.quarkus.netty.MainEventLoopGroup");
        qualifiers.add("io.debezium.server.CustomConsumerBuilder");
        // LoggerName also appears, as a literal built with an empty string, on the removed
        // getLoggerWithCustomName producer descriptor.
        qualifiers.add("io.quarkus.arc.log.LoggerName");
        qualifiers.add("io.quarkus.runtime.annotations.CommandLineArguments");
        qualifiers.add("org.eclipse.microprofile.health.Readiness");
        // ConfigProperty is the qualifier attached as a literal to the removed ConfigProducer
        // producer-method descriptors, except the getConfig one, which has null qualifiers.
        qualifiers.add("org.eclipse.microprofile.config.inject.ConfigProperty");
        qualifiers.add("jakarta.enterprise.context.Destroyed");
        qualifiers.add("io.smallrye.common.annotation.Identifier");
        qualifiers.add("jakarta.inject.Named");
        // Empty map, so Components receives no nonbinding-member entries for any of the qualifiers
        // listed above.
        Map qualifierNonbindingMembers = new HashMap<>();
        // The Components constructor takes these eight values positionally, and most of the locals
        // are raw types. Swapping two arguments of the same shape, such as the two maps, would
        // still compile and would only show up as wrong data inside Components.
        return new Components(
                beans,
                observers,
                contexts,
                interceptorBindings,
                transitiveInterceptorBindings,
                removedBeans,
                qualifierNonbindingMembers,
                qualifiers);
    }

    /**
     * Registers the first group of beans. Every constructor argument in this method is an earlier
     * entry fetched by key and cast to Supplier, so here a producer-method bean follows the bean
     * that declares its method, and a bean follows each bean it receives. get on an absent key
     * yields null, and casting null to Supplier succeeds, so a misordered line fails only later,
     * when the Supplier is used.
     */
    private void addBeans1(Map beanIdToBean) {
        // Synthetic Object bean with no Suppliers; the kubernetesSerialization producer-method
        // bean later in this method takes it as its third argument, so it has to be put before
        // that line.
        beanIdToBean.put("02e74e1ebb840ba1318aff2d333ab38d818bbf8d", new io.quarkus.arc.generator.Object_02e74e1ebb840ba1318aff2d333ab38d818bbf8d_Synthetic_Bean());
        // Declaring bean of the kubernetesClientObjectMapper producer method. The next entry reads
        // this key immediately, so these two lines cannot change places.
        beanIdToBean.put("1bafe66817dfe67532b69959213a1ec20d5da29c", new io.quarkus.kubernetes.client.runtime.KubernetesClientObjectMapperProducer_Bean());
        // Reads the entry put just above. This producer-method bean is itself read later in this
        // method as the second Supplier of the kubernetesSerialization bean.
        beanIdToBean.put("5407df16049fa404289e0fcac77f79015d0d9999", new io.quarkus.kubernetes.client.runtime.KubernetesClientObjectMapperProducer_ProducerMethod_kubernetesClientObjectMapper_c1842e7303098aad67a9887c53c87feead9fe992_Bean((Supplier) beanIdToBean.get("1bafe66817dfe67532b69959213a1ec20d5da29c")));
        // Declaring bean for the KubernetesConfigProducer config producer method further down,
        // which receives it as the first of its three Suppliers.
        beanIdToBean.put("671d9268c8bce3d10018fb9e27c8a744368aaa1b", new io.quarkus.kubernetes.client.runtime.KubernetesConfigProducer_Bean());
        // TLS configuration synthetic bean. The only reader of this key is the
        // KubernetesConfigProducer config producer-method bean, which takes it as its third
        // Supplier.
        beanIdToBean.put("812abd37dc6edcb81fef749da0c975bb5264130a", new io.quarkus.runtime.TlsConfig_812abd37dc6edcb81fef749da0c975bb5264130a_Synthetic_Bean());
        // URI synthetic bean. Nothing in this method reads it, but the Pravega consumer in
        // addBeans2 receives it as its first Supplier, so it must be registered before that method
        // runs.
        beanIdToBean.put("9c1022a36feb48ccd4e1f5b2a8f9ef5a745ea2ed", new io.quarkus.arc.generator.URI_9c1022a36feb48ccd4e1f5b2a8f9ef5a745ea2ed_Synthetic_Bean());
        // Declaring bean of the objectMapper producer method registered later here, which takes
        // this entry as its first Supplier.
        beanIdToBean.put("7773acce6b5871f24482efc4a9bb22cad8198392", new io.quarkus.jackson.runtime.ObjectMapperProducer_Bean());
        // Read by the getCurrent producer-method bean below, which in turn feeds the
        // getCurrentRequest producer-method bean in addBeans2, so this entry sits at the start of
        // a two-step chain.
        beanIdToBean.put("d3fea7e849828428a20dd77c1de969b46fc0d001", new io.quarkus.vertx.http.runtime.CurrentVertxRequest_Bean());
        // Vertx synthetic bean. It is read by the async health-check factory below and by the
        // mutiny and eventbus producer-method beans in addBeans2, so those lookups rely on this
        // entry already being present.
        beanIdToBean.put("2d6aec61168fd09bfddb12d2d84a7c6aacdd2759", new io.vertx.core.Vertx_2d6aec61168fd09bfddb12d2d84a7c6aacdd2759_Synthetic_Bean());
        // Declaring bean of getCurrentRequest. Its producer-method bean is created in addBeans2
        // and reads this key together with the getCurrent producer-method bean.
        beanIdToBean.put("ad91ea83de91b579dfdd8643e45c194a59fb8fb8", new io.quarkus.vertx.http.runtime.CurrentRequestProducer_Bean());
        // Declaring bean of the kubernetesClient producer method, whose bean is created in
        // addBeans2 together with the serialization and config beans it needs from this method.
        beanIdToBean.put("662b75d320362c534abc90d4a82e2f9207768057", new io.quarkus.kubernetes.client.runtime.KubernetesClientProducer_Bean());
        // Jackson support synthetic bean, passed as the third Supplier of the objectMapper
        // producer-method bean.
        beanIdToBean.put("7d1a8ed34eefa156e547f068424005a5a18f1ed2", new io.quarkus.jackson.runtime.JacksonSupport_7d1a8ed34eefa156e547f068424005a5a18f1ed2_Synthetic_Bean());
        // Takes the Vertx synthetic bean as its only Supplier, so it must come after that entry.
        // SmallRyeHealthReporter_Bean in addBeans2 reads this factory in turn, giving the chain
        // Vertx, factory, reporter.
        beanIdToBean.put("e9b5f3c04de2d02d1bd15807c143fce0e3f195e9", new io.quarkus.smallrye.health.runtime.QuarkusAsyncHealthCheckFactory_Bean((Supplier) beanIdToBean.get("2d6aec61168fd09bfddb12d2d84a7c6aacdd2759")));
        // Declaring bean of getAllThreadContext, whose producer-method bean in addBeans2 reads
        // this key.
        beanIdToBean.put("1418637606c064580f76ee86000a56a9cd740ad5", new io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationProvider_Bean());
        // Connector lifecycle bean; DebeziumServer_Bean in addBeans2 receives it as its only
        // Supplier.
        beanIdToBean.put("638da8cf017468e33d1d04dff2aa0eb7423f356a", new io.debezium.server.ConnectorLifecycle_Bean());
        // Declaring bean shared by six ConfigProducer producer-method beans in this method:
        // String, Long, Integer, Double, Boolean and Optional. Each of them reads this key, so it
        // has to be put before the first of them.
        beanIdToBean.put("41d660d5c5ecdf874f4621bc533ee5c940ee765a", new io.smallrye.config.inject.ConfigProducer_Bean());
        // Declaring bean of kubernetesSerialization, passed as the first Supplier of that
        // producer-method bean.
        beanIdToBean.put("8b90834342c2533fd00ecf747ff3d0bcd34d25fd", new io.quarkus.kubernetes.client.runtime.KubernetesSerializationProducer_Bean());
        // Build-time Jackson configuration synthetic bean, passed as the second Supplier of the
        // objectMapper producer-method bean.
        beanIdToBean.put("53f5cad458c5a3db7e7554df6f161d89ff446d45", new io.quarkus.jackson.runtime.JacksonBuildTimeConfig_53f5cad458c5a3db7e7554df6f161d89ff446d45_Synthetic_Bean());
        // Kubernetes client build configuration synthetic bean, passed as the second Supplier of
        // the KubernetesConfigProducer config producer-method bean.
        beanIdToBean.put("c59ca9144ac528c499d1264af3a5d0d665fb9823", new io.quarkus.kubernetes.client.runtime.KubernetesClientBuildConfig_c59ca9144ac528c499d1264af3a5d0d665fb9823_Synthetic_Bean());
        // Declaring bean for the mutiny, eventbus and mutinyEventBus producer-method beans in
        // addBeans2; the undeployVerticles observer also reads this key.
        beanIdToBean.put("be9dbbe5967118a9b69a61bdedd364bf4d3b60c2", new io.quarkus.vertx.runtime.VertxProducer_Bean());
        // String config-property producer. Consumers in addBeans2 read this key seven times in
        // all: Pulsar passes it three times, and PubSub Lite, Kinesis, RabbitMQ stream and PubSub
        // take it once each.
        beanIdToBean.put("0fe08552a178a543bf6b34647226cf6de5aa5826", new io.smallrye.config.inject.ConfigProducer_ProducerMethod_produceStringConfigProperty_4a56f5f833b805b4318038e33b0d81b8dbf5dbe2_Bean((Supplier) beanIdToBean.get("41d660d5c5ecdf874f4621bc533ee5c940ee765a")));
        // Long config producer. The only reader is PubSubChangeConsumer_Bean, which receives this
        // same Supplier for five of its arguments.
        beanIdToBean.put("e7a22c51eebce204afba357f035257f1b73d23c9", new io.smallrye.config.inject.ConfigProducer_ProducerMethod_getLongValue_469c5ca5c3e1b9915865c7a5218b2ecbece1b6f1_Bean((Supplier) beanIdToBean.get("41d660d5c5ecdf874f4621bc533ee5c940ee765a")));
        // Producer-method bean of CurrentVertxRequest. It reads the declaring bean registered
        // above and is read in addBeans2 as the second Supplier of getCurrentRequest.
        beanIdToBean.put("89088cf7c92678ec39e666f680397521e35628fc", new io.quarkus.vertx.http.runtime.CurrentVertxRequest_ProducerMethod_getCurrent_6dc23d16d53ba5c34e1e7b6f54290fd7b9aebd76_Bean((Supplier) beanIdToBean.get("d3fea7e849828428a20dd77c1de969b46fc0d001")));
        // Three Suppliers in constructor order: the declaring ObjectMapperProducer, the build-time
        // Jackson config and the Jackson support bean. All three keys are registered above, and
        // the resulting bean feeds the ObjectMapper context resolver in addBeans2.
        beanIdToBean.put("f520ee895f2ff3b2766548ba82826eb8a35a9f59", new io.quarkus.jackson.runtime.ObjectMapperProducer_ProducerMethod_objectMapper_d2925203309586fa5cde23a83b2025591c2d3832_Bean(
                (Supplier) beanIdToBean.get("7773acce6b5871f24482efc4a9bb22cad8198392"), (Supplier) beanIdToBean.get("53f5cad458c5a3db7e7554df6f161d89ff446d45"),
                (Supplier) beanIdToBean.get("7d1a8ed34eefa156e547f068424005a5a18f1ed2")));
        // Integer config producer, the entry read most often by the consumers in addBeans2: once
        // each by PubSub Lite and Pulsar, twice by RabbitMQ stream and six times by PubSub, ten
        // lookups in all.
        beanIdToBean.put("e40ca1353b1cb3364a52c6e80ce371b583cab25a", new io.smallrye.config.inject.ConfigProducer_ProducerMethod_getIntegerValue_761404eea5560dd927fa2c284e2adbd469cb696b_Bean((Supplier) beanIdToBean.get("41d660d5c5ecdf874f4621bc533ee5c940ee765a")));
        // Its three Suppliers all come from this method: the declaring serialization producer, the
        // object-mapper producer-method bean and the synthetic Object bean, in that order. The
        // kubernetesClient bean in addBeans2 reads this entry as its second Supplier.
        beanIdToBean.put("bd453455404fb12b616a73b78bb8d161f4d6ac61", new io.quarkus.kubernetes.client.runtime.KubernetesSerializationProducer_ProducerMethod_kubernetesSerialization_78757a56154fc34e028b9a01214a374638693ef3_Bean(
                (Supplier) beanIdToBean.get("8b90834342c2533fd00ecf747ff3d0bcd34d25fd"), (Supplier) beanIdToBean.get("5407df16049fa404289e0fcac77f79015d0d9999"),
                (Supplier) beanIdToBean.get("02e74e1ebb840ba1318aff2d333ab38d818bbf8d")));
        // Double config producer; PubSubChangeConsumer_Bean takes it for two of its arguments.
        beanIdToBean.put("d6c7af9f8967c2c9343a4cdfc0d5767a78ecb8af", new io.smallrye.config.inject.ConfigProducer_ProducerMethod_produceDoubleConfigProperty_7e81303f40a5efdfdd3ef4fcb88510c067178a38_Bean((Supplier) beanIdToBean.get("41d660d5c5ecdf874f4621bc533ee5c940ee765a")));
        // Boolean config producer, read by PubSub Lite once, RabbitMQ stream three times, PubSub
        // twice, and by NATS JetStream and Pravega once each.
        beanIdToBean.put("2575012ad33ce867c1513ca0e2e5a586c13b726d", new io.smallrye.config.inject.ConfigProducer_ProducerMethod_produceBooleanConfigProperty_bda9c0c703447974f91c2c788ce5a7de8b6c0a88_Bean((Supplier) beanIdToBean.get("41d660d5c5ecdf874f4621bc533ee5c940ee765a")));
        // Reads the KubernetesConfigProducer declaring bean, the client build config and the TLS
        // config, all put earlier in this method. The kubernetesClient bean in addBeans2 takes the
        // result as its third Supplier.
        beanIdToBean.put("a3986e57ffb3e96258813f1a1fb7cc0270910fb8", new io.quarkus.kubernetes.client.runtime.KubernetesConfigProducer_ProducerMethod_config_7b09f6da305bd93e7169f2ad0eea95d3653887bb_Bean(
                (Supplier) beanIdToBean.get("671d9268c8bce3d10018fb9e27c8a744368aaa1b"), (Supplier) beanIdToBean.get("c59ca9144ac528c499d1264af3a5d0d665fb9823"),
                (Supplier) beanIdToBean.get("812abd37dc6edcb81fef749da0c975bb5264130a")));
        // Optional config producer; RabbitMQ stream reads it twice and PubSub once.
        beanIdToBean.put("e532882bd8f3e924eb9eaf7285b90a179c7e3f34", new io.smallrye.config.inject.ConfigProducer_ProducerMethod_produceOptionalConfigProperty_5479b69962c68409eaef9cd1b7e056c935aefc81_Bean((Supplier) beanIdToBean.get("41d660d5c5ecdf874f4621bc533ee5c940ee765a")));
    }

    /**
     * Registers the second group, mainly change consumers and further producer-method beans. It
     * depends on addBeans1 for most lookups and on one of its own earlier lines: the mutiny
     * producer-method bean must be put before mutinyEventBus, which reads it.
     */
    private void addBeans2(Map beanIdToBean) {
        // The mutiny producer-method bean takes the declaring VertxProducer and the Vertx
        // synthetic bean, both from addBeans1; it is itself the second Supplier of mutinyEventBus
        // further down.
        beanIdToBean.put("1bc718403d18eda0dff05491134f98e4d7416dd8", new io.quarkus.vertx.runtime.VertxProducer_ProducerMethod_mutiny_d5befbd244a8a884fd08fff108d174c7e738c2d3_Bean(
                (Supplier) beanIdToBean.get("be9dbbe5967118a9b69a61bdedd364bf4d3b60c2"),
                (Supplier) beanIdToBean.get("2d6aec61168fd09bfddb12d2d84a7c6aacdd2759")));
        // Wired with the connector lifecycle bean. addObservers1 reads this key for the stop and
        // connectorCompleted observers, which is why observers are created only after this method.
        beanIdToBean.put("b59d13a555450686bf044e158fc765f57ab4c640", new io.debezium.server.DebeziumServer_Bean((Supplier) beanIdToBean.get("638da8cf017468e33d1d04dff2aa0eb7423f356a")));
        // Receives the String, Boolean and Integer config producers in that argument order. Every
        // argument has the static type Supplier, so the compiler cannot catch two of them being
        // swapped.
        beanIdToBean.put("1c9ed31e8642820182fcf9c4956836faa1267335", new io.debezium.server.pubsub.PubSubLiteChangeConsumer_Bean(
                (Supplier) beanIdToBean.get("0fe08552a178a543bf6b34647226cf6de5aa5826"), (Supplier) beanIdToBean.get("2575012ad33ce867c1513ca0e2e5a586c13b726d"),
                (Supplier) beanIdToBean.get("e40ca1353b1cb3364a52c6e80ce371b583cab25a")));
        // Created without Suppliers, like the HTTP, Kafka, Event Hubs, RocketMQ, Redis stream and
        // Infinispan consumers in this method; none of them reads another entry, so their
        // placement does not affect wiring.
        beanIdToBean.put("760f6f592418464821b95d0554af433cdbd27f7e", new io.debezium.server.nats.streaming.NatsStreamingChangeConsumer_Bean());
        beanIdToBean.put("d425dc22ab7cbb7b4bcc4c94415cafdbd95c11c6", new io.debezium.server.http.HttpChangeConsumer_Bean());
        // The same String producer entry is passed for the first three arguments, so all three
        // receive the identical Supplier object; the Integer producer fills the fourth.
        beanIdToBean.put("a439f0a722fff91c37cd350b3e5b35e78895c952", new io.debezium.server.pulsar.PulsarChangeConsumer_Bean((Supplier) beanIdToBean.get("0fe08552a178a543bf6b34647226cf6de5aa5826"),
                (Supplier) beanIdToBean.get("0fe08552a178a543bf6b34647226cf6de5aa5826"), (Supplier) beanIdToBean.get("0fe08552a178a543bf6b34647226cf6de5aa5826"),
                (Supplier) beanIdToBean.get("e40ca1353b1cb3364a52c6e80ce371b583cab25a")));
        beanIdToBean.put("7d7c05929888c2b158348692c3bea285dd4b15af", new io.debezium.server.kafka.KafkaChangeConsumer_Bean());
        // Takes only the String config producer from addBeans1.
        beanIdToBean.put("67575e5b87eb7c78c550d37eb357c2df48f5984a", new io.debezium.server.kinesis.KinesisChangeConsumer_Bean((Supplier) beanIdToBean.get("0fe08552a178a543bf6b34647226cf6de5aa5826")));
        // Has no Suppliers, and nothing in this class reads its key.
        beanIdToBean.put("be6955ad27defd149de26205bd8af788eaea5f95", new io.quarkus.arc.impl.DefaultAsyncObserverExceptionHandler_Bean());
        // Registered without Suppliers. Its getReadinessRegistry, getStartupRegistry,
        // getWellnessRegistry and getLivenessRegistry methods appear among the removed-bean
        // descriptors rather than as producer-method beans here.
        beanIdToBean.put("bffed24698ead8e4007d0c40a25a71dda63da9b3", new io.smallrye.health.registry.HealthRegistries_Bean());
        // Needs the async health-check factory from addBeans1, which itself needs the Vertx bean,
        // so the order Vertx, factory, reporter has to hold across the two methods.
        beanIdToBean.put("8f48698a7ae8bc478c30d3efd5b4319724cde328", new io.smallrye.health.SmallRyeHealthReporter_Bean((Supplier) beanIdToBean.get("e9b5f3c04de2d02d1bd15807c143fce0e3f195e9")));
        // Eight positional Suppliers drawn from four config producers, in the order Integer,
        // Boolean, Integer, Optional, String, Optional, Boolean, Boolean. Reordering them would
        // hand a parameter a producer of another value type, and it would still compile.
        beanIdToBean.put("d6851b4e9d6a23980986fe7af24575b9a7c6841c", new io.debezium.server.rabbitmq.RabbitMqStreamChangeConsumer_Bean(
                (Supplier) beanIdToBean.get("e40ca1353b1cb3364a52c6e80ce371b583cab25a"), (Supplier) beanIdToBean.get("2575012ad33ce867c1513ca0e2e5a586c13b726d"),
                (Supplier) beanIdToBean.get("e40ca1353b1cb3364a52c6e80ce371b583cab25a"), (Supplier) beanIdToBean.get("e532882bd8f3e924eb9eaf7285b90a179c7e3f34"),
                (Supplier) beanIdToBean.get("0fe08552a178a543bf6b34647226cf6de5aa5826"), (Supplier) beanIdToBean.get("e532882bd8f3e924eb9eaf7285b90a179c7e3f34"),
                (Supplier) beanIdToBean.get("2575012ad33ce867c1513ca0e2e5a586c13b726d"), (Supplier) beanIdToBean.get("2575012ad33ce867c1513ca0e2e5a586c13b726d")));
        // Seventeen positional Suppliers, all producer-method beans from addBeans1: Optional,
        // Boolean, then Integer and Long producers interleaved, then String, Boolean, two Doubles
        // and a final Integer. Repeated entries mean several parameters share one Supplier object.
        beanIdToBean.put("4d934dd7c1d9d75c034302849b253c82149e0f42", new io.debezium.server.pubsub.PubSubChangeConsumer_Bean(
                (Supplier) beanIdToBean.get("e532882bd8f3e924eb9eaf7285b90a179c7e3f34"), (Supplier) beanIdToBean.get("2575012ad33ce867c1513ca0e2e5a586c13b726d"),
                (Supplier) beanIdToBean.get("e40ca1353b1cb3364a52c6e80ce371b583cab25a"), (Supplier) beanIdToBean.get("e40ca1353b1cb3364a52c6e80ce371b583cab25a"),
                (Supplier) beanIdToBean.get("e7a22c51eebce204afba357f035257f1b73d23c9"), (Supplier) beanIdToBean.get("e7a22c51eebce204afba357f035257f1b73d23c9"),
                (Supplier) beanIdToBean.get("e40ca1353b1cb3364a52c6e80ce371b583cab25a"), (Supplier) beanIdToBean.get("e7a22c51eebce204afba357f035257f1b73d23c9"),
                (Supplier) beanIdToBean.get("e7a22c51eebce204afba357f035257f1b73d23c9"), (Supplier) beanIdToBean.get("e40ca1353b1cb3364a52c6e80ce371b583cab25a"),
                (Supplier) beanIdToBean.get("e7a22c51eebce204afba357f035257f1b73d23c9"), (Supplier) beanIdToBean.get("e40ca1353b1cb3364a52c6e80ce371b583cab25a"),
                (Supplier) beanIdToBean.get("0fe08552a178a543bf6b34647226cf6de5aa5826"), (Supplier) beanIdToBean.get("2575012ad33ce867c1513ca0e2e5a586c13b726d"),
                (Supplier) beanIdToBean.get("d6c7af9f8967c2c9343a4cdfc0d5767a78ecb8af"), (Supplier) beanIdToBean.get("d6c7af9f8967c2c9343a4cdfc0d5767a78ecb8af"),
                (Supplier) beanIdToBean.get("e40ca1353b1cb3364a52c6e80ce371b583cab25a")));
        beanIdToBean.put("0e1f991cb8ab2ac74c2062ba6fb4ea10cdfe6158", new io.debezium.server.eventhubs.EventHubsChangeConsumer_Bean());
        beanIdToBean.put("a41f79b0b0474236b0e5c68ada287a2e91f18503", new io.debezium.server.rocketmq.RocketMqChangeConsumer_Bean());
        // No Suppliers, and nothing in this class reads its key.
        beanIdToBean.put("0d9192bf51a7bce4fca76b1ddb0fe8c415141ed7", new io.debezium.server.Main_Bean());
        beanIdToBean.put("18e707cfae21217bfb9956072f893a5be3d90c1a", new io.debezium.server.redis.RedisStreamChangeConsumer_Bean());
        // Takes only the Boolean config producer.
        beanIdToBean.put("e8dbc7d3cfc408da9dcb0db7f5b7bbe83f259e1a", new io.debezium.server.nats.jetstream.NatsJetStreamChangeConsumer_Bean(
                (Supplier) beanIdToBean.get("2575012ad33ce867c1513ca0e2e5a586c13b726d")));
        // Jackson serializer and deserializer customizer, registered without Suppliers; nothing in
        // this class reads its key.
        beanIdToBean.put("8bee2b62fd4fca1e99a5cb4d4d87e32086fe3328", new io.quarkus.jackson.customizer.RegisterSerializersAndDeserializersCustomizer_Bean());
        // Reads the URI synthetic bean from addBeans1 as its first Supplier and the Boolean
        // producer as its second.
        beanIdToBean.put("4ce64ff030a9d6aa65d51930933828473772b163", new io.debezium.server.pravega.PravegaChangeConsumer_Bean((Supplier) beanIdToBean.get("9c1022a36feb48ccd4e1f5b2a8f9ef5a745ea2ed"),
                (Supplier) beanIdToBean.get("2575012ad33ce867c1513ca0e2e5a586c13b726d")));
        beanIdToBean.put("a17dd7fabcb93ccd9c80d851c8d827b9778869b7", new io.debezium.server.infinispan.InfinispanSinkConsumer_Bean());
        // Takes the objectMapper producer-method bean from addBeans1, so that bean and its three
        // inputs must already be registered when this line runs.
        beanIdToBean.put("6b8b70057c102f1095812ec0f96e911af960cf73", new io.quarkus.resteasy.common.runtime.jackson.QuarkusObjectMapperContextResolver_Bean(
                (Supplier) beanIdToBean.get("f520ee895f2ff3b2766548ba82826eb8a35a9f59")));
        // Reads the context-propagation provider registered in addBeans1 as the declaring bean of
        // getAllThreadContext.
        beanIdToBean.put("f61743cf79a79aa30bcf0a67a180469dad3260ab", new io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationProvider_ProducerMethod_getAllThreadContext_0976a7142503aa8fe2c89bb7ef3f2613a1f1e921_Bean(
                (Supplier) beanIdToBean.get("1418637606c064580f76ee86000a56a9cd740ad5")));
        // Same two Suppliers as the mutiny bean above: the declaring VertxProducer and the Vertx
        // synthetic bean.
        beanIdToBean.put("2906c741825f2ca74f751a675b2ee26219a201a9", new io.quarkus.vertx.runtime.VertxProducer_ProducerMethod_eventbus_92174a3813c41f170602a2a19998deea8f7eeb18_Bean(
                (Supplier) beanIdToBean.get("be9dbbe5967118a9b69a61bdedd364bf4d3b60c2"),
                (Supplier) beanIdToBean.get("2d6aec61168fd09bfddb12d2d84a7c6aacdd2759")));
        // Reads the declaring CurrentRequestProducer and the getCurrent producer-method bean, both
        // registered in addBeans1.
        beanIdToBean.put("7984fdf9e25917abec9b3460490a05f26c3a6bde", new io.quarkus.vertx.http.runtime.CurrentRequestProducer_ProducerMethod_getCurrentRequest_05f950ea7ab91d121ba0bac525b89d62f3261b2d_Bean(
                (Supplier) beanIdToBean.get("ad91ea83de91b579dfdd8643e45c194a59fb8fb8"), (Supplier) beanIdToBean.get("89088cf7c92678ec39e666f680397521e35628fc")));
        // Its second Supplier is the mutiny producer-method bean registered earlier in this
        // method, not the Vertx synthetic bean; it is the one lookup here of an entry added by
        // addBeans2 itself.
        beanIdToBean.put("7953502a278fa6c39557a67efcc2aed1bc44ead6", new io.quarkus.vertx.runtime.VertxProducer_ProducerMethod_mutinyEventBus_65fcf7e1f3e3ede9a22f691ca70366b9564c7aad_Bean(
                (Supplier) beanIdToBean.get("be9dbbe5967118a9b69a61bdedd364bf4d3b60c2"),
                (Supplier) beanIdToBean.get("1bc718403d18eda0dff05491134f98e4d7416dd8")));
        // Reads the KubernetesClientProducer declaring bean, the kubernetesSerialization bean and
        // the Kubernetes config bean, all from addBeans1; those two producer-method beans in turn
        // depend on three entries each there.
        beanIdToBean.put("9a1e96e878e8d00fec0a056ee7fb6968d40127a7", new io.quarkus.kubernetes.client.runtime.KubernetesClientProducer_ProducerMethod_kubernetesClient_425666137c75a3aa53513fc8edf86fe072add6bd_Bean(
                (Supplier) beanIdToBean.get("662b75d320362c534abc90d4a82e2f9207768057"), (Supplier) beanIdToBean.get("bd453455404fb12b616a73b78bb8d161f4d6ac61"),
                (Supplier) beanIdToBean.get("a3986e57ffb3e96258813f1a1fb7cc0270910fb8")));
        // Synthetic Object bean without Suppliers; nothing in this class reads its key.
        beanIdToBean.put("73b2414a4b90d42d8cda9cf468132840fb4e4396", new io.quarkus.arc.generator.Object_73b2414a4b90d42d8cda9cf468132840fb4e4396_Synthetic_Bean());
        // Managed executor synthetic bean, registered without Suppliers; nothing in this class
        // reads its key.
        beanIdToBean.put("37cd00d79f6817c9ac6f4041646d6c5b8c1d4c69", new io.smallrye.context.SmallRyeManagedExecutor_37cd00d79f6817c9ac6f4041646d6c5b8c1d4c69_Synthetic_Bean());
        // One of two EventLoopGroup synthetic beans. The other is added by addBeans3 under a
        // different key, so both stay in the map and both reach the bean collection.
        beanIdToBean.put("92f1c3a38cd361eb7ad27a9fe6324edba5748ae1", new io.netty.channel.EventLoopGroup_92f1c3a38cd361eb7ad27a9fe6324edba5748ae1_Synthetic_Bean());
    }

    /**
     * Holds a single registration with no Suppliers, so it does not depend on the other two
     * addBeans methods.
     */
    private void addBeans3(Map beanIdToBean) {
        beanIdToBean.put("6b76fd1b9374ca425834afc8e18924f04ca49d32", new io.netty.channel.EventLoopGroup_6b76fd1b9374ca425834afc8e18924f04ca49d32_Synthetic_Bean());
    }

    /**
     * Creates the observers in list order, which ArrayList keeps. Three of the four constructors
     * receive bean entries as Suppliers, so the referenced keys must already be in the map; a
     * missing key would give that observer a null Supplier.
     */
    private void addObservers1(Map beanIdToBean, List observers) {
        // Both DebeziumServer observers look up the same DebeziumServer_Bean entry, so they
        // receive the same Supplier object.
        observers.add(new io.debezium.server.DebeziumServer_Observer_stop_d470e05516c8d86f955c7275c00cebdc903562ab(
                (Supplier) beanIdToBean.get("b59d13a555450686bf044e158fc765f57ab4c640")));
        observers.add(new io.debezium.server.DebeziumServer_Observer_connectorCompleted_75c024877e4f45f8cc84b895877c1ad4f3f79578(
                (Supplier) beanIdToBean.get("b59d13a555450686bf044e158fc765f57ab4c640")));
        // Reads the declaring VertxProducer_Bean, the same entry used by the Vertx producer-method
        // beans in addBeans2.
        observers.add(new io.quarkus.vertx.runtime.VertxProducer_Observer_undeployVerticles_cd61570c529f4f70bf1e54f20403d3c90e4bbc75(
                (Supplier) beanIdToBean.get("be9dbbe5967118a9b69a61bdedd364bf4d3b60c2")));
        // Synthetic observer constructed without a Supplier, so it does not depend on the bean
        // map.
        observers.add(new io.debezium.server.DebeziumServer_Observer_Synthetic_f28a48f6bdce4326db44aec92fdb5c84d535b5d9());
    }

    /**
     * Appends one RemovedBeanImpl per block to removedBeans. Within a block, each bean type is
     * first looked up in types by name; on a miss it is resolved (a class literal for JDK types,
     * Class.forName for others, or a ParameterizedTypeImpl assembled from cached parts) and stored
     * back, so later blocks and later calls given the same map reuse that object. A failure for
     * one type is reported and only that type is left out.
     */
    static void addRemovedBeans1(List removedBeans, Map types) {
        // Read once per call and used for every Class.forName below. If the thread has no context
        // loader, Class.forName with a null loader uses the bootstrap loader, so the non-JDK names
        // would fail and be reported as unavailable types.
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        {
            // A fresh set per block, so types never leak between descriptors; HashSet compares by
            // equals, so a type resolved twice within one block is stored once.
            Set beanTypes = new HashSet();
            Object typeExecutor = null;
            try {
                // Checks the shared cache first. On a call with an empty map this misses and the
                // class literal is stored, so every later lookup of this name returns that same
                // Class object.
                typeExecutor = types.get("java.util.concurrent.Executor");
                if (typeExecutor == null) {
                    typeExecutor = java.util.concurrent.Executor.class;
                    // The cache is written only on a miss, so an object the caller already stored
                    // under this name is used as it is instead of the class literal.
                    types.put("java.util.concurrent.Executor", java.util.concurrent.Executor.class);
                }
                // Added inside the try, so if anything above throws, this type is left out of the
                // set while the next type is still attempted.
                beanTypes.add(typeExecutor);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("java.util.concurrent.Executor", t);
            }
            Object typeExecutorService = null;
            try {
                // Same miss-then-store step; with a map already filled by an earlier call, none of
                // the three lookups in this block stores anything.
                typeExecutorService = types.get("java.util.concurrent.ExecutorService");
                if (typeExecutorService == null) {
                    typeExecutorService = java.util.concurrent.ExecutorService.class;
                    types.put("java.util.concurrent.ExecutorService", java.util.concurrent.ExecutorService.class);
                }
                beanTypes.add(typeExecutorService);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("java.util.concurrent.ExecutorService", t);
            }
            Object typeScheduledExecutorService = null;
            try {
                typeScheduledExecutorService = types.get("java.util.concurrent.ScheduledExecutorService");
                if (typeScheduledExecutorService == null) {
                    typeScheduledExecutorService = java.util.concurrent.ScheduledExecutorService.class;
                    types.put("java.util.concurrent.ScheduledExecutorService", java.util.concurrent.ScheduledExecutorService.class);
                }
                beanTypes.add(typeScheduledExecutorService);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("java.util.concurrent.ScheduledExecutorService", t);
            }
            // Descriptor for a synthetic bean: null description and null qualifiers. With all
            // three lookups succeeding, the set holds Executor, ExecutorService and
            // ScheduledExecutorService.
            removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, beanTypes, null));
        }
        {
            Set beanTypes = new HashSet();
            Object typeSmallRyeHealthRuntimeConfig = null;
            try {
                // Looking in the cache before Class.forName means a name is loaded at most once
                // per map, however many blocks mention it. A name that failed is never stored, so
                // it is tried again at its next mention.
                typeSmallRyeHealthRuntimeConfig = types.get("io.quarkus.smallrye.health.runtime.SmallRyeHealthRuntimeConfig");
                if (typeSmallRyeHealthRuntimeConfig == null) {
                    // The false argument loads the class without running its static initializers,
                    // so describing a removed bean does not execute that class's static code.
                    typeSmallRyeHealthRuntimeConfig = Class.forName("io.quarkus.smallrye.health.runtime.SmallRyeHealthRuntimeConfig",
                            false,
                            cl);
                    types.put("io.quarkus.smallrye.health.runtime.SmallRyeHealthRuntimeConfig", typeSmallRyeHealthRuntimeConfig);
                }
                beanTypes.add(typeSmallRyeHealthRuntimeConfig);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.smallrye.health.runtime.SmallRyeHealthRuntimeConfig", t);
            }
            // If the class is not found, ClassNotFoundException lands in the catch, the set stays
            // empty, and a synthetic descriptor with no bean types is still appended.
            removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, beanTypes, null));
        }
        {
            Set beanTypes = new HashSet();
            Object typeLocalesBuildTimeConfig = null;
            try {
                typeLocalesBuildTimeConfig = types.get("io.quarkus.runtime.LocalesBuildTimeConfig");
                if (typeLocalesBuildTimeConfig == null) {
                    typeLocalesBuildTimeConfig = Class.forName("io.quarkus.runtime.LocalesBuildTimeConfig",
                            false,
                            cl);
                    types.put("io.quarkus.runtime.LocalesBuildTimeConfig", typeLocalesBuildTimeConfig);
                }
                beanTypes.add(typeLocalesBuildTimeConfig);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.runtime.LocalesBuildTimeConfig", t);
            }
            removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, beanTypes, null));
        }
        {
            Set beanTypes = new HashSet();
            Object typeSse = null;
            try {
                // JAX-RS type loaded by name; if it is absent from the context loader, only this
                // descriptor ends up with an empty type set.
                typeSse = types.get("jakarta.ws.rs.sse.Sse");
                if (typeSse == null) {
                    typeSse = Class.forName("jakarta.ws.rs.sse.Sse",
                            false,
                            cl);
                    types.put("jakarta.ws.rs.sse.Sse", typeSse);
                }
                beanTypes.add(typeSse);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("jakarta.ws.rs.sse.Sse", t);
            }
            // Producer-method descriptors carry a Class#method() string naming the declaring class
            // and method; here it is the sse method, with Sse as the only type.
            removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD,
                    "org.jboss.resteasy.cdi.ContextProducers#sse()",
                    beanTypes,
                    null));
        }
        {
            Set beanTypes = new HashSet();
            Object typeNumber = null;
            try {
                // Number is the first type of the Float descriptor. Number and Serializable recur
                // in the Byte and Short blocks, where they hit the cache when the same map is
                // used.
                typeNumber = types.get("java.lang.Number");
                if (typeNumber == null) {
                    typeNumber = java.lang.Number.class;
                    types.put("java.lang.Number", java.lang.Number.class);
                }
                beanTypes.add(typeNumber);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("java.lang.Number", t);
            }
            Object typeSerializable = null;
            try {
                typeSerializable = types.get("java.io.Serializable");
                // Serializable recurs in many descriptors across these methods; after the first
                // store every later lookup returns the same Class object.
                if (typeSerializable == null) {
                    typeSerializable = java.io.Serializable.class;
                    types.put("java.io.Serializable", java.io.Serializable.class);
                }
                beanTypes.add(typeSerializable);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("java.io.Serializable", t);
            }
            // On an empty map, building Comparable<Float> first caches java.lang.Float as a side
            // effect, so the plain Float lookup further down hits the cache and adds that same
            // Class object.
            Object typeComparableFloat = null;
            try {
                // The key is the generic spelling with a fully qualified argument; the raw name
                // java.lang.Comparable is a separate key that this block only reads.
                typeComparableFloat = types.get("java.lang.Comparable<java.lang.Float>");
                if (typeComparableFloat == null) {
                    Type[] argumentsFloat = null;
                    // The (Type) cast applies to whatever the map holds; a value that is not a
                    // Type would throw ClassCastException, which the catch reports under the
                    // Comparable<Float> name.
                    Type typeFloat = (Type) types.get("java.lang.Float");
                    if (typeFloat == null) {
                        typeFloat = java.lang.Float.class;
                        types.put("java.lang.Float", java.lang.Float.class);
                    }
                    // One-element argument array because Comparable has exactly one type
                    // parameter.
                    argumentsFloat = new Type[1];
                    argumentsFloat[0] = typeFloat;
                    // The raw Comparable type is only read from the map and never stored by these
                    // methods, so whatever the caller placed under that key becomes the raw type
                    // of the ParameterizedTypeImpl.
                    Type typeOwnerComparable = (Type) types.get("java.lang.Comparable");
                    typeComparableFloat = new ParameterizedTypeImpl(typeOwnerComparable, argumentsFloat);
                    // Cached under the full generic spelling, so a later lookup hits only if its
                    // key string matches exactly, including the argument's fully qualified name
                    // and spacing.
                    types.put("java.lang.Comparable<java.lang.Float>", typeComparableFloat);
                }
                beanTypes.add(typeComparableFloat);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("java.lang.Comparable<java.lang.Float>", t);
            }
            // Finds the Float class cached by the Comparable<Float> branch, so it stores nothing
            // when that branch ran first.
            Object typeFloat = null;
            try {
                typeFloat = types.get("java.lang.Float");
                if (typeFloat == null) {
                    typeFloat = java.lang.Float.class;
                    types.put("java.lang.Float", java.lang.Float.class);
                }
                beanTypes.add(typeFloat);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("java.lang.Float", t);
            }
            Set qualifiers = new HashSet();
            // Built from an empty string and a fixed string; every ConfigProperty literal in these
            // methods uses the same two arguments.
            ConfigProperty_ArcAnnotationLiteral configPropertyArcAnnotationLiteral = new ConfigProperty_ArcAnnotationLiteral("",
                    "org.eclipse.microprofile.config.configproperty.unconfigureddvalue");
            qualifiers.add(configPropertyArcAnnotationLiteral);
            // Unlike the synthetic entries, this one has a Class#method() description and a
            // non-null qualifier set; with every load succeeding, its set holds Number,
            // Serializable, Comparable<Float> and Float.
            removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD,
                    "io.smallrye.config.inject.ConfigProducer#produceFloatConfigProperty()",
                    beanTypes,
                    qualifiers));
        }
    }

    /**
     * Second batch. Besides single-class entries it resolves generic types whose arguments are
     * type variables, caching each variable under its bare name so T is created once per map.
     */
    static void addRemovedBeans2(List removedBeans, Map types) {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        {
            Set beanTypes = new HashSet();
            Object typeAsyncHealthCheckFactory = null;
            try {
                // Non-JDK health type, resolved by name through the context loader with
                // initialization off.
                typeAsyncHealthCheckFactory = types.get("io.smallrye.health.AsyncHealthCheckFactory");
                if (typeAsyncHealthCheckFactory == null) {
                    typeAsyncHealthCheckFactory = Class.forName("io.smallrye.health.AsyncHealthCheckFactory",
                            false,
                            cl);
                    types.put("io.smallrye.health.AsyncHealthCheckFactory", typeAsyncHealthCheckFactory);
                }
                beanTypes.add(typeAsyncHealthCheckFactory);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("io.smallrye.health.AsyncHealthCheckFactory", t);
            }
            // Kind and description are both null here, unlike the SYNTHETIC and PRODUCER_METHOD
            // entries, so the type set is the only data this descriptor carries.
            removedBeans.add(new RemovedBeanImpl(null, null, beanTypes, null));
        }
        {
            Set beanTypes = new HashSet();
            Object typeIterableT = null;
            try {
                // Checks for the whole generic type first; only on a miss are T, Object and the
                // parameterized type assembled.
                typeIterableT = types.get("java.lang.Iterable<T>");
                if (typeIterableT == null) {
                    Type[] argumentsT = null;
                    // T is cached under the bare key T. The first generic type in this block
                    // creates a TypeVariableImpl bounded by Object, and Collection<T> and List<T>
                    // then reuse that same instance.
                    Type typeT = (Type) types.get("T");
                    if (typeT == null) {
                        Type[] typeBoundsObject = new Type[1];
                        // Object is cached too, so the bound array of T holds the same Class
                        // object that any later lookup of java.lang.Object returns.
                        Type typeObject = (Type) types.get("java.lang.Object");
                        if (typeObject == null) {
                            typeObject = java.lang.Object.class;
                            types.put("java.lang.Object", java.lang.Object.class);
                        }
                        typeBoundsObject[0] = typeObject;
                        // The bound array has one element, Object; the variable is built once and
                        // then reached through the T key.
                        typeT = new TypeVariableImpl("T", typeBoundsObject);
                        types.put("T", typeT);
                    }
                    argumentsT = new Type[1];
                    argumentsT[0] = typeT;
                    Type typeOwnerIterable = (Type) types.get("java.lang.Iterable");
                    // Raw Iterable comes from the map alone; nothing here stores that key.
                    typeIterableT = new ParameterizedTypeImpl(typeOwnerIterable, argumentsT);
                    types.put("java.lang.Iterable<T>", typeIterableT);
                }
                beanTypes.add(typeIterableT);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("java.lang.Iterable<T>", t);
            }
            Object typeCollectionT = null;
            try {
                // Collection<T> gets the same treatment; if it is already cached, the T branch is
                // skipped entirely and the cached object is added.
                typeCollectionT = types.get("java.util.Collection<T>");
                if (typeCollectionT == null) {
                    Type[] argumentsT = null;
                    Type typeT = (Type) types.get("T");
                    if (typeT == null) {
                        Type[] typeBoundsObject = new Type[1];
                        Type typeObject = (Type) types.get("java.lang.Object");
                        if (typeObject == null) {
                            typeObject = java.lang.Object.class;
                            types.put("java.lang.Object", java.lang.Object.class);
                        }
                        typeBoundsObject[0] = typeObject;
                        typeT = new TypeVariableImpl("T", typeBoundsObject);
                        types.put("T", typeT);
                    }
                    argumentsT = new Type[1];
                    argumentsT[0] = typeT;
                    Type typeOwnerCollection = (Type) types.get("java.util.Collection");
                    typeCollectionT = new ParameterizedTypeImpl(typeOwnerCollection, argumentsT);
                    types.put("java.util.Collection<T>", typeCollectionT);
                }
                beanTypes.add(typeCollectionT);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("java.util.Collection<T>", t);
            }
            Object typeListT = null;
            try {
                typeListT = types.get("java.util.List<T>");
                if (typeListT == null) {
                    Type[] argumentsT = null;
                    // By this point T is normally cached by the Iterable<T> step, so this inner
                    // branch runs only if that step failed before storing T.
                    Type typeT = (Type) types.get("T");
                    if (typeT == null) {
                        Type[] typeBoundsObject = new Type[1];
                        Type typeObject = (Type) types.get("java.lang.Object");
                        if (typeObject == null) {
                            typeObject = java.lang.Object.class;
                            types.put("java.lang.Object", java.lang.Object.class);
                        }
                        typeBoundsObject[0] = typeObject;
                        typeT = new TypeVariableImpl("T", typeBoundsObject);
                        types.put("T", typeT);
                    }
                    argumentsT = new Type[1];
                    argumentsT[0] = typeT;
                    Type typeOwnerList = (Type) types.get("java.util.List");
                    typeListT = new ParameterizedTypeImpl(typeOwnerList, argumentsT);
                    types.put("java.util.List<T>", typeListT);
                }
                beanTypes.add(typeListT);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("java.util.List<T>", t);
            }
            // New qualifier set per descriptor, holding one fresh ConfigProperty literal.
            Set qualifiers = new HashSet();
            ConfigProperty_ArcAnnotationLiteral configPropertyArcAnnotationLiteral = new ConfigProperty_ArcAnnotationLiteral("",
                    "org.eclipse.microprofile.config.configproperty.unconfigureddvalue");
            qualifiers.add(configPropertyArcAnnotationLiteral);
            // Descriptor for the list config producer: Iterable<T>, Collection<T> and List<T>,
            // qualified by the ConfigProperty literal.
            removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD,
                    "io.smallrye.config.inject.ConfigProducer#producesListConfigProperty()",
                    beanTypes,
                    qualifiers));
        }
        {
            Set beanTypes = new HashSet();
            // Builds the type closure of the LaunchMode producer: LaunchMode, Serializable,
            // Enum<LaunchMode> and Comparable<LaunchMode>.
            Object typeLaunchMode = null;
            try {
                typeLaunchMode = types.get("io.quarkus.runtime.LaunchMode");
                if (typeLaunchMode == null) {
                    typeLaunchMode = Class.forName("io.quarkus.runtime.LaunchMode",
                            false,
                            cl);
                    types.put("io.quarkus.runtime.LaunchMode", typeLaunchMode);
                }
                beanTypes.add(typeLaunchMode);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.runtime.LaunchMode", t);
            }
            Object typeSerializable = null;
            try {
                typeSerializable = types.get("java.io.Serializable");
                if (typeSerializable == null) {
                    typeSerializable = java.io.Serializable.class;
                    types.put("java.io.Serializable", java.io.Serializable.class);
                }
                beanTypes.add(typeSerializable);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("java.io.Serializable", t);
            }
            Object typeEnumLaunchMode = null;
            try {
                typeEnumLaunchMode = types.get("java.lang.Enum<io.quarkus.runtime.LaunchMode>");
                if (typeEnumLaunchMode == null) {
                    Type[] argumentsLaunchMode = null;
                    // A separate local name is needed because typeLaunchMode is still in scope and
                    // Java forbids redeclaring it. If the first load succeeded this get hits the
                    // cache; if it failed, Class.forName runs again, fails the same way, and
                    // Enum<LaunchMode> is reported on its own.
                    Type typeLaunchMode1 = (Type) types.get("io.quarkus.runtime.LaunchMode");
                    if (typeLaunchMode1 == null) {
                        typeLaunchMode1 = Class.forName("io.quarkus.runtime.LaunchMode",
                                false,
                                cl);
                        types.put("io.quarkus.runtime.LaunchMode", typeLaunchMode1);
                    }
                    argumentsLaunchMode = new Type[1];
                    argumentsLaunchMode[0] = typeLaunchMode1;
                    Type typeOwnerEnum = (Type) types.get("java.lang.Enum");
                    typeEnumLaunchMode = new ParameterizedTypeImpl(typeOwnerEnum, argumentsLaunchMode);
                    types.put("java.lang.Enum<io.quarkus.runtime.LaunchMode>", typeEnumLaunchMode);
                }
                beanTypes.add(typeEnumLaunchMode);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("java.lang.Enum<io.quarkus.runtime.LaunchMode>", t);
            }
            Object typeComparableLaunchMode = null;
            try {
                typeComparableLaunchMode = types.get("java.lang.Comparable<io.quarkus.runtime.LaunchMode>");
                if (typeComparableLaunchMode == null) {
                    Type[] argumentsLaunchMode = null;
                    // Third attempt on the same name when LaunchMode is unavailable. Each failing
                    // type produces its own report, so one missing class yields three reports in
                    // this block.
                    Type typeLaunchMode2 = (Type) types.get("io.quarkus.runtime.LaunchMode");
                    if (typeLaunchMode2 == null) {
                        typeLaunchMode2 = Class.forName("io.quarkus.runtime.LaunchMode",
                                false,
                                cl);
                        types.put("io.quarkus.runtime.LaunchMode", typeLaunchMode2);
                    }
                    argumentsLaunchMode = new Type[1];
                    argumentsLaunchMode[0] = typeLaunchMode2;
                    Type typeOwnerComparable = (Type) types.get("java.lang.Comparable");
                    typeComparableLaunchMode = new ParameterizedTypeImpl(typeOwnerComparable, argumentsLaunchMode);
                    types.put("java.lang.Comparable<io.quarkus.runtime.LaunchMode>", typeComparableLaunchMode);
                }
                beanTypes.add(typeComparableLaunchMode);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("java.lang.Comparable<io.quarkus.runtime.LaunchMode>", t);
            }
            // With LaunchMode missing, the descriptor is still added, and its set holds only
            // Serializable.
            removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD,
                    "io.quarkus.arc.runtime.LaunchModeProducer#mode()",
                    beanTypes,
                    null));
        }
        {
            Set beanTypes = new HashSet();
            Object typeManagementInterfaceBuildTimeConfig = null;
            try {
                // The cache key doubles as the name passed to Class.forName, so it has to be a
                // binary class name that the loader accepts.
                typeManagementInterfaceBuildTimeConfig = types.get("io.quarkus.vertx.http.runtime.management.ManagementInterfaceBuildTimeConfig");
                if (typeManagementInterfaceBuildTimeConfig == null) {
                    typeManagementInterfaceBuildTimeConfig = Class.forName("io.quarkus.vertx.http.runtime.management.ManagementInterfaceBuildTimeConfig",
                            false,
                            cl);
                    types.put("io.quarkus.vertx.http.runtime.management.ManagementInterfaceBuildTimeConfig", typeManagementInterfaceBuildTimeConfig);
                }
                beanTypes.add(typeManagementInterfaceBuildTimeConfig);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.vertx.http.runtime.management.ManagementInterfaceBuildTimeConfig",
                        t);
            }
            // Single-type synthetic descriptor with null description and qualifiers, like the
            // command-line config entry below.
            removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, beanTypes, null));
        }
        {
            Set beanTypes = new HashSet();
            Object typeCommandLineRuntimeConfig = null;
            try {
                // Same cache-then-load step; a stored Class is reused by any later block naming
                // this class.
                typeCommandLineRuntimeConfig = types.get("io.quarkus.runtime.CommandLineRuntimeConfig");
                if (typeCommandLineRuntimeConfig == null) {
                    typeCommandLineRuntimeConfig = Class.forName("io.quarkus.runtime.CommandLineRuntimeConfig",
                            false,
                            cl);
                    types.put("io.quarkus.runtime.CommandLineRuntimeConfig", typeCommandLineRuntimeConfig);
                }
                beanTypes.add(typeCommandLineRuntimeConfig);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.runtime.CommandLineRuntimeConfig", t);
            }
            removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, beanTypes, null));
        }
    }

    /**
     * Third batch: a producer-class entry, a JAX-RS context producer, a qualified health registry,
     * a shutdown config and the ConfigValue producer.
     */
    static void addRemovedBeans3(List removedBeans, Map types) {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        {
            Set beanTypes = new HashSet();
            Object typeLoggerProducer = null;
            try {
                typeLoggerProducer = types.get("io.quarkus.arc.runtime.LoggerProducer");
                if (typeLoggerProducer == null) {
                    typeLoggerProducer = Class.forName("io.quarkus.arc.runtime.LoggerProducer",
                            false,
                            cl);
                    types.put("io.quarkus.arc.runtime.LoggerProducer", typeLoggerProducer);
                }
                beanTypes.add(typeLoggerProducer);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.arc.runtime.LoggerProducer", t);
            }
            // Null kind and description again; the LoggerProducer class is the only type listed.
            removedBeans.add(new RemovedBeanImpl(null, null, beanTypes, null));
        }
        {
            Set beanTypes = new HashSet();
            Object typeHttpHeaders = null;
            try {
                typeHttpHeaders = types.get("jakarta.ws.rs.core.HttpHeaders");
                if (typeHttpHeaders == null) {
                    typeHttpHeaders = Class.forName("jakarta.ws.rs.core.HttpHeaders",
                            false,
                            cl);
                    types.put("jakarta.ws.rs.core.HttpHeaders", typeHttpHeaders);
                }
                beanTypes.add(typeHttpHeaders);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("jakarta.ws.rs.core.HttpHeaders", t);
            }
            // Context-producer descriptor for httpHeaders, with HttpHeaders as the only type and
            // null qualifiers.
            removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD,
                    "org.jboss.resteasy.cdi.ContextProducers#httpHeaders()",
                    beanTypes,
                    null));
        }
        {
            // HealthRegistry is described under four qualifiers across these methods: Readiness
            // here, Startup, Wellness and Liveness elsewhere. The type set is the same, so only
            // the qualifier literal tells the entries apart, and with one map they share the
            // cached Class.
            Set beanTypes = new HashSet();
            Object typeHealthRegistry = null;
            try {
                typeHealthRegistry = types.get("io.smallrye.health.api.HealthRegistry");
                if (typeHealthRegistry == null) {
                    typeHealthRegistry = Class.forName("io.smallrye.health.api.HealthRegistry",
                            false,
                            cl);
                    types.put("io.smallrye.health.api.HealthRegistry", typeHealthRegistry);
                }
                beanTypes.add(typeHealthRegistry);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("io.smallrye.health.api.HealthRegistry", t);
            }
            Set qualifiers = new HashSet();
            // Uses the literal's static INSTANCE; no constructor arguments are involved, unlike
            // the ConfigProperty and LoggerName literals.
            Readiness_ArcAnnotationLiteral readinessArcAnnotationLiteral = Readiness_ArcAnnotationLiteral.INSTANCE;
            qualifiers.add(readinessArcAnnotationLiteral);
            removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD,
                    "io.smallrye.health.registry.HealthRegistries#getReadinessRegistry()",
                    beanTypes,
                    qualifiers));
        }
        {
            Set beanTypes = new HashSet();
            Object typeShutdownConfig = null;
            try {
                typeShutdownConfig = types.get("io.quarkus.runtime.shutdown.ShutdownConfig");
                if (typeShutdownConfig == null) {
                    typeShutdownConfig = Class.forName("io.quarkus.runtime.shutdown.ShutdownConfig",
                            false,
                            cl);
                    types.put("io.quarkus.runtime.shutdown.ShutdownConfig", typeShutdownConfig);
                }
                beanTypes.add(typeShutdownConfig);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.runtime.shutdown.ShutdownConfig", t);
            }
            // Shutdown configuration as a single-type synthetic descriptor.
            removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, beanTypes, null));
        }
        {
            // Two different ConfigValue interfaces go into one set; their cache keys differ by
            // package, so neither lookup can return the other's class.
            Set beanTypes = new HashSet();
            Object typeEclipseConfigValue = null;
            try {
                typeEclipseConfigValue = types.get("org.eclipse.microprofile.config.ConfigValue");
                if (typeEclipseConfigValue == null) {
                    typeEclipseConfigValue = Class.forName("org.eclipse.microprofile.config.ConfigValue",
                            false,
                            cl);
                    types.put("org.eclipse.microprofile.config.ConfigValue", typeEclipseConfigValue);
                }
                beanTypes.add(typeEclipseConfigValue);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("org.eclipse.microprofile.config.ConfigValue", t);
            }
            Object typeConfigValue = null;
            try {
                typeConfigValue = types.get("io.smallrye.config.ConfigValue");
                if (typeConfigValue == null) {
                    typeConfigValue = Class.forName("io.smallrye.config.ConfigValue",
                            false,
                            cl);
                    types.put("io.smallrye.config.ConfigValue", typeConfigValue);
                }
                beanTypes.add(typeConfigValue);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("io.smallrye.config.ConfigValue", t);
            }
            Set qualifiers = new HashSet();
            ConfigProperty_ArcAnnotationLiteral configPropertyArcAnnotationLiteral = new ConfigProperty_ArcAnnotationLiteral("",
                    "org.eclipse.microprofile.config.configproperty.unconfigureddvalue");
            qualifiers.add(configPropertyArcAnnotationLiteral);
            // If only one of the two ConfigValue classes loads, the descriptor is added with that
            // single type and the qualifier.
            removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD,
                    "io.smallrye.config.inject.ConfigProducer#produceConfigValue()",
                    beanTypes,
                    qualifiers));
        }
    }

    /**
     * Fourth batch: three runtime-config synthetic entries, the OptionalDouble config producer and
     * the request context producer.
     */
    static void addRemovedBeans4(List removedBeans, Map types) {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        {
            Set beanTypes = new HashSet();
            Object typeInitRuntimeConfig = null;
            try {
                typeInitRuntimeConfig = types.get("io.quarkus.runtime.init.InitRuntimeConfig");
                if (typeInitRuntimeConfig == null) {
                    typeInitRuntimeConfig = Class.forName("io.quarkus.runtime.init.InitRuntimeConfig",
                            false,
                            cl);
                    types.put("io.quarkus.runtime.init.InitRuntimeConfig", typeInitRuntimeConfig);
                }
                beanTypes.add(typeInitRuntimeConfig);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.runtime.init.InitRuntimeConfig", t);
            }
            // Each of the three config blocks here builds a separate descriptor even though they
            // differ only in their single type.
            removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, beanTypes, null));
        }
        {
            Set beanTypes = new HashSet();
            Object typeDebugRuntimeConfig = null;
            try {
                typeDebugRuntimeConfig = types.get("io.quarkus.runtime.DebugRuntimeConfig");
                if (typeDebugRuntimeConfig == null) {
                    typeDebugRuntimeConfig = Class.forName("io.quarkus.runtime.DebugRuntimeConfig",
                            false,
                            cl);
                    types.put("io.quarkus.runtime.DebugRuntimeConfig", typeDebugRuntimeConfig);
                }
                beanTypes.add(typeDebugRuntimeConfig);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.runtime.DebugRuntimeConfig", t);
            }
            removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, beanTypes, null));
        }
        {
            Set beanTypes = new HashSet();
            Object typeApplicationConfig = null;
            try {
                typeApplicationConfig = types.get("io.quarkus.runtime.ApplicationConfig");
                if (typeApplicationConfig == null) {
                    typeApplicationConfig = Class.forName("io.quarkus.runtime.ApplicationConfig",
                            false,
                            cl);
                    types.put("io.quarkus.runtime.ApplicationConfig", typeApplicationConfig);
                }
                beanTypes.add(typeApplicationConfig);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.runtime.ApplicationConfig", t);
            }
            removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, beanTypes, null));
        }
        {
            Set beanTypes = new HashSet();
            Object typeOptionalDouble = null;
            try {
                // The class literal cannot miss, so this set ends with OptionalDouble unless the
                // map already holds another object under that name, in which case that object is
                // added as it is.
                typeOptionalDouble = types.get("java.util.OptionalDouble");
                if (typeOptionalDouble == null) {
                    typeOptionalDouble = java.util.OptionalDouble.class;
                    types.put("java.util.OptionalDouble", java.util.OptionalDouble.class);
                }
                beanTypes.add(typeOptionalDouble);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("java.util.OptionalDouble", t);
            }
            Set qualifiers = new HashSet();
            ConfigProperty_ArcAnnotationLiteral configPropertyArcAnnotationLiteral = new ConfigProperty_ArcAnnotationLiteral("",
                    "org.eclipse.microprofile.config.configproperty.unconfigureddvalue");
            qualifiers.add(configPropertyArcAnnotationLiteral);
            // Optional-double descriptor, qualified by the ConfigProperty literal.
            removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD,
                    "io.smallrye.config.inject.ConfigProducer#produceOptionalDoubleConfigProperty()",
                    beanTypes,
                    qualifiers));
        }
        {
            Set beanTypes = new HashSet();
            Object typeRequest = null;
            try {
                typeRequest = types.get("jakarta.ws.rs.core.Request");
                if (typeRequest == null) {
                    typeRequest = Class.forName("jakarta.ws.rs.core.Request",
                            false,
                            cl);
                    types.put("jakarta.ws.rs.core.Request", typeRequest);
                }
                beanTypes.add(typeRequest);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("jakarta.ws.rs.core.Request", t);
            }
            // Context-producer descriptor for request, with Request as the only type.
            removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD,
                    "org.jboss.resteasy.cdi.ContextProducers#request()",
                    beanTypes,
                    null));
        }
    }

    /**
     * Fifth batch, including the one type in these methods with two type variables, Map<K, V>.
     */
    static void addRemovedBeans5(List removedBeans, Map types) {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        {
            Set beanTypes = new HashSet();
            Object typeResourceContext = null;
            try {
                typeResourceContext = types.get("jakarta.ws.rs.container.ResourceContext");
                if (typeResourceContext == null) {
                    typeResourceContext = Class.forName("jakarta.ws.rs.container.ResourceContext",
                            false,
                            cl);
                    types.put("jakarta.ws.rs.container.ResourceContext", typeResourceContext);
                }
                beanTypes.add(typeResourceContext);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("jakarta.ws.rs.container.ResourceContext", t);
            }
            removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD,
                    "org.jboss.resteasy.cdi.ContextProducers#resourceContext()",
                    beanTypes,
                    null));
        }
        {
            Set beanTypes = new HashSet();
            Object typeMapKV = null;
            try {
                typeMapKV = types.get("java.util.Map<K, V>");
                if (typeMapKV == null) {
                    Type[] argumentsKV = null;
                    // K and V are cached separately under their bare names, each bounded by
                    // Object; Object is looked up twice but stored at most once.
                    Type typeK = (Type) types.get("K");
                    if (typeK == null) {
                        Type[] typeBoundsObject = new Type[1];
                        Type typeObject = (Type) types.get("java.lang.Object");
                        if (typeObject == null) {
                            typeObject = java.lang.Object.class;
                            types.put("java.lang.Object", java.lang.Object.class);
                        }
                        typeBoundsObject[0] = typeObject;
                        typeK = new TypeVariableImpl("K", typeBoundsObject);
                        types.put("K", typeK);
                    }
                    Type typeV = (Type) types.get("V");
                    if (typeV == null) {
                        Type[] typeBoundsObject = new Type[1];
                        Type typeObject = (Type) types.get("java.lang.Object");
                        if (typeObject == null) {
                            typeObject = java.lang.Object.class;
                            types.put("java.lang.Object", java.lang.Object.class);
                        }
                        typeBoundsObject[0] = typeObject;
                        typeV = new TypeVariableImpl("V", typeBoundsObject);
                        types.put("V", typeV);
                    }
                    // The array lists K before V, matching the Map<K, V> key under which the
                    // result is cached.
                    argumentsKV = new Type[2];
                    argumentsKV[0] = typeK;
                    argumentsKV[1] = typeV;
                    // Raw Map is read from the map only, like the other raw owners.
                    Type typeOwnerMap = (Type) types.get("java.util.Map");
                    typeMapKV = new ParameterizedTypeImpl(typeOwnerMap, argumentsKV);
                    types.put("java.util.Map<K, V>", typeMapKV);
                }
                beanTypes.add(typeMapKV);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("java.util.Map<K, V>", t);
            }
            Set qualifiers = new HashSet();
            ConfigProperty_ArcAnnotationLiteral configPropertyArcAnnotationLiteral = new ConfigProperty_ArcAnnotationLiteral("",
                    "org.eclipse.microprofile.config.configproperty.unconfigureddvalue");
            qualifiers.add(configPropertyArcAnnotationLiteral);
            // Map config producer descriptor; its set holds just Map<K, V> when construction
            // succeeds, or nothing if it throws.
            removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD,
                    "io.smallrye.config.inject.ConfigProducer#producesMapConfigProperty()",
                    beanTypes,
                    qualifiers));
        }
        {
            Set beanTypes = new HashSet();
            Object typeConfiguration = null;
            try {
                typeConfiguration = types.get("jakarta.ws.rs.core.Configuration");
                if (typeConfiguration == null) {
                    typeConfiguration = Class.forName("jakarta.ws.rs.core.Configuration",
                            false,
                            cl);
                    types.put("jakarta.ws.rs.core.Configuration", typeConfiguration);
                }
                beanTypes.add(typeConfiguration);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("jakarta.ws.rs.core.Configuration", t);
            }
            removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD,
                    "org.jboss.resteasy.cdi.ContextProducers#configuration()",
                    beanTypes,
                    null));
        }
        {
            // Vert.x web Router, resolved by name.
            Set beanTypes = new HashSet();
            Object typeRouter = null;
            try {
                typeRouter = types.get("io.vertx.ext.web.Router");
                if (typeRouter == null) {
                    typeRouter = Class.forName("io.vertx.ext.web.Router",
                            false,
                            cl);
                    types.put("io.vertx.ext.web.Router", typeRouter);
                }
                beanTypes.add(typeRouter);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("io.vertx.ext.web.Router", t);
            }
            removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, beanTypes, null));
        }
        {
            // Shares the simple name Router with the block above but is a separate class with its
            // own cache key, so it gets its own descriptor.
            Set beanTypes = new HashSet();
            Object typeMutinyRouter = null;
            try {
                typeMutinyRouter = types.get("io.vertx.mutiny.ext.web.Router");
                if (typeMutinyRouter == null) {
                    typeMutinyRouter = Class.forName("io.vertx.mutiny.ext.web.Router",
                            false,
                            cl);
                    types.put("io.vertx.mutiny.ext.web.Router", typeMutinyRouter);
                }
                beanTypes.add(typeMutinyRouter);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("io.vertx.mutiny.ext.web.Router", t);
            }
            removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, beanTypes, null));
        }
    }

    /**
     * Sixth batch: HTTP build config, the Character config producer, the simple logger producer,
     * the Startup health registry and the Providers context producer.
     */
    static void addRemovedBeans6(List removedBeans, Map types) {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        {
            Set beanTypes = new HashSet();
            Object typeHttpBuildTimeConfig = null;
            try {
                typeHttpBuildTimeConfig = types.get("io.quarkus.vertx.http.runtime.HttpBuildTimeConfig");
                if (typeHttpBuildTimeConfig == null) {
                    typeHttpBuildTimeConfig = Class.forName("io.quarkus.vertx.http.runtime.HttpBuildTimeConfig",
                            false,
                            cl);
                    types.put("io.quarkus.vertx.http.runtime.HttpBuildTimeConfig", typeHttpBuildTimeConfig);
                }
                beanTypes.add(typeHttpBuildTimeConfig);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.vertx.http.runtime.HttpBuildTimeConfig", t);
            }
            removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, beanTypes, null));
        }
        {
            Set beanTypes = new HashSet();
            Object typeSerializable = null;
            try {
                typeSerializable = types.get("java.io.Serializable");
                if (typeSerializable == null) {
                    typeSerializable = java.io.Serializable.class;
                    types.put("java.io.Serializable", java.io.Serializable.class);
                }
                beanTypes.add(typeSerializable);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("java.io.Serializable", t);
            }
            Object typeComparableCharacter = null;
            try {
                // Comparable<Character> is resolved before Character, so on an empty map it caches
                // Character and the plain lookup below hits.
                typeComparableCharacter = types.get("java.lang.Comparable<java.lang.Character>");
                if (typeComparableCharacter == null) {
                    Type[] argumentsCharacter = null;
                    Type typeCharacter = (Type) types.get("java.lang.Character");
                    if (typeCharacter == null) {
                        typeCharacter = java.lang.Character.class;
                        types.put("java.lang.Character", java.lang.Character.class);
                    }
                    argumentsCharacter = new Type[1];
                    argumentsCharacter[0] = typeCharacter;
                    Type typeOwnerComparable = (Type) types.get("java.lang.Comparable");
                    typeComparableCharacter = new ParameterizedTypeImpl(typeOwnerComparable, argumentsCharacter);
                    types.put("java.lang.Comparable<java.lang.Character>", typeComparableCharacter);
                }
                beanTypes.add(typeComparableCharacter);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("java.lang.Comparable<java.lang.Character>", t);
            }
            Object typeCharacter = null;
            try {
                typeCharacter = types.get("java.lang.Character");
                if (typeCharacter == null) {
                    typeCharacter = java.lang.Character.class;
                    types.put("java.lang.Character", java.lang.Character.class);
                }
                beanTypes.add(typeCharacter);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("java.lang.Character", t);
            }
            Set qualifiers = new HashSet();
            ConfigProperty_ArcAnnotationLiteral configPropertyArcAnnotationLiteral = new ConfigProperty_ArcAnnotationLiteral("",
                    "org.eclipse.microprofile.config.configproperty.unconfigureddvalue");
            qualifiers.add(configPropertyArcAnnotationLiteral);
            // Character descriptor: Serializable, Comparable<Character> and Character, qualified
            // by the ConfigProperty literal.
            removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD,
                    "io.smallrye.config.inject.ConfigProducer#produceCharacterConfigProperty()",
                    beanTypes,
                    qualifiers));
        }
        {
            Set beanTypes = new HashSet();
            Object typeSerializable = null;
            try {
                typeSerializable = types.get("java.io.Serializable");
                if (typeSerializable == null) {
                    typeSerializable = java.io.Serializable.class;
                    types.put("java.io.Serializable", java.io.Serializable.class);
                }
                beanTypes.add(typeSerializable);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("java.io.Serializable", t);
            }
            Object typeBasicLogger = null;
            try {
                // BasicLogger and Logger are loaded by name; a later batch resolves the same two
                // keys and reuses these Class objects when the map is shared.
                typeBasicLogger = types.get("org.jboss.logging.BasicLogger");
                if (typeBasicLogger == null) {
                    typeBasicLogger = Class.forName("org.jboss.logging.BasicLogger",
                            false,
                            cl);
                    types.put("org.jboss.logging.BasicLogger", typeBasicLogger);
                }
                beanTypes.add(typeBasicLogger);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("org.jboss.logging.BasicLogger", t);
            }
            Object typeLogger = null;
            try {
                typeLogger = types.get("org.jboss.logging.Logger");
                if (typeLogger == null) {
                    typeLogger = Class.forName("org.jboss.logging.Logger",
                            false,
                            cl);
                    types.put("org.jboss.logging.Logger", typeLogger);
                }
                beanTypes.add(typeLogger);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("org.jboss.logging.Logger", t);
            }
            // Simple logger descriptor: Serializable, BasicLogger and Logger with null qualifiers.
            // The custom-name logger descriptor in a later batch lists the same three types plus a
            // LoggerName qualifier.
            removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD,
                    "io.quarkus.arc.runtime.LoggerProducer#getSimpleLogger()",
                    beanTypes,
                    null));
        }
        {
            Set beanTypes = new HashSet();
            Object typeHealthRegistry = null;
            try {
                typeHealthRegistry = types.get("io.smallrye.health.api.HealthRegistry");
                if (typeHealthRegistry == null) {
                    typeHealthRegistry = Class.forName("io.smallrye.health.api.HealthRegistry",
                            false,
                            cl);
                    types.put("io.smallrye.health.api.HealthRegistry", typeHealthRegistry);
                }
                beanTypes.add(typeHealthRegistry);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("io.smallrye.health.api.HealthRegistry", t);
            }
            Set qualifiers = new HashSet();
            // Startup qualifier for the second of the four HealthRegistry descriptors.
            Startup_ArcAnnotationLiteral startupArcAnnotationLiteral = Startup_ArcAnnotationLiteral.INSTANCE;
            qualifiers.add(startupArcAnnotationLiteral);
            removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD,
                    "io.smallrye.health.registry.HealthRegistries#getStartupRegistry()",
                    beanTypes,
                    qualifiers));
        }
        {
            Set beanTypes = new HashSet();
            Object typeProviders = null;
            try {
                typeProviders = types.get("jakarta.ws.rs.ext.Providers");
                if (typeProviders == null) {
                    typeProviders = Class.forName("jakarta.ws.rs.ext.Providers",
                            false,
                            cl);
                    types.put("jakarta.ws.rs.ext.Providers", typeProviders);
                }
                beanTypes.add(typeProviders);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("jakarta.ws.rs.ext.Providers", t);
            }
            // Context-producer descriptor for providers, with Providers as the only type.
            removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD,
                    "org.jboss.resteasy.cdi.ContextProducers#providers()",
                    beanTypes,
                    null));
        }
    }

    /**
     * Seventh batch: thread-pool and Vert.x config, the SecurityContext producer, the Supplier
     * config producer and a two-type synthetic entry.
     */
    static void addRemovedBeans7(List removedBeans, Map types) {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        {
            Set beanTypes = new HashSet();
            Object typeThreadPoolConfig = null;
            try {
                typeThreadPoolConfig = types.get("io.quarkus.runtime.ThreadPoolConfig");
                if (typeThreadPoolConfig == null) {
                    typeThreadPoolConfig = Class.forName("io.quarkus.runtime.ThreadPoolConfig",
                            false,
                            cl);
                    types.put("io.quarkus.runtime.ThreadPoolConfig", typeThreadPoolConfig);
                }
                beanTypes.add(typeThreadPoolConfig);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.runtime.ThreadPoolConfig", t);
            }
            removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, beanTypes, null));
        }
        {
            Set beanTypes = new HashSet();
            Object typeVertxConfiguration = null;
            try {
                typeVertxConfiguration = types.get("io.quarkus.vertx.core.runtime.config.VertxConfiguration");
                if (typeVertxConfiguration == null) {
                    typeVertxConfiguration = Class.forName("io.quarkus.vertx.core.runtime.config.VertxConfiguration",
                            false,
                            cl);
                    types.put("io.quarkus.vertx.core.runtime.config.VertxConfiguration", typeVertxConfiguration);
                }
                beanTypes.add(typeVertxConfiguration);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.vertx.core.runtime.config.VertxConfiguration", t);
            }
            // Vert.x configuration as a single-type synthetic descriptor.
            removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, beanTypes, null));
        }
        {
            Set beanTypes = new HashSet();
            Object typeSecurityContext = null;
            try {
                typeSecurityContext = types.get("jakarta.ws.rs.core.SecurityContext");
                if (typeSecurityContext == null) {
                    typeSecurityContext = Class.forName("jakarta.ws.rs.core.SecurityContext",
                            false,
                            cl);
                    types.put("jakarta.ws.rs.core.SecurityContext", typeSecurityContext);
                }
                beanTypes.add(typeSecurityContext);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("jakarta.ws.rs.core.SecurityContext", t);
            }
            // Context-producer descriptor for securityContext.
            removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD,
                    "org.jboss.resteasy.cdi.ContextProducers#securityContext()",
                    beanTypes,
                    null));
        }
        {
            Set beanTypes = new HashSet();
            Object typeSupplierT = null;
            try {
                typeSupplierT = types.get("java.util.function.Supplier<T>");
                if (typeSupplierT == null) {
                    Type[] argumentsT = null;
                    // Supplier<T> reuses T if an earlier block or call with this map created it;
                    // otherwise this block creates it, bounded by Object, and caches it for later
                    // ones.
                    Type typeT = (Type) types.get("T");
                    if (typeT == null) {
                        Type[] typeBoundsObject = new Type[1];
                        Type typeObject = (Type) types.get("java.lang.Object");
                        if (typeObject == null) {
                            typeObject = java.lang.Object.class;
                            types.put("java.lang.Object", java.lang.Object.class);
                        }
                        typeBoundsObject[0] = typeObject;
                        typeT = new TypeVariableImpl("T", typeBoundsObject);
                        types.put("T", typeT);
                    }
                    argumentsT = new Type[1];
                    argumentsT[0] = typeT;
                    Type typeOwnerSupplier = (Type) types.get("java.util.function.Supplier");
                    typeSupplierT = new ParameterizedTypeImpl(typeOwnerSupplier, argumentsT);
                    types.put("java.util.function.Supplier<T>", typeSupplierT);
                }
                beanTypes.add(typeSupplierT);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("java.util.function.Supplier<T>", t);
            }
            Set qualifiers = new HashSet();
            ConfigProperty_ArcAnnotationLiteral configPropertyArcAnnotationLiteral = new ConfigProperty_ArcAnnotationLiteral("",
                    "org.eclipse.microprofile.config.configproperty.unconfigureddvalue");
            qualifiers.add(configPropertyArcAnnotationLiteral);
            // Supplier config producer descriptor, qualified by the ConfigProperty literal.
            removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD,
                    "io.smallrye.config.inject.ConfigProducer#produceSupplierConfigProperty()",
                    beanTypes,
                    qualifiers));
        }
        {
            Set beanTypes = new HashSet();
            Object typeBasicAuthenticationMechanism = null;
            try {
                // Two authentication mechanism types share one descriptor; each is loaded and
                // reported independently, so if only one loads the descriptor lists that type
                // alone.
                typeBasicAuthenticationMechanism = types.get("io.quarkus.vertx.http.runtime.security.BasicAuthenticationMechanism");
                if (typeBasicAuthenticationMechanism == null) {
                    typeBasicAuthenticationMechanism = Class.forName("io.quarkus.vertx.http.runtime.security.BasicAuthenticationMechanism",
                            false,
                            cl);
                    types.put("io.quarkus.vertx.http.runtime.security.BasicAuthenticationMechanism", typeBasicAuthenticationMechanism);
                }
                beanTypes.add(typeBasicAuthenticationMechanism);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.vertx.http.runtime.security.BasicAuthenticationMechanism",
                        t);
            }
            Object typeHttpAuthenticationMechanism = null;
            try {
                typeHttpAuthenticationMechanism = types.get("io.quarkus.vertx.http.runtime.security.HttpAuthenticationMechanism");
                if (typeHttpAuthenticationMechanism == null) {
                    typeHttpAuthenticationMechanism = Class.forName("io.quarkus.vertx.http.runtime.security.HttpAuthenticationMechanism",
                            false,
                            cl);
                    types.put("io.quarkus.vertx.http.runtime.security.HttpAuthenticationMechanism", typeHttpAuthenticationMechanism);
                }
                beanTypes.add(typeHttpAuthenticationMechanism);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.vertx.http.runtime.security.HttpAuthenticationMechanism",
                        t);
            }
            removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, beanTypes, null));
        }
    }

    /**
     * Eighth batch: a metrics class entry, the Byte config producer, the custom-name logger
     * producer, a runtime config and a request context controller entry.
     */
    static void addRemovedBeans8(List removedBeans, Map types) {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        {
            Set beanTypes = new HashSet();
            Object typeDebeziumMetrics = null;
            try {
                typeDebeziumMetrics = types.get("io.debezium.server.DebeziumMetrics");
                if (typeDebeziumMetrics == null) {
                    typeDebeziumMetrics = Class.forName("io.debezium.server.DebeziumMetrics",
                            false,
                            cl);
                    types.put("io.debezium.server.DebeziumMetrics", typeDebeziumMetrics);
                }
                beanTypes.add(typeDebeziumMetrics);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("io.debezium.server.DebeziumMetrics", t);
            }
            // Null kind and description; the metrics class is the only type.
            removedBeans.add(new RemovedBeanImpl(null, null, beanTypes, null));
        }
        {
            Set beanTypes = new HashSet();
            Object typeComparableByte = null;
            try {
                // Comparable<Byte> first, then Number, Serializable and Byte; the Byte class
                // cached while building the generic type is what the final lookup returns.
                typeComparableByte = types.get("java.lang.Comparable<java.lang.Byte>");
                if (typeComparableByte == null) {
                    Type[] argumentsByte = null;
                    Type typeByte = (Type) types.get("java.lang.Byte");
                    if (typeByte == null) {
                        typeByte = java.lang.Byte.class;
                        types.put("java.lang.Byte", java.lang.Byte.class);
                    }
                    argumentsByte = new Type[1];
                    argumentsByte[0] = typeByte;
                    Type typeOwnerComparable = (Type) types.get("java.lang.Comparable");
                    typeComparableByte = new ParameterizedTypeImpl(typeOwnerComparable, argumentsByte);
                    types.put("java.lang.Comparable<java.lang.Byte>", typeComparableByte);
                }
                beanTypes.add(typeComparableByte);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("java.lang.Comparable<java.lang.Byte>", t);
            }
            Object typeNumber = null;
            try {
                typeNumber = types.get("java.lang.Number");
                if (typeNumber == null) {
                    typeNumber = java.lang.Number.class;
                    types.put("java.lang.Number", java.lang.Number.class);
                }
                beanTypes.add(typeNumber);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("java.lang.Number", t);
            }
            Object typeSerializable = null;
            try {
                typeSerializable = types.get("java.io.Serializable");
                if (typeSerializable == null) {
                    typeSerializable = java.io.Serializable.class;
                    types.put("java.io.Serializable", java.io.Serializable.class);
                }
                beanTypes.add(typeSerializable);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("java.io.Serializable", t);
            }
            Object typeByte = null;
            try {
                typeByte = types.get("java.lang.Byte");
                if (typeByte == null) {
                    typeByte = java.lang.Byte.class;
                    types.put("java.lang.Byte", java.lang.Byte.class);
                }
                beanTypes.add(typeByte);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("java.lang.Byte", t);
            }
            Set qualifiers = new HashSet();
            ConfigProperty_ArcAnnotationLiteral configPropertyArcAnnotationLiteral = new ConfigProperty_ArcAnnotationLiteral("",
                    "org.eclipse.microprofile.config.configproperty.unconfigureddvalue");
            qualifiers.add(configPropertyArcAnnotationLiteral);
            // Byte descriptor: Comparable<Byte>, Number, Serializable and Byte with the
            // ConfigProperty literal.
            removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD,
                    "io.smallrye.config.inject.ConfigProducer#produceByteConfigProperty()",
                    beanTypes,
                    qualifiers));
        }
        {
            Set beanTypes = new HashSet();
            Object typeSerializable = null;
            try {
                typeSerializable = types.get("java.io.Serializable");
                if (typeSerializable == null) {
                    typeSerializable = java.io.Serializable.class;
                    types.put("java.io.Serializable", java.io.Serializable.class);
                }
                beanTypes.add(typeSerializable);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("java.io.Serializable", t);
            }
            Object typeBasicLogger = null;
            try {
                typeBasicLogger = types.get("org.jboss.logging.BasicLogger");
                if (typeBasicLogger == null) {
                    typeBasicLogger = Class.forName("org.jboss.logging.BasicLogger",
                            false,
                            cl);
                    types.put("org.jboss.logging.BasicLogger", typeBasicLogger);
                }
                beanTypes.add(typeBasicLogger);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("org.jboss.logging.BasicLogger", t);
            }
            Object typeLogger = null;
            try {
                typeLogger = types.get("org.jboss.logging.Logger");
                if (typeLogger == null) {
                    typeLogger = Class.forName("org.jboss.logging.Logger",
                            false,
                            cl);
                    types.put("org.jboss.logging.Logger", typeLogger);
                }
                beanTypes.add(typeLogger);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("org.jboss.logging.Logger", t);
            }
            Set qualifiers = new HashSet();
            // The LoggerName literal is built with an empty string as its only argument.
            LoggerName_ArcAnnotationLiteral loggerNameArcAnnotationLiteral = new LoggerName_ArcAnnotationLiteral("");
            qualifiers.add(loggerNameArcAnnotationLiteral);
            // Custom-name logger descriptor: same three types as the simple logger entry, told
            // apart by this qualifier.
            removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD,
                    "io.quarkus.arc.runtime.LoggerProducer#getLoggerWithCustomName()",
                    beanTypes,
                    qualifiers));
        }
        {
            Set beanTypes = new HashSet();
            Object typeConfigurationRuntimeConfig = null;
            try {
                typeConfigurationRuntimeConfig = types.get("io.quarkus.runtime.configuration.ConfigurationRuntimeConfig");
                if (typeConfigurationRuntimeConfig == null) {
                    typeConfigurationRuntimeConfig = Class.forName("io.quarkus.runtime.configuration.ConfigurationRuntimeConfig",
                            false,
                            cl);
                    types.put("io.quarkus.runtime.configuration.ConfigurationRuntimeConfig", typeConfigurationRuntimeConfig);
                }
                beanTypes.add(typeConfigurationRuntimeConfig);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.runtime.configuration.ConfigurationRuntimeConfig", t);
            }
            // Configuration runtime config as a single-type synthetic descriptor.
            removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, beanTypes, null));
        }
        {
            Set beanTypes = new HashSet();
            // Two request context controller types in one null-kind descriptor, each loaded and
            // reported on its own.
            Object typeRequestContextController = null;
            try {
                typeRequestContextController = types.get("jakarta.enterprise.context.control.RequestContextController");
                if (typeRequestContextController == null) {
                    typeRequestContextController = Class.forName("jakarta.enterprise.context.control.RequestContextController",
                            false,
                            cl);
                    types.put("jakarta.enterprise.context.control.RequestContextController", typeRequestContextController);
                }
                beanTypes.add(typeRequestContextController);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("jakarta.enterprise.context.control.RequestContextController", t);
            }
            Object typeInjectableRequestContextController = null;
            try {
                typeInjectableRequestContextController = types.get("io.quarkus.arc.impl.InjectableRequestContextController");
                if (typeInjectableRequestContextController == null) {
                    typeInjectableRequestContextController = Class.forName("io.quarkus.arc.impl.InjectableRequestContextController",
                            false,
                            cl);
                    types.put("io.quarkus.arc.impl.InjectableRequestContextController", typeInjectableRequestContextController);
                }
                beanTypes.add(typeInjectableRequestContextController);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.arc.impl.InjectableRequestContextController", t);
            }
            removedBeans.add(new RemovedBeanImpl(null, null, beanTypes, null));
        }
    }

    /**
     * Ninth batch: JAX-RS security config, the getConfig producer, the HttpRequest producer, the
     * OptionalInt config producer and log config.
     */
    static void addRemovedBeans9(List removedBeans, Map types) {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        {
            Set beanTypes = new HashSet();
            Object typeJaxRsSecurityConfig = null;
            try {
                typeJaxRsSecurityConfig = types.get("io.quarkus.resteasy.runtime.JaxRsSecurityConfig");
                if (typeJaxRsSecurityConfig == null) {
                    typeJaxRsSecurityConfig = Class.forName("io.quarkus.resteasy.runtime.JaxRsSecurityConfig",
                            false,
                            cl);
                    types.put("io.quarkus.resteasy.runtime.JaxRsSecurityConfig", typeJaxRsSecurityConfig);
                }
                beanTypes.add(typeJaxRsSecurityConfig);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.resteasy.runtime.JaxRsSecurityConfig", t);
            }
            removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, beanTypes, null));
        }
        {
            Set beanTypes = new HashSet();
            Object typeSerializable = null;
            try {
                typeSerializable = types.get("java.io.Serializable");
                if (typeSerializable == null) {
                    typeSerializable = java.io.Serializable.class;
                    types.put("java.io.Serializable", java.io.Serializable.class);
                }
                beanTypes.add(typeSerializable);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("java.io.Serializable", t);
            }
            // Config and SmallRyeConfig are loaded by name while Serializable comes from a
            // literal, so only the two named classes can cause reports here.
            Object typeConfig = null;
            try {
                typeConfig = types.get("org.eclipse.microprofile.config.Config");
                if (typeConfig == null) {
                    typeConfig = Class.forName("org.eclipse.microprofile.config.Config",
                            false,
                            cl);
                    types.put("org.eclipse.microprofile.config.Config", typeConfig);
                }
                beanTypes.add(typeConfig);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("org.eclipse.microprofile.config.Config", t);
            }
            Object typeSmallRyeConfig = null;
            try {
                typeSmallRyeConfig = types.get("io.smallrye.config.SmallRyeConfig");
                if (typeSmallRyeConfig == null) {
                    typeSmallRyeConfig = Class.forName("io.smallrye.config.SmallRyeConfig",
                            false,
                            cl);
                    types.put("io.smallrye.config.SmallRyeConfig", typeSmallRyeConfig);
                }
                beanTypes.add(typeSmallRyeConfig);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("io.smallrye.config.SmallRyeConfig", t);
            }
            // getConfig descriptor with Serializable, Config and SmallRyeConfig and null
            // qualifiers, unlike the other ConfigProducer descriptors here, which carry the
            // ConfigProperty literal.
            removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD,
                    "io.smallrye.config.inject.ConfigProducer#getConfig()",
                    beanTypes,
                    null));
        }
        {
            Set beanTypes = new HashSet();
            Object typeHttpRequest = null;
            try {
                typeHttpRequest = types.get("org.jboss.resteasy.spi.HttpRequest");
                if (typeHttpRequest == null) {
                    typeHttpRequest = Class.forName("org.jboss.resteasy.spi.HttpRequest",
                            false,
                            cl);
                    types.put("org.jboss.resteasy.spi.HttpRequest", typeHttpRequest);
                }
                beanTypes.add(typeHttpRequest);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("org.jboss.resteasy.spi.HttpRequest", t);
            }
            // Context-producer descriptor for httpRequest, with the RESTEasy HttpRequest type.
            removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD,
                    "org.jboss.resteasy.cdi.ContextProducers#httpRequest()",
                    beanTypes,
                    null));
        }
        {
            Set beanTypes = new HashSet();
            Object typeOptionalInt = null;
            try {
                typeOptionalInt = types.get("java.util.OptionalInt");
                if (typeOptionalInt == null) {
                    typeOptionalInt = java.util.OptionalInt.class;
                    types.put("java.util.OptionalInt", java.util.OptionalInt.class);
                }
                beanTypes.add(typeOptionalInt);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("java.util.OptionalInt", t);
            }
            Set qualifiers = new HashSet();
            ConfigProperty_ArcAnnotationLiteral configPropertyArcAnnotationLiteral = new ConfigProperty_ArcAnnotationLiteral("",
                    "org.eclipse.microprofile.config.configproperty.unconfigureddvalue");
            qualifiers.add(configPropertyArcAnnotationLiteral);
            // OptionalInt descriptor, qualified by the ConfigProperty literal.
            removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD,
                    "io.smallrye.config.inject.ConfigProducer#produceOptionalIntConfigProperty()",
                    beanTypes,
                    qualifiers));
        }
        {
            Set beanTypes = new HashSet();
            Object typeLogConfig = null;
            try {
                typeLogConfig = types.get("io.quarkus.runtime.logging.LogConfig");
                if (typeLogConfig == null) {
                    typeLogConfig = Class.forName("io.quarkus.runtime.logging.LogConfig",
                            false,
                            cl);
                    types.put("io.quarkus.runtime.logging.LogConfig", typeLogConfig);
                }
                beanTypes.add(typeLogConfig);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.runtime.logging.LogConfig", t);
            }
            // Log configuration as a single-type synthetic descriptor.
            removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, beanTypes, null));
        }
    }

    /**
     * Tenth batch: the Set config producer, the Wellness health registry and three runtime-config
     * entries.
     */
    static void addRemovedBeans10(List removedBeans, Map types) {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        {
            Set beanTypes = new HashSet();
            Object typeIterableT = null;
            try {
                // Iterable<T> and Collection<T> use the same keys as in addRemovedBeans2; with a
                // shared map, whichever method runs second finds both cached and adds the objects
                // the first one built.
                typeIterableT = types.get("java.lang.Iterable<T>");
                if (typeIterableT == null) {
                    Type[] argumentsT = null;
                    Type typeT = (Type) types.get("T");
                    if (typeT == null) {
                        Type[] typeBoundsObject = new Type[1];
                        Type typeObject = (Type) types.get("java.lang.Object");
                        if (typeObject == null) {
                            typeObject = java.lang.Object.class;
                            types.put("java.lang.Object", java.lang.Object.class);
                        }
                        typeBoundsObject[0] = typeObject;
                        typeT = new TypeVariableImpl("T", typeBoundsObject);
                        types.put("T", typeT);
                    }
                    argumentsT = new Type[1];
                    argumentsT[0] = typeT;
                    Type typeOwnerIterable = (Type) types.get("java.lang.Iterable");
                    typeIterableT = new ParameterizedTypeImpl(typeOwnerIterable, argumentsT);
                    types.put("java.lang.Iterable<T>", typeIterableT);
                }
                beanTypes.add(typeIterableT);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("java.lang.Iterable<T>", t);
            }
            Object typeCollectionT = null;
            try {
                typeCollectionT = types.get("java.util.Collection<T>");
                if (typeCollectionT == null) {
                    Type[] argumentsT = null;
                    Type typeT = (Type) types.get("T");
                    if (typeT == null) {
                        Type[] typeBoundsObject = new Type[1];
                        Type typeObject = (Type) types.get("java.lang.Object");
                        if (typeObject == null) {
                            typeObject = java.lang.Object.class;
                            types.put("java.lang.Object", java.lang.Object.class);
                        }
                        typeBoundsObject[0] = typeObject;
                        typeT = new TypeVariableImpl("T", typeBoundsObject);
                        types.put("T", typeT);
                    }
                    argumentsT = new Type[1];
                    argumentsT[0] = typeT;
                    Type typeOwnerCollection = (Type) types.get("java.util.Collection");
                    typeCollectionT = new ParameterizedTypeImpl(typeOwnerCollection, argumentsT);
                    types.put("java.util.Collection<T>", typeCollectionT);
                }
                beanTypes.add(typeCollectionT);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("java.util.Collection<T>", t);
            }
            Object typeSetT = null;
            try {
                // Set<T> is a new key, so it is built here, reusing T when that variable is
                // already cached.
                typeSetT = types.get("java.util.Set<T>");
                if (typeSetT == null) {
                    Type[] argumentsT = null;
                    Type typeT = (Type) types.get("T");
                    if (typeT == null) {
                        Type[] typeBoundsObject = new Type[1];
                        Type typeObject = (Type) types.get("java.lang.Object");
                        if (typeObject == null) {
                            typeObject = java.lang.Object.class;
                            types.put("java.lang.Object", java.lang.Object.class);
                        }
                        typeBoundsObject[0] = typeObject;
                        typeT = new TypeVariableImpl("T", typeBoundsObject);
                        types.put("T", typeT);
                    }
                    argumentsT = new Type[1];
                    argumentsT[0] = typeT;
                    Type typeOwnerSet = (Type) types.get("java.util.Set");
                    typeSetT = new ParameterizedTypeImpl(typeOwnerSet, argumentsT);
                    types.put("java.util.Set<T>", typeSetT);
                }
                beanTypes.add(typeSetT);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("java.util.Set<T>", t);
            }
            Set qualifiers = new HashSet();
            ConfigProperty_ArcAnnotationLiteral configPropertyArcAnnotationLiteral = new ConfigProperty_ArcAnnotationLiteral("",
                    "org.eclipse.microprofile.config.configproperty.unconfigureddvalue");
            qualifiers.add(configPropertyArcAnnotationLiteral);
            // Set config producer descriptor: Iterable<T>, Collection<T> and Set<T> with the
            // ConfigProperty literal.
            removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD,
                    "io.smallrye.config.inject.ConfigProducer#producesSetConfigProperty()",
                    beanTypes,
                    qualifiers));
        }
        {
            Set beanTypes = new HashSet();
            Object typeHealthRegistry = null;
            try {
                typeHealthRegistry = types.get("io.smallrye.health.api.HealthRegistry");
                if (typeHealthRegistry == null) {
                    typeHealthRegistry = Class.forName("io.smallrye.health.api.HealthRegistry",
                            false,
                            cl);
                    types.put("io.smallrye.health.api.HealthRegistry", typeHealthRegistry);
                }
                beanTypes.add(typeHealthRegistry);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("io.smallrye.health.api.HealthRegistry", t);
            }
            Set qualifiers = new HashSet();
            // Wellness qualifier for the third HealthRegistry descriptor.
            Wellness_ArcAnnotationLiteral wellnessArcAnnotationLiteral = Wellness_ArcAnnotationLiteral.INSTANCE;
            qualifiers.add(wellnessArcAnnotationLiteral);
            removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD,
                    "io.smallrye.health.registry.HealthRegistries#getWellnessRegistry()",
                    beanTypes,
                    qualifiers));
        }
        {
            Set beanTypes = new HashSet();
            Object typeJsonLogConfig = null;
            try {
                typeJsonLogConfig = types.get("io.quarkus.logging.json.runtime.JsonLogConfig");
                if (typeJsonLogConfig == null) {
                    typeJsonLogConfig = Class.forName("io.quarkus.logging.json.runtime.JsonLogConfig",
                            false,
                            cl);
                    types.put("io.quarkus.logging.json.runtime.JsonLogConfig", typeJsonLogConfig);
                }
                beanTypes.add(typeJsonLogConfig);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.logging.json.runtime.JsonLogConfig", t);
            }
            // JSON log configuration as a single-type synthetic descriptor.
            removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, beanTypes, null));
        }
        {
            Set beanTypes = new HashSet();
            Object typeBannerRuntimeConfig = null;
            try {
                typeBannerRuntimeConfig = types.get("io.quarkus.runtime.BannerRuntimeConfig");
                if (typeBannerRuntimeConfig == null) {
                    typeBannerRuntimeConfig = Class.forName("io.quarkus.runtime.BannerRuntimeConfig",
                            false,
                            cl);
                    types.put("io.quarkus.runtime.BannerRuntimeConfig", typeBannerRuntimeConfig);
                }
                beanTypes.add(typeBannerRuntimeConfig);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.runtime.BannerRuntimeConfig", t);
            }
            // Banner and console runtime configs each get their own synthetic descriptor.
            removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, beanTypes, null));
        }
        {
            Set beanTypes = new HashSet();
            Object typeConsoleRuntimeConfig = null;
            try {
                typeConsoleRuntimeConfig = types.get("io.quarkus.runtime.console.ConsoleRuntimeConfig");
                if (typeConsoleRuntimeConfig == null) {
                    typeConsoleRuntimeConfig = Class.forName("io.quarkus.runtime.console.ConsoleRuntimeConfig",
                            false,
                            cl);
                    types.put("io.quarkus.runtime.console.ConsoleRuntimeConfig", typeConsoleRuntimeConfig);
                }
                beanTypes.add(typeConsoleRuntimeConfig);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.runtime.console.ConsoleRuntimeConfig", t);
            }
            removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, beanTypes, null));
        }
    }

    /**
     * Eleventh batch: config and management-interface configs, the UriInfo producer, the Liveness
     * health registry and the build analytics config.
     */
    static void addRemovedBeans11(List removedBeans, Map types) {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        {
            Set beanTypes = new HashSet();
            Object typeConfigConfig = null;
            try {
                typeConfigConfig = types.get("io.quarkus.runtime.ConfigConfig");
                if (typeConfigConfig == null) {
                    typeConfigConfig = Class.forName("io.quarkus.runtime.ConfigConfig",
                            false,
                            cl);
                    types.put("io.quarkus.runtime.ConfigConfig", typeConfigConfig);
                }
                beanTypes.add(typeConfigConfig);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.runtime.ConfigConfig", t);
            }
            removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, beanTypes, null));
        }
        {
            Set beanTypes = new HashSet();
            Object typeManagementInterfaceConfiguration = null;
            try {
                // Long class name, same cache-then-load step as the other single-type entries.
                typeManagementInterfaceConfiguration = types.get("io.quarkus.vertx.http.runtime.management.ManagementInterfaceConfiguration");
                if (typeManagementInterfaceConfiguration == null) {
                    typeManagementInterfaceConfiguration = Class.forName("io.quarkus.vertx.http.runtime.management.ManagementInterfaceConfiguration",
                            false,
                            cl);
                    types.put("io.quarkus.vertx.http.runtime.management.ManagementInterfaceConfiguration", typeManagementInterfaceConfiguration);
                }
                beanTypes.add(typeManagementInterfaceConfiguration);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.vertx.http.runtime.management.ManagementInterfaceConfiguration",
                        t);
            }
            removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, beanTypes, null));
        }
        {
            Set beanTypes = new HashSet();
            Object typeUriInfo = null;
            try {
                typeUriInfo = types.get("jakarta.ws.rs.core.UriInfo");
                if (typeUriInfo == null) {
                    typeUriInfo = Class.forName("jakarta.ws.rs.core.UriInfo",
                            false,
                            cl);
                    types.put("jakarta.ws.rs.core.UriInfo", typeUriInfo);
                }
                beanTypes.add(typeUriInfo);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("jakarta.ws.rs.core.UriInfo", t);
            }
            // Context-producer descriptor for uriInfo.
            removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD,
                    "org.jboss.resteasy.cdi.ContextProducers#uriInfo()",
                    beanTypes,
                    null));
        }
        {
            Set beanTypes = new HashSet();
            Object typeHealthRegistry = null;
            try {
                typeHealthRegistry = types.get("io.smallrye.health.api.HealthRegistry");
                if (typeHealthRegistry == null) {
                    typeHealthRegistry = Class.forName("io.smallrye.health.api.HealthRegistry",
                            false,
                            cl);
                    types.put("io.smallrye.health.api.HealthRegistry", typeHealthRegistry);
                }
                beanTypes.add(typeHealthRegistry);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("io.smallrye.health.api.HealthRegistry", t);
            }
            Set qualifiers = new HashSet();
            // Liveness qualifier for the last of the four HealthRegistry descriptors.
            Liveness_ArcAnnotationLiteral livenessArcAnnotationLiteral = Liveness_ArcAnnotationLiteral.INSTANCE;
            qualifiers.add(livenessArcAnnotationLiteral);
            removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD,
                    "io.smallrye.health.registry.HealthRegistries#getLivenessRegistry()",
                    beanTypes,
                    qualifiers));
        }
        {
            Set beanTypes = new HashSet();
            Object typeBuildAnalyticsConfig = null;
            try {
                typeBuildAnalyticsConfig = types.get("io.quarkus.runtime.BuildAnalyticsConfig");
                if (typeBuildAnalyticsConfig == null) {
                    typeBuildAnalyticsConfig = Class.forName("io.quarkus.runtime.BuildAnalyticsConfig",
                            false,
                            cl);
                    types.put("io.quarkus.runtime.BuildAnalyticsConfig", typeBuildAnalyticsConfig);
                }
                beanTypes.add(typeBuildAnalyticsConfig);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.runtime.BuildAnalyticsConfig", t);
            }
            // Build analytics config as a single-type synthetic descriptor.
            removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, beanTypes, null));
        }
    }

    /**
     * Twelfth batch. Its two null-kind entries are the LaunchModeProducer and ContextProducers
     * classes, whose methods appear as PRODUCER_METHOD descriptors in other batches.
     */
    static void addRemovedBeans12(List removedBeans, Map types) {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        {
            Set beanTypes = new HashSet();
            Object typeLaunchModeProducer = null;
            try {
                typeLaunchModeProducer = types.get("io.quarkus.arc.runtime.LaunchModeProducer");
                if (typeLaunchModeProducer == null) {
                    typeLaunchModeProducer = Class.forName("io.quarkus.arc.runtime.LaunchModeProducer",
                            false,
                            cl);
                    types.put("io.quarkus.arc.runtime.LaunchModeProducer", typeLaunchModeProducer);
                }
                beanTypes.add(typeLaunchModeProducer);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.arc.runtime.LaunchModeProducer", t);
            }
            // Null kind and description, with the producer class as the only type.
            removedBeans.add(new RemovedBeanImpl(null, null, beanTypes, null));
        }
        {
            Set beanTypes = new HashSet();
            Object typeLiveReloadConfig = null;
            try {
                typeLiveReloadConfig = types.get("io.quarkus.runtime.LiveReloadConfig");
                if (typeLiveReloadConfig == null) {
                    typeLiveReloadConfig = Class.forName("io.quarkus.runtime.LiveReloadConfig",
                            false,
                            cl);
                    types.put("io.quarkus.runtime.LiveReloadConfig", typeLiveReloadConfig);
                }
                beanTypes.add(typeLiveReloadConfig);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.runtime.LiveReloadConfig", t);
            }
            removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, beanTypes, null));
        }
        {
            Set beanTypes = new HashSet();
            Object typeHttpConfiguration = null;
            try {
                typeHttpConfiguration = types.get("io.quarkus.vertx.http.runtime.HttpConfiguration");
                if (typeHttpConfiguration == null) {
                    typeHttpConfiguration = Class.forName("io.quarkus.vertx.http.runtime.HttpConfiguration",
                            false,
                            cl);
                    types.put("io.quarkus.vertx.http.runtime.HttpConfiguration", typeHttpConfiguration);
                }
                beanTypes.add(typeHttpConfiguration);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.vertx.http.runtime.HttpConfiguration", t);
            }
            // HTTP runtime configuration as a single-type synthetic descriptor.
            removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, beanTypes, null));
        }
        {
            Set beanTypes = new HashSet();
            Object typeLogBuildTimeConfig = null;
            try {
                typeLogBuildTimeConfig = types.get("io.quarkus.runtime.logging.LogBuildTimeConfig");
                if (typeLogBuildTimeConfig == null) {
                    typeLogBuildTimeConfig = Class.forName("io.quarkus.runtime.logging.LogBuildTimeConfig",
                            false,
                            cl);
                    types.put("io.quarkus.runtime.logging.LogBuildTimeConfig", typeLogBuildTimeConfig);
                }
                beanTypes.add(typeLogBuildTimeConfig);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.runtime.logging.LogBuildTimeConfig", t);
            }
            removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, beanTypes, null));
        }
        {
            Set beanTypes = new HashSet();
            Object typeContextProducers = null;
            try {
                typeContextProducers = types.get("org.jboss.resteasy.cdi.ContextProducers");
                if (typeContextProducers == null) {
                    typeContextProducers = Class.forName("org.jboss.resteasy.cdi.ContextProducers",
                            false,
                            cl);
                    types.put("org.jboss.resteasy.cdi.ContextProducers", typeContextProducers);
                }
                beanTypes.add(typeContextProducers);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("org.jboss.resteasy.cdi.ContextProducers", t);
            }
            // ContextProducers class itself, separate from the descriptors of its individual
            // producer methods.
            removedBeans.add(new RemovedBeanImpl(null, null, beanTypes, null));
        }
    }

    /**
     * Last batch. One ConfigProperty literal is created in the first block and reused in the
     * third, so the OptionalLong and Short descriptors hold the same literal object.
     */
    static void addRemovedBeans13(List removedBeans, Map types) {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        // Shared by the optional long and the short producer entries
        ConfigProperty_ArcAnnotationLiteral configPropertyArcAnnotationLiteral;
        {
            Set beanTypes = new HashSet();
            Object typeOptionalLong = null;
            try {
                typeOptionalLong = types.get("java.util.OptionalLong");
                if (typeOptionalLong == null) {
                    typeOptionalLong = java.util.OptionalLong.class;
                    types.put("java.util.OptionalLong", java.util.OptionalLong.class);
                }
                beanTypes.add(typeOptionalLong);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("java.util.OptionalLong", t);
            }
            Set qualifiers = new HashSet();
            // Assigns the literal declared outside the blocks. This assignment has to stay ahead
            // of the Short block, since Java's definite-assignment rule rejects the later read if
            // it is removed or moved after it.
            configPropertyArcAnnotationLiteral = new ConfigProperty_ArcAnnotationLiteral("",
                    "org.eclipse.microprofile.config.configproperty.unconfigureddvalue");
            qualifiers.add(configPropertyArcAnnotationLiteral);
            removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD,
                    "io.smallrye.config.inject.ConfigProducer#produceOptionalLongConfigProperty()",
                    beanTypes,
                    qualifiers));
        }
        {
            Set beanTypes = new HashSet();
            Object typeResourceInfo = null;
            try {
                typeResourceInfo = types.get("jakarta.ws.rs.container.ResourceInfo");
                if (typeResourceInfo == null) {
                    typeResourceInfo = Class.forName("jakarta.ws.rs.container.ResourceInfo",
                            false,
                            cl);
                    types.put("jakarta.ws.rs.container.ResourceInfo", typeResourceInfo);
                }
                beanTypes.add(typeResourceInfo);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("jakarta.ws.rs.container.ResourceInfo", t);
            }
            // Context-producer descriptor for resourceInfo.
            removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD,
                    "org.jboss.resteasy.cdi.ContextProducers#resourceInfo()",
                    beanTypes,
                    null));
        }
        {
            Set beanTypes = new HashSet();
            Object typeNumber = null;
            try {
                typeNumber = types.get("java.lang.Number");
                if (typeNumber == null) {
                    typeNumber = java.lang.Number.class;
                    types.put("java.lang.Number", java.lang.Number.class);
                }
                beanTypes.add(typeNumber);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("java.lang.Number", t);
            }
            Object typeSerializable = null;
            try {
                typeSerializable = types.get("java.io.Serializable");
                if (typeSerializable == null) {
                    typeSerializable = java.io.Serializable.class;
                    types.put("java.io.Serializable", java.io.Serializable.class);
                }
                beanTypes.add(typeSerializable);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("java.io.Serializable", t);
            }
            Object typeShort = null;
            try {
                // Plain Short is resolved before Comparable<Short>, the reverse of the Float,
                // Character and Byte blocks, so on an empty map this lookup caches Short and the
                // generic branch then finds it.
                typeShort = types.get("java.lang.Short");
                if (typeShort == null) {
                    typeShort = java.lang.Short.class;
                    types.put("java.lang.Short", java.lang.Short.class);
                }
                beanTypes.add(typeShort);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("java.lang.Short", t);
            }
            Object typeComparableShort = null;
            try {
                typeComparableShort = types.get("java.lang.Comparable<java.lang.Short>");
                if (typeComparableShort == null) {
                    Type[] argumentsShort = null;
                    // typeShort1 avoids redeclaring typeShort, which is still in scope from the
                    // enclosing block.
                    Type typeShort1 = (Type) types.get("java.lang.Short");
                    if (typeShort1 == null) {
                        typeShort1 = java.lang.Short.class;
                        types.put("java.lang.Short", java.lang.Short.class);
                    }
                    argumentsShort = new Type[1];
                    argumentsShort[0] = typeShort1;
                    Type typeOwnerComparable = (Type) types.get("java.lang.Comparable");
                    typeComparableShort = new ParameterizedTypeImpl(typeOwnerComparable, argumentsShort);
                    types.put("java.lang.Comparable<java.lang.Short>", typeComparableShort);
                }
                beanTypes.add(typeComparableShort);
            } catch (Throwable t) {
                // Skip unavailable type
                ComponentsProvider.unableToLoadRemovedBeanType("java.lang.Comparable<java.lang.Short>", t);
            }
            Set qualifiers = new HashSet();
            // Adds the literal assigned in the first block instead of creating another one.
            qualifiers.add(configPropertyArcAnnotationLiteral);
            // Short descriptor: Number, Serializable, Short and Comparable<Short>, qualified by
            // the shared ConfigProperty literal.
            removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD,
                    "io.smallrye.config.inject.ConfigProducer#produceShortConfigProperty()",
                    beanTypes,
                    qualifiers));
        }
    }
}
