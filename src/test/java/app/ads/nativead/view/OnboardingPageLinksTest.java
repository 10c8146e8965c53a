package app.ads.nativead.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.sdk.agent.AdItem;
import app.ads.bridge.view.AdActionRegistry;
import app.ads.bridge.view.AdNativeView;

/**
 * The template page's links reach the ad's action registry, which opens the page registered for
 * the action; the page's own rendering is native, so building it ends at that native boundary.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingPageLinksTest {

    @Test
    public void privacyLinkOpensItsPageAndRenderingIsNative() {
        Application app = RuntimeEnvironment.getApplication();
        AdNativeView ad = new AdNativeView(app, new AdItem(120));
        ad.getActionRegistry().register("PRIVACY", "http://127.0.0.1/privacy");

        ad.onViewClick(AdActionRegistry.ActionGroup.ActionType.PRIVACY, new View(app));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://127.0.0.1/privacy", opened.getDataString());
        ad.onViewClick(AdActionRegistry.ActionGroup.ActionType.PERMISSION, new View(app));
        assertEquals("no page registered for permission", null, shadowOf(app).getNextStartedActivity());

        try {
            new OnboardingPage(app, ad);
            fail("the page renders in native code");
        } catch (UnsatisfiedLinkError expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("o0Ooooo"));
        }
    }
}
