/*
 * Holds one static, mutable LocationClientHolder reference, null until assigned.
 */
package app.messages;

import app.consent.LocationClientHolder;

public final class MessageActionsKt {
    public static LocationClientHolder locationClientHolder;
}
