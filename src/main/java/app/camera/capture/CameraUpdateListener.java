/*
 * Reacts to a change notification only when owner.b() is non-null: it then passes the owner's f
 * and g fields to E and calls o().
 */
package app.camera.capture;

public final class CameraUpdateListener implements androidx.camera.core.impl.x_2.d_2 {
    public final androidx.camera.core.l_2 owner;

    public CameraUpdateListener(androidx.camera.core.l_2 owner) {
        this.owner = owner;
    }

    @Override
    public final void a(androidx.camera.core.impl.x_2 config) {
        androidx.camera.core.l_2 owner = this.owner;
        if (owner.b() == null) {
            return;
        }
        owner.E((androidx.camera.core.impl.v_2) owner.f, owner.g);
        owner.o();
    }
}
