/*
 * Checks the three outcomes of the feedback form. A filled form is posted and the screen finishes
 * with thanks, a blank field is flagged and nothing is sent, and a network failure finishes with
 * an error toast. Every system property the tests touch is saved before each test and put back
 * after it.
 */
package com.sydetor.relaxingsound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.sydetor.relaxingsound.view.activities.FeedbackActivity;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

/**
 * Job "Feedback": the form is sent to its real URL; a MockWebServer on this machine stands in for
 * the form's host as the JVM's HTTPS proxy, tunnelling CONNECT to TLS with a certificate for
 * docs.google.com that a trust store trusts for the run.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    /**
     * Each property changed here, java.vm.name included; tearDown restores or clears every one of
     * them.
     */
    private static final String[] PROPS = {"https.proxyHost", "https.proxyPort", "javax.net.ssl.trustStore",
            "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType", "java.vm.name"};
    private final Map<String, String> saved = new HashMap<>();
    private final MockWebServer server = new MockWebServer();
    private FeedbackActivity activity;

    @Before
    public void setUp() throws Exception {
        for (String p : PROPS) saved.put(p, System.getProperty(p));
        HeldCertificate cert = new HeldCertificate.Builder().addSubjectAlternativeName("docs.google.com").build();
        // The second argument makes the server expect a CONNECT first and start TLS only after
        // answering it, as a tunnelling proxy does.
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(cert).build().sslSocketFactory(), true);
        server.start();
        File store = File.createTempFile("trust", ".p12");
        store.deleteOnExit();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        // Loading with null creates an empty keystore that then holds only the generated
        // certificate.
        ks.load(null, null);
        ks.setCertificateEntry("form", cert.certificate());
        try (FileOutputStream out = new FileOutputStream(store)) {
            ks.store(out, "secret".toCharArray());
        }
        // The JVM's default trust store points at this file, so TLS to the local server validates.
        System.setProperty("javax.net.ssl.trustStore", store.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "secret");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("https.proxyHost", server.getHostName());
        System.setProperty("https.proxyPort", String.valueOf(server.getPort()));
        // OkHttp picks its platform on this JVM; Retrofit then sees the phone's VM and calls back
        // on the main thread.
        okhttp3.internal.platform.Platform.get();
        System.setProperty("java.vm.name", "Dalvik");
        activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        for (String p : PROPS) {
            // A property that was absent before the test is cleared rather than set, since
            // setProperty throws on a null value.
            if (saved.get(p) == null) System.clearProperty(p); else System.setProperty(p, saved.get(p));
        }
    }

    private void submit(String feedback, String name, String email) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.feedback_input)).setText(feedback);
        ((EditText) activity.findViewById(R.id.name_input)).setText(name);
        ((EditText) activity.findViewById(R.id.email_input)).setText(email);
        activity.findViewById(R.id.submit_button).performClick();
        // until a toast shows: at once for a blank field, on the reply otherwise
        for (long end = System.currentTimeMillis() + 10000; ShadowToast.getTextOfLatestToast() == null
                && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep gives the network thread time between looper runs; the loop gives up after
            // 10 s.
            Thread.sleep(20);
        }
    }

    @Test
    public void filledFormIsPostedToTheFormAndFinishesWithThanks() throws Exception {
        // The first response answers the CONNECT and switches the socket to TLS; the second
        // answers the POST sent through it.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END));
        server.enqueue(new MockResponse());
        submit("Great app", "Ann", "ann@example.com");

        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.feedback_submitted), ShadowToast.getTextOfLatestToast());
        // The tunnel is opened to the form's host on port 443, so the app used the form's real
        // address.
        assertEquals("CONNECT docs.google.com:443 HTTP/1.1", server.takeRequest().getRequestLine());
        RecordedRequest post = server.takeRequest();
        assertEquals("POST", post.getMethod());
        assertEquals("/forms/d/e/YOUR_FORM_ID/formResponse", post.getPath());
        // The body is form-encoded; once decoded, each field sits under its own entry key, in the
        // order feedback, name, email.
        assertEquals("entry.302435211=Great app&entry.550505199=Ann&entry.264646940=ann@example.com",
                URLDecoder.decode(post.getBody().readUtf8(), "UTF-8"));
    }

    @Test
    public void blankFieldMarksAllThreeAndSendsNothing() throws Exception {
        // A name of only spaces counts as blank.
        submit("Great app", "  ", "ann@example.com");

        for (int id : new int[]{R.id.feedback_input, R.id.name_input, R.id.email_input}) {
            // All three fields get an error, not only the blank one.
            assertNotNull(((EditText) activity.findViewById(id)).getError());
        }
        assertEquals(activity.getString(R.string.fill_field), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // No request reached the server, not even the tunnel.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void networkFailureFinishesWithError() throws Exception {
        // The port is bound and then closed at once, so connecting through it should be refused
        // and the proxy cannot be reached.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("https.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        submit("Great app", "Ann", "ann@example.com");

        assertTrue(activity.isFinishing());
        assertEquals("There was an error!", ShadowToast.getTextOfLatestToast());
    }
}
