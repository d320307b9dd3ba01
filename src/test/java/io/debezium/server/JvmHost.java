package io.debezium.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A host server from Maven Central (a broker, a name server) that a test runs in a JVM of its own, from a class path
 * Maven resolves, with its output in a log file, and stops after it.
 */
public class JvmHost implements AutoCloseable {

    private final Process process;
    private final Path log;

    public JvmHost(Path log, String classPath, String... args) throws IOException {
        this.log = log;
        // Runs the same java as the test JVM, with the heap limited to 512 MB.
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-Xmx512m",
                "-cp", classPath));
        // The arguments come after the class path, so the first one must be the main class.
        command.addAll(List.of(args));
        // Does not wait for the host; call awaitLog to know it is up.
        process = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(log.toFile()).start();
    }

    /**
     * Resolves with Maven, in the folder, the class path of the artifacts ({@code group:artifact:version}) and their
     * dependencies, for a host whose dependencies would clash with the program's on the test class path.
     */
    public static String classPath(Path dir, String... artifacts) throws Exception {
        StringBuilder pom = new StringBuilder("<project><modelVersion>4.0.0</modelVersion><groupId>local</groupId>"
                + "<artifactId>host</artifactId><version>1</version><dependencies>");
        for (String artifact : artifacts) {
            // Each artifact needs at least three colon-separated parts. With fewer, this throws
            // ArrayIndexOutOfBoundsException; extra parts are ignored.
            String[] gav = artifact.split(":");
            pom.append("<dependency><groupId>").append(gav[0]).append("</groupId><artifactId>").append(gav[1])
                    .append("</artifactId><version>").append(gav[2]).append("</version></dependency>");
        }
        Files.createDirectories(dir);
        Files.writeString(dir.resolve("pom.xml"), pom.append("</dependencies></project>"));
        // build-classpath writes the resolved class path, including dependencies, to cp.txt in
        // dir. Maven's own output goes to mvn.log.
        Process mvn = new ProcessBuilder("mvn", "-q", "-B", "org.apache.maven.plugins:maven-dependency-plugin:3.6.0:build-classpath",
                "-Dmdep.outputFile=cp.txt").directory(dir.toFile()).redirectErrorStream(true).redirectOutput(dir.resolve("mvn.log").toFile()).start();
        // Waits for Maven with no time limit; a non-zero exit fails with Maven's log.
        if (mvn.waitFor() != 0) {
            throw new IllegalStateException("Maven could not resolve " + List.of(artifacts) + ": " + Files.readString(dir.resolve("mvn.log")));
        }
        return Files.readString(dir.resolve("cp.txt"));
    }

    /**
     * Waits (60 s at most) until the host's log shows the text.
     */
    public JvmHost awaitLog(String text) throws Exception {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(60);
        // Reads the whole log again every 100 ms.
        while (!log().contains(text)) {
            // Stops early if the host exits before the text appears.
            if (!process.isAlive() || System.nanoTime() > end) {
                throw new IllegalStateException("The host did not start: " + log());
            }
            Thread.sleep(100);
        }
        return this;
    }

    /**
     * Waits for the host's command to end by itself and gives its exit code.
     */
    public int awaitExit() throws InterruptedException {
        // Returns -1 if the process is still running after 60 s; the process is not stopped here.
        return process.waitFor(60, TimeUnit.SECONDS) ? process.exitValue() : -1;
    }

    public String log() throws IOException {
        // ISO-8859-1 maps every byte to a character, so reading never fails on bytes that are
        // invalid UTF-8.
        return Files.readString(log, StandardCharsets.ISO_8859_1);
    }

    @Override
    public void close() throws InterruptedException {
        process.destroy();
        if (!process.waitFor(30, TimeUnit.SECONDS)) {
            process.destroyForcibly();
        }
    }
}
