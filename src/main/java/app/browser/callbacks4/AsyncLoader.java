/*
 * Offers two loaders chosen by id. Id 0 reads a feature flag from settings. Any other id reads the
 * bundled publicsuffixes asset into PublicSuffixListData. The asset is read as an int size
 * followed by that many bytes, twice, and the stream is closed on both success and failure.
 * Checked exceptions leave invoke unchanged through sneakyThrow.
 */
package app.browser.callbacks4;

import kotlin.jvm.internal.Intrinsics;

import app.support3.GleanMetricsRegistry;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import ext.ContextExtensions;

import kotlin.jvm.functions.Function0;

import kotlin.io.CloseableKt;

import mozilla.components.lib.publicsuffixlist.PublicSuffixListData;

import mozilla.components.lib.publicsuffixlist.ext.StreamUtils;

public final class AsyncLoader implements Function0 {
    public final int id;
    public final Context context;

    public AsyncLoader(Context context, int i) {
        this.id = i;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        try {
            switch (id) {
                case 0: {
                    GleanMetricsRegistry settings = ContextExtensions.getSettings(this.context);
                    return settings.getFeatureEnabled();
                }
                default: {
                    // The asset stream may already be buffered, so it is wrapped in an 8192-byte
                    // buffer only when it is not a BufferedInputStream.
                    InputStream stream = this.context.getAssets().open("publicsuffixes");
                    Intrinsics.checkNotNullExpressionValue(stream, "open(...)");
                    BufferedInputStream bufferedStream;
                    if (stream instanceof BufferedInputStream) {
                        bufferedStream = (BufferedInputStream) stream;
                    } else {
                        bufferedStream = new BufferedInputStream(stream, 8192);
                    }
                    PublicSuffixListData data;
                    try {
                        // Two length-prefixed blocks: the rules, then the exceptions.
                        int rulesSize = StreamUtils.readInt(bufferedStream);
                        byte[] rules = new byte[rulesSize];
                        int exceptionsOffset = 0;
                        int rulesCount;
                        // read may return fewer bytes than asked, so the loop advances by each
                        // count and asks only for the remainder. With rulesSize 10 and a first
                        // read of 6, for example, the next call requests 4 bytes at offset 6.
                        for (int rulesOffset = 0; rulesOffset < rulesSize; rulesOffset += rulesCount) {
                            rulesCount = bufferedStream.read(rules, rulesOffset, rulesSize - rulesOffset);
                            // A -1 before the block is full means the asset is shorter than its
                            // own size prefix.
                            if (rulesCount == -1) {
                                throw new IOException("Unexpected end of stream");
                            }
                        }
                        int exceptionsSize = StreamUtils.readInt(bufferedStream);
                        byte[] exceptions = new byte[exceptionsSize];
                        int exceptionsCount;
                        // This is the same fill loop, for the exceptions block; exceptionsOffset
                        // starts at 0 from its declaration above.
                        for (; exceptionsOffset < exceptionsSize; exceptionsOffset += exceptionsCount) {
                            exceptionsCount = bufferedStream.read(exceptions, exceptionsOffset, exceptionsSize - exceptionsOffset);
                            if (exceptionsCount == -1) {
                                throw new IOException("Unexpected end of stream");
                            }
                        }
                        data = new PublicSuffixListData(rules, exceptions);
                    } catch (Throwable error) {
                        // On failure the stream is closed with the original error passed in, so a
                        // failure in close is attached to that error instead of replacing it, and
                        // the error is rethrown.
                        try {
                            throw error;
                        } finally {
                            CloseableKt.closeFinally(bufferedStream, error);
                        }
                    }
                    // Reached only on success, since the catch path always rethrows.
                    bufferedStream.close();
                    return data;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged from a method that cannot declare them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
