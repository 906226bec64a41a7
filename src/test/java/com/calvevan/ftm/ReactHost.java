/*
 * Stands in for React Native's host in JVM tests. It builds the app's native modules, reads one
 * text line at a time as a target and JSON arguments, and calls a matching module, channel or
 * analytics method by reflection. After each line it drains background tasks and the main looper.
 * It then records started intents and new log lines as text, which take returns and clears.
 * Promises and callbacks handed to the calls print their outcome as resolve, reject, compile or
 * error lines.
 */
package com.calvevan.ftm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import com.dorsario.analytics.AnalyticsManager;
import com.dorsario.social.base.ITerminusSocialCallback;
import com.dorsario.social.base.TerminusSocialManager;
import com.dorsario.social.base.model.ITerminusSocialModel;
import com.dorsario.social.base.model.TerminusSocialShareModel;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * The start: plays React Native's host under Robolectric, which starts MainApplication, and runs
 * the lines of the file -Dcalls names (README). Not a test, as surefire's pattern skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class ReactHost {
    /**
     * Robolectric's application, which has already run MainApplication.onCreate, so the channels
     * are registered.
     */
    final Application app = RuntimeEnvironment.getApplication();
    final ReactApplicationContext reactContext = new ReactApplicationContext(app);
    private final Map<String, NativeModule> modules = new HashMap<>();
    /**
     * AsyncTask work such as image downloads queues here instead of running at once, so settle
     * decides when it runs.
     */
    private final PausedExecutorService background = new PausedExecutorService();
    private final StringBuilder out = new StringBuilder();
    /**
     * How many Robolectric log entries have been printed so far; settle prints only the ones after
     * that.
     */
    private int logsShown;

    public ReactHost() {
        // Must come before the modules are built, so that every AsyncTask started later uses the
        // paused executor.
        ShadowPausedAsyncTask.overrideExecutor(background);
        for (NativeModule module : new AppPackage().createNativeModules(reactContext)) {
            module.initialize();
            // Modules are keyed by getName, so a later module with the same name would replace an
            // earlier one.
            modules.put(module.getName(), module);
        }
        // Gathers start-up output so the first take returns it.
        settle();
    }

    @Test
    public void run() throws Exception {
        // Prints start-up output before the first line of the calls file.
        System.out.print(take());
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            // Blank lines and lines starting with # are skipped.
            if (!line.isBlank() && !line.startsWith("#")) {
                System.out.println("> " + line);
                System.out.print(call(line));
            }
        }
    }

    /** Runs one line, lets background work and the main looper finish, and returns what it printed. */
    public String call(String line) throws Exception {
        // Splits at the first run of whitespace. "dingtalk.login {}" gives the target
        // "dingtalk.login" and the argument text "{}".
        String[] words = line.trim().split("\\s+", 2);
        List<Object> args = new ArrayList<>();
        JSONTokener tokens = new JSONTokener(words.length > 1 ? words[1] : "");
        // Reads JSON values one after another until the text runs out, and turns each into a plain
        // Java value.
        while (tokens.more()) {
            args.add(toJava(tokens.nextValue()));
        }
        switch (words[0]) {
            case "install":
                PackageInfo info = new PackageInfo();
                info.packageName = (String) args.get(0);
                // The optional second argument is the version, cast from the tokenizer's Integer.
                // Without it the version is 0.
                info.setLongVersionCode(args.size() > 1 ? (Integer) args.get(1) : 0);
                shadowOf(app.getPackageManager()).installPackage(info);
                break;
            case "open":
                Class<? extends Activity> activity = Class.forName((String) args.get(0)).asSubclass(Activity.class);
                // Creating the activity runs its onCreate with these extras, as when the other app
                // returns to it.
                Robolectric.buildActivity(activity, intent(new Intent(), args.get(1))).create();
                break;
            case "broadcast":
                app.sendBroadcast(intent(new Intent((String) args.get(0)), args.get(1)));
                break;
            case "result":
                // Passes a null activity, so only the two codes and the extras reach the
                // listeners.
                reactContext.onActivityResult(null, (Integer) args.get(0), (Integer) args.get(1), intent(new Intent(), args.get(2)));
                break;
            default:
                // Any other first word names a method, such as "SocialShareModule.share" or
                // "dingtalk.logout".
                invoke(words[0], args);
        }
        // Settling after every line makes asynchronous results print under the line that caused
        // them.
        settle();
        return take();
    }

    private void invoke(String target, List<Object> args) throws Exception {
        String[] parts = target.split("\\.", 2);
        NativeModule module = modules.get(parts[0]);
        // Module names are looked up first, then "analytics", then channel names. Channel names
        // include sub-channels, so "wechat_circle.login" reaches the WeChat channel.
        Object receiver = module != null ? module
                : parts[0].equals("analytics") ? AnalyticsManager.getInstance()
                : TerminusSocialManager.getInstance().getChannelByName(parts[0]);
        if (receiver == null) {
            print("no module or channel " + parts[0]);
            return;
        }
        // The first public method of that name whose parameters fit is invoked. On modules only
        // @ReactMethod methods qualify. Among overloads the arguments decide: "'dd-other'
        // 'secret'" fits (Context, String, String), and a map fits (Context, HashMap).
        for (Method method : receiver.getClass().getMethods()) {
            if (!method.getName().equals(parts[1])
                    || (module != null && !method.isAnnotationPresent(ReactMethod.class))) {
                continue;
            }
            Object[] values = bind(method.getParameterTypes(), args);
            if (values != null) {
                method.invoke(receiver, values);
                return;
            }
        }
        // Reached when the name is unknown or no overload fits the arguments.
        print("no method " + target + " for " + args);
    }

    /** The JS arguments in order, with the host's parts injected; null if they don't fit. */
    @SuppressWarnings("unchecked")
    private Object[] bind(Class<?>[] types, List<Object> args) {
        Object[] values = new Object[types.length];
        Iterator<Object> next = args.iterator();
        for (int i = 0; i < types.length; i++) {
            // Context, Promise and callback parameters are supplied by the host and use up no
            // argument, so call lines list only the rest.
            if (types[i] == Context.class) {
                values[i] = app;
            } else if (types[i] == Promise.class) {
                values[i] = promise();
            } else if (types[i] == ITerminusSocialCallback.class) {
                values[i] = callback();
            } else if (!next.hasNext()) {
                return null;
            } else {
                Object arg = next.next();
                // A JSON object becomes a JavaOnlyMap, which the code under test reads as a
                // ReadableMap.
                if (types[i] == ReadableMap.class && arg instanceof Map) {
                    values[i] = new JavaOnlyMap((Map<String, Object>) arg);
                } else if (types[i] == TerminusSocialShareModel.class && arg instanceof Map) {
                    values[i] = new TerminusSocialShareModel(new JavaOnlyMap((Map<String, Object>) arg));
                } else if (types[i] == HashMap.class && arg instanceof Map) {
                    values[i] = new HashMap<>((Map<String, String>) arg);
                } else if ((types[i] == boolean.class && arg instanceof Boolean)
                        || (types[i] == String.class && (arg == null || arg instanceof String))) {
                    values[i] = arg;
                } else {
                    return null;
                }
            }
        }
        // Leftover arguments also reject the overload.
        return next.hasNext() ? null : values;
    }

    private Promise promise() {
        return new Promise() {
            @Override
            public void resolve(Object value) {
                // Printed as JSON, giving lines such as resolve {"success":true}.
                print("resolve " + JSONObject.wrap(value));
            }

            @Override
            public void reject(Throwable throwable) {
                // A reject without a code is printed with EUNSPECIFIED.
                reject("EUNSPECIFIED", throwable);
            }

            @Override
            public void reject(String code, Throwable throwable) {
                print("reject " + code + " " + throwable.getMessage());
            }
        };
    }

    ITerminusSocialCallback callback() {
        return new ITerminusSocialCallback() {
            @Override
            public void onCompile(ITerminusSocialModel item) {
                // The result is printed as the map JS would receive, such as compile
                // {"accessToken":"c1"}.
                print("compile " + JSONObject.wrap(item.formatForRCT()));
            }

            @Override
            public void onError(String code, Exception e) {
                print("error " + code + " " + e.getMessage());
            }
        };
    }

    private static Intent intent(Intent intent, Object extras) {
        // Every extra is put as a string, so {type: 1, errCode: 0} gives the extras type="1" and
        // errCode="0".
        for (Map.Entry<String, Object> extra : ((Map<String, Object>) extras).entrySet()) {
            intent.putExtra(extra.getKey(), String.valueOf(extra.getValue()));
        }
        return intent;
    }

    private static Object toJava(Object json) {
        if (json instanceof JSONObject) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toJava(((JSONObject) json).opt(key)));
            }
            return map;
        }
        // JSON null becomes Java null, so it can fit a String parameter in bind.
        return json == JSONObject.NULL ? null : json;
    }

    /** Lets background work and the main looper finish; records the intents started and the new logs. */
    private void settle() {
        // Loops because main-thread work may start background tasks, and finished tasks post back
        // to the main looper. It stops once a pass runs no background task.
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (background.runAll() > 0);
        // Each activity started since the last settle is taken off the queue and printed once.
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            StringBuilder extras = new StringBuilder();
            Bundle bundle = intent.getExtras();
            // Extras are printed in key order, so output is stable. Byte arrays show only their
            // length, such as byte[346].
            for (String key : bundle == null ? new TreeSet<String>() : new TreeSet<>(bundle.keySet())) {
                Object value = bundle.get(key);
                extras.append(' ').append(key).append('=')
                        .append(value instanceof byte[] ? "byte[" + ((byte[]) value).length + "]" : value);
            }
            print("intent " + intent.getAction() + " " + intent.getData() + " package=" + intent.getPackage() + extras);
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        // Prints only the entries after logsShown, and leaves out two tags' routine entries.
        for (; logsShown < logs.size(); logsShown++) {
            ShadowLog.LogItem log = logs.get(logsShown);
            if (!log.tag.equals("LifecycleMonitor") && !log.tag.equals("OverlayConfig")) {
                print("log " + log.tag + ": " + log.msg);
            }
        }
    }

    private void print(String line) {
        out.append(line).append('\n');
    }

    String take() {
        String text = out.toString();
        out.setLength(0);
        return text;
    }
}
