/*
 * Another multi-branch Function2 keyed by caseId. Case 0 returns a parametrized serializer for a
 * class and its type arguments without nullable wrapping, case 1 joins context elements into a
 * comma-separated string, case 2 renders a composable message, and other ids return true for a tab
 * and hit result.
 */
package data.serial;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import app.serial.factory.SerializersModules;
import app.eldania.ActionFunction0;
import app.helpers.ComposeUtils;
import app.ui.frame.MessageFactory;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.Composer;

import reflection.KClass;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.CoroutineContext;

import engine.HitResult;
import state.TabSession;

public final class DescriptorFunction2 implements Function2 {
    /**
     * Set by the two-argument constructor; the one-argument constructor fixes it at 2.
     */
    public final int caseId;

    // Always selects case 2; the argument is ignored.
    public DescriptorFunction2(int caseId) {
        this.caseId = 2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseId) {
            case 0:
                KClass clazz = (KClass) obj;
                List types = (List) obj2;
                Intrinsics.checkParameter(clazz, "clazz");
                Intrinsics.checkParameter(types, "types");
                ArrayList serializers = SerializerLookup.serializersForTypes(SerializersModules.EMPTY, types, true);
                Intrinsics.checkNotNull(serializers);
                // Unlike the nullable variant, the lookup result is returned as is, null included.
                return SerializerLookup.parametrizedSerializer(clazz, serializers, new ActionFunction0(types, 2));
            case 1:
                String acc = (String) obj;
                CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                Intrinsics.checkParameter(acc, "acc");
                Intrinsics.checkParameter(element, "element");
                // An empty accumulator starts the list, so folding A then B gives "A" and then "A,
                // B".
                if (acc.length() == 0) {
                    return element.toString();
                }
                return acc + ", " + element;
            case 2:
                // The Integer argument is only checked by its cast and getClass call, which throw
                // on a non-Integer or null value.
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                MessageFactory.render(ComposeUtils.changedFlags(1), composer);
                return Unit.INSTANCE;
            default:
                TabSession tabSession = (TabSession) obj;
                HitResult hitResult = (HitResult) obj2;
                Intrinsics.checkParameter(tabSession, "<unused var>");
                Intrinsics.checkParameter(hitResult, "<unused var>");
                return Boolean.TRUE;
        }
    }

    /**
     * Keeps the given caseId; the byte parameter only sets this signature apart from the
     * one-argument constructor.
     */
    public DescriptorFunction2(int caseId, byte marker) {
        this.caseId = caseId;
    }
}
