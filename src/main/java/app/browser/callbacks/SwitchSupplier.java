/*
 * Produces, on each invoke, an object bound to the stored context, chosen by type. Type 0 returns
 * a new anti-aliased Paint with a themed color and a gray shadow. Type 1 returns the tab
 * collections Room database, and any other type returns the top sites Room database. Each database
 * is built on first request and kept in a static field, so once that field is set, later calls
 * return the same instance whatever context they carry.
 */
package app.browser.callbacks;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.jvm.functions.Function0;

import mozilla.components.feature.tab.collections.db.TabCollectionDatabase;
import mozilla.components.feature.top.sites.db.TopSiteDatabase;

// Supplier of a context-bound object (paint or database), chosen by type.
public final class SwitchSupplier implements Function0<Object> {
    public final int type;
    public final Context context;

    public SwitchSupplier(Context context, int n) {
        this.type = n;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            default: {
                TopSiteDatabase topSiteDatabase;
                // Here m is read and written only while holding the lock on l, so concurrent first
                // calls build a single database.
                synchronized (TopSiteDatabase.l) {
                    topSiteDatabase = TopSiteDatabase.m;
                    if (topSiteDatabase == null) {
                        RoomDatabase.Builder<TopSiteDatabase> a_22 = Room.databaseBuilder(this.context, TopSiteDatabase.class, "top_sites");
                        // Both migrations must be added before build, because Room applies them
                        // when opening an existing top_sites database at an older version.
                        a_22.addMigrations(rg.a_2.a);
                        a_22.addMigrations(rg.a_2.b);
                        topSiteDatabase = (TopSiteDatabase)a_22.build();
                        TopSiteDatabase.m = topSiteDatabase;
                    }
                }
                return topSiteDatabase;
            }
            case 1: {
                TabCollectionDatabase tabCollectionDatabase;
                synchronized (TabCollectionDatabase.l) {
                    tabCollectionDatabase = TabCollectionDatabase.m;
                    if (tabCollectionDatabase == null) {
                        // No migrations are registered for this database, unlike top_sites.
                        tabCollectionDatabase = (TabCollectionDatabase)Room.databaseBuilder(this.context, TabCollectionDatabase.class, "tab_collections").build();
                        TabCollectionDatabase.m = tabCollectionDatabase;
                    }
                }
                return tabCollectionDatabase;
            }
            case 0: 
        }
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(mozilla.components.support.ktx.android.content.ContextKt.getColorFromAttr(this.context, 2130969318));
        // The shadow has radius 10 and no offset, so it spreads evenly on all sides.
        paint.setShadowLayer(10.0f, 0.0f, 0.0f, Color.parseColor("#CCCCCC"));
        return paint;
    }
}
