/*
 * Extends the port base with 0 and holds a boundary port that stays null until assigned.
 */
package compat.webkit;

import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;

import ports.PortBase;

public final class WebMessagePortHolder extends PortBase {

    public WebMessagePortBoundaryInterface port;

    public WebMessagePortHolder() {
        super(0);
    }
}
