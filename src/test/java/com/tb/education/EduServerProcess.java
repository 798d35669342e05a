package com.tb.education;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

/** Starts the education server stand-in (stubs/edu-server) once on a free local port, for the tests that need it. */
public final class EduServerProcess {

    /**
     * Zero means not started. It is set only after the start-up line has been checked, so a failed
     * start leaves it zero and the next call tries again.
     */
    private static int sPort;
    private static final java.util.Map<String, String> sSmsCodes = new java.util.concurrent.ConcurrentHashMap<String, String>();

    private EduServerProcess() {
    }

    /** The stand-in's address, host:port. */
    public static synchronized String address() {
        if (sPort == 0) {
            try {
                int port;
                // Binding port 0 lets the system choose a free port; the socket is closed again so
                // the child can bind that port itself.
                try (ServerSocket socket = new ServerSocket(0)) {
                    port = socket.getLocalPort();
                }
                // Runs the program's source file directly with this JVM's own java launcher; the
                // path is relative to the working directory, and stderr is merged so one reader
                // sees all output.
                final Process process = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                        "stubs/edu-server/EduServer.java", String.valueOf(port)).redirectErrorStream(true).start();
                Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
                final BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
                // Blocks until the child prints its first line, which serves as the readiness
                // signal.
                String line = out.readLine();
                if (line == null || !line.startsWith("edu server on")) {
                    throw new IllegalStateException("edu server did not start: " + line);
                }
                Thread drain = new Thread(() -> {
                    try {
                        for (String l; (l = out.readLine()) != null; ) {
                            System.out.println("[edu-server] " + l);
                            // A line such as "SMS to 100: code 42" stores "42" under key "100",
                            // replacing any earlier code for that phone.
                            java.util.regex.Matcher sms = java.util.regex.Pattern.compile("SMS to (\\d+): code (\\d+)").matcher(l);
                            if (sms.find()) {
                                sSmsCodes.put(sms.group(1), sms.group(2));
                            }
                        }
                    } catch (java.io.IOException ignored) {
                        // the server has stopped
                    }
                });
                // As a daemon, the echo thread never keeps the test JVM alive.
                drain.setDaemon(true);
                drain.start();
                sPort = port;
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return "127.0.0.1:" + sPort;
    }

    /** The last SMS code the stand-in sent to the phone (it prints them on its console), or null. */
    public static String smsCode(String phone) {
        return sSmsCodes.get(phone);
    }
}
