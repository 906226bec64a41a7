package com.calvevan.ftm;

import com.dorsario.social.base.TerminusSocialManager;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

/** Each test runs call lines through the start's ReactHost, in an application Robolectric starts for it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    final ReactHost host = new ReactHost();

    /** Runs the lines and returns what the last one printed. */
    String call(String... lines) throws Exception {
        String out = "";
        for (String line : lines) {
            out = host.call(line);
        }
        return out;
    }

    /** The next test's application registers its channels anew. */
    @After
    public void forgetChannels() throws Exception {
        Field channels = TerminusSocialManager.class.getDeclaredField("channels");
        channels.setAccessible(true);
        ((List<?>) channels.get(TerminusSocialManager.getInstance())).clear();
    }
}
