/*
 * Each interface method casts the one shared target to a different type and forwards to it, so an
 * instance only serves the role that matches the object it was built with. The roles cover
 * forwarding an SDK event, mapping a value, opening a news link from a fragment result, and
 * posting a transport request over HTTP. They also cover attaching a close completer to a surface,
 * rescheduling active transport contexts, completing a tracked task, titling tabs and building a
 * capture future. Calling a method whose role does not match the target fails with a
 * ClassCastException.
 */
package app.future.bridge;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.fragment.app.FragmentActivity;

import com.applovin.impl.v4_2;
import com.talvono.browser.oversea.BrowserDirection;
import com.talvono.browser.oversea.HomeActivity;
import com.talvono.browser.oversea.home.HomeFragment;
import com.talvono.browser.oversea.home.editshortcuts.EditShortcutsFragment;
import com.talvono.browser.oversea.news.data.bean.ClickableNewsBean;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.encoders.EncodingException;

import camera.CameraController;
import camera.CaptureSession;
import cct.TransportBackend;
import app.concurrent.Transformer;
import app.dispatch.MultiCallbackDispatcher;
import encoding.JsonEncoder;
import encoding.JsonEncoderContext;
import function.Mapper;
import future.ListenableFuture;
import log.Logging;
import payload.LogBatch;
import payload.LogResponse;
import scheduling.WorkInitializer;
import sync.SyncGuard;
import tasks.TaskTracker;
import transport.TransportContext;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class DelegatingCallback implements CallbackToFutureAdapter.Resolver, OnCompleteListener, Mapper,
        com.applovin.impl.sdk.c_2.b_2, androidx.fragment.app.FragmentResultListener, TabLayoutMediator.TabConfigurationStrategy,
        SyncGuard.CriticalSection, Transformer {

    /**
     * Set once in the constructor and never reassigned; each method casts it to the type its own
     * role needs.
     */
    public final Object target;

    public DelegatingCallback(final Object target) {
        this.target = target;
    }

    @Override
    public void a(final com.applovin.impl.sdk.c_2.a_2 event) {
        com.applovin.impl.sdk.d_2.b((com.applovin.impl.sdk.d_2) this.target, event);
    }

    @Override
    public Object map(final Object value) {
        return com.applovin.impl.sdk.ad.b_2.d((com.applovin.impl.sdk.ad.b_2) this.target, (v4_2) value);
    }

    @Override
    public void onFragmentResult(final String requestKey, final Bundle result) {
        // A missing key or a value of another Parcelable type leaves newsBean null, and then
        // nothing is opened.
        final Parcelable parcelable = result.getParcelable("news_bean");

        ClickableNewsBean newsBean = null;
        if (parcelable instanceof ClickableNewsBean) {
            newsBean = (ClickableNewsBean) parcelable;
        }

        if (newsBean != null) {
            // A detached fragment returns a null activity, which fails the instanceof test, so the
            // result is ignored.
            final FragmentActivity activity = ((HomeFragment) this.target).getActivity();
            if (activity instanceof HomeActivity) {
                HomeActivity.openUrl(
                        (HomeActivity) activity,
                        newsBean.getUrl(),
                        true,
                        BrowserDirection.FromHome,
                        null,
                        false,
                        null,
                        false,
                        504
                );
            }
        }
    }

    /**
     * Posts the request as gzip-compressed JSON and maps the HTTP outcome to a response result.
     */
    public TransportBackend.ResponseResult sendRequest(final TransportBackend.RequestData request) throws IOException {
        final TransportBackend backend = (TransportBackend) this.target;
        final String tag = "CctTransportBackend";
        final String logTag = "TRuntime.".concat(tag);
        if (Log.isLoggable(logTag, 4)) {
            Log.i(logTag, String.format("Making request to: %s", request.url));
        }

        // openConnection does not connect yet; the connection is made by getOutputStream inside
        // the try, which is why connect failures are caught there.
        final HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(backend.readTimeout);
        connection.setDoOutput(true);
        // Redirects are not followed automatically, so 301, 302 and 307 reach the code below and
        // their Location is handed back to the caller.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.3.0"));
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = request.apiKey;
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }

        // Resources close in reverse order, so the gzip stream writes its trailer before the raw
        // output stream closes, and both close before the response is read.
        try (OutputStream outputStream = connection.getOutputStream();
             GZIPOutputStream gzipStream = new GZIPOutputStream(outputStream)) {
            final JsonEncoder encoder = backend.dataEncoder;
            final LogBatch body = request.requestBody;
            final BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gzipStream));
            final JsonEncoderContext context = new JsonEncoderContext(writer, encoder.config.objectEncoders,
                    encoder.config.valueEncoders, encoder.config.fallbackEncoder, encoder.config.ignoreNullValues);

            context.add(body);

            context.close();

            // The BufferedWriter is not one of the try resources; flushing it pushes its buffered
            // JSON into the gzip stream before that stream is closed.
            context.writer.flush();
        } catch (ConnectException | UnknownHostException e) {
            Logging.error(tag, "Couldn't open connection, returning with 500", e);
            return new TransportBackend.ResponseResult(500, null, 0L);
        } catch (EncodingException | IOException e) {
            Logging.error(tag, "Couldn't encode request, returning with 400", e);
            return new TransportBackend.ResponseResult(400, null, 0L);
        }

        // Blocks until the status line arrives; an IOException here is not caught and propagates
        // to the caller.
        final int responseCode = connection.getResponseCode();
        final boolean loggable = Log.isLoggable("TRuntime." + tag, 4);

        if (loggable) {
            Log.i("TRuntime." + tag, String.format("Status Code: %d", responseCode));
        }

        Logging.debug(tag, "Content-Type: %s", connection.getHeaderField("Content-Type"));
        Logging.debug(tag, "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
        // For example, 302 takes the redirect branch, 200 parses the body, and 503 is returned at
        // once with a null URL and a zero wait.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return new TransportBackend.ResponseResult(responseCode, null, 0L);
            }

            // The body is decompressed only when the server labels it gzip; otherwise the raw
            // stream is parsed.
            try (InputStream inputStream = connection.getInputStream();
                 InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                         ? new GZIPInputStream(inputStream) : inputStream) {
                long waitMillis = LogResponse.parse(new BufferedReader(new InputStreamReader(stream))).nextRequestWaitMillis;

                return new TransportBackend.ResponseResult(responseCode, null, waitMillis);
            }
        } else {
            // A missing or malformed Location header makes the URL constructor throw
            // MalformedURLException, an IOException that propagates to the caller.
            final URL location = new URL(connection.getHeaderField("Location"));
            return new TransportBackend.ResponseResult(responseCode, location, 0L);
        }
    }

    @Override
    public Object attachCompleter(final CallbackToFutureAdapter.Completer completer) {
        final DeferrableSurface surface = (DeferrableSurface) this.target;
        // Stores the completer under the surface's own lock, so code that reads f under the same
        // lock sees it.
        synchronized (surface.a) {
            surface.f = completer;
        }

        // The returned string serves only as the debug label of the future built from this
        // resolver.
        return "DeferrableSurface-close(" + surface + ")";
    }

    @Override
    public Object execute() {
        final WorkInitializer initializer = (WorkInitializer) this.target;
        // Every context the store reports as active goes to the scheduler; the section returns
        // null because it produces no value.
        for (TransportContext context : initializer.store.loadActiveContexts()) {
            initializer.scheduler.schedule(context, 1);
        }
        return null;
    }

    /**
     * Completes the tracked source whether the task succeeded or failed; trySetResult returns
     * false instead of throwing if the source is already complete.
     */
    @Override
    public void onComplete(final Task task) {
        ((TaskTracker.Entry) this.target).completionSource.trySetResult(null);
    }

    @Override
    public void onConfigureTab(final TabLayout.Tab tab, final int position) {
        // The tab's title is the list element at its position, so the list needs at least position
        // + 1 elements.
        tab.b((CharSequence) ((List) ((EditShortcutsFragment) this.target).lazyViewModel.getValue()).get(position));
    }

    @Override
    public ListenableFuture apply(final Object input) {
        final CaptureSession session = ((CameraController.Listener) this.target).controller.session;
        // The input is ignored; each call builds a fresh future from a dispatcher over the
        // controller's current session.
        return CallbackToFutureAdapter.getFuture(new MultiCallbackDispatcher(session, 15));
    }
}
