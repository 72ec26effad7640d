package com.mivivel.smart.heatpump;

import com.mivivel.smart.heatpump.model.repository.HttpDataRepo;

import java.net.URI;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.StubServer;

/**
 * The replacement cloud server for tests: started once per JVM on the ports the build's
 * BuildConfig points at, and new accounts registered through the app's own calls.
 */
public final class StubCloud {
    private static final AtomicInteger PHONES = new AtomicInteger();
    private static StubServer server;

    private StubCloud() {
    }

    public static synchronized StubServer server() {
        if (server == null) {
            try {
                StubServer s = new StubServer(URI.create(BuildConfig.API_BASE_URL).getPort(), URI.create(BuildConfig.WS_URL).getPort());
                s.start();
                Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
                server = s;
            } catch (Exception e) {
                throw new IllegalStateException("stub cloud did not start", e);
            }
        }
        return server;
    }

    /**
     * Registers a fresh phone number with password "123456" and returns it.
     */
    public static String newAccount() {
        String phone = "139" + String.format("%08d", PHONES.incrementAndGet());
        HttpDataRepo.getSMSCode(phone, 1).blockingFirst();
        HttpDataRepo.registerBySms(phone, server().smsCode(phone), "123456").blockingFirst();
        return phone;
    }

    /**
     * Logs in by SMS code as the login screen does.
     */
    public static void loginBySms(String phone) {
        HttpDataRepo.getSMSCode(phone, 0).blockingFirst();
        HttpDataRepo.loginBySms(phone, server().smsCode(phone)).blockingFirst();
    }
}
