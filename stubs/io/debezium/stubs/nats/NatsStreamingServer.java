/*
 * Stand-in for a NATS Streaming server (no such server can be had here). It adds the streaming layer on top of a
 * real NATS server: over jnats, with the protocol messages that java-nats-streaming ships, it answers the connect,
 * publish and close requests of the streaming protocol, keeping each published message per channel and acknowledging it.
 * Start it by hand next to a running nats-server: NatsStreamingServer [nats://localhost:4222] [test-cluster]
 */
package io.debezium.stubs.nats;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeoutException;

import com.google.protobuf.InvalidProtocolBufferException;

import io.nats.client.Connection;
import io.nats.client.Dispatcher;
import io.nats.client.Message;
import io.nats.client.NUID;
import io.nats.client.Nats;
import io.nats.streaming.protobuf.CloseResponse;
import io.nats.streaming.protobuf.ConnectRequest;
import io.nats.streaming.protobuf.ConnectResponse;
import io.nats.streaming.protobuf.PubAck;
import io.nats.streaming.protobuf.PubMsg;

public class NatsStreamingServer implements AutoCloseable {

    private final Connection nc;
    private final String pubPrefix = "_STAN.pub." + NUID.nextGlobal();
    private final String closeRequests = "_STAN.close." + NUID.nextGlobal();
    private final Map<String, List<String>> channels = new ConcurrentHashMap<>();

    public NatsStreamingServer(String url, String clusterId) throws IOException, InterruptedException, TimeoutException {
        nc = Nats.connect(url);
        Dispatcher dispatcher = nc.createDispatcher();
        dispatcher.subscribe("_STAN.discover." + clusterId, this::connectRequest);
        dispatcher.subscribe(pubPrefix + ".>", this::publish);
        dispatcher.subscribe(closeRequests, msg -> nc.publish(msg.getReplyTo(), CloseResponse.getDefaultInstance().toByteArray()));
        nc.flush(Duration.ofSeconds(10));
    }

    private void connectRequest(Message msg) {
        String clientId = parse(() -> ConnectRequest.parseFrom(msg.getData()).getClientID());
        System.out.printf("Client '%s' connected%n", clientId);
        // protocol 1 with no ping interval: the client sends no pings
        nc.publish(msg.getReplyTo(), ConnectResponse.newBuilder().setPubPrefix(pubPrefix).setCloseRequests(closeRequests)
                .setProtocol(1).build().toByteArray());
    }

    private void publish(Message msg) {
        PubMsg pubMsg = parse(() -> PubMsg.parseFrom(msg.getData()));
        String data = pubMsg.getData().toString(StandardCharsets.UTF_8);
        channels.computeIfAbsent(pubMsg.getSubject(), c -> new CopyOnWriteArrayList<>()).add(data);
        System.out.printf("[%s] %s%n", pubMsg.getSubject(), data);
        nc.publish(msg.getReplyTo(), PubAck.newBuilder().setGuid(pubMsg.getGuid()).build().toByteArray());
    }

    /**
     * The data published to a channel so far, in order.
     */
    public List<String> messages(String channel) {
        return List.copyOf(channels.getOrDefault(channel, List.of()));
    }

    @Override
    public void close() throws InterruptedException {
        nc.close();
    }

    private interface Parser<T> {
        T parse() throws InvalidProtocolBufferException;
    }

    private static <T> T parse(Parser<T> parser) {
        try {
            return parser.parse();
        }
        catch (InvalidProtocolBufferException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static void main(String[] args) throws Exception {
        String url = args.length > 0 ? args[0] : "nats://localhost:4222";
        String clusterId = args.length > 1 ? args[1] : "test-cluster";
        new NatsStreamingServer(url, clusterId);
        System.out.printf("NATS Streaming stand-in for cluster '%s' on %s%n", clusterId, url);
        Thread.currentThread().join();
    }
}
