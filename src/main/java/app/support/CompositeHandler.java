/*
 * Bundles several callbacks behind one class: static string and map helpers, an installer-name
 * lookup, a mode-selected transform, a JSON reader that builds a BinaryImage, a factory returning
 * the UI executor, and a listener notifier. Only transform reads mode. Mode 1 encodes a
 * CharsetHolder to UTF-8 JSON bytes, and any other value delegates to
 * com.applovin.impl.sdk.ad.b_2.D. readValue streams one JSON object and records which required
 * fields appeared. It then either builds the record or throws with a message naming every missing
 * field.
 */
package app.support;

import app.future.bridge.ListCollector;

import android.content.Context;
import android.util.Base64;
import android.util.JsonReader;

import com.applovin.impl.v4_2;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfe;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.concurrent.UiExecutor;

import components.Container;
import components.LazyValue;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.ScheduledExecutorService;

import report.BinaryImage;
import report.CharsetHolder;

import serial.EncoderSetup;

import view.compat.Notifier;

public final class CompositeHandler implements JsonTransform.ObjectParser, transport.Transformer, arch.Mapper, platform.ContextComponent.Provider, components.Factory, Notifier.Notification {
    public final int mode;

    public CompositeHandler(int mode) {
        this.mode = mode;
    }

    /**
     * Adds the given collector to the list, then returns a new ListCollector rather than the one
     * just added.
     */
    public static ListCollector appendNew(ArrayList list, ListCollector collector) {
        switch (1) {
            default:
                list.add(collector);
                return new ListCollector();
        }
    }

    /**
     * Joins the three strings in argument order; for example, "a", "b", "c" gives "abc".
     */
    public static String concat3(String first, String second, String third) {
        switch (1) {
            default:
                return new StringBuilder(first).append(second).append(third).toString();
        }
    }

    /**
     * The prefix comes first. With a builder holding " size" and the prefix "Missing required
     * properties:", the result is "Missing required properties: size".
     */
    public static String prefixWith(StringBuilder builder, String prefix) {
        switch (1) {
            default:
                return new StringBuilder(prefix).append((Object) builder).toString();
        }
    }

    /**
     * Appends to the caller's builder rather than to a copy, so that builder keeps both strings
     * after the call.
     */
    public static String appendBoth(StringBuilder builder, String first, String second) {
        switch (1) {
            default:
                builder.append(first);
                builder.append(second);
                return builder.toString();
        }
    }

    /**
     * Returns a new mutable map with exactly one entry, keyed by the class.
     */
    public static HashMap singletonMap(Class type, com.google.firebase.encoders.proto.a_2 value) {
        switch (1) {
            default:
                HashMap map = new HashMap();
                map.put(type, value);
                return map;
        }
    }

    public static void putAnnotation(zzfe annotation, HashMap map, zzfe value, HashMap other) {
        switch (1) {
            default:
                // The key is the annotation's annotationType, not the annotation instance itself.
                map.put(annotation.annotationType(), value);
                Collections.unmodifiableMap(new HashMap(other));
                return;
        }
    }

    @Override
    public String installerName(Context context) {
        // The package manager is queried for the app's own package name.
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        if (installer != null) {
            return FirebaseCommonRegistrar.a(installer);
        }
        // An empty string stands for the case where the package manager reports no installer.
        return "";
    }

    @Override
    public Object transform(Object source) {
        switch (mode) {
            case 1:
                CharsetHolder charsets = (CharsetHolder) source;
                EncoderSetup casted = EncoderSetup.INSTANCE;
                casted.getClass();
                // The value is encoded to JSON text first and then converted to UTF-8 bytes.
                String json = JsonTransform.ENCODER.encode(charsets);
                return json.getBytes(Charset.forName("UTF-8"));
            default:
                return com.applovin.impl.sdk.ad.b_2.D((v4_2) source);
        }
    }

    @Override
    public Object readValue(JsonReader reader) throws IOException {
        reader.beginObject();
        String name = null;
        String uuid = null;
        long baseAddress = 0L;
        long size = 0L;
        // Bit 1 marks baseAddress as read, bit 2 marks size as read.
        byte flags = 0;
        while (reader.hasNext()) {
            String key = reader.nextName();
            key.getClass();
            switch (key) {
                case "name":
                    name = reader.nextString();
                    if (name == null) {
                        throw new NullPointerException("Null name");
                    }
                    continue;
                case "size":
                    size = reader.nextLong();
                    flags = (byte) (flags | 2);
                    continue;
                case "uuid":
                    String encoded = reader.nextString();
                    // The uuid arrives Base64-encoded and is decoded as UTF-8 text. It has no
                    // presence bit, so it may remain null in the built record.
                    byte[] decoded = Base64.decode(encoded, 2);
                    uuid = new String(decoded, CharsetHolder.UTF_8);
                    continue;
                case "baseAddress":
                    baseAddress = reader.nextLong();
                    flags = (byte) (flags | 1);
                    continue;
                default:
                    // Unknown keys are skipped, so extra fields do not break parsing.
                    reader.skipValue();
                    continue;
            }
        }
        reader.endObject();
        String missing;
        // Both presence bits (1 | 2 = 3) and a non-null name are required. For example, flags 3
        // with a name builds the record even if uuid never appeared.
        if (flags == 3 && name != null) {
            BinaryImage binaryImage = new BinaryImage(name, uuid, baseAddress, size);
            return binaryImage;
        }
        // Lists every missing field in the order baseAddress, size, name. Flags 0 with no name
        // gives "Missing required properties: baseAddress size name", and flags 1 with a name
        // gives "Missing required properties: size".
        StringBuilder sb = new StringBuilder();
        if ((flags & 1) == 0) {
            sb.append(" baseAddress");
        }
        if ((flags & 2) == 0) {
            sb.append(" size");
        }
        if (name == null) {
            sb.append(" name");
        }
        missing = prefixWith(sb, "Missing required properties:");
        throw new IllegalStateException(missing);
    }

    @Override
    public Object create(Container source) {
        // Reads the static field so the registrar class is initialized first.
        LazyValue<ScheduledExecutorService> lazy = ExecutorsRegistrar.a;
        // Returns the UiExecutor singleton on every call, whatever container is passed.
        UiExecutor uiExecutor = UiExecutor.INSTANCE;
        return uiExecutor;
    }

    @Override
    public void notifyListener(Notifier.Listener callback, Notifier dialog, boolean cancelled) {
        // Only onStart is invoked on the callback.
        callback.onStart();
    }

}
