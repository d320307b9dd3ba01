/*
 * Stand-in for Google Cloud Pub/Sub (Google Cloud cannot be had here): a plain-text gRPC server, like the Pub/Sub
 * emulator, serving the Publish call of the Publisher service (grpc-google-cloud-pubsub-v1), keeping each published
 * message per topic and printing its data. The pubsub sink reaches it with debezium.sink.pubsub.address=localhost:<port>.
 * Start it by hand: PubSubServer [port, default 8085]
 */
package io.debezium.stubs.pubsub;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.protobuf.util.Timestamps;
import com.google.pubsub.v1.PublishRequest;
import com.google.pubsub.v1.PublishResponse;
import com.google.pubsub.v1.PublisherGrpc;
import com.google.pubsub.v1.PubsubMessage;

import io.grpc.Grpc;
import io.grpc.InsecureServerCredentials;
import io.grpc.Server;
import io.grpc.stub.StreamObserver;

public class PubSubServer extends PublisherGrpc.PublisherImplBase implements AutoCloseable {

    private final Map<String, List<PubsubMessage>> topics = new ConcurrentHashMap<>();
    private final Server server;

    public PubSubServer(int port) throws IOException {
        server = Grpc.newServerBuilderForPort(port, InsecureServerCredentials.create()).addService(this).build().start();
    }

    public int port() {
        return server.getPort();
    }

    /**
     * The messages published to a topic (projects/<project>/topics/<name>), in the order they arrived.
     */
    public List<PubsubMessage> messages(String topic) {
        List<PubsubMessage> messages = topics.getOrDefault(topic, List.of());
        synchronized (messages) {
            return new ArrayList<>(messages);
        }
    }

    @Override
    public void publish(PublishRequest request, StreamObserver<PublishResponse> response) {
        List<PubsubMessage> messages = topics.computeIfAbsent(request.getTopic(), t -> new ArrayList<>());
        PublishResponse.Builder ids = PublishResponse.newBuilder();
        synchronized (messages) {
            for (PubsubMessage message : request.getMessagesList()) {
                String id = String.valueOf(messages.size() + 1);
                messages.add(message.toBuilder().setMessageId(id).setPublishTime(Timestamps.now()).build());
                ids.addMessageIds(id);
                System.out.println(request.getTopic() + " #" + id + " [" + message.getOrderingKey() + "] " + message.getData().toStringUtf8());
            }
        }
        response.onNext(ids.build());
        response.onCompleted();
    }

    @Override
    public void close() {
        server.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        PubSubServer standIn = new PubSubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8085);
        System.out.println("Pub/Sub stand-in listening on localhost:" + standIn.port());
        standIn.server.awaitTermination();
    }
}
