/*
 * Provides a base for encoders in which each primitive encodeX throws SerializationException
 * through encodeUnsupported unless a subclass overrides it. Each encodeXElement method first calls
 * the beginElement hook with the element index and then the matching encodeX, so subclasses
 * override beginElement and the primitives they accept. beginStructure and encodeInline return
 * this same instance, so nested structures share its state. encodeTo writes one object to a
 * database connection: it prepares the statement named by getQueryName, binds it with encodeValue,
 * steps it, closes it, and then calls ConversationUtils. The class also walks Node children and
 * passes member descriptors to CallableMemberDescriptor.
 */
package web.codec;

import app.functions2.GeneratedDescriptor;

import kotlin.jvm.internal.Intrinsics;
import app.reflect.ReflectionHolder;
import app.reflect.ReflectionFactory;

import app.source.ImageReader2;
import app.source.SqlStatement;

import android.view.View;

import conversation.ConversationUtils;

import db.DbUtil;

import descriptors.TypeDescriptor;

import encoding.StructureEncoder;
import encoding.ValueEncoder;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

import kotlinx.serialization.SerializationException;

import serializers.ValueSerializer;

import tree.Node;

import values.ValueFlag;
import values.ValueSource;

public abstract class AbstractEncoder implements ValueEncoder, StructureEncoder {

    public AbstractEncoder() {}

    public AbstractEncoder(int i) {}

    public void encodeTo(ImageReader2 imageReader2, Object obj) {
        try {
            Intrinsics.checkNotNullParameter(imageReader2, "connection");
            // A null object is skipped without preparing any statement or calling
            // ConversationUtils.
            if (obj == null) {
                return;
            }
            SqlStatement statement = imageReader2.getImage(getQueryName());
            try {
                encodeValue(statement, obj);
                statement.step();
            } catch (Throwable th2) {
                try {
                    // On a bind or step failure the throwable is rethrown while
                    // DbUtil.closeFinally receives the statement and that throwable. The outer
                    // catch then rethrows it again, so the close and ConversationUtils steps below
                    // run only after success.
                    throw th2;
                } finally {
                    DbUtil.closeFinally(statement, th2);
                }
            }
            statement.close();
            ConversationUtils.onStatementComplete(imageReader2);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Subclasses bind obj's fields into the prepared statement; it is called once per non-null
     * encodeTo, before step.
     */
    public abstract void encodeValue(SqlStatement statement, Object obj);

    public abstract String getQueryName();

    public abstract Object readValue(ValueSource source);

    public abstract View getView();

    public abstract int getCount();

    @Override
    public void encodeChar(char c) {
        encodeUnsupported(Character.valueOf(c));
    }

    @Override
    public void encodeDoubleElement(GeneratedDescriptor descriptor, int index, double value) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        beginElement(descriptor, index);
        encodeDouble(value);
    }

    @Override
    public void encodeStringElement(TypeDescriptor descriptor, int index, String value) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        Intrinsics.checkNotNullParameter(value, "value");
        beginElement(descriptor, index);
        encodeString(value);
    }

    @Override
    public void encodeInt(int i) {
        encodeUnsupported(Integer.valueOf(i));
    }

    @Override
    public void encodeString(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        encodeUnsupported(value);
    }

    @Override
    public void encodeByteElement(GeneratedDescriptor descriptor, int index, byte value) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        beginElement(descriptor, index);
        encodeByte(value);
    }

    /**
     * Hook run before every element's value; the base does nothing beyond the null check, so
     * positional formats override it to record index.
     */
    public void beginElement(TypeDescriptor descriptor, int index) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
    }

    @Override
    public StructureEncoder beginStructure(TypeDescriptor descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        // Returning this means nested structures are written by the same encoder, and endStructure
        // here does nothing beyond its null check.
        return this;
    }

    @Override
    public void endStructure(TypeDescriptor descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
    }

    @Override
    public void encodeSerializableElement(TypeDescriptor descriptor, int index, ValueSerializer serializer, Object value) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        Intrinsics.checkNotNullParameter(serializer, "serializer");
        beginElement(descriptor, index);
        encodeSerializableValue(serializer, value);
    }

    @Override
    public void encodeFloatElement(TypeDescriptor descriptor, int index, float value) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        beginElement(descriptor, index);
        encodeFloat(value);
    }

    @Override
    public void encodeCharElement(GeneratedDescriptor descriptor, int index, char value) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        beginElement(descriptor, index);
        encodeChar(value);
    }

    @Override
    public void encodeBooleanElement(TypeDescriptor descriptor, int index, boolean value) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        beginElement(descriptor, index);
        encodeBoolean(value);
    }

    @Override
    public ValueEncoder encodeInlineElement(GeneratedDescriptor descriptor, int index) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        beginElement(descriptor, index);
        // The returned encoder handles the element's own descriptor at index, not the enclosing
        // descriptor.
        return encodeInline(descriptor.getElementDescriptor(index));
    }

    @Override
    public void encodeDouble(double value) {
        encodeUnsupported(Double.valueOf(value));
    }

    @Override
    public void encodeByte(byte value) {
        encodeUnsupported(Byte.valueOf(value));
    }

    @Override
    public void encodeLongElement(TypeDescriptor descriptor, int index, long value) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        beginElement(descriptor, index);
        encodeLong(value);
    }

    @Override
    public void encodeNullableSerializableElement(TypeDescriptor descriptor, int index, ValueSerializer serializer, Object value) {
        Intrinsics.checkNotNullParameter(serializer, "serializer");
        beginElement(descriptor, index);
        encodeNullableSerializableValue(serializer, value);
    }

    @Override
    public void encodeIntElement(int i, int i2, TypeDescriptor descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        beginElement(descriptor, i);
        encodeInt(i2);
    }

    @Override
    public void encodeShortElement(GeneratedDescriptor descriptor, int index, short value) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        beginElement(descriptor, index);
        encodeShort(value);
    }

    @Override
    public void encodeLong(long value) {
        encodeUnsupported(Long.valueOf(value));
    }

    @Override
    public ValueEncoder encodeInline(TypeDescriptor descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        return this;
    }

    @Override
    public void encodeNull() {
        // Always throws, so a subclass must override encodeNull before any nullable value can be
        // written as null.
        throw new SerializationException("'null' is not supported by default");
    }

    @Override
    public void encodeEnum(TypeDescriptor enumDescriptor, int i) {
        Intrinsics.checkNotNullParameter(enumDescriptor, "enumDescriptor");
        // The enum is reported by its ordinal boxed as an Integer, so the error names Integer
        // rather than the enum type.
        encodeUnsupported(Integer.valueOf(i));
    }

    @Override
    public void encodeShort(short value) {
        encodeUnsupported(Short.valueOf(value));
    }

    @Override
    public void encodeBoolean(boolean value) {
        encodeUnsupported(Boolean.valueOf(value));
    }

    @Override
    public void encodeFloat(float value) {
        encodeUnsupported(Float.valueOf(value));
    }
    public void encodeUnsupported(Object value) {
        Intrinsics.checkNotNullParameter(value, "value");
        Class<?> cls = value.getClass();
        ReflectionFactory reflectionFactory = ReflectionHolder.reflectionFactory;
        // The message names the value's class and this encoder's runtime class, both as rendered
        // by reflectionFactory.b.
        String str = "Non-serializable " + reflectionFactory.b(cls) + " is not supported by " + reflectionFactory.b(getClass()) + " encoder";
        throw new SerializationException(str);
    }
    public void acceptAll(Node view) {
        for (Node cur = view.firstChild; cur != null; ) {
            // next is saved before accept so the walk still reaches the following sibling if the
            // visitor unlinks or moves cur.
            Node next = cur.next;
            cur.accept(this);
            cur = next;
        }
    }
    public void setMemberValues(CallableMemberDescriptor container, Collection memberValues) {
        // The name "member" in the check matches the parameter's role; the collection itself is
        // passed on to K0 unchecked.
        Intrinsics.checkNotNullParameter(container, "member");
        container.K0(memberValues);
    }
    public abstract void applyMember(CallableMemberDescriptor v);
    public abstract void overrideMember(CallableMemberDescriptor original, CallableMemberDescriptor destination);
    public abstract boolean isEnabled(ValueFlag flag);

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
