/*
 * Checks, through the host's call lines, that analytics start-up and each analytics call reach the
 * UMeng log as expected. Each assertion reads the output the host gathered for one call, so it
 * sees the log lines that call produced.
 */
package com.calvevan.ftm;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;

import org.junit.Test;

public class AnalyticsTest extends AppTest {
    @Test
    public void startInitsUMengWithTheAppKeyThenRunsLazyInitial() throws Exception {
        String start = call("analytics.onResume");
        assertThat(start, containsString("log UMeng: init appkey=umeng-app-key"));
        // The app-start log comes directly before the lazy step's log, which matches
        // MainApplication posting LazyInitial after its own start-up.
        assertThat(start, containsString("log CHANNEL_INIT: ON_APP_CREATE\nlog LAZY_INIT: NOTHING TO DO for now!"));
        assertThat(start, containsString("log UMeng: [umeng-app-key] resume"));
    }

    @Test
    public void callsReachUMeng() throws Exception {
        assertThat(call("analytics.autoTrack true"), containsString("pageCollectionMode AUTO"));
        assertThat(call("analytics.onPageStart 'Home'"), containsString("pageStart Home"));
        assertThat(call("analytics.onPageEnd 'Home'"), containsString("pageEnd Home"));
        assertThat(call("analytics.onPause"), containsString("] pause"));
        // User register, login and logout log nothing, so their joined output is empty.
        assertEquals("", call("analytics.onUserRegister 'u1'") + call("analytics.onUserLogin 'u1'") + call("analytics.onUserLogout 'u1'"));
    }

    @Test
    public void eventsKeepLabelOrStringArgsAndNeedAnEventId() throws Exception {
        assertThat(call("analytics.onEvent {eventId: buy, label: red}"), containsString("] event buy label=red\n"));
        // Only string-valued args are kept: qty is the number 2 and is dropped, so args holding
        // only numbers log the bare event id.
        assertThat(call("analytics.onEvent {eventId: buy, args: {sku: a1, qty: 2}}"), containsString("] event buy {sku=a1}\n"));
        assertThat(call("analytics.onEvent {eventId: buy, args: {qty: 2}}"), containsString("] event buy\n"));
        assertThat(call("analytics.onEvent {eventId: open}"), containsString("] event open\n"));
        // With no eventId, no event is logged at all.
        assertEquals("", call("analytics.onEvent {label: red}"));
    }
}
