/*
 * Checks that Robolectric builds the manifest's application, GradleGeneralApplication, and that
 * startup logged MultiDex's install completion under the MultiDex tag.
 */
package br.com.draderex.unity.android;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GradleGeneralApplicationTest {

    @Test
    public void manifestStartsTheAppAndMultiDexInstalls() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GradleGeneralApplication);
        boolean installed = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MultiDex")) {
            // Any single matching log line is enough; |= keeps the match once found.
            installed |= item.msg.equals("install done");
        }
        assertTrue(installed);
    }
}
