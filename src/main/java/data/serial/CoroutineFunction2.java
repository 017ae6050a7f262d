/*
 * Implements four unrelated two-argument callbacks in one Function2, with caseId picking the
 * branch on each invoke. Case 0 builds a nullable serializer for a class and its type arguments.
 * Case 1 folds one coroutine context element into an accumulated context. Case 2 answers true for
 * a tab and hit result, and any other id counts elements by adding one to an integer accumulator.
 */
package data.serial;

import kotlin.jvm.functions.Function2;

import app.serial.factory.SerializersModules;
import app.eldania.ActionThunk;
import kotlin.jvm.internal.Intrinsics;

import builtins.BuiltinSerializers;
import reflection.KClass;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import engine.HitResult;
import state.TabSession;

public final class CoroutineFunction2 implements Function2 {
    /**
     * Fixed at construction; 0, 1 and 2 select their own branches and every other value falls to
     * the counting branch.
     */
    public final int caseId;

    public CoroutineFunction2(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseId) {
            case 0:
                KClass clazz = (KClass) obj;
                List types = (List) obj2;
                Intrinsics.checkParameter(clazz, "clazz");
                Intrinsics.checkParameter(types, "types");
                // Serializers for the type arguments are looked up against the empty module and
                // must be non-null before the parametrized lookup.
                ArrayList serializers = SerializerLookup.serializersForTypes(SerializersModules.EMPTY, types, true);
                Intrinsics.checkNotNull(serializers);
                ValueSerializer serializer = SerializerLookup.parametrizedSerializer(clazz, serializers, new ActionThunk(types, 2));
                // A null lookup result is returned as null rather than wrapped.
                if (serializer != null) {
                    return BuiltinSerializers.nullable(serializer);
                }
                return null;
            case 1:
                CoroutineContext acc = (CoroutineContext) obj;
                CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                Intrinsics.checkParameter(acc, "acc");
                Intrinsics.checkParameter(element, "element");
                // The element's key is applied to the accumulator; when that yields the empty
                // context, the element alone becomes the result.
                CoroutineContext removed = acc.A0(element.getKey());
                EmptyCoroutineContext emptyCoroutineContext = EmptyCoroutineContext.a;
                if (removed != emptyCoroutineContext) {
                    // Keep the continuation interceptor as the outermost element.
                    ContinuationInterceptor.Key interceptorKey = ContinuationInterceptor.Key.a;
                    ContinuationInterceptor interceptor = removed.j0(interceptorKey);
                    // With no interceptor found, the element is placed in front of what remains,
                    // e.g. an accumulator holding A plus element B gives CombinedContext(B, A).
                    if (interceptor == null) {
                        return new CombinedContext(element, removed);
                    }
                    CoroutineContext rest = removed.A0(interceptorKey);
                    // If the interceptor was the only entry left, the result is interceptor then
                    // element; otherwise the element sits between the interceptor and the rest.
                    if (rest == emptyCoroutineContext) {
                        return new CombinedContext(interceptor, element);
                    }
                    return new CombinedContext(interceptor, new CombinedContext(element, rest));
                }
                return element;
            case 2:
                TabSession tabSession = (TabSession) obj;
                HitResult hitResult = (HitResult) obj2;
                Intrinsics.checkParameter(tabSession, "<unused var>");
                Intrinsics.checkParameter(hitResult, "<unused var>");
                return Boolean.TRUE;
            default:
                // The element is ignored, so folding n elements from 0 yields n; an accumulator of
                // 3 returns 4.
                int intValue = ((Integer) obj).intValue();
                CoroutineContext.Element counted = (CoroutineContext.Element) obj2;
                return Integer.valueOf(intValue + 1);
        }
    }
}
