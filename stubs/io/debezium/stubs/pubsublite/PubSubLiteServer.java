/*
 * Stand-in for Google Cloud Pub/Sub Lite (Google Cloud cannot be had here, and the sink has no setting that points its
 * client elsewhere). The client reaches it only through settings that the JVM and the Google libraries read themselves:
 * gRPC tunnels to <region>-pubsublite.googleapis.com:443 through this stand-in's HTTP CONNECT proxy (https.proxyHost,
 * https.proxyPort), trusts its certificate for *.googleapis.com (javax.net.ssl.trustStore) and signs its requests with the
 * key of the service account file it writes (application default credentials, found under user.home). Behind the proxy a
 * TLS gRPC server answers GetTopicPartitions (one partition) and the Publish stream, keeping the messages per topic.
 * Start it by hand: PubSubLiteServer <folder> [proxy port, default 3128]; it prints the JVM options the server needs.
 */
package io.debezium.stubs.pubsublite;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.cloud.pubsublite.proto.AdminServiceGrpc;
import com.google.cloud.pubsublite.proto.Cursor;
import com.google.cloud.pubsublite.proto.GetTopicPartitionsRequest;
import com.google.cloud.pubsublite.proto.InitialPublishResponse;
import com.google.cloud.pubsublite.proto.MessagePublishResponse;
import com.google.cloud.pubsublite.proto.PubSubMessage;
import com.google.cloud.pubsublite.proto.PublishRequest;
import com.google.cloud.pubsublite.proto.PublishResponse;
import com.google.cloud.pubsublite.proto.PublisherServiceGrpc;
import com.google.cloud.pubsublite.proto.TopicPartitions;

import io.grpc.Grpc;
import io.grpc.Server;
import io.grpc.TlsServerCredentials;
import io.grpc.stub.StreamObserver;

public class PubSubLiteServer implements AutoCloseable {

    private static final String PASSWORD = "changeit";

    private final Map<String, List<PubSubMessage>> topics = new ConcurrentHashMap<>();
    private final Path dir;
    private final Server grpc;
    private final ServerSocket proxy;

    public PubSubLiteServer(Path dir, int proxyPort) throws Exception {
        this.dir = dir;
        Path keys = dir.resolve("standin.p12");
        if (!Files.exists(keys)) {
            Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
                    "-alias", "standin", "-keyalg", "RSA", "-validity", "3650", "-dname", "CN=googleapis.com", "-ext", "SAN=dns:*.googleapis.com",
                    "-storetype", "PKCS12", "-keystore", keys.toString(), "-storepass", PASSWORD).inheritIO().start();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool could not make the stand-in's key");
            }
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keys)) {
            store.load(in, PASSWORD.toCharArray());
        }
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("standin", store.getCertificate("standin"));
        try (OutputStream out = Files.newOutputStream(dir.resolve("truststore.p12"))) {
            trust.store(out, PASSWORD.toCharArray());
        }
        String key = Base64.getMimeEncoder().encodeToString(store.getKey("standin", PASSWORD.toCharArray()).getEncoded());
        Path credentials = dir.resolve(".config/gcloud/application_default_credentials.json");
        Files.createDirectories(credentials.getParent());
        Files.writeString(credentials, new ObjectMapper().writeValueAsString(Map.of("type", "service_account", "project_id", "standin",
                "private_key_id", "standin", "private_key", "-----BEGIN PRIVATE KEY-----\n" + key + "\n-----END PRIVATE KEY-----\n",
                "client_email", "standin@standin.iam.gserviceaccount.com", "client_id", "1", "token_uri", "https://oauth2.googleapis.com/token")));

        KeyManagerFactory keyManager = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManager.init(store, PASSWORD.toCharArray());
        grpc = Grpc.newServerBuilderForPort(0, TlsServerCredentials.newBuilder().keyManager(keyManager.getKeyManagers()).build())
                .addService(new AdminServiceGrpc.AdminServiceImplBase() {
                    @Override
                    public void getTopicPartitions(GetTopicPartitionsRequest request, StreamObserver<TopicPartitions> response) {
                        response.onNext(TopicPartitions.newBuilder().setPartitionCount(1).build());
                        response.onCompleted();
                    }
                })
                .addService(new PublisherServiceGrpc.PublisherServiceImplBase() {
                    @Override
                    public StreamObserver<PublishRequest> publish(StreamObserver<PublishResponse> response) {
                        return publishStream(response);
                    }
                })
                .build().start();
        proxy = new ServerSocket(proxyPort, 50, InetAddress.getLoopbackAddress());
        Thread accepting = new Thread(this::acceptTunnels, "pubsublite-proxy");
        accepting.setDaemon(true);
        accepting.start();
    }

    /**
     * The JVM options that send the Pub/Sub Lite client of a server to this stand-in.
     */
    public Map<String, String> clientProperties() {
        return Map.of("https.proxyHost", "localhost", "https.proxyPort", String.valueOf(proxy.getLocalPort()),
                "javax.net.ssl.trustStore", dir.resolve("truststore.p12").toString(), "javax.net.ssl.trustStorePassword", PASSWORD,
                "user.home", dir.toString());
    }

    /**
     * The messages published to a topic (projects/<project>/locations/<region>/topics/<name>), in the order they arrived.
     */
    public List<PubSubMessage> messages(String topic) {
        List<PubSubMessage> messages = topics.getOrDefault(topic, List.of());
        synchronized (messages) {
            return new ArrayList<>(messages);
        }
    }

    private StreamObserver<PublishRequest> publishStream(StreamObserver<PublishResponse> response) {
        return new StreamObserver<>() {
            private List<PubSubMessage> messages;
            private String topic;

            @Override
            public void onNext(PublishRequest request) {
                if (request.hasInitialRequest()) {
                    topic = request.getInitialRequest().getTopic();
                    messages = topics.computeIfAbsent(topic, t -> new ArrayList<>());
                    response.onNext(PublishResponse.newBuilder().setInitialResponse(InitialPublishResponse.getDefaultInstance()).build());
                    return;
                }
                List<PubSubMessage> sent = request.getMessagePublishRequest().getMessagesList();
                long offset;
                synchronized (messages) {
                    offset = messages.size();
                    messages.addAll(sent);
                }
                for (int i = 0; i < sent.size(); i++) {
                    System.out.println(topic + " #" + (offset + i) + " [" + sent.get(i).getKey().toStringUtf8() + "] " + sent.get(i).getData().toStringUtf8());
                }
                response.onNext(PublishResponse.newBuilder().setMessageResponse(MessagePublishResponse.newBuilder().addCursorRanges(
                        MessagePublishResponse.CursorRange.newBuilder().setStartCursor(Cursor.newBuilder().setOffset(offset))
                                .setStartIndex(0).setEndIndex(sent.size())))
                        .build());
            }

            @Override
            public void onError(Throwable error) {
            }

            @Override
            public void onCompleted() {
                response.onCompleted();
            }
        };
    }

    private void acceptTunnels() {
        while (!proxy.isClosed()) {
            try {
                Socket client = proxy.accept();
                new Thread(() -> tunnel(client), "pubsublite-tunnel").start();
            }
            catch (IOException e) {
                // closed
            }
        }
    }

    /**
     * Answers an HTTP CONNECT, whatever its host, with a tunnel to the gRPC server.
     */
    private void tunnel(Socket client) {
        try (client; Socket server = new Socket(InetAddress.getLoopbackAddress(), grpc.getPort())) {
            InputStream in = client.getInputStream();
            for (int last = 0; last != 0x0d0a0d0a;) {
                int c = in.read();
                if (c < 0) {
                    return;
                }
                last = (last << 8) | c;
            }
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            Thread back = new Thread(() -> relay(server, client));
            back.start();
            relay(client, server);
            back.join();
        }
        catch (IOException | InterruptedException e) {
            // tunnel closed
        }
    }

    private static void relay(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
            to.shutdownOutput();
        }
        catch (IOException e) {
            // one side closed
        }
    }

    @Override
    public void close() throws IOException {
        proxy.close();
        grpc.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        Path dir = Path.of(args[0]).toAbsolutePath();
        Files.createDirectories(dir);
        PubSubLiteServer standIn = new PubSubLiteServer(dir, args.length > 1 ? Integer.parseInt(args[1]) : 3128);
        System.out.println("Pub/Sub Lite stand-in ready; start the server with:");
        standIn.clientProperties().forEach((name, value) -> System.out.print(" -D" + name + "=" + value));
        System.out.println();
        standIn.grpc.awaitTermination();
    }
}
