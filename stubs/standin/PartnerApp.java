// Part of the stand-ins for the WeChat, WeWork and DingTalk SDKs: the partner app is taken to be
// installed when PackageManager knows its package, and a request reaches it as an Intent for that
// package whose extras are the request's public fields (nested objects as "field.inner").
package standin;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public final class PartnerApp {
    private PartnerApp() {
    }

    /** The installed version of the package, or -1 when it is not installed. */
    public static int version(Context context, String pkg) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(pkg, 0);
            return (int) info.getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    /** An int the partner app answered with, given as an int or a string extra; 0 when absent. */
    public static int intExtra(Intent intent, String key) {
        Object value = intent.getExtras() == null ? null : intent.getExtras().get(key);
        return value == null ? 0 : Integer.parseInt(String.valueOf(value));
    }

    public static void send(Context context, String pkg, String appId, Object request) {
        Intent intent = new Intent("standin.partner.REQUEST").setPackage(pkg)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("appId", appId).putExtra("request", request.getClass().getName());
        putFields(intent, "", request);
        context.startActivity(intent);
    }

    private static void putFields(Intent intent, String prefix, Object object) {
        for (Field field : object.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) continue;
            Object value;
            try {
                value = field.get(object);
            } catch (IllegalAccessException e) {
                continue;
            }
            String name = prefix + field.getName();
            if (value instanceof byte[]) {
                intent.putExtra(name, (byte[]) value);
            } else if (value instanceof String || value instanceof Number || value instanceof Boolean) {
                intent.putExtra(name, String.valueOf(value));
            } else if (value != null) {
                putFields(intent, name + ".", value);
            }
        }
    }
}
