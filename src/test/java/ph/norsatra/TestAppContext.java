package ph.norsatra;

import static org.robolectric.Shadows.shadowOf;

import ph.norsatra.application.AppContext;

/**
 * The manifest's Application on a device without Play services: the Facebook SDK's bind to the
 * advertising-id service is refused, as there, instead of answered with a null binder.
 */
public class TestAppContext extends AppContext {
    @Override
    public void onCreate() {
        // Declared before super.onCreate() so the refusal is in place for whatever binds during
        // startup.
        shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        super.onCreate();
    }
}
