package com.vivo.unionsdk.manifest;

import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Self-check of the integration config: the config asset (named by a hidden string, empty here) is
 * not in this app, so the check fails.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetConfigCheckerTest {

    @Test
    public void aMissingConfigFailsTheCheck() {
        AssetConfigChecker checker = new AssetConfigChecker(RuntimeEnvironment.getApplication());

        assertThrows(IllegalArgumentException.class, checker::doTask);
    }
}
