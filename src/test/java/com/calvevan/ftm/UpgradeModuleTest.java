/*
 * Tests the upgrade module: visibleMarket answers whether the named package is installed, and
 * launchAppDetail opens a VIEW intent on the market details page for an app id, aimed at a store
 * package.
 */
package com.calvevan.ftm;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;

import org.junit.Test;

public class UpgradeModuleTest extends AppTest {
    @Test
    public void visibleMarketOnlyForAnInstalledPackage() throws Exception {
        assertThat(call("install com.android.vending", "Upgrade.visibleMarket 'com.android.vending'"), containsString("resolve true"));
        assertThat(call("Upgrade.visibleMarket 'com.android'"), containsString("resolve false"));
    }

    @Test
    public void launchAppDetailOpensTheMarketPage() throws Exception {
        assertThat(call("Upgrade.launchAppDetail 'com.calvevan.ftm' 'com.android.vending'"),
                containsString("intent android.intent.action.VIEW market://details?id=com.calvevan.ftm package=com.android.vending"));
        // An empty store package leaves the intent with no target package, shown as package=null.
        assertThat(call("Upgrade.launchAppDetail 'com.calvevan.ftm' ''"), containsString("id=com.calvevan.ftm package=null"));
        // An empty app id gives empty output, so no intent is opened and nothing is settled.
        assertEquals("", call("Upgrade.launchAppDetail '' 'com.android.vending'"));
    }
}
